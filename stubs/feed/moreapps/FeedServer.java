// Stand-in for the more-apps feed server that Exit_Activity's url names, which cannot be had here:
// a small HTTP server on 127.0.0.1, reached through the JVM's http.proxyHost/http.proxyPort setting.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedServer {

	public static final String FEED_PATH = "/json_data/app12_exit_t12.php";
	/** Every path under this one answers with the placeholder icon beside this file. */
	public static final String ICON_PATH = "/icons/";

	/**
	 * Serves {"post":[...]} at FEED_PATH, one object for each of the given apps with its keys
	 * (app_name, app_link, app_icon) as given, and the icon under ICON_PATH.
	 */
	public static HttpServer start(int port, List<Map<String, String>> apps) throws IOException {
		JSONArray post = new JSONArray();
		for (Map<String, String> app : apps) {
			post.put(new JSONObject(app));
		}
		final byte[] feed = ("{\"post\":" + post + "}").getBytes(StandardCharsets.UTF_8);
		final byte[] icon = Files.readAllBytes(Paths.get("stubs/feed/moreapps/icon.png"));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(FEED_PATH, exchange -> send(exchange, "application/json", feed));
		server.createContext(ICON_PATH, exchange -> send(exchange, "image/png", icon));
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
