/*
 * Stand-in for the sticker server (http://stickers.appvendor.example/v1/) and for the Flickr API
 * and photo hosts (https://api.flickr.com/services/rest/, https://farm<n>.staticflickr.com/), which
 * cannot be had here. It listens on 127.0.0.1 ports 80 and 443; the hosts file stubs/server/hosts
 * brings those names to it and a key pair made at build time serves HTTPS. The sticker index and
 * each category's JSON are read from the folders of stickers/; flickr.photos.search searches the
 * titles in flickr/photos.txt and each photo is served from flickr/<id>_<secret>.jpg.
 * Surefire runs it as a JUnit run listener: it starts before the first test and stops after the
 * last.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

public class StandInServer extends RunListener {

	static final File STICKERS = new File("stubs/server/stickers");
	static final File FLICKR = new File("stubs/server/flickr");

	private static HttpServer http;
	private static HttpsServer https;

	@Override
	public void testRunStarted(Description description) throws Exception {
		start();
	}

	@Override
	public void testRunFinished(Result result) {
		stop();
	}

	/** Listens on 127.0.0.1:80 (stickers) and :443 (Flickr), with the JVM's javax.net.ssl key store. */
	public static void start() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/v1/", StandInServer::sticker);
		http.start();
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		https.createContext("/services/rest/", StandInServer::search);
		https.createContext("/", StandInServer::photo);
		https.start();
	}

	public static void stop() {
		http.stop(0);
		https.stop(0);
	}

	/** index.json lists the category folders, <name>.json the pictures of one, anything else is a picture. */
	static void sticker(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/v1/".length());
		String base = "\"base\":" + quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/v1/");
		List items = new ArrayList();
		if (path.equals("index.json")) {
			for (String name : list(STICKERS))
				if (new File(STICKERS, name).isDirectory())
					items.add("{\"name\":" + quote(name) + ",\"url\":" + quote(name + ".json") + ",\"icon\":"
							+ quote(name + ".png") + "}");
			send(exchange, "application/json", ("{" + base + ",\"categories\":" + items + "}").getBytes(StandardCharsets.UTF_8));
		} else if (path.endsWith(".json")) {
			String name = path.substring(0, path.length() - ".json".length());
			for (String file : list(new File(STICKERS, name)))
				items.add("{\"url\":" + quote(name + "/" + file) + "}");
			send(exchange, "application/json", ("{" + base + ",\"stickers\":" + items + "}").getBytes(StandardCharsets.UTF_8));
		} else
			sendFile(exchange, "image/png", new File(STICKERS, path));
	}

	/** flickr.photos.search: the catalogue's photos whose titles hold every word of text. */
	static void search(HttpExchange exchange) throws IOException {
		String method = null;
		String text = "";
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] nameValue = pair.split("=", 2);
			String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "";
			if (nameValue[0].equals("method"))
				method = value;
			else if (nameValue[0].equals("text"))
				text = value;
		}
		String json;
		List words = words(text);
		// Only flickr.photos.search is served and api_key is never read, whereas Flickr answers
		// many methods and fails a call whose key is missing or invalid.
		if (!"flickr.photos.search".equals(method))
			json = "{\"stat\":\"fail\",\"code\":112,\"message\":" + quote("Method \"" + method + "\" not found") + "}";
		else if (words.isEmpty())
			json = "{\"stat\":\"fail\",\"code\":3,\"message\":\"Parameterless searches have been disabled.\"}";
		else {
			List photos = new ArrayList();
			for (String line : Files.readAllLines(new File(FLICKR, "photos.txt").toPath(), StandardCharsets.UTF_8)) {
				// id, secret, server, farm, owner and title, tab-separated
				String[] f = line.split("\t");
				// The text is matched against title words only, while Flickr's text search also
				// matches descriptions and tags.
				if (!line.startsWith("#") && words(f[5]).containsAll(words))
					photos.add("{\"id\":" + quote(f[0]) + ",\"secret\":" + quote(f[1]) + ",\"server\":" + quote(f[2])
							+ ",\"farm\":" + f[3] + ",\"owner\":" + quote(f[4]) + ",\"title\":" + quote(f[5]) + "}");
			}
			// Every match comes back as page 1 of 1 and per_page and page are ignored, whereas
			// Flickr splits its results into pages.
			json = "{\"photos\":{\"page\":1,\"pages\":1,\"total\":" + photos.size() + ",\"photo\":" + photos
					+ "},\"stat\":\"ok\"}";
		}
		send(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
	}

	/** /<server>/<id>_<secret>_<size>.jpg, the same picture for every size. */
	static void photo(HttpExchange exchange) throws IOException {
		String name = new File(exchange.getRequestURI().getPath()).getName();
		int size = name.lastIndexOf('_');
		sendFile(exchange, "image/jpeg", new File(FLICKR, size < 0 ? name : name.substring(0, size) + ".jpg"));
	}

	static List words(String text) {
		List words = new ArrayList(Arrays.asList(text.toLowerCase().split("[^\\p{L}\\p{N}]+")));
		words.remove("");
		return words;
	}

	static List<String> list(File folder) {
		String[] names = folder.list();
		if (names == null)
			return new ArrayList();
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void sendFile(HttpExchange exchange, String type, File file) throws IOException {
		if (file.isFile())
			send(exchange, type, Files.readAllBytes(file.toPath()));
		else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		}
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
