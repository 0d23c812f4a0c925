/*
 * Tests HttpRequestTask against a minimal HTTP server on a loopback socket that can drop a chosen
 * number of connections unanswered. Three behaviours are checked: retries end in one onRetry
 * followed by the response; a task aborted before running only cancels and sends nothing; executed
 * tasks leave no pool threads behind. Every event a task reports is appended to one list under
 * that list's lock, since execute delivers events from pool threads.
 */
package com.solnoro.sdk.request;

import static com.calverix.loveforhome.merchant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {
	private ServerSocket serverSocket;
	/**
	 * Written by the server thread and read by the test thread once the task's response has
	 * arrived.
	 */
	private final List<String> requestLines = new ArrayList<String>();

	/** Answers on 127.0.0.1: the first {@code drops} connections are closed unanswered, then "ok <request line>". */
	private void startServer(final int drops) throws IOException {
		// Port 0 lets the system pick a free port, which tests read back with getLocalPort. The
		// backlog of 10 matches the ten tasks of the last test.
		serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						Socket socket = serverSocket.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
						// Only the request line is kept. The loop reads and discards headers up to
						// the empty line, so the whole request is consumed before the server
						// answers or closes. A GET carries no body, so nothing more is read.
						String requestLine = in.readLine();
						for (String line = requestLine; line != null && !line.isEmpty();) {
							line = in.readLine();
						}
						synchronized (requestLines) {
							requestLines.add(requestLine);
						}
						// Counts connections, not distinct requests. While the list holds no more
						// than drops entries, the socket is closed with no reply. With drops 4,
						// connections one to four get nothing and the fifth gets a 200.
						if (requestLines.size() > drops) {
							// Echoing the request line lets tests check the exact method, path and
							// encoded query that the task sent.
							byte[] body = ("ok " + requestLine).getBytes("UTF-8");
							OutputStream out = socket.getOutputStream();
							out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
									+ "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
							out.write(body);
							out.flush();
						}
						socket.close();
					}
				} catch (IOException e) {
					// closed by the test
				}
			}
		});
		// Daemon, so a thread still blocked in accept cannot keep the JVM running after the tests.
		thread.setDaemon(true);
		thread.start();
	}

	@After
	public void tearDown() throws IOException {
		serverSocket.close();
	}

	@Test
	public void retriesAsTheHandlerAllowsAndReportsTheResponse() throws IOException {
		// The client's handler (3 retries) retries a dropped GET inside one execute; once it gives
		// up, the task asks it again with its own count, reports onRetry(1) and the next try succeeds.
		startServer(4);
		List<String> events = new ArrayList<String>();
		// The space in the value tests query encoding: it must reach the server as 138+0000.
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("mobile", "138 0000"));
		HttpRequestTask task = new HttpRequestTask(RuntimeEnvironment.getApplication(),
				"http://127.0.0.1:" + serverSocket.getLocalPort() + "/general/getCode", params, recorder(events));
		task.setRequestType(HttpRequestTask.RequestType.GET);

		// run() works on the test thread, so every try and callback has happened when it returns
		// and no waiting is needed.
		task.run();

		// The body after the status is the server's echo, which prefixes ok to the request line it
		// received.
		assertEquals(Arrays.asList("retry 1", "200 ok GET /general/getCode?mobile=138+0000 HTTP/1.1"), events);
		assertEquals(5, requestLines.size());
	}

	/** A listener that records each response as "status body", each retry as "retry n" and each cancel as "cancel". */
	private HttpResponseListener recorder(final List<String> events) {
		// preProcessResponse and postProcessResponse record nothing, so the list holds only
		// responses, retries and cancels.
		return new HttpResponseListener() {
			@Override
			public void preProcessResponse(HttpResponseListener listener, HttpResponse response) {
			}

			@Override
			public void handleResponse(HttpResponse response) throws IOException {
				synchronized (events) {
					events.add(response.getStatusLine().getStatusCode() + " " + EntityUtils.toString(response.getEntity()));
				}
			}

			@Override
			public void postProcessResponse(HttpResponseListener listener, HttpResponse response) {
			}

			@Override
			public void onRetry(int retryNo) {
				synchronized (events) {
					events.add("retry " + retryNo);
				}
			}

			@Override
			public void onCancel() {
				synchronized (events) {
					events.add("cancel");
				}
			}
		};
	}

	@Test
	public void abortBeforeTheTaskRunsCancelsItWithoutARequest() throws IOException {
		startServer(0);
		List<String> events = new ArrayList<String>();
		HttpRequestTask task = new HttpRequestTask(RuntimeEnvironment.getApplication(),
				"http://127.0.0.1:" + serverSocket.getLocalPort() + "/general/getCode", null, recorder(events));

		// abort(false) on a task that has not started must succeed. The later run is then expected
		// to report only onCancel and never open a connection.
		assertTrue(task.abort(false));
		task.run();

		assertEquals(Arrays.asList("cancel"), events);
		assertEquals(0, requestLines.size());
	}

	@Test
	public void executedTasksLeaveNoThreadsBehind() throws IOException {
		startServer(0);
		// Taken after the server starts but before any task executes. The server's thread has a
		// default name, so it never counts.
		int before = requestThreads();
		final List<String> events = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			HttpRequestTask task = new HttpRequestTask(RuntimeEnvironment.getApplication(),
					"http://127.0.0.1:" + serverSocket.getLocalPort() + "/order/" + i, null, recorder(events));
			task.setRequestType(HttpRequestTask.RequestType.GET);
			// execute hands the task to the pool instead of running it here, so the test must wait
			// for the ten responses.
			task.execute();
		}

		waitFor(() -> {
			// Read under the same lock the recorder writes under, since the pool threads append
			// concurrently.
			synchronized (events) {
				return events.size() == 10;
			}
		});
		// Waits until the pool's threads have all ended and the count is back to its value before
		// the tasks.
		waitFor(() -> requestThreads() == before);
	}

	/** Live threads of the tasks' pool (named HttpRequestTask-n). */
	private static int requestThreads() {
		// Thread.getAllStackTraces covers only live threads, so a pool thread drops out of the
		// count once it ends.
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("HttpRequestTask-")) {
				count++;
			}
		}
		return count;
	}
}
