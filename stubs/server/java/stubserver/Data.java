// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Helpers over the in-memory copy of school_data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers over {@link SchoolServer#data()}: the in-memory copy of school_data.json. Everything
 * returned is live: routes change it to keep what the app saves for the run;
 * {@link SchoolServer#reset()} reloads it from the file.
 */
public final class Data {

    /** Host of generated images: http://files.vle.example/img/&lt;name&gt;.png */
    public static final String FILES_HOST = "http://files.vle.example";
    /** Host of the web pages (vle_links etc.). */
    public static final String WWW_HOST = "http://www.vle.example";

    private Data() {
    }

    public static JsonObject root() {
        return SchoolServer.data();
    }

    /** A top-level array section; created empty when missing. */
    public static JsonArray array(String section) {
        JsonObject root = root();
        JsonElement e = root.get(section);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(section, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** A top-level object section; created empty when missing. */
    public static JsonObject object(String section) {
        JsonObject root = root();
        JsonElement e = root.get(section);
        if (e == null || !e.isJsonObject()) {
            JsonObject o = new JsonObject();
            root.add(section, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The objects of an array section. */
    public static List<JsonObject> list(String section) {
        return objects(array(section));
    }

    /** The objects of any array. */
    public static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** First object in an array section whose field equals value (exact), or null. */
    public static JsonObject find(String section, String field, String value) {
        for (JsonObject o : list(section)) if (str(o, field).equals(value)) return o;
        return null;
    }

    /** First object in an array section whose field equals value ignoring case, or null. */
    public static JsonObject findIgnoreCase(String section, String field, String value) {
        for (JsonObject o : list(section)) if (str(o, field).equalsIgnoreCase(value)) return o;
        return null;
    }

    /** All objects in an array section whose field equals value (exact). */
    public static List<JsonObject> filter(String section, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(section)) if (str(o, field).equals(value)) out.add(o);
        return out;
    }

    /** A field as a string; "" when missing or null; non-primitive values as JSON text. */
    public static String str(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** A school from "schools" by ID (case-insensitive), or null. */
    public static JsonObject school(String id) {
        return findIgnoreCase("schools", "ID", id);
    }

    /** A student from "students" by STDID, or null. */
    public static JsonObject student(String id) {
        return find("students", "STDID", id);
    }

    /** A parent from "parents" by email (case-insensitive) within a school, or null. */
    public static JsonObject parentByEmail(String email, String school) {
        for (JsonObject p : list("parents")) {
            if (str(p, "email").equalsIgnoreCase(email.trim())
                    && str(p, "school").equalsIgnoreCase(school)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Whether an item is shown to a school: items may carry "schools": ["RIS", ...];
     * without it they are shown to every school.
     */
    public static boolean visibleFor(JsonObject item, String school) {
        JsonElement e = item.get("schools");
        if (e == null || !e.isJsonArray()) return true;
        for (JsonElement s : e.getAsJsonArray()) {
            if (s.getAsString().equalsIgnoreCase(school)) return true;
        }
        return false;
    }

    /** URL of a generated PNG served by the stand-in. */
    public static String imageUrl(String name) {
        return FILES_HOST + "/img/" + name + ".png";
    }

    /** Next id of a named counter ("1", "2", ...), kept in the "counters" section. */
    public static String nextId(String counter) {
        JsonObject c = object("counters");
        long next = c.has(counter) ? c.get(counter).getAsLong() + 1 : 1;
        c.add(counter, new JsonPrimitive(next));
        return String.valueOf(next);
    }

    /** A shallow copy of an object. */
    public static JsonObject copy(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    /** A string value, or the default when the field is missing/empty. */
    public static String strOr(JsonObject o, String field, String dflt) {
        String v = str(o, field);
        return v.isEmpty() ? dflt : v;
    }
}
