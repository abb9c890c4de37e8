package com.google.android.gms.b;

/**
 * Stand-in for an internal of the ad SDK (ad services are not rebuilt here): an adapter wrapper
 * with just what ye uses. Nothing in the program calls it.
 */
class yd {
	final Object i = new Object();
	int p;
	Object o;
	Object a;

	Object d() {
		return null;
	}

	void a(int state) {
		p = state;
	}

	boolean e() {
		return false;
	}

	static boolean access$300(yd wrapper, int feature) {
		return false;
	}

	static void access$200(yd wrapper, yc adapter) {
	}
}
