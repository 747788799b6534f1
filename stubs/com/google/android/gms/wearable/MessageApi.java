package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' message API between the watch and the phone: the watch adds
 * listeners and sends; the phone's side (a test, or the start) reads what was sent and delivers
 * messages to the listeners. The phone is the only node, so a message names none.
 */
public class MessageApi {

	public interface MessageListener {

		void onMessageReceived( MessageEvent messageEvent );
	}

	private final List<MessageListener> listeners = new ArrayList<>( );
	private final List<MessageEvent> sent = new ArrayList<>( );

	public synchronized void addListener( GoogleApiClient client, MessageListener listener ) {
		listeners.add( listener );
	}

	/** Sends a message from the watch to the phone. */
	public synchronized void sendMessage( GoogleApiClient client, String path, byte[] data ) {
		// Ignores the client and returns nothing, where the library's call takes a node id and
		// returns a pending result.
		sent.add( new MessageEvent( path, data ) );
	}

	/** The phone's side: the messages the watch has sent, oldest first. */
	public synchronized List<MessageEvent> sent( ) {
		return new ArrayList<>( sent );
	}

	/** The phone's side: hands a message to every listener added. */
	public void deliver( String path, byte[] data ) {
		List<MessageListener> targets;
		synchronized ( this ) {
			targets = new ArrayList<>( listeners );
		}
		for ( MessageListener listener : targets ) {
			listener.onMessageReceived( new MessageEvent( path, data ) );
		}
	}
}
