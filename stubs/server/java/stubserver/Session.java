// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// A signed-in parent, found by the token issued at sign-in.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** A signed-in parent: token, parent data object, school, admin flag. */
public final class Session {

    public final String token;
    public final String parentId;
    public final String school;
    public final boolean admin;
    public final long issuedAt = System.currentTimeMillis();

    Session(String token, String parentId, String school, boolean admin) {
        this.token = token;
        this.parentId = parentId;
        this.school = school;
        this.admin = admin;
    }

    /** The parent's object in the "parents" section (live; changes are kept for the run). */
    public JsonObject parent() {
        return Data.find("parents", "id", parentId);
    }

    public String email() {
        return Data.str(parent(), "email");
    }

    /** The parent's children, in the order of the parent's "students" list. */
    public List<String> studentIds() {
        List<String> ids = new ArrayList<>();
        JsonObject p = parent();
        if (p != null && p.has("students") && p.get("students").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("students")) ids.add(e.getAsString());
        }
        return ids;
    }

    /** The children's data objects (live), in the parent's order; unknown ids are skipped. */
    public List<JsonObject> students() {
        List<JsonObject> out = new ArrayList<>();
        for (String id : studentIds()) {
            JsonObject s = Data.student(id);
            if (s != null) out.add(s);
        }
        return out;
    }
}
