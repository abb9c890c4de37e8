/*
 * Renders each screen once per frame and turns touch events into actions, reading and changing the
 * game data held in GameRenderer. Touch handlers map pixel coordinates into GL space and hit-test
 * button boxes into selectedButton; the draw methods read that value to enlarge and dim the
 * pressed button. During play, frameCount is also the target's rotation in degrees. Each stuck
 * arrow or bonus heart is stored as an angle offset, and a flying arrow that passes an item near
 * 90 degrees changes the lives. Screen changes, ads, achievements and saving go through state and
 * startActivity.
 */
package com.daltezo.games.targetarrow;

import static com.daltezo.games.targetarrow.GameConfig.*;
import static com.daltezo.games.targetarrow.GameRenderer.appContext;
import static com.daltezo.games.targetarrow.GameRenderer.startActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws and handles input for every screen by switching on the shared GameConfig state: 0 splash,
 * 1 menu, 2 play, 3 result, 4 exit. selectedButton is both the highlighted button and the pending
 * action, which only runs on ACTION_UP.
 */
public class SceneDrawer extends TexturedQuad {
	GameRenderer game = null;
	int selectedButton = 0;
	/**
	 * Scale of the pulsing logo. drawPulsingLogo moves it by pulseStep each frame and reverses
	 * direction outside 0.9 to 1.1; the first step is 0.01 and every later step is 0.005 in size.
	 */
	float pulseScale = 1;
	float pulseStep = 0.01f;
	float hoverOffset = 0;
	/**
	 * Counts splash frames, then keeps counting as the target's rotation in degrees during play.
	 * It only grows while gameOverTimer is 0, so the target and stuck items freeze during the
	 * game-over countdown.
	 */
	int frameCount = 0;
	/**
	 * 0 when no finger is down; 1 to 6 name the corner squares and side strips set by
	 * updateTouchRegion.
	 */
	int touchRegion = 0;//none

	public SceneDrawer(GameRenderer game) {
		this.game = game;
	}

	/**
	 * Centres x and divides by height so that GL units are square. On a 1920x1080 screen, x 1500
	 * gives (1500 - 960) / 1080 * 2 = 1.0, and the visible x range is about -1.78 to 1.78.
	 */
	private float screenToGlX(float coo) {
		return ((coo - screenWidth / 2)/ screenHeight) * 2;
	}

	/**
	 * Flips y because screen y grows downward: y 0 maps to 1 at the top, and y equal to
	 * screenHeight maps to -1.
	 */
	private float screenToGlY(float coo) {
		return (coo / screenHeight - 0.5f) * -2;
	}

	/**
	 * Restarts each particle. drawGame only draws and advances particles while the first one's
	 * life is above 0, so this starts the heart burst shown after a bonus is collected.
	 */
	public void updateEffects() {
		for (int i = 0; i < game.particles.length; i++) {
			game.particles[i].reset();
		}
	}

	/*
	 * Open google play Market to the specified app URI.
	 */
	void openMarketPage(String packageName) {
		// If no installed app handles the market URI, the ActivityNotFoundException is caught and
		// the tap does nothing.
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=" + packageName));
		try {
			appContext.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}

	}

	@Override
	public void draw(GL10 gl) {
		switch (state) {
		case 0: // splash

			drawSprite(gl, game.logoTexture, 0, 0);
			// The splash switches to the menu on the draw where frameCount has reached 151.
			// Touches are ignored on the splash because handleTouch has no case 0.
			if (frameCount > 150) {
				state = 1;
				startActivity.refreshBannerVisibility();
			}
			frameCount++;
			break;
		case 1: // menu
			drawMenu(gl);
			break;
		case 2: // game play

			drawGame(gl);
			if(game.gameOverTimer == 0)
				frameCount++;
			break;
		case 3: // result
			drawResult(gl);
			break;
		case 4: // exit

			drawExit(gl);
			break;
		}

	}

	/**
	 * Draws exitTextures[3]. While selectedButton is 100, the logo is shown at a fixed 1.1 scale
	 * and half tint, yet pulseScale keeps moving underneath. Because the step is added after the
	 * bounds checks, the scale can overshoot 0.9 or 1.1 by one step.
	 */
	void drawPulsingLogo(GL10 gl, float x, float y) {

		drawSpriteColored(gl, game.exitTextures[3], x, y,
				selectedButton == 100 ? 1.1f : pulseScale, selectedButton == 100 ? .5f
						: 1);

		if (pulseScale > 1.1) {

			pulseStep = -0.005f;
		}

		if (pulseScale < 0.9) {

			pulseStep = 0.005f;
		}
		pulseScale += pulseStep;

	}

	// draw current score
	void drawScore(GL10 gl, int score, float x, float y) {
		// Digits are spaced by the width of the glyph for 0, so every digit advances x by that
		// width.
		float scale = game.fontTextures[0].getWidth();
		String str = score + "";

		for (int i = 0; i < str.length(); i++) {

			// Subtracting 48, the code of '0', gives the digit value. A '-' from a negative score
			// gives -3 and is not drawn, though its slot still advances x.
			int ch = str.charAt(i) - 48;
			if (ch>=0 && ch < game.fontTextures.length)
				game.fontTextures[ch].draw(gl, x + i * scale, y);

		}

	}

	void drawSprite(GL10 gl, SizedQuad t, float x, float y) {
		t.draw(gl, x, y);

	}

	void drawSpriteUniform(GL10 gl, SizedQuad t, float x, float y, float s) {
		t.drawScaled(gl, x, y, s, s);

	}

	void drawSpriteRotated(GL10 gl, SizedQuad t, float x, float y, float angle,
			float scale) {
		t.drawRotated(gl, x, y, angle, scale);

	}

	/**
	 * Tests whether (xx, yy) lies in the box centred on (x, y) with half-width w and half-height
	 * h, grown by border on every side, edges included. With x 0, w 0.1 and border 0.02, xx 0.12
	 * hits and 0.13 misses.
	 */
	boolean hitTest(double x, double y, double w, double h, double xx,
			double yy, double border) {
		if (Math.abs(xx - x) <= w + border &&

		Math.abs(yy - y) <= h + border)
			return true;
		else
			return false;
	}

	/**
	 * Touches during the splash fall through the switch. updateTouchRegion runs after the screen
	 * handler for every event, and the event is always reported as consumed.
	 */
	public boolean handleTouch(final MotionEvent event) {
		switch (state) {
		case 1:
			handleMenuTouch(event);
			break;
		case 2:
			handleGameTouch(event);
			break;
		case 3:
			handleResultTouch(event);
			break;
		case 4:
			handleExitTouch(event);
			break;
		}

		updateTouchRegion(event);
		return true;

	}

	// update scores and show the result screen
	void finishLevel() {

		// game.score keeps the best run: with hits 12 and score 9, score becomes 12, and coins
		// grows by 12 either way.
		if (game.hits > game.score)
			game.score = game.hits;

		game.coins += game.hits;
		state = 3;
		startActivity.requestAdBanner();
		startActivity.checkAchievements();
		startActivity.refreshBannerVisibility();
	}

	/**
	 * Vertical anchor of the result screen; the popup, play button, score rows and lower button
	 * row are placed as offsets from it.
	 */
	private static final float menuY = -0.35f;

	/**
	 * Each test overwrites selectedButton, so where boxes overlap the last match wins. Because the
	 * value is recomputed on every event, sliding off a button before lifting cancels it.
	 */
	void handleResultTouch(MotionEvent event) {
		selectedButton = 0;

		if (hitTest(0, menuY - 0.2, 0.1, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 1;
		}

		if (hitTest(-0.37f, menuY - 0.5f, 0.2, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 2;
		}

		if (hitTest(-0.0f, menuY - 0.5f, 0.2, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 3;
		}

		if (hitTest(0.37f, menuY - 0.5f, 0.2, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 4;
		}

		if (hitTest(0.35f, 0.7f, 0.2, 0.15,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {

		}

		if (MotionEvent.ACTION_UP == event.getAction() && selectedButton > 0) {
			switch (selectedButton) {
			case 1:

				// resetGame runs before the state changes, so the first drawGame call sees fresh
				// play data.
				game.resetGame();

				state = 2;

				break;
			case 2:

				startActivity.onResultLeftButton();
				break;
			case 3:

				shareGame();

				break;
			case 4:
				startActivity.onResultRightButton();
				break;

			case 100:
				openMarketPage(moreGamePackages[0]);
				break;
			}

			// Every handled release requests an ad banner, plays the click and clears the
			// highlight, whichever action ran.
			startActivity.requestAdBanner();
			playButtonClick(R.raw.button_click);
			selectedButton = 0;

		}

	}

	void drawResult(GL10 gl) {
		drawSpriteColored(gl, game.backgroundTexture, 0, 0, 2, 1);
		drawSprite(gl, game.nameTexture, 0, 0.5f);
		drawSpriteColored(gl, game.popupTexture, 0, 0.2f + menuY, 1, 1);
		drawSpriteColored(gl, game.playIconTexture, 0, -0.2f + menuY,
				(selectedButton == 1 ? 2 : 1.8f),
				(selectedButton == 1 ? .5f : 1.f));
		drawSpriteColored(gl, game.shareIconTexture, 0, -0.5f + menuY,
				(selectedButton == 3 ? 1.7f : 1.5f),
				(selectedButton == 3 ? .5f : 1.f));

		drawScore(gl, game.hits, -0.05f, 0.32f + menuY);
		drawScore(gl, game.score, -0.05f, 0.14f + menuY);

	}

	void drawSpriteColored(GL10 gl, SizedQuad t, float x, float y, float s,
			float c) {
		t.drawTinted(gl, x, y, s, c);

	}

	void rateApp() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="
				+ getClass().getPackage().getName()));
		try {
			appContext.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	void handleExitTouch(MotionEvent event) {
		selectedButton = 0;

		// Button 1 is the large exitTextures[4] banner drawn at y -0.3, so its box is much wider
		// than those in the row of small buttons below it.
		if (hitTest(0, -0.3, 0.7, 0.4, screenToGlX(event.getX()),
				screenToGlY(event.getY()), 0.02)) {
			selectedButton = 1;
		}

		if (hitTest(-0.37f, -0.8f, 0.2, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 2;
		}

		if (hitTest(-0.0f, -0.8f, 0.2, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 3;
		}

		if (hitTest(0.37f, -0.8f, 0.2, 0.1,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {
			selectedButton = 4;
		}

		if (hitTest(0.35f, 0.8f, 0.2, 0.15,
				screenToGlX(event.getX()), screenToGlY(event.getY()), 0.02)) {

		}

		if (MotionEvent.ACTION_UP == event.getAction() && selectedButton > 0) {
			switch (selectedButton) {
			case 1:
				openMarketPage(moreGamePackages[1]);
				break;
			case 2:
				state = 1;
				break;
			case 3:
				// frameCount and state are reset and saveState runs before System.exit ends the
				// process. For this button, the ad request, click sound and highlight reset after
				// the switch therefore never run.
				frameCount = 0;
				state = 0;
				startActivity.saveState();

				System.exit(0);
				break;
			case 4:
				rateApp();
				break;

			case 100:
				openMarketPage(moreGamePackages[0]);
				break;
			}

			startActivity.requestAdBanner();
			playButtonClick(R.raw.button_click);
			selectedButton = 0;
		}

	}

	void drawExit(GL10 gl) {

		drawSpriteColored(gl, game.exitTextures[4], 0, -0.3f,
				(selectedButton == 1 ? 1 : 0.9f),
				(selectedButton == 1 ? .5f : 1.f));
		drawSpriteColored(gl, game.exitTextures[0], -0.35f, -0.8f,
				(selectedButton == 2 ? 1.1f : 1),
				(selectedButton == 2 ? .5f : 1.f));
		drawSpriteColored(gl, game.exitTextures[1], 0, -0.8f,
				(selectedButton == 3 ? 1.1f : 1),
				(selectedButton == 3 ? .5f : 1.f));
		drawSpriteColored(gl, game.exitTextures[2], 0.35f, -0.8f,
				(selectedButton == 4 ? 1.1f : 1),
				(selectedButton == 4 ? .5f : 1.f));

	}

	// let's connect with others
	void shareGame() {
		// Sends a plain-text share through a chooser; if no activity can take it, a toast is shown
		// instead.
		Intent email = new Intent(android.content.Intent.ACTION_SEND);

		// set the type

		email.setType("text/plain");

		String subject = "Roking new Game '"
				+ appContext.getResources().getString(R.string.app_name) + "'";

		// add a subject
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

		String message = "Let the battle commence!!! Download it now and let\u2019s ROCK!!!!  https://play.google.com/store/apps/details?id="
				+ getClass().getPackage().getName();

		// add a message
		email.putExtra(android.content.Intent.EXTRA_TEXT, message);

		try {
			appContext.startActivity(Intent.createChooser(email,
					"Send mail..."));

		} catch (ActivityNotFoundException ex) {
			Toast.makeText(startActivity,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}

	}

	// main menu input handling
	void handleMenuTouch(MotionEvent event) {

		selectedButton = 0;

		if (hitTest(0, 0, 0.1, 0.1, screenToGlX(event.getX()),
				screenToGlY(event.getY()), 0.02)) {
			selectedButton = 1;
		}

		if (hitTest(-0.35f, -0.4f, 0.1, 0.1, screenToGlX(event.getX()),
				screenToGlY(event.getY()), 0.02)) {
			selectedButton = 2;
		}

		if (hitTest(-0.0f, -0.4f, 0.1, 0.1, screenToGlX(event.getX()),
				screenToGlY(event.getY()), 0.02)) {
			selectedButton = 3;
		}

		if (hitTest(0.35f, -0.4f, 0.1, 0.1, screenToGlX(event.getX()),
				screenToGlY(event.getY()), 0.02)) {
			selectedButton = 4;
		}

		if (hitTest(0.35f, -0.8f, 0.2, 0.15, screenToGlX(event.getX()),
				screenToGlY(event.getY()), 0.02)) {
			selectedButton = 100;
		}

		if (MotionEvent.ACTION_UP == event.getAction() && selectedButton > 0) {
			switch (selectedButton) {
			case 1:

				game.resetGame();

				state = 2;

				break;
			case 2:
				rateApp();
				break;

			case 3:
				shareGame();

				break;
			case 4:

				// playButtonClick runs after this toggle, so the click is heard only when sound
				// has just been switched on.
				soundEnabled = !soundEnabled;

				break;

			case 100:
				openMarketPage(moreGamePackages[0]);
				break;
			}

			startActivity.requestAdBanner();
			playButtonClick(R.raw.button_click);
			selectedButton = 0;
		}

	}

	void drawMenu(GL10 gl) {

		drawSpriteColored(gl, game.backgroundTexture, 0, 0, 2, 1);
		drawSprite(gl, game.nameTexture, 0, 0.5f);
		drawSpriteColored(gl, game.playIconTexture, 0, 0,
				(selectedButton == 1 ? 2 : 1.8f),
				(selectedButton == 1 ? .5f : 1.f));
		drawSpriteColored(gl, game.rateIconTexture, -0.35f, -0.4f,
				(selectedButton == 2 ? 1.7f : 1.4f),
				(selectedButton == 2 ? .5f : 1.f));
		drawSpriteColored(gl, game.shareIconTexture, 0, -0.4f,
				(selectedButton == 3 ? 1.7f : 1.4f),
				(selectedButton == 3 ? .5f : 1.f));

		drawSpriteColored(gl, game.soundIconTexture, 0.35f, -0.4f,
				(selectedButton == 4 ? 1.7f : 1.5f),
				(selectedButton == 4 ? .5f : 1.f));

		drawPulsingLogo(gl, 0.35f, -0.80f);

	}

	void handleGameTouch(final MotionEvent event) {

		if (MotionEvent.ACTION_UP == event.getAction()) {
			// Each release while no countdown runs and no arrow flies launches the arrow and counts
			// one in hits.
			if(game.gameOverTimer == 0 && !game.arrow.active){
				game.arrow.active = true;
				game.hits++;
				playArrowShoot(R.raw.arrow_shoot); 
			}
		}

	}

	public void drawGame(GL10 gl) {

		// draw background
		drawSpriteUniform(gl, game.backgroundTexture, 0, 0, 2);

		// draw target
		float targetScale = 0.8f;
		// The target spins by frameCount degrees about its centre at (0, 0.4), so items stored as
		// angle offsets turn with it.
		drawSpriteRotated(gl, game.targetTexture, 0, 0.4f, frameCount,
				targetScale);

		// draw target hits
		for (int i = 0; i < game.spawnPoints.size(); i++) {
			
			// A heart is drawn on a circle of radius 0.5 around the target centre, at frameCount +
			// 180 + angle. When frameCount + angle is 90, the heart sits at 270 degrees, that is
			// (0, -0.1), directly in the path of the rising arrow.
			if (game.spawnPoints.get(i).isBonus) {
				drawSprite(gl, game.heartTexture,
						(float) Math.cos(Math.toRadians(frameCount + 180 + game.spawnPoints.get(i).angle)) * 0.5f,
						(float) Math.sin(Math.toRadians(frameCount + 180 + game.spawnPoints.get(i).angle)) * 0.5f
								+ 0.4f);
			} else
				game.arrowTexture.drawAtAngle(gl, 0.f, 0.4f,
						frameCount + game.spawnPoints.get(i).angle);
			
			
			// check for hit
			if(game.arrow.active&&game.arrow.positionY>-0.3f&&(game.gameOverTimer == 0))
			if((frameCount + game.spawnPoints.get(i).angle)%360>86&&(frameCount + game.spawnPoints.get(i).angle)%360<94)
			{
						
				
					// A stuck item is hit when its angle mod 360 lies strictly between 86 and 94,
					// that is within 4 degrees of 90, where new arrows stick. This only counts
					// once the flying arrow is past y -0.3. A bonus is consumed and adds one to
					// game.lives. Otherwise game.lives drops by one, and at zero the
					// countdown starts.
					if(game.spawnPoints.get(i).isBonus){
						game.spawnPoints.get(i).isBonus = false;
						game.arrow.reset();
						game.lives++;
						playPowerCollect(R.raw.powercollect);
						updateEffects();
					}
					else
					if(game.lives>0){
						game.lives--;
						game.arrow.reset();
						playWrong(R.raw.worng);
					}
					else
					{
						// game over! the result screen follows after a delay
						game.gameOverTimer = 1;
						playGameOver(R.raw.gameover);
					}
			}
			
		}

		// draw currently shooted arrow
		drawSpriteRotated(gl, game.arrowTexture, 0, game.arrow.positionY, 90,
				1);
		// Each frame the arrow moves up by speed, and speed then grows by 0.005, so the arrow
		// accelerates. Collisions are tested above while the arrow is between y -0.3 and 0, and it
		// sticks once it passes 0.
		if (game.arrow.active && (game.gameOverTimer == 0)) {
			game.arrow.positionY += game.arrow.speed;
			game.arrow.speed += 0.005f;

			// when arrow hits the target
			if (game.arrow.positionY > 0) {
				game.arrow.reset();
				// Stores the offset so that frameCount + angle is 90 mod 360 at impact. At frameCount
				// 500: 500 % 360 = 140, angle = 310, and 500 + 310 = 810, which is 90 mod 360.
				game.spawnPoints.add(new SpawnPoint(360-(frameCount%360)+90,false));
				playTargetHit(R.raw.target_hit);
			}

		}
		
		// draw effects 
		if(game.particles[0].life>0)	
		for(int i = 0;i< game.particles.length;i++){
			drawSpriteColored(gl, game.heartTexture,
					game.particles[i].x,
					game.particles[i].y,
					game.particles[i].life,
					game.particles[i].life);
			game.particles[i].update();
		}
		
		//draw healths
		for(int i=0;i< game.lives;i++){
			// Draws one heart per unit of game.lives, 0.05 apart starting at x 0.37.
			drawSpriteColored(gl, game.heartTexture,
					0.37f + i * 0.05f,
					0.95f,
					0.6f,
					0.9f);
		}
		
		// gameOverTimer 0 means play. Once set to 1 it counts frames, and finishLevel runs after it
		// passes 70. finishLevel switches to state 3, so drawGame stops being called and
		// finishLevel fires only once.
		if (game.gameOverTimer > 0) {
			game.gameOverTimer++;

			if (game.gameOverTimer > 70) {
				finishLevel();

			}
		}

	}

	/**
	 * Works in pixels, not GL units. Corners are 170-pixel squares and the side strips are 340
	 * pixels tall around the vertical middle, so on a 1080-pixel screen they span y 370 to 710.
	 * Later checks overwrite earlier ones, an event that matches none keeps the previous region,
	 * and a release always sets 0.
	 */
	public boolean updateTouchRegion(final MotionEvent event) {

		if (event.getX() < 170 && event.getY() < 170) {

			touchRegion = 1;// top left

		}

		if (event.getX() > screenWidth - 170 && event.getY() < 170) {

			touchRegion = 2;// top right

		}

		if (event.getX() < 170 && event.getY() > (screenHeight - 170)) {

			touchRegion = 3;// bottom left

		}

		if (event.getX() > screenWidth - 170
				&& event.getY() > (screenHeight - 170)) {

			touchRegion = 4; // bottom right

		}

		if (event.getX() < 170 && event.getY() > (screenHeight - 340) / 2f
				&& event.getY() < (screenHeight + 340) / 2f) {

			touchRegion = 5; // center left

		}

		if (event.getX() > screenWidth - 170
				&& event.getY() > (screenHeight - 340) / 2f
				&& event.getY() < (340 + screenHeight) / 2f) {

			touchRegion = 6; // center right

		}

		if (event.getAction() == MotionEvent.ACTION_UP)
			touchRegion = 0;

		return true;
	}

}
