package com.google.android.gms.common;

/**
 * Stand-in for Play services' connection result: the error code of a connection attempt, SUCCESS
 * when it succeeded.
 */
public class ConnectionResult {

	public static final int SUCCESS = 0;

	private final int errorCode;

	public ConnectionResult( int errorCode ) {
		this.errorCode = errorCode;
	}

	public int getErrorCode( ) {
		return errorCode;
	}
}
