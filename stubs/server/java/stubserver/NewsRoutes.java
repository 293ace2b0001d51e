// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// School news and information: announcements, year book, class announcements, forms,
// registration info, dining, star students, house points, and the news files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers from school_data.json: sections "announcements" (news_type = the request's output,
 * section = the school-news tab ID), "news_sections", "class_announcements" (by student),
 * "registration_info", "school_forms", "dining", "star_students" (by school) and
 * "house_points" (by student). Items may carry "schools": [...] like menu items.
 */
public final class NewsRoutes {

    /** output of the school-news request (AppConstants.REQUESTKEYWORD_NEWSTYPE_SCHOOL). */
    static final String NEWSTYPE_SCHOOL = "NEWSTYPE_SCHOOL";
    /** output of the class-announcement dates on the planning path. */
    static final String OUTPUT_CLASS_ANNOUNCEMENTS = "CA-ANN";

    private NewsRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Announcements/GetAllAnnouncments", NewsRoutes::announcements);
        // The planning path also serves other outputs (planning area): hand those to the route
        // registered there, whichever registers first.
        final Route planning = r.get("api/Planning/GetAllPlanning");
        r.put("api/Planning/GetAllPlanning", req -> {
            if (OUTPUT_CLASS_ANNOUNCEMENTS.equals(req.str("output"))) return classAnnouncements(req);
            if (planning != null) return planning.handle(req);
            throw ApiException.error("INVALID_OUTPUT", "Unknown output " + req.str("output") + ".");
        });
        r.put("api/Home/GetRegisterationInfo", req -> schoolList(req, "registration_info"));
        r.put("api/Home/SchoolForm", NewsRoutes::schoolForms);
        r.put("api/Home/GetDining", req -> schoolList(req, "dining"));
        r.put("api/Home/GetStarStudents", req -> schoolList(req, "star_students"));
        r.put("api/Home/GetHousePoints", NewsRoutes::housePoints);
        r.put("files/news/*", NewsRoutes::file);
    }

    /**
     * Announcements of one news type: {data:[{Title,Path,URL,headlinedate,IsRead,VTYPE}]}; the
     * school news instead answers {data:[tabs {ID,DESC}], eyfs:[], primary:[], secondary:[]}.
     */
    static Object announcements(Req req) {
        Session s = req.requireToken();
        req.requireStudent();
        String output = req.str("output");
        if (output.isEmpty()) throw ApiException.error("INVALID_OUTPUT", "The news type is missing.");
        JsonObject out = new JsonObject();
        if (!NEWSTYPE_SCHOOL.equals(output)) {
            out.add("data", items("announcements", s.school, "news_type", output));
            return out;
        }
        JsonArray tabs = new JsonArray();
        for (JsonObject section : Data.list("news_sections")) {
            JsonArray list = items("announcements", s.school, "section", Data.str(section, "ID"));
            if (list.size() == 0) continue;
            JsonObject tab = new JsonObject();
            tab.addProperty("ID", Data.str(section, "ID"));
            tab.addProperty("DESC", Data.str(section, "DESC"));
            tabs.add(tab);
            out.add(Data.str(section, "list"), list);
        }
        out.add("data", tabs);
        return out;
    }

    /** Dates of the student's class announcements: {data:[{ID,DESC,isCheck,VIEW_PATH}]}. */
    static Object classAnnouncements(Req req) {
        JsonObject student = req.requireStudent();
        JsonObject out = new JsonObject();
        out.add("data", items("class_announcements", null, "student_id", Data.str(student, "STDID")));
        return out;
    }

    /** School forms (output "SF"): {data:[{RowNo,title,PublishDate,Path,...}]}. */
    static Object schoolForms(Req req) {
        if (!"SF".equals(req.str("output"))) {
            req.requireToken();
            throw ApiException.error("INVALID_OUTPUT", "Unknown output " + req.str("output") + ".");
        }
        return schoolList(req, "school_forms");
    }

    /** {data:[...]}: the items of a section shown to the parent's school. */
    static Object schoolList(Req req, String section) {
        Session s = req.requireToken();
        req.requireStudent();
        JsonObject out = new JsonObject();
        out.add("data", items(section, s.school, null, null));
        return out;
    }

    /** {data:{Term1Points,Term2Points,Term3Points}} of the student's house; no data: {}. */
    static Object housePoints(Req req) {
        JsonObject student = req.requireStudent();
        JsonObject out = new JsonObject();
        JsonObject points = Data.find("house_points", "student_id", Data.str(student, "STDID"));
        if (points != null) {
            JsonObject data = Data.copy(points);
            data.remove("student_id");
            out.add("data", data);
        }
        return out;
    }

    /** A news file listed in "files"; any other name: 404 with an empty body (no length). */
    static Object file(Req req) {
        for (JsonObject f : Data.list("files")) {
            if (FileRoutes.urlMatches(Data.str(f, "url"), req.key())) return FileRoutes.fileReply(f);
        }
        return new Reply(404, "text/plain", new byte[0]);
    }

    /** Copies of the items shown to the school (null: any) whose field has the value (null: any). */
    private static JsonArray items(String section, String school, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject item : Data.list(section)) {
            if (school != null && !Data.visibleFor(item, school)) continue;
            if (field != null && !Data.str(item, field).equals(value)) continue;
            JsonObject copy = Data.copy(item);
            copy.remove("schools");
            copy.remove("news_type");
            copy.remove("section");
            copy.remove("student_id");
            out.add(copy);
        }
        return out;
    }
}
