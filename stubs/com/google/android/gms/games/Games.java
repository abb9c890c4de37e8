package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Play Games service (a sign-in service, not rebuilt here). It keeps the unlocked
 * achievements and the best score of each leaderboard in memory, and hands out the intents that
 * show them, carrying what it keeps.
 */
public class Games {
	private static final ArrayList<String> unlocked = new ArrayList<String>();
	private static final HashMap<String, Long> best = new HashMap<String, Long>();

	public static void unlock(String achievementId) {
		Log.i("Games", "unlock " + achievementId);
		if (!unlocked.contains(achievementId))
			unlocked.add(achievementId);
	}

	public static void submitScore(String leaderboardId, long score) {
		Log.i("Games", "submit " + score + " to " + leaderboardId);
		best.merge(leaderboardId, score, Math::max);
	}

	public static Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
				.putExtra("leaderboard", leaderboardId)
				.putExtra("score", best.getOrDefault(leaderboardId, 0L));
	}

	public static Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
				.putStringArrayListExtra("unlocked", new ArrayList<String>(unlocked));
	}
}
