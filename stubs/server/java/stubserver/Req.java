// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// One incoming request, with helpers for the app's standard {app_desc, user_data} body.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request. The app reaches the stand-in through an HTTP proxy setting, so {@link #uri()}
 * is the full URL (http://api.vle.example/api/Auth/Login); routing uses {@link #key()}.
 */
public final class Req {

    private final String method;
    private final URI uri;
    private final Headers headers;
    private final byte[] body;
    private final Map<String, String> query;
    private JsonObject json;
    private Map<String, String> form;

    public Req(String method, URI uri, Headers headers, byte[] body) {
        this.method = method;
        this.uri = uri;
        this.headers = headers == null ? new Headers() : headers;
        this.body = body == null ? new byte[0] : body;
        this.query = parseUrlEncoded(uri.getRawQuery());
    }

    /** GET, POST, ... (upper case). */
    public String method() {
        return method.toUpperCase(Locale.ROOT);
    }

    /** The full request URI (absolute when the app came through the proxy setting). */
    public URI uri() {
        return uri;
    }

    /** Host the app asked for (api.vle.example, www.vle.example, ...); "" when not given. */
    public String host() {
        if (uri.getHost() != null) return uri.getHost().toLowerCase(Locale.ROOT);
        String h = header("Host");
        int colon = h.indexOf(':');
        return (colon >= 0 ? h.substring(0, colon) : h).toLowerCase(Locale.ROOT);
    }

    /** Decoded path as sent, e.g. "/api/Auth/Login". */
    public String path() {
        return uri.getPath() == null ? "/" : uri.getPath();
    }

    /** Route key: path without leading/trailing '/', lower case, e.g. "api/auth/login". */
    public String key() {
        return SchoolServer.normalise(path());
    }

    /** A query parameter, "" when missing. */
    public String query(String name) {
        String v = query.get(name);
        return v == null ? "" : v;
    }

    /** All query parameters (first value of each). */
    public Map<String, String> queryParams() {
        return Collections.unmodifiableMap(query);
    }

    /** A request header, "" when missing. */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    public Headers headers() {
        return headers;
    }

    /** Raw body bytes. */
    public byte[] body() {
        return body;
    }

    /** Raw body as UTF-8 text. */
    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The body parsed as a JSON object; an empty object when the body is empty or not JSON
     * (a form or multipart body). A body that looks like JSON but is broken is an error.
     */
    @SuppressWarnings("deprecation") // JsonParser instance API works on every Gson 2.8.x
    public JsonObject json() {
        if (json == null) {
            String text = bodyText().trim();
            if (text.startsWith("{")) {
                try {
                    JsonElement e = new JsonParser().parse(text);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException ex) {
                    throw ApiException.error("BAD_REQUEST", "The request could not be read.");
                }
            } else {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** "app_desc" of the standard request; empty object when missing. */
    public JsonObject appDesc() {
        return objectMember(json(), "app_desc");
    }

    /** "user_data" of the standard request; empty object when missing. */
    public JsonObject userData() {
        return objectMember(json(), "user_data");
    }

    /** A user_data field as a string; "" when missing or null. */
    public String str(String name) {
        return Data.str(userData(), name);
    }

    /** A user_data field, URL-decoded (the app URL-encodes some free text, e.g. SaveMessage). */
    public String strDecoded(String name) {
        return urlDecode(str(name));
    }

    /** A top-level field of the JSON body (the login body has no user_data); "" when missing. */
    public String field(String name) {
        return Data.str(json(), name);
    }

    /** A field of an application/x-www-form-urlencoded body; "" when missing. */
    public String form(String name) {
        String v = formFields().get(name);
        return v == null ? "" : v;
    }

    /** All form fields (empty unless the body is application/x-www-form-urlencoded). */
    public Map<String, String> formFields() {
        if (form == null) {
            form = header("Content-Type").toLowerCase(Locale.ROOT)
                    .contains("application/x-www-form-urlencoded")
                    ? parseUrlEncoded(bodyText()) : new LinkedHashMap<>();
        }
        return form;
    }

    /** First non-empty of: user_data field, top-level JSON field, form field, query param. */
    public String param(String name) {
        String v = str(name);
        if (v.isEmpty()) v = field(name);
        if (v.isEmpty()) v = form(name);
        if (v.isEmpty()) v = query(name);
        return v;
    }

    /** The token the request carries (user_data.token_id, else token_id anywhere); may be "". */
    public String token() {
        return param("token_id");
    }

    /** The session of the carried token, or null when there is none / it is unknown. */
    public Session session() {
        return Sessions.find(token());
    }

    /**
     * Checks the token_id against the tokens issued at sign-in. Throws
     * {@link ApiException#unauthorized()} (HTTP 401) when missing or unknown.
     */
    public Session requireToken() {
        Session s = session();
        if (s == null) throw ApiException.unauthorized();
        return s;
    }

    /**
     * requireToken(), then the user_data.student_id must be one of the signed-in parent's
     * children; returns that student's data object (live, in {@link SchoolServer#data()}).
     */
    public JsonObject requireStudent() {
        Session s = requireToken();
        String id = str("student_id");
        if (id.isEmpty()) throw ApiException.error("INVALID_STUDENT", "Please select a student.");
        if (!s.studentIds().contains(id)) {
            throw ApiException.error("INVALID_STUDENT", "Student " + id + " is not linked to this account.");
        }
        JsonObject st = Data.student(id);
        if (st == null) throw ApiException.error("INVALID_STUDENT", "Unknown student " + id + ".");
        return st;
    }

    @Override
    public String toString() {
        return method() + " " + uri;
    }

    // ---- helpers ----

    private static JsonObject objectMember(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = urlDecode(eq >= 0 ? pair.substring(0, eq) : pair);
            String v = eq >= 0 ? urlDecode(pair.substring(eq + 1)) : "";
            out.putIfAbsent(k, v);
        }
        return out;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Every value of a (repeated) request header. */
    public List<String> headerValues(String name) {
        List<String> v = headers.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }
}
