package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for the promote server, which can't be had: GET .../getInfosNews.php?id_var=N answers
 * with a JSON array of the data file's entries whose ID is greater than N. The data file has one
 * entry a line, tab-separated: ID, app_family, pack, app_name, app_desc, disponibility; lines
 * starting with # are skipped.
 *
 * Start: java stubs/host/host/PromoteServer.java PORT stubs/host/promotes.tsv
 */
public class PromoteServer {
	private static final String[] KEYS = { "ID", "app_family", "pack", "app_name", "app_desc", "disponibility" };

	/** Serves the data file on 127.0.0.1:port (0 takes a free port; see getAddress()). */
	public static HttpServer start(int port, final String dataFile) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/promote_apps/getInfosNews.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getQuery();
				int after = Integer.parseInt(query.substring(query.indexOf("id_var=") + 7).split("&")[0]);
				byte[] body = newerThan(after, Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8))
						.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	static String newerThan(int after, List<String> lines) {
		StringBuilder json = new StringBuilder("[");
		for (String line : lines) {
			String[] fields = line.split("\t");
			if (line.startsWith("#") || fields.length < KEYS.length || Integer.parseInt(fields[0]) <= after) {
				continue;
			}
			json.append(json.length() > 1 ? ",{" : "{");
			for (int i = 0; i < KEYS.length; i++) {
				json.append(i > 0 ? "," : "").append('"').append(KEYS[i]).append("\":\"").append(escape(fields[i])).append('"');
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	private static String escape(String text) {
		StringBuilder out = new StringBuilder();
		for (char ch : text.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				out.append('\\').append(ch);
			} else if (ch < 0x20) {
				out.append(String.format("\\u%04x", (int) ch));
			} else {
				out.append(ch);
			}
		}
		return out.toString();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Promote server on http://127.0.0.1:" + server.getAddress().getPort()
				+ "/promote_apps/getInfosNews.php");
	}
}
