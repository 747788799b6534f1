package com.google.android.gms.wearable;

import com.google.android.gms.common.api.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' data layer between the watch and the phone. b is its message API:
 * the watch adds listeners and sends; the phone's side (a test, or the start example) reads what
 * was sent and delivers messages to the listeners. A test may put a fresh o in b.
 */
public class o {

	public static o b = new o( );

	private final List<h> listeners = new ArrayList<>( );
	private final List<j> sent = new ArrayList<>( );

	/** Adds a message listener on the client. */
	public synchronized void a( k client, h listener ) {
		listeners.add( listener );
	}

	/** Sends a message from the watch to the phone. */
	public synchronized void a( k client, String path, byte[] data ) {
		sent.add( new j( path, data ) );
	}

	/** The phone's side: the messages the watch has sent, oldest first. */
	public synchronized List<j> sent( ) {
		return new ArrayList<>( sent );
	}

	/** The phone's side: hands a message to every listener added. */
	public void deliver( String path, byte[] data ) {
		List<h> targets;
		synchronized ( this ) {
			targets = new ArrayList<>( listeners );
		}
		for ( h listener : targets ) {
			listener.a( new j( path, data ) );
		}
	}
}
