// Stand-in for the online wallpaper service that the app reaches over HTTP at AppConstants.WALLPAPER_SERVICE.
// GET /search?q=TERM answers, as a JSON array, the addresses of the images in its folder whose file names
// share a word with TERM (case-insensitive); GET /images/NAME serves one of those images.
// Run: java stubs/server/wallpaperservice/WallpaperService.java [port, 8080] [folder, stubs/wallpapers]
package wallpaperservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WallpaperService {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/wallpapers");
        HttpServer server = start(port, folder);
        System.out.println("Wallpaper service at http://localhost:" + server.getAddress().getPort() + " serving " + folder);
    }

    /** Starts the service on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Set<String> words = words(query == null ? "" : URLDecoder.decode(query.replaceFirst("^q=", ""), StandardCharsets.UTF_8));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            List<String> found;
            try (Stream<Path> files = Files.list(folder)) {
                found = files.map(file -> file.getFileName().toString())
                        .filter(name -> words(name.replaceFirst("\\.[^.]*$", "")).stream().anyMatch(words::contains))
                        .sorted()
                        .map(name -> "\"" + base + URLEncoder.encode(name, StandardCharsets.UTF_8) + "\"")
                        .collect(Collectors.toList());
            }
            send(exchange, 200, "application/json", ("[" + String.join(",", found) + "]").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/images/".length()), StandardCharsets.UTF_8);
            Path file = folder.resolve(Path.of(name).getFileName().toString());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static Set<String> words(String text) {
        return Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
                .filter(word -> !word.isEmpty())
                .collect(Collectors.toSet());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
