// Stand-in for the outside feeds the app reads (the news list, the video list and the daily Bing
// image), which cannot be reached from here: a small HTTP server on the JDK's
// com.sun.net.httpserver that answers each GET with the file of the same path under stubs/feeds/
// (resolved from the working directory, the repo root); the query is ignored, a missing file is 404.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
    private final HttpServer server;

    private FeedServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts serving on the loopback address at the given port; 0 takes a free one (see getPort).
     */
    public static FeedServer start(int port) throws IOException {
        final File root = new File("stubs/feeds").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                boolean found = file.isFile() && file.getPath().startsWith(root.getPath() + File.separator);
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", found ? contentType(file.getName()) : "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return new FeedServer(server);
    }

    private static String contentType(String name) {
        if (name.endsWith(".json"))
            return "application/json; charset=utf-8";
        if (name.endsWith(".html"))
            return "text/html; charset=utf-8";
        return "text/plain; charset=utf-8";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Serves until killed, on the port given as the first argument (default 8080).
     */
    public static void main(String[] args) throws IOException {
        FeedServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("FeedServer serving stubs/feeds on http://localhost:" + server.getPort());
    }
}
