package com.renrifen.watchface.watchfacetemplate;

import com.google.android.gms.wearable.o;

class ApiConnectionListener implements ConnectionListener {
	
	final BaseWatchFaceService service;
	
	ApiConnectionListener(BaseWatchFaceService service) {
		this.service = service;
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		
	}

	@Override
	public void onConnectionFailed(com.google.android.gms.common.a result) {

	}

	@Override
	public void onConnected(com.google.android.gms.common.api.k connectionHint) {
		// Stored first so the service already holds the client when both are handed to o.b.a.
		service.apiClient = connectionHint;
		o.b.a(service.apiClient, service);
	}

}
