package com.google.android.gms.wearable;

/** Stand-in for Play services' message event: a() is its path, b() its bytes. */
public class j {

	private final String path;
	private final byte[] data;

	public j( String path, byte[] data ) {
		this.path = path;
		this.data = data;
	}

	public String a( ) {
		return path;
	}

	public byte[] b( ) {
		return data;
	}
}
