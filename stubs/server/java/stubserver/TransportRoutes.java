// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Transport requests, bus details and attendance, and the bus-tracking service (ParentsWatch).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

public final class TransportRoutes {

    /** What the bus-tracking service checks: the app's key and its student id prefix. */
    static final String TRACKER_API_KEY = "buskey";
    static final String TRACKER_PREFIX = "S";

    private TransportRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Home/GetTransportData", TransportRoutes::transportData);
        r.put("api/Home/SaveTransportInfo", TransportRoutes::saveTransport);
        r.put("api/Home/GetBusDetails", TransportRoutes::busDetails);
        r.put("api/Home/GetBusAttendanceData", TransportRoutes::busAttendance);
        r.put("ParentsWatch/api/GetLocation", TransportRoutes::location);
        r.put("ParentsWatch/api/GetSwipe", TransportRoutes::swipe);
        r.put("ParentsWatch/api/GetSwipeHistory", TransportRoutes::swipeHistory);
    }

    static Object transportData(Req req) {
        req.requireStudent();
        JsonObject out = new JsonObject();
        out.add("area", Data.array("transport_areas"));
        out.add("service", Data.array("transport_services"));
        out.add("terms", Data.array("transport_terms"));
        return out;
    }

    /** Keeps the request's XML fields; needs an area, a service and at least one child. */
    static Object saveTransport(Req req) {
        req.requireStudent();
        String xml = req.str("xml_input");
        JsonObject saved = new JsonObject();
        for (String tag : new String[]{"ADDRESS", "REMARKS", "SIBLINGS", "AREAID", "SERVICEID"}) {
            saved.addProperty(tag, tag(xml, tag));
        }
        if (Data.find("transport_areas", "ID", Data.str(saved, "AREAID")) == null
                || Data.find("transport_services", "ID", Data.str(saved, "SERVICEID")) == null
                || Data.str(saved, "SIBLINGS").isEmpty()) {
            throw ApiException.error("INVALID_REQUEST", "Please choose the children, the service and the area.");
        }
        Data.array("transport_requests").add(saved);
        JsonObject out = new JsonObject();
        out.addProperty("is_saved", "1");
        out.addProperty("message", "Your transport request has been sent.");
        return out;
    }

    private static String tag(String xml, String tag) {
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        return start < 0 || end < 0 ? "" : xml.substring(start + tag.length() + 2, end);
    }

    static Object busDetails(Req req) {
        JsonObject student = req.requireStudent();
        JsonObject out = Data.copy(Data.object("bus_details_layout"));
        JsonArray pickup = new JsonArray(), dropOff = new JsonArray();
        for (JsonObject row : Data.filter("bus_details", "student_id", Data.str(student, "STDID"))) {
            ("PICKUP".equals(Data.str(row, "type")) ? pickup : dropOff).add(row);
        }
        out.add("pickup", pickup);
        out.add("dropOff", dropOff);
        out.add("Att", attendance(Data.str(student, "STDID"), Data.str(out, "DefaultYear"), Data.str(out, "DefaultMonth")));
        return out;
    }

    static Object busAttendance(Req req) {
        JsonObject student = req.requireStudent();
        JsonObject out = new JsonObject();
        out.add("Att", attendance(Data.str(student, "STDID"), req.str("academic_year"), req.str("month")));
        return out;
    }

    private static JsonArray attendance(String studentId, String year, String month) {
        JsonArray att = new JsonArray();
        for (JsonObject row : Data.filter("bus_attendance", "student_id", studentId)) {
            if (Data.str(row, "year").equals(year) && Data.str(row, "month").equals(month)) att.add(row);
        }
        return att;
    }

    /** The tracker's student: the app's prefix before a known student id, with the app's key. */
    private static String trackedStudent(Req req) {
        String id = req.query("studentId");
        if (!TRACKER_API_KEY.equals(req.query("apikey")) || !id.startsWith(TRACKER_PREFIX)) return null;
        id = id.substring(TRACKER_PREFIX.length());
        return Data.student(id) == null ? null : id;
    }

    private static JsonObject errorRow(String message) {
        JsonObject row = new JsonObject();
        row.addProperty("Error", message);
        return row;
    }

    static Object location(Req req) {
        String id = trackedStudent(req);
        JsonObject bus = id == null ? null : Data.find("bus_locations", "student_id", id);
        JsonObject row;
        if (bus == null) {
            row = errorRow("Unknown student or key");
        } else {
            row = Data.copy(bus);
            row.addProperty("Error", "");
            row.addProperty("isMapAvailable", "True");
        }
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject out = new JsonObject();
        out.add("Location", list);
        return out;
    }

    /** The swipes of one student whose day lies between from and to, days counted back from today. */
    private static JsonArray swipes(String id, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (JsonObject swipe : Data.filter("bus_swipes", "student_id", id)) {
            LocalDate day = LocalDate.now().minusDays(Long.parseLong(Data.str(swipe, "days_ago")));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                JsonObject row = Data.copy(swipe);
                row.addProperty("Date", day + "T08:00:00");
                row.addProperty("Error", "");
                list.add(row);
            }
        }
        return list;
    }

    static Object swipe(Req req) {
        String id = trackedStudent(req);
        JsonArray list = new JsonArray();
        if (id == null) list.add(errorRow("Unknown student or key"));
        else list = swipes(id, LocalDate.now(), LocalDate.now());
        JsonObject out = new JsonObject();
        out.add("Swipe", list);
        return out;
    }

    static Object swipeHistory(Req req) {
        String id = trackedStudent(req);
        JsonArray list = new JsonArray();
        if (id == null) {
            list.add(errorRow("Unknown student or key"));
        } else {
            try {
                list = swipes(id, LocalDate.parse(req.query("startDate")), LocalDate.parse(req.query("endDate")));
                for (JsonElement row : list) {
                    // The history model spells the check-out times AMCheckout and PMCheckout.
                    JsonObject swipe = row.getAsJsonObject();
                    swipe.add("AMCheckout", swipe.remove("AMCheckOut"));
                    swipe.add("PMCheckout", swipe.remove("PMCheckOut"));
                }
            } catch (RuntimeException e) {
                list.add(errorRow("Invalid dates"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("SwipeHistory", list);
        return out;
    }
}
