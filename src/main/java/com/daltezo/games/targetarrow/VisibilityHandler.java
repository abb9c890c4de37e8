package com.daltezo.games.targetarrow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Sets the banner's visibility to the message's what: View.VISIBLE or View.GONE.
 */
public class VisibilityHandler extends Handler {
	private final Start start;

	public VisibilityHandler(Start start) {
		super(Looper.getMainLooper());
		this.start = start;
	}

	@Override
	public void handleMessage(Message msg) {
		start.bannerAd.setVisibility(msg.what);
	}
}
