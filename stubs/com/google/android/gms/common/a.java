package com.google.android.gms.common;

/**
 * Stand-in for Play services' connection result: the error code of a connection attempt, 0 when
 * it succeeded.
 */
public class a {

	private final int errorCode;

	public a( int errorCode ) {
		this.errorCode = errorCode;
	}

	public int a( ) {
		return errorCode;
	}
}
