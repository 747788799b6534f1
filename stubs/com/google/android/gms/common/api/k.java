package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.a;

/**
 * Stand-in for Play services' data-layer client. The data layer here lives in this process
 * (com.google.android.gms.wearable.o), so connecting needs only a context.
 */
public class k {

	private final Context context;

	public k( Context context ) {
		this.context = context;
	}

	/** Connects; the result says why not when it fails. */
	public a a( ) {
		return new a( context == null ? 1 : 0 );
	}
}
