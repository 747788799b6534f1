package android.support.wearable.watchface;

import android.app.Service;

/**
 * Stand-in for the wear watch-face library's style, which tells the host how to draw its system
 * UI over the face. The host reads it; this stand-in only keeps the values it was built with.
 */
public class WatchFaceStyle {

	public final boolean acceptsTapEvents;
	public final int cardPeekMode;
	public final int backgroundVisibility;
	public final boolean showSystemUiTime;

	WatchFaceStyle( boolean acceptsTapEvents, int cardPeekMode, int backgroundVisibility, boolean showSystemUiTime ) {
		this.acceptsTapEvents = acceptsTapEvents;
		this.cardPeekMode = cardPeekMode;
		this.backgroundVisibility = backgroundVisibility;
		this.showSystemUiTime = showSystemUiTime;
	}

	public static class Builder {

		private boolean acceptsTapEvents;
		private int cardPeekMode;
		private int backgroundVisibility;
		private boolean showSystemUiTime;

		/**
		 * Ignores the service, where the library's builder uses it to name the watch face's
		 * component.
		 */
		public Builder( Service service ) {
		}

		public Builder setAcceptsTapEvents( boolean acceptsTapEvents ) {
			this.acceptsTapEvents = acceptsTapEvents;
			return this;
		}

		public Builder setCardPeekMode( int cardPeekMode ) {
			this.cardPeekMode = cardPeekMode;
			return this;
		}

		public Builder setBackgroundVisibility( int backgroundVisibility ) {
			this.backgroundVisibility = backgroundVisibility;
			return this;
		}

		public Builder setShowSystemUiTime( boolean showSystemUiTime ) {
			this.showSystemUiTime = showSystemUiTime;
			return this;
		}

		public WatchFaceStyle build( ) {
			return new WatchFaceStyle( acceptsTapEvents, cardPeekMode, backgroundVisibility, showSystemUiTime );
		}
	}
}
