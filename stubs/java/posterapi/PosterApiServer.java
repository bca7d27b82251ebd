// Stand-in for the poster API server, which can't be had (README, "Stand-ins").
package posterapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the poster API server, which can't be had. It serves the categories, posters and
 * backgrounds of the data files in stubs/data, and their images under /img/. Every poster's
 * thumbnail is its image. It issues a key but does not check it.
 * Run: PosterApiServer [port] [data folder]; the app's default base URL is port 8080 here.
 */
public class PosterApiServer {
    private final HttpServer server;
    private final File dataDir;

    public PosterApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject read(String name) throws IOException {
        return new JsonParser().parse(Files.readString(new File(dataDir, name).toPath())).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String imgBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        JsonObject body = new JsonObject();
        if (path.startsWith("/img/")) {
            File file = new File(dataDir, "img/" + new File(path).getName());
            send(exchange, file.isFile() ? 200 : 404, "image/png", file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        } else if (path.equals("/poster/key")) {
            body.addProperty("key", UUID.randomUUID().toString());
        } else if (path.equals("/poster/category") || path.equals("/poster/list") || path.equals("/poster/thumb")) {
            int catId = Integer.parseInt(query.getOrDefault("cat_id", "0"));
            String ratio = query.getOrDefault("ratio", "0");
            JsonArray data = new JsonArray();
            for (JsonElement element : read("posters.json").getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                if (catId != 0 && category.get("cat_id").getAsInt() != catId) {
                    continue;
                }
                JsonArray posters = new JsonArray();
                for (JsonElement p : category.getAsJsonArray("posters")) {
                    JsonObject poster = p.getAsJsonObject();
                    if (ratio.equals("0") || poster.get("ratio").getAsString().equals(ratio)) {
                        JsonObject item = new JsonObject();
                        item.add("id", poster.get("id"));
                        item.add("cat_id", category.get("cat_id"));
                        item.addProperty("thumb_url", imgBase + poster.get("image").getAsString());
                        item.addProperty("image_url", imgBase + poster.get("image").getAsString());
                        posters.add(item);
                    }
                }
                JsonObject row = new JsonObject();
                row.add("cat_id", category.get("cat_id"));
                row.add("cat_name", category.get("cat_name"));
                if (path.equals("/poster/category")) {
                    data.add(row);
                } else if (path.equals("/poster/thumb")) {
                    data.addAll(posters);
                } else if (posters.size() > 0) {
                    row.add("poster_list", posters);
                    data.add(row);
                }
            }
            body.add("data", data);
        } else if (path.equals("/background")) {
            body = read("backgrounds.json");
            for (JsonElement category : body.getAsJsonArray("thumbnail_bg")) {
                for (JsonElement image : category.getAsJsonObject().getAsJsonArray("category_list")) {
                    for (String field : new String[]{"thumb_url", "image_url"}) {
                        image.getAsJsonObject().addProperty(field, imgBase + image.getAsJsonObject().get(field).getAsString());
                    }
                }
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PosterApiServer server = new PosterApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Poster API stand-in at " + server.url());
    }
}
