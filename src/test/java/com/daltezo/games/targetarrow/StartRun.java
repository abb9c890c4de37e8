/*
 * Drives the Start activity under Robolectric as a device would. open builds the activity and
 * calls the renderer's surface callbacks with a GL that draws nothing; play then runs a script
 * word by word, stepping frames, sending taps and keys, or pausing and resuming. After each word,
 * queued main-thread work is run and started intents are collected, so tests read the result
 * straight away. run plays the "input" property and prints the state after each word.
 */
package com.daltezo.games.targetarrow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the game with Robolectric as its host, playing the device's part: the GL surface calls
 * the renderer, one frame at a time, and the input script in the system property "input" is
 * played. Words: frames:N, tap:X,Y (pixels), back, pause, resume. One line is printed a word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class StartRun {
	/**
	 * Kept so pause and resume can drive the activity's lifecycle.
	 */
	ActivityController<Start> controller;
	Start start;
	GameRenderer game;
	final GL10 gl = NullGL.create();
	/**
	 * The last intent started, with a chooser replaced by the intent it wraps.
	 */
	Intent lastStarted;

	void open() {
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		game = start.gameRenderer;
		game.onSurfaceCreated(gl, null);
		// 480x854 matches the test's screen qualifiers, so tap pixels and the renderer's layout
		// agree.
		game.onSurfaceChanged(gl, 480, 854);
	}

	String play(String script) {
		// Words are split on any whitespace; an unknown word throws.
		for (String word : script.trim().split("\\s+")) {
			if (word.startsWith("frames:")) {
				for (int i = Integer.parseInt(word.substring(7)); i > 0; i--)
					game.onDrawFrame(gl);
			} else if (word.startsWith("tap:")) {
				String[] xy = word.substring(4).split(",");
				View view = start.findViewById(R.id.vortexview);
				// Each tap is a down and an up at the same point.
				for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
					view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
							Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
			} else if (word.equals("back")) {
				start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (word.equals("pause")) {
				controller.pause();
			} else if (word.equals("resume")) {
				controller.resume();
			} else {
				throw new IllegalArgumentException("unknown word: " + word);
			}
			// Runs messages posted to the main looper, such as the handlers' and the ad
			// listeners', before the next word.
			shadowOf(Looper.getMainLooper()).idle();
			// Drains every started intent so only the newest stays, and unwraps a chooser so share
			// tests see the SEND intent.
			for (Intent next; (next = shadowOf(start).getNextStartedActivity()) != null;)
				lastStarted = Intent.ACTION_CHOOSER.equals(next.getAction())
						? (Intent) next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
		}
		return describe();
	}

	/**
	 * One line with the state the tests check: screen, hits, best, coins, lives, stuck items,
	 * sound, banner and last intent.
	 */
	String describe() {
		return "screen " + GameConfig.state + ", hits " + game.hits + ", best " + game.score
				+ ", coins " + game.coins + ", lives " + game.lives + ", stuck "
				+ game.spawnPoints.size() + ", sound " + (GameConfig.soundEnabled ? "on" : "off")
				+ ", banner " + (start.bannerAd.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ ", started " + (lastStarted == null ? "none" : lastStarted.getAction() + " "
						+ lastStarted.getDataString() + " " + lastStarted.getExtras());
	}

	@Test
	public void run() {
		open();
		// Without the property, 160 frames bring the game to the menu.
		for (String word : System.getProperty("input", "frames:160").trim().split("\\s+"))
			System.out.println(word + " -> " + play(word));
	}
}
