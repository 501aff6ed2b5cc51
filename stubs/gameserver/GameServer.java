/*
 * Stand-in for the game's own server, which is not rebuilt here: an HTTP server on loopback that
 * gives a fresh token for each token request (POST /token with sid and channel), keeps which sid
 * it gave it to, and takes and prints each report (POST /report/<kind>).
 * Start: java -cp target/classes gameserver.GameServer [port]
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
	private final Map<String, String> sidByToken = new ConcurrentHashMap<String, String>();
	private final PrintStream out;
	private final HttpServer server;

	public GameServer(int port, PrintStream out) throws IOException {
		this.out = out;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/token", this::token);
		server.createContext("/report/", this::report);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void token(HttpExchange exchange) throws IOException {
		Map<String, String> form = readForm(exchange);
		String sid = form.get("sid");
		if (sid == null || sid.isEmpty()) {
			answer(exchange, 400, "sid missing");
			return;
		}
		String token = UUID.randomUUID().toString();
		sidByToken.put(token, sid);
		out.println("token for sid " + sid + " on channel " + form.get("channel"));
		answer(exchange, 200, token);
	}

	private void report(HttpExchange exchange) throws IOException {
		String kind = exchange.getRequestURI().getPath().substring("/report/".length());
		Map<String, String> form = readForm(exchange);
		String token = form.get("accessToken");
		String sid = token == null ? null : sidByToken.get(token);
		String check = token == null ? "" : sid != null && sid.equals(form.get("sid")) ? " (token ours)" : " (token unknown)";
		out.println("report " + kind + " " + form + check);
		answer(exchange, 200, "ok");
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		InputStream in = exchange.getRequestBody();
		String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream body = exchange.getResponseBody();
		body.write(bytes);
		body.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8186;
		new GameServer(port, System.out);
		System.out.println("game server on loopback port " + port);
	}
}
