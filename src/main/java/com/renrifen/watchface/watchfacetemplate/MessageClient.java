/*
 * Connects once, blocking, inside the constructor and tells the listener the outcome before
 * returning. It then sends messages only when that first connect succeeded.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import java.util.function.Consumer;

/**
 * The watch's end of the phone link: connects to the data layer and sends messages to the phone.
 */
class MessageClient {
	
	private final GoogleApiClient client;
	private final boolean connected;

	MessageClient(Context context, ConnectionListener listener) {
		client = new GoogleApiClient(context);
		ConnectionResult result = client.blockingConnect();
		// This never changes after construction, so every later send relies on the first connect's
		// outcome.
		connected = result.getErrorCode() == ConnectionResult.SUCCESS;
		
		if (connected) {
			listener.onConnected(client);
		} else {
			listener.onConnectionFailed(result);
		}
	}

	/**
	 * sent, unless null, is told whether the message went out.
	 */
	void send(String path, byte[] data, Consumer<Boolean> sent) {
		if (connected) {
			// The send's own result is not awaited. sent is told the connect outcome, not whether
			// this message arrived.
			Wearable.MessageApi.sendMessage(client, path, data);
		}
		
		if (sent != null) {
			sent.accept(connected);
		}
	}
}
