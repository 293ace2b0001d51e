// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Messages to parents, replies, teachers, and the remarks a parent sends to the school.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * api/Messages/StudentMessage (a student's messages, a page at a time), api/messages/SaveMessage
 * (a reply, kept in "message_replies") and api/Home/SaveParentRemarks, which answers six calls by
 * user_data.type/action: M/GET_TEACHER, M/GET_CONTACT, and the saves PTC (email a teacher),
 * SD (admission enquiry), RP (report a problem), PT (parent testimonial), kept in
 * "parent_remarks". Free text arrives URL-encoded.
 */
public final class MessageRoutes {

    /** Messages per page of StudentMessage. */
    static final int PAGE_SIZE = 10;

    private MessageRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Messages/StudentMessage", MessageRoutes::studentMessages);
        r.put("api/messages/SaveMessage", MessageRoutes::saveMessage);
        r.put("api/Home/SaveParentRemarks", MessageRoutes::parentRemarks);
    }

    /** user_data {student_id, token_id, page_no} → {data[], total_count}. */
    static Object studentMessages(Req req) {
        req.requireStudent();
        List<JsonObject> all = Data.filter("messages", "student_id", req.str("student_id"));
        int page;
        try {
            page = Integer.parseInt(req.str("page_no").trim());
        } catch (NumberFormatException e) {
            throw ApiException.error("INVALID_PAGE", "Invalid page number.");
        }
        if (page < 1) throw ApiException.error("INVALID_PAGE", "Invalid page number.");
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JsonObject m = Data.copy(all.get(i));
            m.remove("student_id");
            m.addProperty("IMAGE_URL", Data.strOr(m, "IMAGE_URL", Data.imageUrl("message_" + Data.str(m, "TYPE").toLowerCase())));
            data.add(m);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("total_count", all.size());
        return out;
    }

    /** user_data {student_id, token_id, user_id, enquiry_id, follow_up_id, subject, remarks}. */
    static Object saveMessage(Req req) {
        Session s = req.requireToken();
        req.requireStudent();
        JsonObject msg = null;
        for (JsonObject m : Data.filter("messages", "ID", req.str("follow_up_id"))) {
            if (Data.str(m, "student_id").equals(req.str("student_id"))) msg = m;
        }
        if (msg == null) throw ApiException.error("INVALID_MESSAGE", "The message could not be found.");
        String remarks = req.strDecoded("remarks").trim();
        if (remarks.isEmpty()) throw ApiException.error("EMPTY_MESSAGE", "Please enter your message.");
        JsonObject reply = new JsonObject();
        reply.addProperty("follow_up_id", Data.str(msg, "ID"));
        reply.addProperty("enquiry_id", req.str("enquiry_id"));
        reply.addProperty("user_id", req.str("user_id"));
        reply.addProperty("student_id", req.str("student_id"));
        reply.addProperty("parent_id", s.parentId);
        reply.addProperty("subject", req.strDecoded("subject"));
        reply.addProperty("remarks", remarks);
        Data.array("message_replies").add(reply);
        return saved("Your reply has been sent.");
    }

    static Object parentRemarks(Req req) {
        Session s = req.requireToken();
        JsonObject student = req.requireStudent();
        String kind = req.str("type") + "/" + req.str("action");
        switch (kind) {
            case "M/GET_TEACHER":
                return data(teachersOf(req.str("student_id")));
            case "M/GET_CONTACT":
                return data(contacts(Data.str(student, "school")));
            case "PTC/SAVE":
                if (!contains(teachersOf(req.str("student_id")), req.str("teacher_id")))
                    throw ApiException.error("INVALID_TEACHER", "Please select a teacher of this student.");
                return keep(req, s, true, "Your email has been sent to the teacher.");
            case "SD/SAVE":
                if (!contains(contacts(Data.str(student, "school")), req.str("teacher_id")))
                    throw ApiException.error("INVALID_CONTACT", "Please select To.");
                return keep(req, s, true, "Your enquiry has been sent to the school.");
            case "RP/SAVE":
                return keep(req, s, false, "Thank you, your report has been sent.");
            case "PT/SAVE":
                return keep(req, s, false, "Thank you for your testimonial.");
            default:
                throw ApiException.error("INVALID_ACTION", "Unknown request " + kind + ".");
        }
    }

    /** Keeps a remark with its decoded texts; the body (issue for RP) must not be empty. */
    private static Object keep(Req req, Session s, boolean needsSubject, String message) {
        String body = req.strDecoded("RP".equals(req.str("type")) ? "issue" : "body").trim();
        String subject = req.strDecoded("Subject").trim();
        if (needsSubject && subject.isEmpty()) throw ApiException.error("EMPTY_SUBJECT", "Please enter subject.");
        if (body.isEmpty()) throw ApiException.error("EMPTY_MESSAGE", "Please enter your message.");
        JsonObject r = new JsonObject();
        r.addProperty("type", req.str("type"));
        r.addProperty("student_id", req.str("student_id"));
        r.addProperty("parent_id", s.parentId);
        r.addProperty("teacher_id", req.str("teacher_id"));
        r.addProperty("Subject", subject);
        r.addProperty("body", body);
        r.addProperty("os_info", req.str("os_info"));
        r.addProperty("device_model", req.str("device_model"));
        Data.array("parent_remarks").add(r);
        return saved(message);
    }

    private static JsonArray teachersOf(String studentId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : Data.list("teachers")) {
            boolean teaches = false;
            JsonElement st = t.get("students");
            if (st != null && st.isJsonArray()) {
                for (JsonElement e : st.getAsJsonArray()) teaches |= e.getAsString().equals(studentId);
            }
            if (!teaches) continue;
            JsonObject o = Data.copy(t);
            o.remove("students");
            o.addProperty("REFID", studentId);
            o.addProperty("RIBBON_LABLE", Data.str(t, "SUBJECT"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray contacts(String school) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Data.list("contact_recipients")) {
            if (!Data.visibleFor(c, school)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", Data.str(c, "ID"));
            o.addProperty("DESC", Data.str(c, "DESC"));
            out.add(o);
        }
        return out;
    }

    private static boolean contains(JsonArray list, String id) {
        for (JsonObject o : Data.objects(list)) {
            if (!id.isEmpty() && (id.equals(Data.str(o, "EMPID")) || id.equals(Data.str(o, "ID")))) return true;
        }
        return false;
    }

    private static JsonObject data(JsonArray data) {
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private static JsonObject saved(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("is_saved", "1");
        out.addProperty("message", message);
        return out;
    }
}
