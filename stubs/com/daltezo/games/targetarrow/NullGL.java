package com.daltezo.games.targetarrow;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU, where Robolectric is the host: a GL10 that accepts every call and
 * draws nothing.
 */
public class NullGL {
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					return type == int.class ? 0 : type == boolean.class ? false : null;
				});
	}
}
