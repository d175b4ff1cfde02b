/*
 * Stand-in for the app's web API (the calls of com.jalvelia.kidstvrhymes.Service), which can't be
 * had here. Serves the categories, videos and pages of a catalogue file (catalogue.json beside it),
 * with real filtering, paging and issued tokens, plus the media files and pages the catalogue names.
 * The purchase and subscription checks stand for the store's verification, which is not rebuilt:
 * they always answer unpaid.
 *
 * Alone: java stubserver.StubServer [port] [folder holding catalogue.json]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class StubServer {

    private static final Gson gson = new Gson();

    private final File root;
    private final String base;
    private final List<Map<String, String>> categories;
    private final List<Map<String, String>> videos;
    private final List<String> featured;
    private final List<Map<String, String>> pages;
    /** device id to auth token, and the tokens issued. */
    private final Map<String, String> tokensByDevice = new ConcurrentHashMap<>();
    private final Map<String, String> usersByToken = new ConcurrentHashMap<>();
    private final HttpServer server;

    private StubServer(int port, File root) throws IOException {
        this.root = root;
        Map<String, Object> catalogue = gson.fromJson(
                new String(Files.readAllBytes(new File(root, "catalogue.json").toPath()), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() {
                }.getType());
        categories = strings(catalogue.get("categories"));
        categories.sort(Comparator.comparingInt(c -> Integer.parseInt(c.get("sort_order"))));
        videos = strings(catalogue.get("videos"));
        featured = gson.fromJson(gson.toJson(catalogue.get("featured")), new TypeToken<List<String>>() {
        }.getType());
        pages = strings(catalogue.get("pages"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving on the port (0 for any free one) from the folder holding catalogue.json. */
    public static StubServer start(int port, File root) throws IOException {
        return new StubServer(port, root);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File root = new File(args.length > 1 ? args[1] : "stubs/server");
        StubServer stub = start(port, root);
        System.out.println("Stub server on http://localhost:" + stub.port() + "/ from " + root);
    }

    private static List<Map<String, String>> strings(Object list) {
        return gson.fromJson(gson.toJson(list), new TypeToken<List<Map<String, String>>>() {
        }.getType());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/") || path.startsWith("/pages/")) {
                serveFile(exchange, path);
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String call = path.substring(1);
            if (call.equals("new_user")) {
                answer(exchange, 200, register(query));
                return;
            }
            if (!usersByToken.containsKey(query.getOrDefault("auth_token", ""))) {
                answer(exchange, 401, status("false"));
                return;
            }
            switch (call) {
                case "getCategories":
                    Map<String, Object> result = status("true");
                    result.put("categories", categories);
                    answer(exchange, 200, result);
                    break;
                case "features_video":
                    answer(exchange, 200, data(featuredRows()));
                    break;
                case "get_videos":
                    answer(exchange, 200, page(videos.stream()
                            .filter(v -> v.get("category_id").equals(query.get("category_id")))
                            .collect(Collectors.toList()), query));
                    break;
                case "get_download_url":
                    answer(exchange, 200, page(videos.stream()
                            .filter(v -> v.get("type").equals("0")).collect(Collectors.toList()), query));
                    break;
                case "filter":
                    answer(exchange, 200, search(query));
                    break;
                case "getPages":
                    List<Map<String, String>> list = new ArrayList<>();
                    for (Map<String, String> page : pages) {
                        Map<String, String> entry = new LinkedHashMap<>(page);
                        entry.put("page_url", base + page.get("page_url"));
                        list.add(entry);
                    }
                    answer(exchange, 200, data(list));
                    break;
                case "save_recipt":
                case "check_expired_subscription":
                    // The store's verification is not rebuilt: nobody is a paying user here.
                    answer(exchange, 200, status("false"));
                    break;
                default:
                    answer(exchange, 404, status("false"));
            }
        } catch (RuntimeException e) {
            answer(exchange, 500, status("false"));
        }
    }

    private Map<String, Object> register(Map<String, String> query) {
        String device = query.getOrDefault("device_id", "");
        String token = tokensByDevice.computeIfAbsent(device, d -> UUID.randomUUID().toString());
        usersByToken.putIfAbsent(token, String.valueOf(usersByToken.size() + 1));
        Map<String, Object> result = status("true");
        result.put("user_id", usersByToken.get(token));
        result.put("device", device);
        result.put("auth_token", token);
        return result;
    }

    private List<Map<String, Object>> featuredRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("Featured Videos", videos.stream()
                .filter(v -> featured.contains(v.get("video_id"))).collect(Collectors.toList())));
        for (Map<String, String> category : categories) {
            rows.add(row(category.get("name"), videos.stream()
                    .filter(v -> v.get("category_id").equals(category.get("category_id")) && v.get("type").equals("0"))
                    .collect(Collectors.toList())));
        }
        return rows;
    }

    private Map<String, Object> row(String title, List<Map<String, String>> list) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("videos", absolute(list));
        return row;
    }

    private Map<String, Object> search(Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "").trim().toLowerCase();
        List<Map<String, String>> found = videos.stream()
                .filter(v -> v.get("type").equals("0") && !keyword.isEmpty() && v.get("title").toLowerCase().contains(keyword))
                .collect(Collectors.toList());
        if (found.isEmpty()) {
            Map<String, Object> result = status("false");
            result.put("keywords", categories.stream().map(c -> c.get("keyword")).collect(Collectors.joining(",")));
            return result;
        }
        return page(found, query);
    }

    /** Page page_no (from 0) of limit items; past the end, status "false". */
    private Map<String, Object> page(List<Map<String, String>> list, Map<String, String> query) {
        int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
        int page = Integer.parseInt(query.getOrDefault("page_no", "0"));
        int from = page * limit;
        if (limit <= 0 || page < 0 || from >= list.size()) {
            return status("false");
        }
        return data(absolute(list.subList(from, Math.min(list.size(), from + limit))));
    }

    private List<Map<String, String>> absolute(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> video : list) {
            Map<String, String> copy = new LinkedHashMap<>(video);
            for (String key : new String[]{"video_image_url", "video_download_url"}) {
                if (!copy.getOrDefault(key, "").isEmpty()) {
                    copy.put(key, base + copy.get(key));
                }
            }
            out.add(copy);
        }
        return out;
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        return result;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> result = status("true");
        result.put("data", data);
        return result;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(root, path.substring(1)).getCanonicalFile();
        if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
            answer(exchange, 404, status("false"));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void answer(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
