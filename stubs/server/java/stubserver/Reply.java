// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Non-JSON answers (files, HTML pages, PNG images) and JSON with another status code.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A raw answer: status, content type, bytes and extra headers. Routes return one of these for
 * anything that is not a plain JSON object with status 200.
 */
public final class Reply {

    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    /** Adds a response header; returns this. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * A download: Content-Length plus Content-Disposition: attachment; filename="name"
     * (what services/GetFileInfo and the download manager read).
     */
    public static Reply file(byte[] bytes, String name, String contentType) {
        return new Reply(200, contentType, bytes)
                .header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    /** A text file download (UTF-8). */
    public static Reply file(String text, String name, String contentType) {
        return file(text.getBytes(StandardCharsets.UTF_8), name, contentType);
    }

    /** An HTML page (shown inline). */
    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small generated PNG, shown inline; the colour is derived from {@code seed}. */
    public static Reply png(String seed, int width, int height) {
        return new Reply(200, "image/png", Images.png(seed, width, height));
    }

    /** A JSON answer with another HTTP status. */
    public static Reply json(int status, Object body) {
        String text = SchoolServer.gson().toJson(body);
        return new Reply(status, "application/json; charset=utf-8",
                text.getBytes(StandardCharsets.UTF_8));
    }
}
