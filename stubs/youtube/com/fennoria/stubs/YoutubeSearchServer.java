/*
 * Stand-in for the YouTube Data API v3 search service, an outside server, for the start and the
 * tests: an HTTP server on 127.0.0.1 that answers GET /youtube/v3/search from catalogue.txt (one
 * "videoId<TAB>title" a line). An entry matches when its title holds every word of q, case
 * ignored; at most maxResults entries are answered, in catalogue order. The key is not checked.
 */
package com.fennoria.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoutubeSearchServer {

	private HttpServer server;

	/**
	 * Starts the server on a free port and returns the search endpoint's URL.
	 */
	public String start() throws IOException {
		final List<String> catalogue = Files.readAllLines(Paths.get("stubs/youtube/catalogue.txt"), StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/youtube/v3/search", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> params = new HashMap<String, String>();
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : (query == null ? "" : query).split("&")) {
					String[] nameValue = pair.split("=", 2);
					params.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
				}
				List<String> words = Arrays.asList(params.getOrDefault("q", "").toLowerCase().trim().split("\\s+"));
				// The real service rejects a maxResults above 50; here any number is accepted.
				int maxResults = Integer.parseInt(params.getOrDefault("maxResults", "5"));
				JSONArray items = new JSONArray();
				byte[] body;
				try {
					for (String line : catalogue) {
						String[] entry = line.split("\t", 2);
						if (items.length() < maxResults && Arrays.asList(entry[1].toLowerCase().split("\\W+")).containsAll(words)) {
							// Items carry only id.videoId and snippet.title, while the real
							// service also returns fields such as kind, etag and pageInfo.
							items.put(new JSONObject().put("id", new JSONObject().put("videoId", entry[0]))
									.put("snippet", new JSONObject().put("title", entry[1])));
						}
					}
					body = new JSONObject().put("items", items).toString().getBytes(StandardCharsets.UTF_8);
				} catch (JSONException e) {
					throw new IOException(e);
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3/search";
	}

	public void stop() {
		server.stop(0);
	}
}
