package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the wear watch-face library's engine base: keeps the surface holder, the
 * visibility the host last reported and the watch-face style.
 */
public class i extends WallpaperService.Engine {

	SurfaceHolder holder;
	private boolean visible;
	private l.Style style;

	public i( a service ) {
		service.super( );
	}

	@Override
	public void onCreate( SurfaceHolder holder ) {
		super.onCreate( holder );
		this.holder = holder;
	}

	@Override
	public void onVisibilityChanged( boolean visible ) {
		super.onVisibilityChanged( visible );
		this.visible = visible;
	}

	@Override
	public boolean isVisible( ) {
		return visible;
	}

	public void a( l.Style style ) {
		this.style = style;
	}
}
