// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Planning (homework, medium-term plans, curriculum) and resources (core, e-books, online).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * api/Planning/GetAllPlanning and api/Resources/GetAllResource, chosen by user_data.output.
 * Both paths are shared with other areas (class announcements, assessment reports): an output
 * not handled here goes to the route registered for the same path before this one.
 *
 * <p>Data (school_data.json): "planning" rows {student_id, TYPE (= the output asked for),
 * PLANTYPE, SUBJECTNAME, MODE, VIEW_PATH, Attachments[{DESC, URL}], ...}, answered sorted by
 * subject; "core_resources" (YGROUP), "ebooks" and "online_resources" (YearGroup) rows, picked by
 * the student's YearGroup. The files they link to are in "files".
 */
public final class PlanningRoutes {

    private static final List<String> PLANNING_OUTPUTS = Arrays.asList(
            "HOMEWORK", "IAP", "MEDIUMTERMPLAN", "MEDIUMTERMPLAN_DESC", "CURRICULUM", "CUR");

    private PlanningRoutes() {
    }

    public static void register(Map<String, Route> r) {
        chain(r, "api/Planning/GetAllPlanning", PlanningRoutes::planning);
        chain(r, "api/Resources/GetAllResource", PlanningRoutes::resources);
    }

    /** Puts the route, handing requests it answers with null to the route it replaces. */
    private static void chain(Map<String, Route> r, String path, Route mine) {
        Route before = r.get(path);
        r.put(path, req -> {
            Object answer = mine.handle(req);
            if (answer != null) return answer;
            if (before != null) return before.handle(req);
            throw ApiException.error("INVALID_OUTPUT", "Unknown output " + req.str("output") + ".");
        });
    }

    /** Response_GetPlanning {data: [Response_IdDesc]} for the student and view type (and subject_id if sent). */
    static Object planning(Req req) {
        String output = req.str("output");
        if (!PLANNING_OUTPUTS.contains(output)) return null;
        JsonObject student = req.requireStudent();
        JsonArray data = new JsonArray();
        List<JsonObject> rows = Data.filter("planning", "student_id", Data.str(student, "STDID"));
        rows.removeIf(row -> !Data.str(row, "TYPE").equals(output));
        String subject = req.str("subject_id");
        if (!subject.isEmpty()) rows.removeIf(row -> !Data.str(row, "SUBJECTID").equals(subject));
        rows.sort(Comparator.comparing(row -> Data.str(row, "SUBJECTNAME")));
        for (JsonObject row : rows) {
            JsonObject o = Data.copy(row);
            o.remove("student_id");
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** Core resources (RES), e-books (EBOOK) or suggested online resources (SUG) of the student's year. */
    static Object resources(Req req) {
        String output = req.str("output");
        String section;
        String yearField;
        Comparator<JsonObject> order;
        if (output.equals("RES")) {
            section = "core_resources";
            yearField = "YGROUP";
            order = Comparator.comparing((JsonObject o) -> Data.str(o, "RESTYPE"))
                    .thenComparing(o -> Data.str(o, "DESCR"));
        } else if (output.equals("EBOOK")) {
            section = "ebooks";
            yearField = "YearGroup";
            order = Comparator.comparing(o -> Data.str(o, "title"));
        } else if (output.equals("SUG")) {
            section = "online_resources";
            yearField = "YearGroup";
            order = Comparator.comparing((JsonObject o) -> Data.str(o, "SubjectSort"))
                    .thenComparing(o -> Data.str(o, "Text"));
        } else {
            return null;
        }
        JsonObject student = req.requireStudent();
        List<JsonObject> rows = Data.filter(section, yearField, Data.str(student, "YearGroup"));
        rows.removeIf(row -> !Data.visibleFor(row, req.session().school));
        rows.sort(order);
        JsonArray data = new JsonArray();
        JsonArray sections = new JsonArray();
        String lastSubject = null;
        for (JsonObject row : rows) {
            JsonObject o = Data.copy(row);
            o.remove("schools");
            data.add(o);
            if (output.equals("SUG") && !Data.str(row, "Subject").equals(lastSubject)) {
                lastSubject = Data.str(row, "Subject");
                JsonObject s = new JsonObject();
                s.addProperty("ID", Data.str(row, "SubjectSort"));
                s.addProperty("DESC", lastSubject);
                sections.add(s);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        if (output.equals("SUG")) out.add("sections", sections);
        return out;
    }
}
