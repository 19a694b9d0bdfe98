/*
 * Stand-in for Google Play Games (sign-in service, not available here): leaderboards kept in
 * memory, the best score of each.
 */
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {

	public static class Leaderboards {

		/** Best score submitted to each leaderboard. */
		public static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected");
			}
			Long before = best.get(leaderboardId);
			if (before == null || score > before) {
				best.put(leaderboardId, score);
			}
			Log.d("Games", "score " + score + " submitted to " + leaderboardId);
		}
	}
}
