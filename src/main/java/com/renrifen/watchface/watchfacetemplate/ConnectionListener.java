/*
 * Callbacks through which a MessageClient reports its blocking connect: onConnected with the
 * client on success, onConnectionFailed with the result otherwise.
 */
package com.renrifen.watchface.watchfacetemplate;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Told how the connection to the data layer went.
 */
interface ConnectionListener {

	void onConnected(GoogleApiClient client);

	void onConnectionSuspended(int cause);

	void onConnectionFailed(ConnectionResult result);
}
