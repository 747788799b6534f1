package com.renrifen.watchface.watchfacetemplate;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

class ApiConnectionListener implements ConnectionListener {
	
	final BaseWatchFaceService service;
	
	ApiConnectionListener(BaseWatchFaceService service) {
		this.service = service;
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	public void onConnected(GoogleApiClient client) {
		// Stored first so the service already holds the client when it adds itself as listener.
		service.apiClient = client;
		Wearable.MessageApi.addListener(service.apiClient, service);
	}

}
