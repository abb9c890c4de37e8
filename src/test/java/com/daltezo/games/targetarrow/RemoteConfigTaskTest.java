/*
 * Checks how RemoteConfigTask fills GameConfig.moreGamePackages from a page's text, served by a
 * local HTTP server. The field before the first "#" is ignored; later fields fill the three slots,
 * and when fewer than three are given the first fills the rest. A failed connection leaves the
 * array as it was.
 */
package com.daltezo.games.targetarrow;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTaskTest {
	/**
	 * The array is static and changed in place, so its values are copied before each test and put
	 * back after.
	 */
	final String[] links = GameConfig.moreGamePackages.clone();

	@After
	public void restoreLinks() {
		System.arraycopy(links, 0, GameConfig.moreGamePackages, 0, links.length);
	}

	String[] fetch(String body) throws Exception {
		// Port 0 lets the system pick a free port; every path answers 200 with the given body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		try {
			// The call is expected to finish before returning, since the server is stopped right
			// after.
			new RemoteConfigTask().fetchRemoteConfig("http://127.0.0.1:" + server.getAddress().getPort() + "/Link/android.html");
		} finally {
			server.stop(0);
		}
		// The shared array itself, so results are compared after each fetch.
		return GameConfig.moreGamePackages;
	}

	@Test
	public void fieldsAfterTheFirstHashSetThePromotedGames() throws Exception {
		assertArrayEquals(new String[] { "a.one", "a.one", "a.one" }, fetch("x#a.one"));
		assertArrayEquals(new String[] { "b.one", "b.two", "b.one" }, fetch("x#b.one#b.two"));
		assertArrayEquals(new String[] { "c.one", "c.two", "c.three" }, fetch("x#c.one#c.two#c.three"));
	}

	@Test
	public void linksStayWhereNothingAnswers() throws Exception {
		// Binding then closing a socket gives a local port where nothing listens, so the
		// connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		new RemoteConfigTask().fetchRemoteConfig("http://127.0.0.1:" + port + "/Link/android.html");
		assertArrayEquals(links, GameConfig.moreGamePackages);
	}
}
