/*
 * Runs a BaseRequest against the stub backend over real HTTP. CodeRequest serves as its own parser
 * and dispatcher, fetching a code on a background thread. The test checks two things: a first load
 * reports the server's latest code through the ResultListener, and a second load first hands the
 * earlier result to its cache callback, then reports a newly issued code. Each test starts its own
 * BackendServer and stops it afterwards.
 */
package com.solnoro.sdk.request;

import static com.calverix.loveforhome.merchant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
	private BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Asks the backend for an SMS code: a new code on every call. */
	static class CodeRequest extends BaseRequest implements ResponseParser, RequestDispatcher {
		String code;

		CodeRequest() {
			super(RuntimeEnvironment.getApplication());
			// BaseRequest is handed this same object for both parsing and dispatching, so parse
			// and dispatch below are the code under test's only way to the network.
			setParser(this);
			setDispatcher(this);
		}

		@Override
		protected String getUrl() {
			return System.getProperty("api.server") + "/general/getCode";
		}

		@Override
		protected List<NameValuePair> getParams() {
			return Collections.<NameValuePair>singletonList(new BasicNameValuePair("mobile", "13800000000"));
		}

		@Override
		public boolean parse(String data) throws Exception {
			JSONObject json = new JSONObject(data);
			code = json.optString("data");
			return json.getInt("code") == 200;
		}

		@Override
		public void dispatch(final DataLoader.Callback callback) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						HttpURLConnection conn = (HttpURLConnection) new URL(getUrl() + "?"
								+ URLEncodedUtils.format(getParams(), "UTF-8")).openConnection();
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buf = new byte[1024];
						for (int n; (n = in.read(buf)) != -1;) {
							body.write(buf, 0, n);
						}
						callback.onData(body.toString("UTF-8"));
					} catch (IOException e) {
						callback.onLoadError(-1);
					}
				}
			}).start();
		}
	}

	@Test
	public void reportsParsedResponseThenServesItFromCache() {
		final List<String> results = new ArrayList<String>();
		final List<String> cached = new ArrayList<String>();
		BaseRequest.ResultListener listener = new BaseRequest.ResultListener() {
			@Override
			public void onSuccess(BaseRequest request) {
				results.add(((CodeRequest) request).code);
			}

			@Override
			public void onError(BaseRequest request, int errorCode) {
				results.add("error " + errorCode);
			}
		};
		CodeRequest request = new CodeRequest();

		// Nothing is cached for the first load, so only the listener is expected to fire, with the
		// code the server has just issued.
		request.load(request.getUrl());
		request.start(listener);
		waitFor(() -> results.size() == 1);
		String first = results.get(0);
		assertEquals(server.lastCode("13800000000"), first);

		// The second load adds a cache callback. It is expected to receive the first code, while
		// the listener gets a second, different code that the server issues for the new request.
		request.load(request.getUrl(), r -> cached.add(((CodeRequest) r).code));
		request.start(listener);
		waitFor(() -> cached.size() == 1 && results.size() == 2);
		assertEquals(first, cached.get(0));
		assertEquals(server.lastCode("13800000000"), results.get(1));
		assertNotEquals(first, results.get(1));
	}
}
