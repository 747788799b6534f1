package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' client. The data layer here lives in this process
 * (com.google.android.gms.wearable.Wearable), so connecting needs only a context.
 */
public class GoogleApiClient {

	private final Context context;

	public GoogleApiClient( Context context ) {
		this.context = context;
	}

	/** Connects; the result says why not when it fails. */
	public ConnectionResult blockingConnect( ) {
		// Connects nothing; only a null context fails, with code 1.
		return new ConnectionResult( context == null ? 1 : ConnectionResult.SUCCESS );
	}
}
