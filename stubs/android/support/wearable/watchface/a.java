package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the wear watch-face library's service base: a WallpaperService whose watch faces
 * hand out their engine through a() and b().
 */
public abstract class a extends WallpaperService {

	public abstract b a();

	public abstract i b();
}
