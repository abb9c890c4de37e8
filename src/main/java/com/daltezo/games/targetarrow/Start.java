/*
 * Activity that hosts the game. onCreate reads the screen size into GameConfig, builds the
 * GameRenderer and attaches it to the VortexView, starts a RemoteConfigTask, then sets up the
 * banner and interstitial ads. Ad requests are posted as messages to three Handlers rather than
 * handled inline. The screen, sound setting and score are written to preferences on pause and read
 * back on resume. The renderer's hits, coins and score drive achievement unlocks and leaderboard
 * submission through Games.
 */
package com.daltezo.games.targetarrow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

public class Start extends Activity {
	GameRenderer gameRenderer=null;
	int requestCode = 5001;
	AdView bannerAd=null;
	private InterstitialAd interstitialAd;

	private Handler bannerHandler = new VisibilityHandler(this);
	Handler interstitialHandler = new ActionHandler(this),
			adHandler = new RefreshHandler(this);

	/**
	 * Loads only when no ad is already loaded; the listener is attached after loadAd is called.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new InterstitialListener(this));
		}
	}

	final void showInterstitial() {
		// Nothing is shown while the renderer is paused or before an ad has loaded.
		if (!gameRenderer.paused) {
			try {
				if ((interstitialAd != null) && interstitialAd.isLoaded())
					interstitialAd.show();
			} catch (Exception ex) {
				System.out.println(ex.toString());
			}
		}
	}
	
	// The banner is shown only on screens 3 and 4 and hidden everywhere else
	void refreshBannerVisibility(){
		
		// A message is sent only when the current visibility differs, and its what value is the
		// wanted visibility constant.
		if(bannerAd!=null)
		if(GameConfig.state==3||GameConfig.state==4){
			if(bannerAd.getVisibility()==AdView.GONE)
			try{
				bannerHandler.sendEmptyMessage(AdView.VISIBLE);
			}catch(Exception ex){}
		} else {
			if(bannerAd.getVisibility()==AdView.VISIBLE)
			try{
				bannerHandler.sendEmptyMessage(AdView.GONE);
			}catch(Exception ex){}
		}
		
	}

	public void onAdsLoaded() {
	}

	public void onAdsClosed() {
	}

	void initAds() {
		// gameRenderer must already exist, so onCreate builds it before calling this; the banner
		// is skipped while paused.
		if (!gameRenderer.paused){
			bannerAd = findViewById(R.id.addgame);
			bannerAd.loadAd(new AdRequest.Builder().build());
			bannerAd.setAdListener(new AdLoadedListener(this));
		}

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_ID));
	}

	public void submitScore(int leaderboard, long scr) {
		Games.submitScore(getString(leaderboard), scr);
	}
	void checkAchievements(){
		// Thresholds are more than 10, 15 and 20 hits and more than 100 and 500 coins; the flags
		// stop repeat unlocks but are not saved, so they clear with a new renderer.
		if(gameRenderer.hits>10 && gameRenderer.achievements[0]==false){
			gameRenderer.achievements[0]=true;
			unlockAchievement(GameConfig.achievementIds[0]);
		}
		if(gameRenderer.hits>15 && gameRenderer.achievements[1]==false){
			gameRenderer.achievements[1]=true;
			unlockAchievement(GameConfig.achievementIds[1]);
		}
		if(gameRenderer.hits>20 && gameRenderer.achievements[2]==false){
			gameRenderer.achievements[2]=true;
			unlockAchievement(GameConfig.achievementIds[2]);
		}
		if(gameRenderer.coins>100 && gameRenderer.achievements[3]==false){
			gameRenderer.achievements[3]=true;
			unlockAchievement(GameConfig.achievementIds[3]);
		}
		if(gameRenderer.coins>500 && gameRenderer.achievements[4]==false){
			gameRenderer.achievements[4]=true;
			unlockAchievement(GameConfig.achievementIds[4]);
		}
		// The score is submitted on every call, whether or not anything unlocked.
		submitScore(R.string.leaderboard_high_score,gameRenderer.score);
	}

	void saveState() {
		// Screen 2 is saved as 1, so a resumed game reopens on screen 1.
		if (GameConfig.state == 2)
			GameConfig.state = 1;
		GameConfig.releaseAllPlayers();

		SharedPreferences.Editor editor = getSharedPreferences("X", MODE_PRIVATE).edit();
		editor.putInt("screen", GameConfig.state);
		editor.putBoolean("setValue", GameConfig.soundEnabled);
		editor.putInt("hs", gameRenderer.score);
		editor.commit();
	}

	void loadState() {

		SharedPreferences pref = getSharedPreferences("X", MODE_PRIVATE);
		// Without saved data the screen starts at 0, and sound and score keep their current
		// values.
		GameConfig.state = pref.getInt("screen", 0);
		GameConfig.soundEnabled = pref.getBoolean("setValue", GameConfig.soundEnabled);
		gameRenderer.score = pref.getInt("hs", gameRenderer.score);
	}

	@Override
	public void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.game);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_ID));
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		GameConfig.screenWidth = wm.getDefaultDisplay().getWidth();
		GameConfig.screenHeight = wm.getDefaultDisplay().getHeight();
		// The renderer is built after the screen size is stored and before initAds, which reads
		// its paused flag.
		gameRenderer = new GameRenderer(this);
		VortexView gView = findViewById(R.id.vortexview);
		gView.setRenderer(gameRenderer);
		gView.setGameRenderer(gameRenderer);

		try {
			new RemoteConfigTask()
					.execute(new String[] { "http://studio.example/Link/android.html" });
		} catch (Exception ex) {
		}
		initAds();
		requestInterstitial();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		// Back switches screen 1 to screen 4 and any other screen to screen 1
		if (code == KeyEvent.KEYCODE_BACK) {
			switch (GameConfig.state) {
			case 1:
				GameConfig.state = 4;
				break;
			default:
				GameConfig.state = 1;
			}
			
			refreshBannerVisibility();
			
			// super is not called for Back, so the screen switch takes the place of the default
			// handling.
			return false;
		}

		return super.onKeyDown(code, event);
	}

	@Override
	public boolean onKeyUp(int code, KeyEvent event) {
		return super.onKeyUp(code, event);
	}

	@Override
	public void onPause() {
		GameConfig.releaseAllPlayers();
		saveState();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Restores state before the view resumes, matching saveState in onPause.
		loadState();

		super.onResume();
	}

	public void requestAdBanner() {
		if (!gameRenderer.paused)
			try {
				adHandler.sendEmptyMessage(0);
			} catch (Exception ex) {
			}
	}

	public void requestInterstitial() {
		try {
			interstitialHandler.sendEmptyMessage(0);
		} catch (Exception ex) {
		}
	}

	public void unlockAchievement(int i){
		Games.unlock(getString(i));
	}

	void onResultLeftButton() {
		// Both result screens use the same request code, 5001.
		startActivityForResult(Games.getLeaderboardIntent(getString(R.string.leaderboard_high_score)), requestCode);
	}

	void onResultRightButton() {
		startActivityForResult(Games.getAchievementsIntent(), requestCode);
	}
}
