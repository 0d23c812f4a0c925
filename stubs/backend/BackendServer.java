// Stand-in for the merchant backend (the app's server, which can't be had): Backend's state and rules on
// HTTP (JDK com.sun.net.httpserver, 127.0.0.1), every path the app requests on one origin.
package stubs.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer extends Backend {

	static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
	static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	final HttpServer http;
	final ExecutorService pool;

	BackendServer(int port, String seedFile) throws IOException {
		super(seedFile);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		baseUrl = url();
	}

	/** Starts on a free port of 127.0.0.1 and points the app at it (System property api.server). */
	public static BackendServer start() {
		return start(0);
	}

	public static BackendServer start(int port) {
		return start(port, null);
	}

	/** seedFile null: the seed.json on the class path (or stubs/backend/seed.json). */
	public static BackendServer start(int port, String seedFile) {
		try {
			BackendServer server = new BackendServer(port, seedFile);
			server.http.start();
			System.setProperty("api.server", server.url());
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("backend stand-in: " + e.getMessage(), e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		if (url().equals(System.getProperty("api.server")))
			System.clearProperty("api.server");
	}

	/** Runs it on its own: [port (default 18080)] [seed file]. */
	public static void main(String[] args) throws InterruptedException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? args[1] : null);
		System.out.println("Merchant backend stand-in on " + server.url() + " (seeded merchant 13800000000; "
				+ "code: /general/getCode?mobile=..., admin: /admin/...)");
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP

	void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> params = new LinkedHashMap<>();
			Map<String, Upload> files = new LinkedHashMap<>();
			parseQuery(ex.getRequestURI().getRawQuery(), params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
				parseMultipart(body, type, params, files);
			else if (body.length > 0)
				parseQuery(new String(body, StandardCharsets.UTF_8), params);
			String token = ex.getRequestHeaders().getFirst("token");
			if (path.startsWith("/files/")) {
				String[] p = path.split("/");
				Merchant m = p.length == 4 ? merchant(p[2]) : null;
				Upload u = m == null ? null : m.files.get(p[3]);
				send(ex, u == null ? 404 : 200, u == null ? "text/plain" : u.contentType, u == null ? new byte[0] : u.bytes);
			} else if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", placeholderPng(path));
			} else if (path.endsWith(".html")) {
				send(ex, 200, "text/html; charset=UTF-8", ("<html><body><h3>商户服务协议</h3>"
						+ "<p>(backend stand-in page)</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				Answer a = path.startsWith("/admin/") ? admin(path.substring(7), params)
						: handle(path, params, files, token == null || token.isEmpty() ? null : token);
				sendJson(ex, a);
			}
		} catch (RuntimeException e) {
			sendJson(ex, new Answer(500, "服务器错误: " + e, null));
		} finally {
			ex.close();
		}
	}

	Answer admin(String action, Map<String, String> p) {
		String mobile = p.get("mobile");
		try {
			switch (action) {
			case "approve":
				approve(mobile);
				return ok(merchant(mobile));
			case "reject":
				reject(mobile, p.getOrDefault("reason", "资料不完整"));
				return ok(merchant(mobile));
			case "addOrder":
				return ok(order(addOrder(mobile, Integer.parseInt(p.getOrDefault("category", "1")))));
			case "moveOrder":
				long id = Long.parseLong(p.get("orderId"));
				moveOrder(id, Integer.parseInt(p.get("category")));
				return ok(order(id));
			case "merchant":
				return ok(merchant(mobile));
			case "orders":
				return ok(orders(mobile, Integer.parseInt(p.getOrDefault("category", "1"))));
			case "reset":
				reset();
				return ok("");
			}
		} catch (IllegalArgumentException | NullPointerException e) {
			return new Answer(400, String.valueOf(e.getMessage()), null);
		}
		return new Answer(404, "admin: approve reject addOrder moveOrder merchant orders reset", null);
	}

	void sendJson(HttpExchange ex, Answer a) throws IOException {
		ObjectNode body = JSON.createObjectNode();
		body.put("code", a.code());
		body.put("description", a.description());
		body.set("data", JSON.valueToTree(a.data()));
		send(ex, 200, "application/json; charset=UTF-8", JSON.writeValueAsBytes(body));
	}

	static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static void parseQuery(String query, Map<String, String> params) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			if (!key.isEmpty())
				params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: text parts into params, parts with a filename into files. */
	static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, Upload> files) {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
		if (!b.find())
			return;
		byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break; // closing delimiter
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delimiter, start);
			if (headersEnd < 0 || next < 0 || headersEnd > next)
				break;
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			int end = next - 2; // the CRLF before the next delimiter
			byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
			String disposition = "", contentType = "application/octet-stream";
			for (String line : headers.split("\r\n")) {
				String lower = line.toLowerCase();
				if (lower.startsWith("content-disposition:"))
					disposition = line.substring(20).trim();
				else if (lower.startsWith("content-type:"))
					contentType = line.substring(13).trim();
			}
			Matcher name = NAME.matcher(disposition), filename = FILENAME.matcher(disposition);
			if (name.find()) {
				if (filename.find()) {
					Upload u = new Upload();
					u.filename = filename.group(1);
					u.contentType = contentType;
					u.bytes = content;
					files.put(name.group(1), u);
				} else
					params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	final Map<String, byte[]> images = new HashMap<>();

	/** A plain solid square, its colour taken from the name, for goods images and shop logos. */
	synchronized byte[] placeholderPng(String name) throws IOException {
		byte[] png = images.get(name);
		if (png == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = img.createGraphics();
			g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
			g.fillRect(0, 0, 64, 64);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			images.put(name, png = out.toByteArray());
		}
		return png;
	}
}
