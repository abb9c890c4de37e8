/*
 * Checks that opening the game gives it every texture before any frame is drawn, and that the
 * screen moves from 0 to the menu on exactly the 152nd frame.
 */
package com.daltezo.games.targetarrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class StartTest {
	final StartRun host = new StartRun();

	@Test
	public void startLoadsEveryTextureAndShowsTheMenuAfterTheSplash() {
		host.open();
		GameRenderer game = host.game;
		for (SizedQuad texture : new SizedQuad[] { game.targetTexture, game.arrowTexture,
				game.heartTexture, game.logoTexture, game.nameTexture, game.backgroundTexture,
				game.rateIconTexture, game.playIconTexture, game.shareIconTexture,
				game.soundIconTexture, game.bestScoreTexture, game.popupTexture })
			assertNotNull(texture);
		for (SizedQuad texture : game.exitTextures)
			assertNotNull(texture);
		for (SizedQuad texture : game.fontTextures)
			assertNotNull(texture);
		// With the screen's height spanning 2 units over 854 pixels, half width 374/854 means 187
		// pixels each side of the centre.
		assertEquals(374 / 854f, game.targetTexture.getWidth(), 1e-6f);

		// 151 frames leave the screen at 0; the 152nd moves it to 1.
		host.play("frames:151");
		assertEquals(0, GameConfig.state);
		host.play("frames:1");
		assertEquals(1, GameConfig.state);
	}
}
