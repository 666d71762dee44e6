// Stand-in for the atom server (the app's analytics and messages server, which can't be had here).
// Run: java stubs/atom/AtomServer.java PORT MESSAGES_JSON_FILE
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtomServer {
    static final Map<String, List<String>> RECEIVED = new ConcurrentHashMap<>();
    static final List<String> PATHS = List.of("/analytics/start", "/analytics/track", "/analytics/donate", "/general/message");
    static String messages;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        messages = Files.readString(Path.of(args[1]), StandardCharsets.UTF_8).trim();
        if (!messages.startsWith("[")) throw new IllegalArgumentException("messages file must hold a JSON array");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AtomServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("atom stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!PATHS.contains(path)) { send(ex, 404, "{\"status\":\"error\"}"); return; }
            String json = jsonField(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
            if (json == null) { send(ex, 400, "{\"status\":\"error\"}"); return; }
            RECEIVED.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(json);
            synchronized (System.out) { System.out.println(path + " " + json); System.out.flush(); }
            send(ex, 200, path.equals("/general/message")
                    ? "{\"status\":\"ok\",\"messages\":" + messages + "}" : "{\"status\":\"ok\"}");
        }
    }

    /** Returns the content of the multipart part named "json", or null. */
    static String jsonField(String contentType, byte[] body) {
        if (contentType == null) return null;
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        if (!m.find()) return null;
        String delimiter = "--" + m.group(2);
        String text = new String(body, StandardCharsets.UTF_8);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd).toLowerCase();
            if (!Pattern.compile("content-disposition:[^\r\n]*\\bname=\"?json\"?(;|\\s|$)", Pattern.MULTILINE).matcher(headers).find()) continue;
            String content = part.substring(headerEnd + 4);
            return content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
