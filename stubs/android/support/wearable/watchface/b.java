package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the wear watch-face library's canvas engine: a() asks for one frame, drawn on the
 * engine's looper into the surface holder through a(Canvas, Rect).
 */
public class b extends i {

	private final Handler handler = new Handler( Looper.myLooper( ) );
	private final Runnable frame = this::drawFrame;
	private boolean ambient;

	public b( a service ) {
		super( service );
	}

	/** Invalidate: one draw for the next frame, never inside this call; a pending draw stays. */
	public void a( ) {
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
				a( canvas, holder.getSurfaceFrame( ) );
			} finally {
				holder.unlockCanvasAndPost( canvas );
			}
		}
	}

	/** Ambient mode changed. */
	public void a( boolean inAmbientMode ) {
		ambient = inAmbientMode;
	}

	/** In ambient mode. */
	public boolean c( ) {
		return ambient;
	}

	/** The minute's time tick. */
	public void b( ) {
	}

	/** A tap: type, x, y and time. */
	public void a( int type, int x, int y, long time ) {
	}

	public void a( Canvas canvas, Rect bounds ) {
	}
}
