// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Generated images, listed files and the small web pages behind the URLs in the data.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * img/* : a generated PNG for any name (e.g. http://files.vle.example/img/student_1001.png;
 * optional ?w=&amp;h=, default 96x96).
 * Fallback for GET paths no route claims ({@link #pageRoute}): a file listed in the "files"
 * section is served as a download; any other URL found anywhere in the data (vle_links, MLINK,
 * ...) is served as a small HTML page (title/text from the "pages" section when listed there),
 * or as a PNG when its path ends in .png/.jpg/.jpeg/.gif.
 */
public final class FileRoutes {

    private FileRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("img/*", FileRoutes::image);
    }

    static Object image(Req req) {
        int w = num(req.query("w"), 96);
        int h = num(req.query("h"), w);
        return Reply.png(req.key(), w, h);
    }

    /** The fallback route for a request no route claims, or null (then 404). */
    static Route pageRoute(Req req) {
        if (!"GET".equals(req.method()) && !"HEAD".equals(req.method())) return null;
        String key = req.key();
        JsonObject file = findFile(key);
        if (file != null) return r -> fileReply(file);
        if (!listedInData(Data.root(), key)) return null;
        if (key.matches(".*\\.(png|jpg|jpeg|gif)")) return r -> Reply.png(key, 96, 96);
        return FileRoutes::page;
    }

    /** A listed file: {url, name, content_type, text} (text is the content, UTF-8). */
    private static JsonObject findFile(String key) {
        for (JsonObject f : Data.list("files")) {
            if (urlMatches(Data.str(f, "url"), key)) return f;
        }
        return null;
    }

    static Reply fileReply(JsonObject f) {
        String name = Data.str(f, "name");
        if (name.isEmpty()) {
            String url = Data.str(f, "url");
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        String text = Data.strOr(f, "text", "File " + name + " from the school server stand-in.\n");
        return Reply.file(text.getBytes(StandardCharsets.UTF_8), name,
                Data.strOr(f, "content_type", "application/octet-stream"));
    }

    /** A small HTML page: title, text, and the query parameters it was opened with. */
    static Object page(Req req) {
        String key = req.key();
        JsonObject listed = null;
        for (JsonObject p : Data.list("pages")) {
            if (SchoolServer.normalise(Data.str(p, "path")).equals(key)) listed = p;
        }
        String path = SchoolServer.normalise(req.path()).isEmpty() ? "" : req.path().replaceAll("/+$", "");
        String last = path.substring(path.lastIndexOf('/') + 1).replace('-', ' ').replace('_', ' ');
        if (!last.isEmpty()) last = Character.toUpperCase(last.charAt(0)) + last.substring(1);
        String title = listed != null ? Data.str(listed, "title") : last;
        String text = listed != null ? Data.str(listed, "text") : "";
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        if (!text.isEmpty()) sb.append("<p>").append(esc(text)).append("</p>");
        if (!req.queryParams().isEmpty()) {
            sb.append("<ul id=\"params\">");
            for (Map.Entry<String, String> e : req.queryParams().entrySet()) {
                sb.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
            }
            sb.append("</ul>");
        }
        sb.append("</body></html>");
        return Reply.html(sb.toString());
    }

    /** Whether some string in the data is an http(s) URL whose path has this key. */
    private static boolean listedInData(JsonElement e, String key) {
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive()) {
            String s = e.getAsString();
            return (s.startsWith("http://") || s.startsWith("https://")) && urlMatches(s, key);
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (listedInData(x, key)) return true;
            return false;
        }
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (listedInData(x.getValue(), key)) return true;
        }
        return false;
    }

    /** Route key of a URL string: its path, normalised (query and fragment dropped). */
    static String keyOf(String url) {
        String u = url;
        int scheme = u.indexOf("://");
        if (scheme >= 0) {
            int slash = u.indexOf('/', scheme + 3);
            u = slash >= 0 ? u.substring(slash) : "/";
        }
        int cut = u.length();
        for (char c : new char[]{'?', '#'}) {
            int i = u.indexOf(c);
            if (i >= 0 && i < cut) cut = i;
        }
        return SchoolServer.normalise(Req.urlDecode(u.substring(0, cut)));
    }

    /** Whether a URL from the data names this route key; {{name}} in its path matches one segment. */
    static boolean urlMatches(String url, String key) {
        String k = keyOf(url);
        if (!k.contains("{{")) return k.equals(key);
        StringBuilder re = new StringBuilder();
        String[] parts = k.split("\\{\\{\\w+}}", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) re.append("[^/]+");
            re.append(java.util.regex.Pattern.quote(parts[i]));
        }
        return key.matches(re.toString());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
