package com.google.android.gms.b;

import android.util.Log;

/**
 * Stand-in for an internal of the ad SDK (ad services are not rebuilt here): its log, with just
 * what ye uses. Nothing in the program calls it.
 */
class ajp {
	static void e(String message) {
		Log.e("Ads", message);
	}
}
