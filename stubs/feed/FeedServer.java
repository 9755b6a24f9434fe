// Stand-in for the blog feed server, which can't be reached here: a small HTTP server on
// 127.0.0.1 that keeps posts by host and path and answers "GET <path>?alt=rss" with an RSS item
// whose <description> holds the post as it is, and 404 otherwise. While it runs, every http and
// https URL opened in this JVM is sent to it with its host and path kept.
package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeedServer {
    private static final String PORT_PROPERTY = "feedserver.port";
    private static final Map<String, String> posts = new ConcurrentHashMap<>();
    private static final HttpClient client = HttpClient.newHttpClient();
    private static HttpServer server;

    private FeedServer() {
    }

    /** Starts the server once and routes the JVM's http and https URLs to it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String text = "alt=rss".equals(exchange.getRequestURI().getRawQuery())
                    ? posts.get(exchange.getRequestURI().getRawPath().substring(1)) : null;
            byte[] body = (text == null ? "Not Found"
                    : "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><item><description>" + text
                    + "</description></item></channel></rss>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(text == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(PORT_PROPERTY, String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol ->
                    "http".equals(protocol) || "https".equals(protocol) ? new LocalHandler() : null);
        } catch (Error alreadySet) {
            // Another class loader of this JVM routed the URLs already; they follow the port property.
        }
    }

    /** Keeps the post under the URL's host and path, without the query. */
    public static void put(String url, String text) {
        URI uri = URI.create(url);
        posts.put(uri.getHost() + uri.getRawPath(), text);
    }

    /** Removes every post. */
    public static void clear() {
        posts.clear();
    }

    /**
     * Loads the posts of a folder: in each file the first line holds the URLs that serve it,
     * separated by spaces, and the rest is the post.
     */
    public static void load(File folder) throws IOException {
        for (File file : folder.listFiles()) {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int lineEnd = content.indexOf('\n');
            for (String url : content.substring(0, lineEnd).trim().split(" +")) {
                put(url, content.substring(lineEnd + 1));
            }
        }
    }

    private static final class LocalHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) {
            return new LocalConnection(url);
        }
    }

    /** Fetches the URL's host, path and query from the local server. */
    private static final class LocalConnection extends HttpURLConnection {
        /**
         * getErrorStream and the header getters are not overridden, so they give null here. The
         * JDK's HttpURLConnection instead returns the error body and the response headers.
         */
        private byte[] body;

        LocalConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            if (connected) {
                return;
            }
            String target = "http://127.0.0.1:" + System.getProperty(PORT_PROPERTY) + "/" + url.getHost()
                    + url.getPath() + (url.getQuery() == null ? "" : "?" + url.getQuery());
            try {
                HttpResponse<byte[]> response = client.send(
                        HttpRequest.newBuilder(URI.create(target)).build(), HttpResponse.BodyHandlers.ofByteArray());
                responseCode = response.statusCode();
                body = response.body();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            connected = true;
        }

        @Override
        public int getResponseCode() throws IOException {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            // Every code from 400 up throws FileNotFoundException here, while the JDK's
            // HttpURLConnection throws it only for 404 and 410 and a plain IOException for other
            // error codes.
            if (responseCode >= 400) {
                throw new FileNotFoundException(url.toString());
            }
            return new ByteArrayInputStream(body);
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
