package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' wearable entry point: MessageApi is the data layer between the
 * watch and the phone, in this process. A test may put a fresh one in its place.
 */
public class Wearable {

	public static MessageApi MessageApi = new MessageApi( );
}
