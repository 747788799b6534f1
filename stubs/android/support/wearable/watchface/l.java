package android.support.wearable.watchface;

import android.app.Service;

/**
 * Stand-in for the wear watch-face library's style builder. The host reads the style; this
 * stand-in only keeps the values it was given.
 */
public class l {

	private boolean firstFlag;
	private int firstValue;
	private int secondValue;
	private boolean secondFlag;

	public l( Service service ) {
	}

	public l b( boolean value ) {
		firstFlag = value;
		return this;
	}

	public l a( int value ) {
		firstValue = value;
		return this;
	}

	public l b( int value ) {
		secondValue = value;
		return this;
	}

	public l a( boolean value ) {
		secondFlag = value;
		return this;
	}

	public Style a( ) {
		return new Style( firstFlag, firstValue, secondValue, secondFlag );
	}

	public static final class Style {
		public final boolean firstFlag;
		public final int firstValue;
		public final int secondValue;
		public final boolean secondFlag;

		Style( boolean firstFlag, int firstValue, int secondValue, boolean secondFlag ) {
			this.firstFlag = firstFlag;
			this.firstValue = firstValue;
			this.secondValue = secondValue;
			this.secondFlag = secondFlag;
		}
	}
}
