package com.renrifen.watchface.watchfacetemplate;

/**
 * Told how the connection to the data layer went.
 */
interface ConnectionListener {

	void onConnected(com.google.android.gms.common.api.k client);

	void onConnectionSuspended(int cause);

	void onConnectionFailed(com.google.android.gms.common.a result);
}
