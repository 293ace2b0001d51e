// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Attendance, planned absences, the addendum and timetables, from school_data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * api/Attendance/GetAttendance (section "attendance" by student), api/Home/GetPlanAbsenceData
 * ("planned_absence_options"), api/Home/SavePlanAbsence (output SAVE: the PLANABSEONE XML, one
 * absence per child; output DELETE: pending ids of one type), api/Home/GetSchoolHistory (the
 * family's absences, "planned_absences"), api/Home/GetAddendum and SaveAddendum ("addendum",
 * "addendum_accepted"), api/Timetable/GetTimeTableWeeks ("timetable_weeks" by student) and
 * api/Timetable/GetTimeTableForWeek ("timetable_grid": week A on even ISO weeks, B on odd).
 */
public final class AttendanceRoutes {

    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private AttendanceRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Attendance/GetAttendance", AttendanceRoutes::attendance);
        r.put("api/Home/GetPlanAbsenceData", AttendanceRoutes::planAbsenceData);
        r.put("api/Home/SavePlanAbsence", AttendanceRoutes::savePlanAbsence);
        r.put("api/Home/GetSchoolHistory", AttendanceRoutes::history);
        r.put("api/Home/GetAddendum", AttendanceRoutes::addendum);
        r.put("api/Home/SaveAddendum", AttendanceRoutes::saveAddendum);
        r.put("api/Timetable/GetTimeTableWeeks", AttendanceRoutes::timetableWeeks);
        r.put("api/Timetable/GetTimeTableForWeek", AttendanceRoutes::timetableForWeek);
    }

    /** output ALL → {data: [terms]}; a student without data gets an empty list. */
    static Object attendance(Req req) {
        JsonObject st = req.requireStudent();
        requireOutput(req, "ALL");
        return dataOf(Data.object("attendance"), Data.str(st, "STDID"));
    }

    /** output DATA → the option lists and year_end_date (MM/dd/yyyy, the next year_end_month_day). */
    static Object planAbsenceData(Req req) {
        req.requireStudent();
        requireOutput(req, "DATA");
        JsonObject out = Data.copy(options());
        out.remove("year_end_month_day");
        out.addProperty("year_end_date", yearEnd().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        return out;
    }

    static Object savePlanAbsence(Req req) {
        Session s = req.requireToken();
        String output = req.str("output");
        if ("SAVE".equals(output)) return saveAbsence(req, s);
        if ("DELETE".equals(output)) return deleteAbsence(req, s);
        throw ApiException.error("INVALID_OUTPUT", "Unknown output '" + output + "'.");
    }

    /** xml_input PLANABSEONE/DATA{TYPE,REASON,PICKUP,SHIFT,REMARKS,SIBLING,FROM,TO}: one row per child. */
    private static Object saveAbsence(Req req, Session s) {
        Element row = xmlRow(req.str("xml_input"));
        String type = text(row, "TYPE");
        String reason = text(row, "REASON");
        String shift = text(row, "SHIFT");
        String remarks = Req.urlDecode(text(row, "REMARKS")).trim();
        boolean school = "S".equals(type);
        if (!school && !"B".equals(type)) throw ApiException.error("INVALID_TYPE", "Please choose the absence type.");
        JsonObject reasonItem = idDesc(school ? "Reason" : "Pickup", reason);
        if (reasonItem == null) throw ApiException.error("INVALID_REASON", school ? "Please choose a reason." : "Please choose who picks up.");
        JsonObject shiftItem = school ? null : idDesc("Shift", shift);
        if (!school && shiftItem == null) throw ApiException.error("INVALID_SHIFT", "Please choose a shift.");
        if (remarks.isEmpty()) throw ApiException.error("REMARKS_REQUIRED", "Please enter remarks.");
        LocalDate from = date(text(row, "FROM"));
        LocalDate to = school ? date(text(row, "TO")) : from;
        if (from.isBefore(LocalDate.now())) throw ApiException.error("INVALID_DATE", "Absences can only be planned from today on.");
        if (to.isBefore(from)) throw ApiException.error("INVALID_DATE", "The end date is before the start date.");
        if (to.isAfter(yearEnd())) throw ApiException.error("INVALID_DATE", "Absences can only be planned up to the end of the school year.");
        Set<String> children = new LinkedHashSet<>();
        for (String id : text(row, "SIBLING").split(",")) {
            if (id.trim().isEmpty()) continue;
            if (!s.studentIds().contains(id.trim())) {
                throw ApiException.error("INVALID_STUDENT", "Student " + id.trim() + " is not linked to this account.");
            }
            children.add(id.trim());
        }
        if (children.isEmpty()) throw ApiException.error("CHILD_REQUIRED", "Please choose at least one child.");
        for (String id : children) {
            for (JsonObject a : Data.filter("planned_absences", "student", id)) {
                if (Data.str(a, "type").equals(type) && overlaps(a, from, to)) {
                    throw ApiException.error("ALREADY_PLANNED", "An absence is already planned for "
                            + Data.str(Data.student(id), "StdName") + " on these dates.");
                }
            }
        }
        for (String id : children) {
            JsonObject a = new JsonObject();
            a.addProperty("detail_id", Data.nextId("planned_absence"));
            a.addProperty("student", id);
            a.addProperty("type", type);
            a.addProperty("reason", reason);
            a.addProperty("shift", school ? "" : shift);
            a.addProperty("from", from.toString());
            a.addProperty("to", to.toString());
            a.addProperty("remarks", remarks);
            a.addProperty("submitted", LocalDate.now().toString());
            a.addProperty("status", "Pending");
            Data.array("planned_absences").add(a);
        }
        return saved("Your absence request has been submitted.");
    }

    /** detail_id "12,15" and type S/B: the family's pending absences of that type are removed. */
    private static Object deleteAbsence(Req req, Session s) {
        String type = req.str("type");
        if (!"S".equals(type) && !"B".equals(type)) throw ApiException.error("INVALID_TYPE", "Please choose the absence type.");
        List<JsonObject> found = new ArrayList<>();
        for (String id : req.str("detail_id").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject a = Data.find("planned_absences", "detail_id", id.trim());
            if (a == null || !s.studentIds().contains(Data.str(a, "student")) || !Data.str(a, "type").equals(type)) {
                throw ApiException.error("NOT_FOUND", "Absence " + id.trim() + " was not found.");
            }
            if (!"Pending".equals(Data.str(a, "status"))) {
                throw ApiException.error("NOT_PENDING", "Only pending absences can be cancelled.");
            }
            found.add(a);
        }
        if (found.isEmpty()) throw ApiException.error("NOTHING_SELECTED", "Please choose the absences to cancel.");
        for (Iterator<JsonElement> it = Data.array("planned_absences").iterator(); it.hasNext(); ) {
            if (found.contains(it.next())) it.remove();
        }
        return saved("The selected absences have been cancelled.");
    }

    /** output ALL → {tab, school_absence, bus_absence} with every absence of the parent's children. */
    static Object history(Req req) {
        Session s = req.requireToken();
        req.requireStudent();
        requireOutput(req, "ALL");
        JsonObject out = new JsonObject();
        out.add("tab", Data.array("absence_history_tabs"));
        JsonArray school = new JsonArray();
        JsonArray bus = new JsonArray();
        for (JsonObject a : Data.list("planned_absences")) {
            if (!s.studentIds().contains(Data.str(a, "student"))) continue;
            boolean isSchool = "S".equals(Data.str(a, "type"));
            JsonObject row = new JsonObject();
            row.addProperty("detail_id", Data.str(a, "detail_id"));
            row.addProperty("StdName", Data.str(Data.student(Data.str(a, "student")), "StdName"));
            row.addProperty("type", Data.str(a, "type"));
            row.addProperty("absent_code", Data.str(idDesc(isSchool ? "Reason" : "Pickup", Data.str(a, "reason")), "DESC"));
            row.addProperty("FROM_date", LocalDate.parse(Data.str(a, "from")).format(SHOWN_DATE));
            row.addProperty("to_date", LocalDate.parse(Data.str(a, "to")).format(SHOWN_DATE));
            row.addProperty("shift", Data.str(idDesc("Shift", Data.str(a, "shift")), "DESC"));
            row.addProperty("submit_date", LocalDate.parse(Data.str(a, "submitted")).format(SHOWN_DATE));
            row.addProperty("remarks", Data.str(a, "remarks"));
            row.addProperty("sims_status", Data.str(a, "status"));
            row.addProperty("isdelete", "Pending".equals(Data.str(a, "status")) ? "1" : "0");
            (isSchool ? school : bus).add(row);
        }
        out.add("school_absence", school);
        out.add("bus_absence", bus);
        return out;
    }

    /** {status "1" when the student's addendum is accepted, data {NoteTemplate, MainTemlate}}. */
    static Object addendum(Req req) {
        JsonObject st = req.requireStudent();
        JsonObject out = new JsonObject();
        out.addProperty("status", accepted(Data.str(st, "STDID")) ? "1" : "0");
        out.add("data", Data.object("addendum"));
        return out;
    }

    static Object saveAddendum(Req req) {
        JsonObject st = req.requireStudent();
        String id = Data.str(st, "STDID");
        if (accepted(id)) throw ApiException.error("ALREADY_ACCEPTED", "The addendum has already been accepted.");
        JsonObject a = new JsonObject();
        a.addProperty("student", id);
        a.addProperty("accepted_on", LocalDate.now().toString());
        Data.array("addendum_accepted").add(a);
        return saved("Thank you, the addendum has been accepted.");
    }

    /** output TT → {data: weeks} of the student. */
    static Object timetableWeeks(Req req) {
        JsonObject st = req.requireStudent();
        requireOutput(req, "TT");
        return dataOf(Data.object("timetable_weeks"), Data.str(st, "STDID"));
    }

    /** from_date yyyy-MM-dd → {dtcolor, data: periods of week A (even ISO week) or B (odd)}. */
    static Object timetableForWeek(Req req) {
        JsonObject st = req.requireStudent();
        LocalDate day;
        try {
            day = LocalDate.parse(req.str("from_date"));
        } catch (DateTimeParseException e) {
            throw ApiException.error("INVALID_DATE", "Please choose a date.");
        }
        JsonObject grid = Data.object("timetable_grid");
        String week = day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) % 2 == 0 ? "A" : "B";
        JsonObject out = new JsonObject();
        out.add("dtcolor", grid.getAsJsonArray("dtcolor"));
        JsonElement weeks = grid.getAsJsonObject("students").get(Data.str(st, "STDID"));
        JsonElement periods = weeks != null && weeks.isJsonObject() ? weeks.getAsJsonObject().get(week) : null;
        out.add("data", periods != null ? periods : new JsonArray());
        return out;
    }

    // ---- helpers ----

    private static void requireOutput(Req req, String output) {
        if (!output.equals(req.str("output"))) {
            throw ApiException.error("INVALID_OUTPUT", "Unknown output '" + req.str("output") + "'.");
        }
    }

    private static JsonObject dataOf(JsonObject byStudent, String id) {
        JsonElement e = byStudent.get(id);
        JsonObject out = new JsonObject();
        out.add("data", e != null && e.isJsonArray() ? e : new JsonArray());
        return out;
    }

    private static JsonObject options() {
        return Data.object("planned_absence_options");
    }

    /** The ID/DESC entry of an option list, or null. */
    private static JsonObject idDesc(String list, String id) {
        for (JsonObject o : Data.objects(options().getAsJsonArray(list))) {
            if (Data.str(o, "ID").equals(id)) return o;
        }
        return null;
    }

    /** The school-year end (year_end_month_day "MM-dd"); in the year's last week, next year's. */
    private static LocalDate yearEnd() {
        String[] md = Data.strOr(options(), "year_end_month_day", "07-31").split("-");
        LocalDate today = LocalDate.now();
        LocalDate end = LocalDate.of(today.getYear(), Integer.parseInt(md[0]), Integer.parseInt(md[1]));
        return end.isBefore(today.plusWeeks(1)) ? end.plusYears(1) : end;
    }

    private static boolean overlaps(JsonObject a, LocalDate from, LocalDate to) {
        return !LocalDate.parse(Data.str(a, "to")).isBefore(from) && !LocalDate.parse(Data.str(a, "from")).isAfter(to);
    }

    private static boolean accepted(String student) {
        return Data.find("addendum_accepted", "student", student) != null;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, APP_DATE);
        } catch (DateTimeParseException e) {
            throw ApiException.error("INVALID_DATE", "Please choose the dates.");
        }
    }

    /** The single DATA row of a PLANABSEONE document. */
    private static Element xmlRow(String xml) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            NodeList rows = doc.getElementsByTagName("DATA");
            if (!"PLANABSEONE".equals(doc.getDocumentElement().getTagName()) || rows.getLength() != 1) {
                throw ApiException.error("BAD_REQUEST", "The absence could not be read.");
            }
            return (Element) rows.item(0);
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw ApiException.error("BAD_REQUEST", "The absence could not be read.");
        }
    }

    private static String text(Element row, String name) {
        for (Node n = row.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getTagName())) return n.getTextContent().trim();
        }
        return "";
    }

    private static JsonObject saved(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("is_saved", "1");
        out.addProperty("message", message);
        return out;
    }
}
