/*
 * Loads the game's bitmaps from the app assets into SizedQuad textures, holds the shared round
 * state (arrow, particles, spawn points, lives, hits, score, coins, achievement flags) and serves
 * as the GLSurfaceView renderer. The constructor stores the context statically as the Start
 * activity, builds the SceneDrawer and loads every texture. Each frame clears the buffers and
 * hands drawing to the SceneDrawer. resetGame rebuilds the spawn points and clears the round
 * state, and Start reads and writes score, hits, coins, achievements and paused directly.
 */
package com.daltezo.games.targetarrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	/**
	 * Static, so the last GameRenderer built sets it for every user; the constructor casts the
	 * same context to Start, so it must be a Start activity.
	 */
	public static Context appContext;
	public static Start startActivity;

	SizedQuad targetTexture, arrowTexture, heartTexture, logoTexture,
			nameTexture, backgroundTexture, rateIconTexture, playIconTexture,
			shareIconTexture, soundIconTexture, bestScoreTexture,
			popupTexture;

	SizedQuad[] exitTextures, fontTextures;

	final SceneDrawer sceneDrawer;
	Particle[] particles;
	ArrayList<SpawnPoint> spawnPoints = new ArrayList<SpawnPoint>();
	ArrowState arrow;
	int lives = 0;
	/**
	 * resetGame zeroes lives, hits and gameOverTimer but leaves score and coins; Start saves score
	 * under the key hs.
	 */
	int hits, score = 0, coins = 0;
	int resetCount=0;
	boolean paused = false;
	boolean started = false;
	/**
	 * One flag per achievement, set by Start.checkAchievements so each unlock is sent at most once
	 * per renderer.
	 */
	boolean[] achievements = new boolean[5];

	int gameOverTimer = 0;

	long startTime = System.currentTimeMillis();

	public GameRenderer(Context context) {
		appContext = context;
		startActivity = (Start) appContext;
		sceneDrawer = new SceneDrawer(this);
		loadTextures();
	}

	// Quad sizes are relative to a reference width of 854 pixels
	static SizedQuad createTexture(Bitmap bmp) {
		// Any exception, such as a null bitmap, is swallowed and null is returned; a bitmap 427
		// pixels wide gives a quad 0.5 wide.
		SizedQuad texture = null;
		try {
			texture = new SizedQuad(bmp.getWidth() / 854f, bmp.getHeight()
					/ 854f);
			texture.setBitmap(bmp);
		} catch (Exception ex) {
		}

		return texture;

	}

	SizedQuad loadTexture(String path) {
		Bitmap bmp = loadBitmap(path);
		SizedQuad texture = null;
		try {
			texture = new SizedQuad(bmp.getWidth() / 854f, bmp.getHeight()
					/ 854f);
			texture.setBitmap(bmp);

		} catch (Exception ex) {
			// The failing asset name is printed and null returned, so a missing file leaves that
			// texture field null.
			System.out.println(path);
		}

		return texture;

	}

	void loadTextures() {

		try {

			targetTexture = loadTexture("Target.png");

			arrowTexture = loadTexture("arrow.png");

			heartTexture = loadTexture("hart.png");

			logoTexture = loadTexture("logo.png");

			rateIconTexture = loadTexture("rate_icon.png");

			playIconTexture = loadTexture("play_icon.png");

			shareIconTexture = loadTexture("share_icon.png");

			soundIconTexture = loadTexture("sound_icon.png");

			bestScoreTexture = loadTexture("best_score.png");

			popupTexture = loadTexture("po_pup.png");

			nameTexture = loadTexture("Name.png");

			backgroundTexture = loadTexture("bck.jpg");

			exitTextures = new SizedQuad[5];
			// Frames 0 to 3 are PNG files and frame 4 is a JPEG.
			for (int i = 0; i < exitTextures.length; i++)
				exitTextures[i] = loadTexture("exit/" + i
						+ ((i == 4) ? ".jpg" : ".png"));

			loadFontStrip();

			// Arrow and particles are created only if every load before them finishes without
			// throwing; resetGame uses both.
			arrow = new ArrowState();
			particles = new Particle[40];
			for (int i = 0; i < particles.length; i++)
				particles[i] = new Particle();
		} catch (Exception ex) {
		}
	}

	Bitmap loadBitmap(String name) {
		Bitmap bmp = null;
		try {
			InputStream is = appContext.getAssets().open(name);
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception ex) {
		}
		return bmp;
	}

	void resetGame() {
		int nCoins = GameConfig.random.nextInt(3) + 1;
		spawnPoints.clear();
		// Spawn points are 30 to 69 units apart; up to nCoins of them are bonus points
		for (int x = 0; x < 350; x = x + GameConfig.random.nextInt(40) + 30) {
			if (nCoins > 0 && GameConfig.random.nextInt(3) == 0) {
				spawnPoints.add(new SpawnPoint(x, true));
				nCoins--;
				continue;
			}
			spawnPoints.add(new SpawnPoint(x, false));
		}
		for (int i = 0; i < particles.length; i++)
			particles[i].life = 0;

		for (int i = 0; i < 360; i += 30) {
			System.out.println(Math.cos(i) + "    " + i + "    "
					+ Math.cos(Math.toRadians(i)));
		}

		arrow.reset();
		lives = 0;
		gameOverTimer = 0;
		hits = 0;
		// resetCount starts at 0, so the first, third, fifth reset and so on request an
		// interstitial.
		if(resetCount%2==0)
			startActivity.requestInterstitial();
		resetCount++;
	}

	// Splits the font strip into ten equally wide digit textures
	void loadFontStrip() {
		fontTextures = new SizedQuad[10];
		Bitmap fontStrip = loadBitmap("fontstrip.png");
		// For a 200-pixel strip each digit is 20 pixels wide and starts at 20*i; the offset is
		// width*i/10, so it rounds down per digit.
		for (int i = 0; i < fontTextures.length; i++) {
			fontTextures[i] = createTexture(Bitmap.createBitmap(fontStrip,
					(fontStrip.getWidth() * i) / fontTextures.length, 0,
					fontStrip.getWidth() / fontTextures.length,
					fontStrip.getHeight(), null, true));
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		sceneDrawer.draw(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float aspect = (float) width / (float) height;
		// 45-degree vertical field of view with the screen's aspect, e.g. 1280/720 ≈ 1.78, and a
		// depth range of 0.1 to 100.
		GLU.gluPerspective(gl, 45.0f, aspect, 0.1f, 100.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.196f, 0.204f, 0.392f, 1);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

	}
}
