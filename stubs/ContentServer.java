/*
 * Stand-in for the content host (cdn.media.example) and the video-feed API (gdata.youtube.com), which
 * can't be had here. The app reaches it as its HTTP proxy; it answers GET http://HOST/PATH with the
 * file FOLDER/HOST/PATH, the query ignored, and 404 where there is none.
 * Run: java stubs/ContentServer.java <folder> <port>
 */
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ContentServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			File file = new File(args[0], uri.getHost() + uri.getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("ContentServer on port " + args[1]);
	}
}
