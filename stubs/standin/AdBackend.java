package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad back end, on this machine's loopback at the port that the manifest's
 * AD_SERVER names: GET /config serves stubs/config.json, GET /op/NAME serves stubs/op/NAME, and
 * each /report is printed and kept in {@link #reports}.
 */
public final class AdBackend implements HttpHandler {
	public static final int PORT = 18473;
	public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	final File dir;
	final HttpServer server;

	AdBackend(File dir) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Serves the files of the stubs/ folder under the project's root. */
	public static AdBackend start() throws IOException {
		return new AdBackend(new File("stubs"));
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		if (path.equals("/report")) {
			String query = exchange.getRequestURI().getQuery();
			System.out.println("backend report " + query);
			reports.add(query);
			body = new byte[0];
		} else {
			File file = path.equals("/config") ? new File(dir, "config.json")
					: path.startsWith("/op/") ? new File(dir, "op/" + new File(path).getName()) : null;
			if (file != null && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
		}
		exchange.close();
	}
}
