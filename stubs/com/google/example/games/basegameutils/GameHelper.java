/*
 * Stand-in for the Play Games helper of Google's sample code (sign-in service, not available
 * here): a sign-in the user starts connects at once and tells the listener; the connection is
 * dropped while the activity is stopped and made again when it starts.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public interface GameHelperListener {
		void onSignInSucceeded();
	}

	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean signedIn;

	public GameHelper(Activity activity) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		client.connect();
		listener.onSignInSucceeded();
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void onStart(Activity activity) {
		if (signedIn) {
			client.connect();
		}
	}

	public void onStop() {
		client.disconnect();
	}

	public void onActivityResult(int request, int response, Intent data) {
	}
}
