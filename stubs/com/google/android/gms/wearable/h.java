package com.google.android.gms.wearable;

/** Stand-in for Play services' message listener. */
public interface h {

	void a( j message );
}
