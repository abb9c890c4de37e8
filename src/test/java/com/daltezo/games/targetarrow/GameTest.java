/*
 * Plays whole games through StartRun and checks screens, scores, sounds, ads and Play Games calls.
 * Each test starts at the menu from the setup below, feeds scripts of taps, frames and keys, and
 * reads the renderer's fields and GameConfig's statics. Screens are GameConfig.state: 1 the menu,
 * 2 a round in play, 3 the round's end with REPLAY, 4 the screen that back opens from the menu.
 */
package com.daltezo.games.targetarrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * What the game does, played through Start as the host plays it: taps at pixels of a 480x854
 * screen, frames and keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class GameTest {
	/**
	 * Pixel points on the 480x854 screen; PLAY at 240,427 is its centre, and LEFT and RIGHT are
	 * tapped on the round's end screen.
	 */
	static final String PLAY = "tap:240,427", RATE = "tap:91,598", SHARE = "tap:240,598",
			SOUND = "tap:389,598", LOGO = "tap:389,769", REPLAY = "tap:240,662",
			LEFT = "tap:82,790", RIGHT = "tap:398,790", MORE_GAMES = "tap:240,555",
			EXIT_MENU = "tap:82,769", EXIT_RATE = "tap:398,769", SHOOT = "tap:240,700";

	/**
	 * game aliases host.game after open, so tests can set fields such as score or spawnPoints
	 * directly.
	 */
	final StartRun host = new StartRun();
	/**
	 * Every MediaPlayer made during the test, in order, so sound tests can count and inspect them.
	 */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	GameRenderer game;

	@Before
	public void openAtMenu() {
		// GameConfig's fields are static and outlive a test, so sound is switched back on before
		// each one.
		GameConfig.soundEnabled = true;
		GameConfig.releaseAllPlayers();
		// Robolectric's media player needs each data source registered before use; each sound gets
		// a 1000 ms duration and no preparation delay.
		for (int sound : new int[] { R.raw.arrow_shoot, R.raw.button_click, R.raw.gameover,
				R.raw.powercollect, R.raw.target_hit, R.raw.worng })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ "com.daltezo.games.targetarrow/" + sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		host.open();
		game = host.game;
		// 160 frames pass the 152 that StartTest shows are needed to reach the menu.
		host.play("frames:160");
	}

	// Fires an arrow at an item laid so that it turns into the arrow's way (87 to 93 degrees)
	// while the arrow passes -0.3, and draws until the arrow would have stuck.
	void shootInto(boolean bonus) {
		// Java's % keeps the dividend's sign, so adding 360 and taking % again keeps the angle in
		// 0..359: with frameCount 200, 77 - 200 = -123 becomes 237.
		game.spawnPoints.add(new SpawnPoint(((77 - game.sceneDrawer.frameCount) % 360 + 360) % 360, bonus));
		host.play(SHOOT + " frames:16");
	}

	String started() {
		return host.lastStarted.getAction() + " " + host.lastStarted.getDataString();
	}

	/**
	 * Counts lines under tag that begin with start; InterstitialAd logs each shown interstitial
	 * under "Ads" and Games logs each unlock under "Games".
	 */
	int logs(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.startsWith(start))
				count++;
		return count;
	}

	@Test
	public void menuButtons() {
		host.play(RATE);
		assertEquals("android.intent.action.VIEW market://details?id=com.daltezo.games.targetarrow", started());
		host.play(LOGO);
		assertEquals("android.intent.action.VIEW market://details?id=" + GameConfig.moreGamePackages[0], started());
		host.play(SHARE);
		assertEquals(Intent.ACTION_SEND, host.lastStarted.getAction());
		assertTrue(host.lastStarted.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.daltezo.games.targetarrow"));
		// Once activities are checked, starting an intent nothing resolves fails, so the second
		// SHARE must fall back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		host.play(SHARE);
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
		host.play(SOUND);
		assertFalse(GameConfig.soundEnabled);
		host.play(SOUND);
		assertTrue(GameConfig.soundEnabled);
		assertEquals(1, GameConfig.state);
		host.play(PLAY);
		assertEquals(2, GameConfig.state);
		assertFalse(game.spawnPoints.isEmpty());
	}

	@Test
	public void roundFromFirstShotToReplay() {
		host.play(PLAY);
		game.spawnPoints.clear();
		// The second SHOOT comes while the first arrow still flies; one hit and one stuck item are
		// expected, with the arrow at rest after 16 frames.
		host.play(SHOOT + " " + SHOOT + " frames:16");
		assertEquals(1, game.hits);
		assertEquals(1, game.spawnPoints.size());
		assertFalse(game.arrow.active);

		// Index 1 is the item just stuck; it is expected without the bonus flag, with lives at 1
		// and particles alive.
		shootInto(true);
		assertEquals(1, game.lives);
		assertFalse(game.spawnPoints.get(1).isBonus);
		assertTrue(game.particles[0].life > 0);
		assertEquals(2, game.spawnPoints.size());

		shootInto(false);
		assertEquals(0, game.lives);
		assertEquals(3, game.spawnPoints.size());

		// After the third shot the round ends exactly 81 frames on (16, then 64, then 1), with
		// score and coins at 4.
		shootInto(false);
		assertEquals(2, GameConfig.state);
		host.play("frames:64");
		assertEquals(2, GameConfig.state);
		host.play("frames:1");
		assertEquals(3, GameConfig.state);
		assertEquals(4, game.score);
		assertEquals(4, game.coins);

		// A new round after REPLAY starts with hits at 0; ending it leaves the best at 4 while
		// coins rise to 5.
		host.play(REPLAY);
		assertEquals(2, GameConfig.state);
		assertEquals(0, game.hits);
		assertFalse(game.spawnPoints.isEmpty());
		game.spawnPoints.clear();
		shootInto(false);
		host.play("frames:70");
		assertEquals(3, GameConfig.state);
		assertEquals(4, game.score);
		assertEquals(5, game.coins);
	}

	@Test
	public void backKeyAndExitScreen() {
		// Back toggles between the menu and screen 4, and during play it returns to the menu.
		host.play("back");
		assertEquals(4, GameConfig.state);
		host.play(MORE_GAMES);
		assertEquals("android.intent.action.VIEW market://details?id=" + GameConfig.moreGamePackages[1], started());
		host.play(EXIT_RATE);
		assertEquals("android.intent.action.VIEW market://details?id=com.daltezo.games.targetarrow", started());
		host.play(EXIT_MENU);
		assertEquals(1, GameConfig.state);
		host.play(PLAY + " back");
		assertEquals(1, GameConfig.state);
		host.play("back back");
		assertEquals(1, GameConfig.state);
	}

	@Test
	public void pauseAndResumeKeepScreenSoundAndBest() {
		// Sound off and a best of 7 must come back after pause and resume, even though the live
		// values are changed in between, and the screen returns to the menu.
		host.play(SOUND + " " + PLAY);
		game.score = 7;
		host.play("pause");
		GameConfig.state = 3;
		GameConfig.soundEnabled = true;
		game.score = 0;
		host.play("resume");
		assertEquals(1, GameConfig.state);
		assertFalse(GameConfig.soundEnabled);
		assertEquals(7, game.score);
	}

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		// With sound off no player is made; the SOUND toggle makes one that plays, and a shot, 16
		// frames and a second shot bring the count to 4.
		host.play(SOUND + " " + PLAY + " " + SHOOT + " frames:16");
		assertTrue(players.isEmpty());
		host.play("back " + SOUND);
		assertEquals(1, players.size());
		assertTrue(players.get(0).isPlaying());
		host.play(PLAY);
		game.spawnPoints.clear();
		host.play(SHOOT + " frames:16 " + SHOOT);
		assertEquals(4, players.size());
		assertTrue(players.get(1).isPlaying());
		assertTrue(players.get(3).isPlaying());
	}

	@Test
	public void bannerFollowsScreensAndInterstitialShowsEveryOtherRound() {
		// The banner is hidden on the menu and in play, and shown on screen 4 and at a round's
		// end.
		View banner = host.start.bannerAd;
		assertEquals(View.GONE, banner.getVisibility());
		host.play("back");
		assertEquals(View.VISIBLE, banner.getVisibility());
		host.play(EXIT_MENU);
		assertEquals(View.GONE, banner.getVisibility());

		// An interstitial is logged at the first PLAY, not at REPLAY, and again at the next PLAY
		// from the menu.
		assertEquals(0, logs("Ads", "interstitial"));
		host.play(PLAY);
		assertEquals(1, logs("Ads", "interstitial"));
		game.spawnPoints.clear();
		shootInto(false);
		host.play("frames:70");
		assertEquals(View.VISIBLE, banner.getVisibility());
		host.play(REPLAY);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(1, logs("Ads", "interstitial"));
		host.play("back " + PLAY);
		assertEquals(2, logs("Ads", "interstitial"));
	}

	@Test
	public void achievementsAndLeaderboard() {
		// Each pass plays 12 shots; unlocks logged once over both rounds show they are not
		// repeated, and the leaderboard keeps the best of 12.
		game.coins = 89;
		for (String newRound : new String[] { PLAY, REPLAY }) {
			host.play(newRound);
			game.spawnPoints.clear();
			for (int i = 0; i < 11; i++)
				host.play(SHOOT + " frames:16");
			shootInto(false);
			host.play("frames:70");
			assertEquals(1, logs("Games", "unlock achievement_first_level"));
			assertEquals(0, logs("Games", "unlock achievement_second"));
			assertEquals(1, logs("Games", "unlock achievement_fourth"));
		}

		host.play(LEFT);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", host.lastStarted.getAction());
		assertEquals(12, host.lastStarted.getLongExtra("score", 0));
		host.play(RIGHT);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", host.lastStarted.getAction());
		assertTrue(host.lastStarted.getStringArrayListExtra("unlocked").contains("achievement_first_level"));
	}
}
