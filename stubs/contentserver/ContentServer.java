// Stand-in for the app's content server (not reachable here): a small HTTP server on 127.0.0.1 at a
// free port, started in-process by tests and by the start runner, which point the app's "base_url"
// setting (Constant.BASE_URL) at baseUrl(). It answers the addresses DataUrls and the pack downloads
// build, from the files in its data folder (read on every request):
//   POST /api/start            settings.json, with meta_values.addDatas from apps.tsv (ResponceData)
//   POST /api/images           a page of images/<id>_<file>.jpg by the offset and count form fields (Category)
//   GET  /api/categories       every folder of howtodraw/ with its drawings (CategoryAllDataResponceClass)
//   GET  /api/categories/<c>   the drawings of howtodraw/<c>/ (CategoryDataResponceClass)
//   GET  /data/uploads/sms_resources/<pack>.zip   a zip of the folder packs.properties names for <pack>
//   POST /api/crash            records the crash report's form fields (read back with crashReports())
//   GET  /<path>               the file data/<path> (images, app icons, drawing steps)
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    private static final String PACKS_PATH = "/data/uploads/sms_resources/";

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Map<String, String>> crashReports = new ArrayList<>();

    private ContentServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server on a free loopback port that serves the given data folder. */
    public static ContentServer start(File dataDir) throws IOException {
        ContentServer contentServer = new ContentServer(dataDir);
        contentServer.server.start();
        return contentServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "base_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The crash reports received so far, oldest first, each as its form fields. */
    public List<Map<String, String>> crashReports() {
        synchronized (crashReports) {
            return new ArrayList<>(crashReports);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));

            if (path.equals("/api/start")) {
                sendJson(exchange, start());
            } else if (path.equals("/api/images")) {
                sendJson(exchange, images(Integer.parseInt(form.get("offset")), Integer.parseInt(form.get("count"))));
            } else if (path.equals("/api/categories")) {
                sendJson(exchange, allCategories());
            } else if (path.startsWith("/api/categories/")) {
                sendJson(exchange, category(path.substring("/api/categories/".length())));
            } else if (path.equals("/api/crash")) {
                synchronized (crashReports) {
                    crashReports.add(form);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("statuscode", 1);
                sendJson(exchange, answer);
            } else if (path.startsWith(PACKS_PATH) && path.endsWith(".zip")) {
                sendPack(exchange, path.substring(PACKS_PATH.length(), path.length() - ".zip".length()));
            } else {
                sendFile(exchange, path);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- answers

    private JsonObject settings() throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "settings.json").toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** settings.json, with meta_values.addDatas made from apps.tsv ("package<TAB>name" lines). */
    private JsonObject start() throws IOException {
        JsonObject settings = settings();
        JsonArray addDatas = new JsonArray();
        for (String line : Files.readAllLines(new File(dataDir, "apps.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t");
            if (parts.length == 2) {
                JsonObject app = new JsonObject();
                app.addProperty("package_name", parts[0]);
                app.addProperty("name", parts[1]);
                app.addProperty("image", baseUrl() + "/apps/" + parts[0] + ".png");
                addDatas.add(app);
            }
        }
        if (settings.has("meta_values")) {
            settings.getAsJsonObject("meta_values").add("addDatas", addDatas);
        }
        return settings;
    }

    /**
     * count images from offset of images/, named "<id>_<file>.jpg", in name order. The status is
     * the one settings.json gives, or 0 when the page is empty (unless the service is disabled, 3).
     */
    private JsonObject images(int offset, int count) throws IOException {
        List<File> files = new ArrayList<>();
        for (File file : list(new File(dataDir, "images"))) {
            if (file.getName().endsWith(".jpg") && file.getName().contains("_")) {
                files.add(file);
            }
        }
        JsonArray imageData = new JsonArray();
        for (int i = offset; i < Math.min(offset + count, files.size()); i++) {
            String name = files.get(i).getName();
            JsonObject image = new JsonObject();
            image.addProperty("id", name.substring(0, name.indexOf('_')));
            image.addProperty("file", name.substring(name.indexOf('_') + 1, name.length() - ".jpg".length()));
            imageData.add(image);
        }
        int statuscode = settings().get("statuscode").getAsInt();
        if (statuscode != 3 && imageData.size() == 0) {
            statuscode = 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", statuscode);
        answer.addProperty("total_count", String.valueOf(files.size()));
        answer.add("imageData", imageData);
        return answer;
    }

    private JsonObject allCategories() {
        JsonArray categories = new JsonArray();
        for (File folder : list(new File(dataDir, "howtodraw"))) {
            if (folder.isDirectory()) {
                JsonObject subDir = new JsonObject();
                subDir.addProperty("thumb_image", thumb(folder));
                subDir.add("categoryInfoClasses", drawings(folder));
                JsonObject category = new JsonObject();
                category.addProperty("name", folder.getName());
                category.add("sub_dir", subDir);
                categories.add(category);
            }
        }
        JsonObject info = new JsonObject();
        info.add("categoryAllDatInfoClasses", categories);
        JsonObject answer = new JsonObject();
        answer.addProperty("statuscode", 1);
        answer.add("categoryAllInfoClass", info);
        return answer;
    }

    /** The drawings of one category, or statuscode 0 when there is no such category. */
    private JsonObject category(String name) throws IOException {
        File folder = inside(new File(dataDir, "howtodraw"), name);
        JsonObject answer = new JsonObject();
        if (folder == null || !folder.isDirectory()) {
            answer.addProperty("statuscode", 0);
            return answer;
        }
        JsonObject info = new JsonObject();
        info.add("categoryInfoClasses", drawings(folder));
        answer.addProperty("statuscode", 1);
        answer.add("categoryMainInfoClass", info);
        return answer;
    }

    /** Each sub-folder is a drawing: its thumb.* file and, in name order, its other files (the steps). */
    private JsonArray drawings(File category) {
        JsonArray drawings = new JsonArray();
        for (File folder : list(category)) {
            if (folder.isDirectory()) {
                JsonArray images = new JsonArray();
                for (File file : list(folder)) {
                    if (file.isFile() && !file.getName().startsWith("thumb.")) {
                        images.add(file.getName());
                    }
                }
                JsonObject steps = new JsonObject();
                steps.addProperty("thumb_image", thumb(folder));
                steps.add("images", images);
                JsonObject drawing = new JsonObject();
                drawing.addProperty("name", folder.getName());
                drawing.add("steps", steps);
                drawings.add(drawing);
            }
        }
        return drawings;
    }

    private static String thumb(File folder) {
        for (File file : list(folder)) {
            if (file.isFile() && file.getName().startsWith("thumb.")) {
                return file.getName();
            }
        }
        return null;
    }

    /** Zips, in name order, the files of the folder that packs.properties names for the pack. */
    private void sendPack(HttpExchange exchange, String pack) throws IOException {
        Properties packs = new Properties();
        try (InputStream in = new FileInputStream(new File(dataDir, "packs.properties"))) {
            packs.load(in);
        }
        String folderName = packs.getProperty(pack);
        File folder = folderName == null ? null : inside(dataDir, folderName);
        if (folder == null || !folder.isDirectory()) {
            send(exchange, 404, "text/plain", ("no pack " + pack).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            addToZip(out, folder, "");
        }
        send(exchange, 200, "application/zip", zip.toByteArray());
    }

    private static void addToZip(ZipOutputStream out, File folder, String prefix) throws IOException {
        for (File file : list(folder)) {
            if (file.isDirectory()) {
                addToZip(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
    }

    private void sendFile(HttpExchange exchange, String path) throws IOException {
        File file = inside(dataDir, path.substring(1));
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    // ---------------------------------------------------------------- helpers

    /** The file at relative path under root, or null when the path leads outside root. */
    private static File inside(File root, String relative) throws IOException {
        File file = new File(root, relative).getCanonicalFile();
        return file.getPath().startsWith(root.getCanonicalPath() + File.separator) ? file : null;
    }

    private static List<File> list(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return form;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
