/*
 * Imitates the library's canvas watch-face service; frames are drawn by a Handler on the creating
 * thread's looper.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the wear watch-face library's canvas watch-face service, which no registry here
 * serves: a WallpaperService whose watch faces hand out their engine through onCreateEngine().
 */
public abstract class CanvasWatchFaceService extends WallpaperService {

	@Override
	public abstract Engine onCreateEngine( );

	/**
	 * Keeps the surface holder, the visibility the host last reported, ambient mode and the
	 * watch-face style; invalidate() asks for one frame, drawn on the engine's looper into the
	 * surface holder through onDraw(Canvas, Rect).
	 */
	public class Engine extends WallpaperService.Engine {

		private final Handler handler = new Handler( Looper.myLooper( ) );
		private final Runnable frame = this::drawFrame;
		private SurfaceHolder holder;
		private boolean visible;
		private boolean ambient;
		private WatchFaceStyle style;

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

		/**
		 * Only keeps the style, whereas the library's setWatchFaceStyle hands it to the system.
		 */
		public void setWatchFaceStyle( WatchFaceStyle style ) {
			this.style = style;
		}

		/** One draw for the next frame, never inside this call; a pending draw stays. */
		public void invalidate( ) {
			if ( !handler.hasCallbacks( frame ) )
				handler.postDelayed( frame, 16 );
		}

		/** A destroyed engine draws no pending frame. */
		@Override
		public void onDestroy( ) {
			handler.removeCallbacks( frame );
			super.onDestroy( );
		}

		private void drawFrame( ) {
			Canvas canvas = holder.lockCanvas( );
			if ( canvas != null ) {
				try {
					onDraw( canvas, holder.getSurfaceFrame( ) );
				} finally {
					holder.unlockCanvasAndPost( canvas );
				}
			}
		}

		public void onAmbientModeChanged( boolean inAmbientMode ) {
			ambient = inAmbientMode;
		}

		public boolean isInAmbientMode( ) {
			return ambient;
		}

		public void onTimeTick( ) {
		}

		public void onTapCommand( int tapType, int x, int y, long eventTime ) {
		}

		public void onDraw( Canvas canvas, Rect bounds ) {
		}
	}
}
