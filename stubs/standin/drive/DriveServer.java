/*
 * Unlike Drive, whose upload sessions outlive the client that opened them, resumable sessions here
 * are kept only in memory and end when the server stops; the stored files are just the .json and
 * .bin pairs in dir, read back on each call.
 */
package standin.drive;

// Replacement for the Google Drive v3 REST service (not reachable here): a small HTTP server on
// loopback that the served Drive client (google-api-services-drive) is pointed at through the
// system property "drive.rootUrl". It keeps every file in a folder (one .json metadata file and one
// .bin content file per Drive file) and answers the calls the app makes: files list (q, fields,
// pageToken), get (metadata or alt=media with Range), create and update (metadata only, multipart or
// resumable media upload; PATCH through X-HTTP-Method-Override) and delete. A call without a bearer
// token is refused (401). The root folder of
// "My Drive" is not a stored file, so a get on it answers 404 as Drive does under the drive.file scope.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DriveServer extends standin.LoopbackServer {
    public static final String ROOT_ID = "root-folder";
    private static final String FOLDER = "application/vnd.google-apps.folder";
    private static final int PAGE = 100;

    private final Map<String, JsonObject> pendingUploads = new HashMap<>();

    /** Its start points the app's Drive client at it (the setting "drive.rootUrl"). */
    public DriveServer(File dir) throws IOException {
        super(dir, "drive.rootUrl");
    }

    /** All stored files' metadata. */
    public synchronized List<JsonObject> files() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        File[] all = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (all != null) {
            for (File f : all) {
                out.add(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        out.sort((a, b) -> a.get("createdTime").getAsString().compareTo(b.get("createdTime").getAsString()));
        return out;
    }

    public synchronized byte[] content(String id) throws IOException {
        File f = new File(dir, id + ".bin");
        return f.exists() ? Files.readAllBytes(f.toPath()) : null;
    }

    @Override
    protected synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any token after "Bearer " is accepted, whereas Drive checks the token and answers
            // 401 for one it does not accept.
            if (auth == null || !auth.startsWith("Bearer ")) {
                error(ex, 401, "Login Required");
                return;
            }
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    ? readAll(new java.util.zip.GZIPInputStream(ex.getRequestBody()))
                    : readAll(ex.getRequestBody());
            boolean upload = path.startsWith("/upload/");
            String rest = path.replaceFirst("^/(upload/)?drive/v3/files", "");
            if (rest.equals(path)) {
                error(ex, 404, "notFound");
                return;
            }
            String id = rest.startsWith("/") ? URLDecoder.decode(rest.substring(1), "UTF-8") : "";
            if (query.containsKey("upload_id")) {
                finishResumable(ex, query, body);
            } else if (id.isEmpty() && method.equals("GET")) {
                list(ex, query);
            } else if (id.isEmpty() && method.equals("POST")) {
                write(ex, null, query, body, upload);
            } else if (method.equals("GET")) {
                JsonObject meta = load(id);
                if (meta == null) {
                    error(ex, 404, "File not found: " + id);
                } else if ("media".equals(query.get("alt"))) {
                    media(ex, id);
                } else {
                    send(ex, 200, select(meta, query.get("fields")));
                }
            } else if (method.equals("PATCH")) {
                if (load(id) == null) {
                    error(ex, 404, "File not found: " + id);
                } else {
                    write(ex, id, query, body, upload);
                }
            } else if (method.equals("DELETE")) {
                if (load(id) == null) {
                    error(ex, 404, "File not found: " + id);
                } else {
                    delete(id);
                    ex.sendResponseHeaders(204, -1);
                }
            } else {
                error(ex, 405, "method");
            }
        } catch (IllegalArgumentException e) {
            error(ex, 400, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        List<JsonObject> matched = new ArrayList<>();
        List<String[]> clauses = parseQ(query.get("q"));
        for (JsonObject f : files()) {
            if (matches(f, clauses)) matched.add(f);
        }
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int size = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : PAGE;
        int to = Math.min(matched.size(), from + size);
        JsonArray items = new JsonArray();
        String fields = query.get("fields");
        String fileFields = fields == null ? null : inner(fields, "files");
        for (JsonObject f : matched.subList(Math.min(from, to), to)) {
            items.add(fields == null ? select(f, null) : select(f, fileFields == null ? "" : fileFields));
        }
        // The list reply never carries Drive's incompleteSearch flag, only kind, nextPageToken and
        // files as the fields parameter allows.
        JsonObject out = new JsonObject();
        if (fields == null || fields.contains("kind")) out.addProperty("kind", "drive#fileList");
        if (to < matched.size() && (fields == null || fields.contains("nextPageToken"))) {
            // The next page token is the decimal index of the first match not yet returned (for
            // example "100" after a first page of 100), not Drive's opaque token, so adding or
            // removing files between calls shifts the pages.
            out.addProperty("nextPageToken", String.valueOf(to));
        }
        if (fields == null || fileFields != null) out.add("files", items);
        send(ex, 200, out);
    }

    private void write(HttpExchange ex, String id, Map<String, String> query, byte[] body, boolean upload) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String uploadType = query.get("uploadType");
        JsonObject given;
        byte[] media = null;
        if (upload && "multipart".equals(uploadType)) {
            List<byte[]> parts = multipart(body, type);
            given = parseJson(parts.get(0));
            media = parts.size() > 1 ? parts.get(1) : new byte[0];
        } else if (upload && "media".equals(uploadType)) {
            given = new JsonObject();
            media = body;
        } else {
            given = body.length == 0 ? new JsonObject() : parseJson(body);
        }
        if (upload && "resumable".equals(uploadType)) {
            String uploadId = UUID.randomUUID().toString();
            JsonObject pending = new JsonObject();
            pending.add("meta", given);
            if (id != null) pending.addProperty("id", id);
            if (query.containsKey("fields")) pending.addProperty("fields", query.get("fields"));
            pending.addProperty("received", 0);
            pendingUploads.put(uploadId, pending);
            new File(dir, "upload-" + uploadId).delete();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            ex.getResponseHeaders().add("Location", host + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            ex.sendResponseHeaders(200, -1);
            return;
        }
        JsonObject saved = store(id, given, media);
        send(ex, 200, select(saved, query.get("fields")));
    }

    private void finishResumable(HttpExchange ex, Map<String, String> query, byte[] body) throws IOException {
        String uploadId = query.get("upload_id");
        JsonObject pending = pendingUploads.get(uploadId);
        if (pending == null) {
            error(ex, 404, "upload");
            return;
        }
        File part = new File(dir, "upload-" + uploadId);
        try (OutputStream out = new java.io.FileOutputStream(part, true)) {
            out.write(body);
        }
        long received = part.length();
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long total = received;
        if (range != null && range.contains("/")) {
            String t = range.substring(range.lastIndexOf('/') + 1);
            total = t.equals("*") ? -1 : Long.parseLong(t);
        }
        if (total < 0 || received < total) {
            if (received > 0) ex.getResponseHeaders().add("Range", "bytes=0-" + (received - 1));
            ex.sendResponseHeaders(308, -1);
            return;
        }
        pendingUploads.remove(uploadId);
        byte[] media = Files.readAllBytes(part.toPath());
        part.delete();
        String id = pending.has("id") ? pending.get("id").getAsString() : null;
        JsonObject saved = store(id, pending.getAsJsonObject("meta"), media);
        send(ex, 200, select(saved, pending.has("fields") ? pending.get("fields").getAsString() : null));
    }

    private JsonObject store(String id, JsonObject given, byte[] media) throws IOException {
        JsonObject meta;
        // Times are System.nanoTime() counts padded to 20 digits, not Drive's RFC 3339 timestamps,
        // so they only order files when compared as strings (as files() sorts them) and name no
        // date.
        String now = String.format("%020d", System.nanoTime());
        if (id == null) {
            meta = new JsonObject();
            meta.addProperty("kind", "drive#file");
            meta.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            meta.addProperty("name", "Untitled");
            meta.addProperty("mimeType", media != null ? "application/octet-stream" : "application/octet-stream");
            JsonArray parents = new JsonArray();
            parents.add(ROOT_ID);
            meta.add("parents", parents);
            meta.addProperty("trashed", false);
            meta.addProperty("createdTime", now);
        } else {
            meta = load(id);
        }
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) meta.add(e.getKey(), e.getValue());
        }
        meta.addProperty("modifiedTime", now);
        String fileId = meta.get("id").getAsString();
        if (media != null) {
            Files.write(new File(dir, fileId + ".bin").toPath(), media);
            meta.addProperty("size", String.valueOf(media.length));
            meta.addProperty("md5Checksum", md5(media));
        }
        Files.write(new File(dir, fileId + ".json").toPath(), new Gson().toJson(meta).getBytes(StandardCharsets.UTF_8));
        return meta;
    }

    private void delete(String id) throws IOException {
        for (JsonObject f : files()) {
            JsonArray parents = f.getAsJsonArray("parents");
            if (parents != null && parents.contains(new com.google.gson.JsonPrimitive(id))) {
                delete(f.get("id").getAsString());
            }
        }
        new File(dir, id + ".json").delete();
        new File(dir, id + ".bin").delete();
    }

    private void media(HttpExchange ex, String id) throws IOException {
        byte[] data = content(id);
        if (data == null) data = new byte[0];
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=") && data.length > 0) {
            String[] p = range.substring(6).split("-", -1);
            from = Integer.parseInt(p[0]);
            if (p.length > 1 && !p[1].isEmpty()) to = (int) Math.min(Long.parseLong(p[1]), data.length - 1);
            status = 206;
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int len = Math.max(0, to - from + 1);
        ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, len == 0 ? -1 : len);
        if (len > 0) {
            ex.getResponseBody().write(data, from, len);
        }
    }

    private JsonObject load(String id) throws IOException {
        File f = new File(dir, id + ".json");
        if (!f.exists()) return null;
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The q grammar the app uses: clauses joined by " and ". */
    private static List<String[]> parseQ(String q) {
        // Only "'id' in parents" and equality tests on name, mimeType or trashed, joined by "and",
        // are understood; Drive's or, not, !=, contains and its other fields get a 400 here.
        List<String[]> out = new ArrayList<>();
        if (q == null || q.trim().isEmpty()) return out;
        int i = 0;
        String s = q.trim();
        while (i < s.length()) {
            String[] clause;
            if (s.charAt(i) == '\'') {
                int[] end = new int[1];
                String value = quoted(s, i, end);
                i = end[0];
                String restPart = s.substring(i).trim();
                if (!restPart.startsWith("in parents")) throw new IllegalArgumentException("Invalid Value: " + q);
                i = s.indexOf("in parents", i) + "in parents".length();
                clause = new String[]{"parents", value};
            } else {
                int op = s.indexOf(' ', i);
                if (op < 0) throw new IllegalArgumentException("Invalid Value: " + q);
                String field = s.substring(i, op);
                int valueStart = op;
                while (s.charAt(valueStart) == ' ') valueStart++;
                if (s.charAt(valueStart) != '=') throw new IllegalArgumentException("Invalid Value: " + q);
                valueStart++;
                while (s.charAt(valueStart) == ' ') valueStart++;
                String value;
                if (s.charAt(valueStart) == '\'') {
                    int[] end = new int[1];
                    value = quoted(s, valueStart, end);
                    i = end[0];
                } else {
                    int e = s.indexOf(' ', valueStart);
                    if (e < 0) e = s.length();
                    value = s.substring(valueStart, e);
                    i = e;
                }
                if (!field.equals("name") && !field.equals("mimeType") && !field.equals("trashed")) {
                    throw new IllegalArgumentException("Invalid Value: " + q);
                }
                clause = new String[]{field, value};
            }
            out.add(clause);
            while (i < s.length() && s.charAt(i) == ' ') i++;
            if (i < s.length()) {
                if (!s.startsWith("and ", i)) throw new IllegalArgumentException("Invalid Value: " + q);
                i += 4;
                while (i < s.length() && s.charAt(i) == ' ') i++;
            }
        }
        return out;
    }

    private static String quoted(String s, int start, int[] end) {
        StringBuilder b = new StringBuilder();
        int i = start + 1;
        while (i < s.length() && s.charAt(i) != '\'') {
            if (s.charAt(i) == '\\' && i + 1 < s.length()) i++;
            b.append(s.charAt(i++));
        }
        if (i >= s.length()) throw new IllegalArgumentException("Invalid Value: " + s);
        end[0] = i + 1;
        return b.toString();
    }

    private static boolean matches(JsonObject f, List<String[]> clauses) {
        for (String[] c : clauses) {
            switch (c[0]) {
                case "parents":
                    JsonArray parents = f.getAsJsonArray("parents");
                    if (parents == null || !parents.contains(new com.google.gson.JsonPrimitive(c[1]))) return false;
                    break;
                case "trashed":
                    if (f.get("trashed").getAsBoolean() != Boolean.parseBoolean(c[1])) return false;
                    break;
                default:
                    if (!f.has(c[0]) || !f.get(c[0]).getAsString().equals(c[1])) return false;
            }
        }
        return true;
    }

    /** Partial response: Drive's default file fields when none are asked for. */
    private static JsonObject select(JsonObject f, String fields) {
        JsonObject out = new JsonObject();
        // Only a flat comma list of top-level keys is honoured: a nested selection other than the
        // files(...) that inner() strips for a list matches no key and is dropped, where Drive
        // would select inside it.
        String wanted = fields == null ? "kind,id,name,mimeType" : fields;
        if (wanted.trim().equals("*")) return f.deepCopy();
        for (String name : wanted.split(",")) {
            name = name.trim();
            if (!name.isEmpty() && f.has(name)) out.add(name, f.get(name));
        }
        return out;
    }

    private static String inner(String fields, String key) {
        int i = fields.indexOf(key + "(");
        if (i < 0) return fields.contains(key) ? "*" : null;
        int j = fields.indexOf(')', i);
        return fields.substring(i + key.length() + 1, j);
    }

    private static List<byte[]> multipart(byte[] body, String type) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[]> parts = new ArrayList<>();
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static JsonObject parseJson(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] out = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        // Drive's error body also holds an errors array with domain and reason for each error;
        // this one sends only the code and the message.
        JsonObject err = new JsonObject();
        JsonObject inner = new JsonObject();
        inner.addProperty("code", status);
        inner.addProperty("message", message);
        err.add("error", inner);
        send(ex, status, err);
    }
}
