package com.google.android.gms.b;

/**
 * Stand-in for an internal of the ad SDK (ad services are not rebuilt here): an adapter, with just
 * what ye uses. Nothing in the program calls it.
 */
interface yc {
	void a(yd wrapper);
}
