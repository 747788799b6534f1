package com.renrifen.watchface.watchfacetemplate;

import android.content.Context;

import com.google.android.gms.common.a;
import com.google.android.gms.common.api.k;
import com.google.android.gms.wearable.o;

import java.util.function.Consumer;

/**
 * The watch's end of the phone link: connects to the data layer and sends messages to the phone.
 */
class MessageClient {
	
	private final k client;
	private final boolean connected;

	MessageClient(Context context, ConnectionListener listener) {
		client = new k(context);
		a result = client.a();
		connected = result.a() == 0;
		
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
			o.b.a(client, path, data);
		}
		
		if (sent != null) {
			sent.accept(connected);
		}
	}
}
