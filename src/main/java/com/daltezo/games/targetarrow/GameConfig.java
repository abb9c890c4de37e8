/*
 * Holds the game's shared static settings and one lazily created MediaPlayer per sound effect.
 * SceneDrawer reads and writes state, screenWidth and screenHeight, and calls the play methods
 * from its draw and touch code. Every play method checks soundEnabled first. It then creates its
 * player from appContext on first use and starts it only when it is not already playing.
 * releaseAllPlayers stops and releases the players it checks and nulls them, so the next play call
 * builds a fresh one.
 */
package com.daltezo.games.targetarrow;

import static com.daltezo.games.targetarrow.GameRenderer.appContext;

import android.media.MediaPlayer;

import java.util.Random;

public class GameConfig {
	
	//splash, menu, game play, result, exit
	public static int state;
	
	//screen w,h in pixels
	public static float screenWidth, screenHeight;

	/**
	 * Index 0 is opened from the pulsing logo, and index 1 from the large exit-screen button.
	 */
	public static String[] moreGamePackages = {
			"com.onedoy.games24.helicoptercontrol3d",
			"com.roboticsapp.subwaytrafficracingcar",
			"com.roboticsapp.subwaytrafficracingcar"

	};
	/**
	 * String resource ids for five achievements, ordered first to fifth. The entries are R.string
	 * ids, so a caller must resolve them through resources to get the text.
	 */
	public static final int achievementIds[] = { R.string.achievement_first_level,
			R.string.achievement_second,
			R.string.achievement_third,
			R.string.achievement_fourth,
			R.string.achievement_fifth };
	
	public static Random random = new Random();


	// Play an audio resources against the id passed .

	private static MediaPlayer introPlayer = null;

	/**
	 * Checked at the start of every play method, before any player is created or started, so while
	 * it is false no MediaPlayer is built at all. The menu's sound button flips it.
	 */
	public static boolean soundEnabled = true;
	/**
	 * Each player stays null until its play method first runs, and is reused after that. Because
	 * the cached player is reused, the resource id passed on later calls is ignored and only the
	 * first one decides the clip.
	 */
	private static MediaPlayer arrowPlayer = null;
	private static MediaPlayer stepPlayer = null;
	private static MediaPlayer buttonPlayer = null;
	private static MediaPlayer gameOverPlayer = null;
	private static MediaPlayer powerPlayer = null;
	private static MediaPlayer targetPlayer = null;
	private static MediaPlayer chimePlayer = null;
	private static MediaPlayer wrongPlayer = null;
	private static MediaPlayer menuPlayer = null;
	private static MediaPlayer pausePlayer = null;
	
	private static MediaPlayer arrowMissPlayer = null;
	private static MediaPlayer resultPlayer = null;
	private static MediaPlayer musicPlayer = null;
	private static MediaPlayer winPlayer = null;
	private static MediaPlayer failPlayer = null;
	private static MediaPlayer dingPlayer = null;
	

	private static MediaPlayer tickPlayer = null;
	private static MediaPlayer swishPlayer = null;
	private static MediaPlayer clapPlayer = null;
	private static MediaPlayer fanfarePlayer = null;
	
	

	/**
	 * Each non-null player is stopped before it is released, and its field is nulled so the
	 * matching play method recreates it on its next call. The whole sequence sits in one try, so
	 * an exception from any stop or release ends it silently and the players after it keep their
	 * state.
	 */
	public static void releaseAllPlayers() {
		try {

			if (arrowPlayer != null) {
				arrowPlayer.stop();
				arrowPlayer.release();
				arrowPlayer = null;
			}
			
			if (stepPlayer != null) {
				stepPlayer.stop();
				stepPlayer.release();
				stepPlayer = null;
			}

			if (buttonPlayer != null) {
				buttonPlayer.stop();
				buttonPlayer.release();
				buttonPlayer = null;
			}

			if (gameOverPlayer != null) {
				gameOverPlayer.stop();
				gameOverPlayer.release();
				gameOverPlayer = null;
			}

			if (powerPlayer != null) {
				powerPlayer.stop();
				powerPlayer.release();
				powerPlayer = null;
			}

			if (targetPlayer != null) {
				targetPlayer.stop();
				targetPlayer.release();
				targetPlayer = null;
			}

			if (chimePlayer != null) {
				chimePlayer.stop();
				chimePlayer.release();
				chimePlayer = null;
			}

			
			if (wrongPlayer != null) {
				wrongPlayer.stop();
				wrongPlayer.release();
				wrongPlayer = null;
			}
			
			

			if (winPlayer != null) {
				winPlayer.stop();
				winPlayer.release();
				winPlayer = null;
			}

			if (failPlayer != null) {
				failPlayer.stop();
				failPlayer.release();
				failPlayer = null;
			}

			if (dingPlayer != null) {
				dingPlayer.stop();
				dingPlayer.release();
				dingPlayer = null;
			}
			
			

			if (tickPlayer != null) {
				tickPlayer.stop();
				tickPlayer.release();
				tickPlayer = null;
			}

			if (swishPlayer != null) {
				swishPlayer.stop();
				swishPlayer.release();
				swishPlayer = null;
			}

			if (clapPlayer != null) {
				clapPlayer.stop();
				clapPlayer.release();
				clapPlayer = null;
			}

			if (fanfarePlayer != null) {
				fanfarePlayer.stop();
				fanfarePlayer.release();
				fanfarePlayer = null;
			}
	
			
			if (menuPlayer != null) {
				menuPlayer.stop();
				menuPlayer.release();
				menuPlayer = null;
			}
	
			
			if (pausePlayer != null) {
				pausePlayer.stop();
				pausePlayer.release();
				pausePlayer = null;
			}
	
			
			if (arrowMissPlayer != null) {
				arrowMissPlayer.stop();
				arrowMissPlayer.release();
				arrowMissPlayer = null;
			}
			
			if (resultPlayer != null) {
				resultPlayer.stop();
				resultPlayer.release();
				resultPlayer = null;
			}
			
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
	
		} catch (Exception ex) {

		}
	}

	
	/**
	 * When the shot clip is still playing, a new shot goes to stepPlayer with the same clip, so
	 * two shots close together can overlap. A third shot while both are playing is dropped.
	 */
	public static void playArrowShoot(int resource) {
		if (soundEnabled)
			try {
				// MediaPlayer.create returns null when it cannot build a player. isPlaying then
				// throws, the catch swallows the exception, and the field stays null, so creation
				// is tried again on the next call.
				if (arrowPlayer == null)
					arrowPlayer = MediaPlayer.create(appContext, resource);
				if (!arrowPlayer.isPlaying())
					arrowPlayer.start();
				
				else
					playStep(R.raw.arrow_shoot);

			} catch (Exception ex) {

			}

	}

	public static void playStep(int resource) {
		if (soundEnabled)
			try {
				if (stepPlayer == null)
					stepPlayer = MediaPlayer.create(appContext, resource);
				if (!stepPlayer.isPlaying() && soundEnabled) {
					stepPlayer.start();

				}
			} catch (Exception ex) {

			}

	}

	/**
	 * SceneDrawer calls this after every handled button release, so a click that arrives while the
	 * previous click is still playing is silent.
	 */
	public static void playButtonClick(int resource) {
		if (soundEnabled)
			try {
				if (soundEnabled) {
					if (buttonPlayer == null)
						buttonPlayer = MediaPlayer.create(appContext, resource);
					if (!buttonPlayer.isPlaying()) {
						buttonPlayer.start();
					}
				}
			} catch (Exception ex) {

			}

	}

	public static void playGameOver(int resource) {
		if (soundEnabled)
			try {
				if (gameOverPlayer == null)
					gameOverPlayer = MediaPlayer.create(appContext, resource);
				if (!gameOverPlayer.isPlaying() && soundEnabled) {
					gameOverPlayer.start();

				}
			} catch (Exception ex) {

			}

	}

	public static void playPowerCollect(int resource) {
		if (soundEnabled)
			try {
				if (powerPlayer == null)
					powerPlayer = MediaPlayer.create(appContext, resource);
				if (!powerPlayer.isPlaying() && soundEnabled) {
					powerPlayer.start();

				}
			} catch (Exception ex) {

			}

	}

	/**
	 * Works like playArrowShoot: a hit that arrives while the first hit clip is still playing is
	 * routed to chimePlayer with the target_hit clip, so at most two copies overlap.
	 */
	public static void playTargetHit(int resource) {
		if (soundEnabled)
			try {
				if (targetPlayer == null)
					targetPlayer = MediaPlayer.create(appContext, resource);
				if (!targetPlayer.isPlaying() && soundEnabled) {
					targetPlayer.start();
				} else 
					playChime(R.raw.target_hit);
				

			} catch (Exception ex) {

			}

	}

	public static void playChime(int resource) {
		if (soundEnabled)
			try {
				if (chimePlayer == null)
					chimePlayer = MediaPlayer.create(appContext, resource);
				if (!chimePlayer.isPlaying() && soundEnabled) {
					chimePlayer.start();

				}
			} catch (Exception ex) {

			}

	}
	public static void playWrong(int resource) {
		if (soundEnabled)
			try {
				if (wrongPlayer == null)
					wrongPlayer = MediaPlayer.create(appContext, resource);
				if (!wrongPlayer.isPlaying() && soundEnabled) {
					wrongPlayer.start();

				}
			} catch (Exception ex) {

			}

	}
	
}
