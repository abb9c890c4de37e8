package android.support.a.d;

/**
 * Stand-in for an internal of the support library, with just the constructors that
 * com.google.android.gms.common.a.e uses. Nothing in the program calls it.
 */
public class l {
	public l() {
	}

	public l(int capacity) {
	}
}
