/*
 * Runs ReqTask against a local HttpServer that records each request's raw query and cookie header
 * and answers with a body split over lines. The tests check the GET query built from the params,
 * the cookie header, URL encoding, and that the Delegate gets the body with its line breaks
 * removed. A port where nothing listens gives null.
 */
package com.calrinor.threeKUA.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReqTaskTest {
	private HttpServer server;
	private String base;
	private String seenQuery;
	private String seenCookie;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port. base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				seenQuery = exchange.getRequestURI().getRawQuery();
				seenCookie = exchange.getRequestHeaders().getFirst("cookie");
				byte[] body = "{\"balance\":\n12}\n".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/balance";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Runs the task and lets the main looper deliver its result. */
	private static String request(Map<String, String> params, String url, String cookie) throws InterruptedException {
		// Starts as "not delivered" rather than null, so a null delivered for a missing server can
		// be told apart from no delivery.
		final String[] result = {"not delivered"};
		final CountDownLatch delivered = new CountDownLatch(1);
		new ReqTask(new ReqTask.Delegate() {
			public void execute(String body) {
				result[0] = body;
				delivered.countDown();
			}
		}, params, url, cookie).execute();
		// Waits up to 400 rounds of 50 ms, about 20 seconds, and idles the main looper between
		// waits so the result can be delivered.
		for (int i = 0; i < 400 && !delivered.await(50, TimeUnit.MILLISECONDS); i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	private static Map<String, String> params() {
		// LinkedHashMap keeps the insertion order, so the query reads "openid=o1&zone=3".
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("openid", "o1");
		params.put("zone", "3");
		return params;
	}

	@Test
	public void getSendsParamsAndCookieAndDeliversJoinedBody() throws Exception {
		assertEquals("{\"balance\":12}", request(params(), base, "session=abc"));
		assertEquals("openid=o1&zone=3", seenQuery);
		assertEquals("session=abc", seenCookie);
	}

	@Test
	public void paramsJoinQueryAlreadyInUrl() throws Exception {
		// An existing query is joined with "&". A URL ending in a bare "?" gets no extra "&", as
		// the second request shows.
		request(params(), base + "?v=2", null);
		assertEquals("v=2&openid=o1&zone=3", seenQuery);
		assertNull(seenCookie);

		request(Collections.singletonMap("openid", "o1"), base + "?", null);
		assertEquals("openid=o1", seenQuery);
	}

	@Test
	public void paramsAreUrlEncoded() throws Exception {
		assertEquals("{\"balance\":12}", request(Collections.singletonMap("name", "Li Lei & 张"), base, null));
		// Spaces become %20 rather than "+", "&" becomes %26, and the last character becomes its
		// UTF-8 bytes.
		assertEquals("name=Li%20Lei%20%26%20%E5%BC%A0", seenQuery);
	}

	@Test
	public void missingServerDeliversNull() throws Exception {
		// Binds a free port and closes it at once, so the request goes to a port where nothing
		// listens.
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();

		assertNull(request(params(), "http://127.0.0.1:" + port + "/balance", null));
	}
}
