// Stand-in for the freight platform's server (README: stubs/), for tests and the start only.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the freight platform's server, which cannot be had here. It listens on port 80 of
 * this machine (stubs/hosts points the app's hosts there) and answers the app's two form POSTs from
 * stubs/platform.txt, ignoring the "?r=" query:
 * c_android.asp (vid, xzid): {"state":1,"drivers":[{"urlx":ADDRESS,"vnm":VERSION}]} when the newest
 * version is newer than vid, else {"state":0};
 * taxi_qiangdancanshu.asp (lonx, laty, sjh, pwd): {"state":1} when sjh and pwd match a driver and
 * an open order lies within 5 km of the point, else {"state":0}.
 */
public class PlatformServer {
	private static final double NEAR_KM = 5;

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/c_android.asp", exchange -> answer(exchange, update(form(exchange))));
		server.createContext("/taxi_qiangdancanshu.asp", exchange -> answer(exchange, orders(form(exchange))));
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	static String update(Map<String, String> form) throws IOException {
		for (String[] row : data("version")) {
			if (newer(row[1], form.getOrDefault("vid", ""))) {
				return "{\"state\":1,\"drivers\":[{\"urlx\":\"" + row[2] + "\",\"vnm\":\"" + row[1] + "\"}]}";
			}
		}
		return "{\"state\":0}";
	}

	static String orders(Map<String, String> form) throws IOException {
		boolean driver = false;
		for (String[] row : data("driver")) {
			driver |= row[1].equals(form.get("sjh")) && row[2].equals(form.get("pwd"));
		}
		if (driver) {
			double lon = Double.parseDouble(form.get("lonx")), lat = Double.parseDouble(form.get("laty"));
			for (String[] row : data("order")) {
				if (km(lon, lat, Double.parseDouble(row[1]), Double.parseDouble(row[2])) <= NEAR_KM) {
					return "{\"state\":1}";
				}
			}
		}
		return "{\"state\":0}";
	}

	/** Dotted version numbers, part by part; a missing or empty part counts as 0. */
	static boolean newer(String version, String than) {
		String[] a = version.split("\\."), b = than.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = part(a, i), y = part(b, i);
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
	}

	/** Great-circle distance in kilometres. */
	static double km(double lon1, double lat1, double lon2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	private static List<String[]> data(String kind) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/platform.txt"))) {
			String[] row = line.trim().split("\\s+");
			if (row[0].equals(kind)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
