// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Push-device registration (kept in the "device_registrations" section for the run), the
// pending push messages, the notification log and the app's answers to push commands.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/** api/Home/RegisterDevice: register (status "") and unregister (status "0"). */
public final class DeviceRoutes {

    private DeviceRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Home/RegisterDevice", DeviceRoutes::registerDevice);
        r.put("api/Home/GCMGetPendingMessages", DeviceRoutes::pendingMessages);
        r.put("api/Home/NotificationLog", DeviceRoutes::notificationLog);
        r.put("api/home/MarkNotifications", DeviceRoutes::markNotifications);
        r.put("api/Home/SendNotificationsResponse", DeviceRoutes::notificationResponse);
    }

    /** The pending messages of the parent whose device is registered under user_data.mobile_id. */
    static Object pendingMessages(Req req) {
        Session s = req.requireToken();
        JsonObject reg = Data.find("device_registrations", "mobile_id", req.str("mobile_id"));
        if (reg == null || !Data.str(reg, "parent_id").equals(s.parentId)) {
            throw ApiException.error("UNKNOWN_DEVICE", "This device is not registered for messages.");
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : Data.filter("pending_messages", "parent_id", s.parentId)) data.add(m);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** The parent's notification log, newest first as stored. */
    static Object notificationLog(Req req) {
        Session s = req.requireToken();
        JsonArray data = new JsonArray();
        for (JsonObject n : Data.filter("notification_log", "parent_id", s.parentId)) data.add(n);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** Marks the comma-separated user_data.msg_ids of this parent read. */
    static Object markNotifications(Req req) {
        Session s = req.requireToken();
        int marked = 0;
        for (String id : req.str("msg_ids").split(",")) {
            JsonObject n = Data.find("notification_log", "ID", id.trim());
            if (n != null && Data.str(n, "parent_id").equals(s.parentId)) {
                n.addProperty("IS_READ", "true");
                marked++;
            }
        }
        if (marked == 0) {
            throw ApiException.error("NOTHING_MARKED", "No such notification.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_read", "1");
        out.addProperty("message", marked + " marked read");
        return out;
    }

    /** Keeps the app's answer to a push command. */
    static Object notificationResponse(Req req) {
        JsonObject answer = Data.copy(req.userData());
        Data.array("notification_responses").add(answer);
        JsonObject out = new JsonObject();
        out.addProperty("response", "1");
        return out;
    }

    /**
     * user_data {student_id, token_id, reg_id, ref_id, mobile_id, status, type}.
     * Register: needs a valid token and a reg_id; answers {mobile_id:<new id>, message:"1"}.
     * Unregister (status "0", no token needed: also sent from the sign-in screen for a stale
     * device): removes the registration by mobile_id, else by reg_id; answers
     * {mobile_id:<the id>, message:"1"}, or message "0" when nothing matched.
     */
    static Object registerDevice(Req req) {
        String regId = req.str("reg_id");
        String mobileId = req.str("mobile_id");
        JsonArray regs = Data.array("device_registrations");
        JsonObject out = new JsonObject();

        if ("0".equals(req.str("status"))) {
            String removed = "";
            for (int i = regs.size() - 1; i >= 0; i--) {
                JsonObject r = regs.get(i).getAsJsonObject();
                boolean match = !mobileId.isEmpty()
                        ? Data.str(r, "mobile_id").equals(mobileId)
                        : !regId.isEmpty() && Data.str(r, "reg_id").equals(regId);
                if (match) {
                    removed = Data.str(r, "mobile_id");
                    regs.remove(i);
                }
            }
            out.addProperty("mobile_id", removed.isEmpty() ? mobileId : removed);
            out.addProperty("message", removed.isEmpty() ? "0" : "1");
            return out;
        }

        Session s = req.requireToken();
        if (regId.isEmpty()) {
            throw ApiException.error("INVALID_DEVICE", "The device token is missing.");
        }
        // One registration per device token: a new registration replaces the old one.
        for (int i = regs.size() - 1; i >= 0; i--) {
            if (Data.str(regs.get(i).getAsJsonObject(), "reg_id").equals(regId)) regs.remove(i);
        }
        JsonObject reg = new JsonObject();
        String newId = Data.nextId("mobile_id");
        reg.addProperty("mobile_id", newId);
        reg.addProperty("reg_id", regId);
        reg.addProperty("ref_id", req.str("ref_id"));
        reg.addProperty("student_id", req.str("student_id"));
        reg.addProperty("type", req.str("type"));
        reg.addProperty("parent_id", s.parentId);
        reg.addProperty("school", s.school);
        regs.add(reg);
        out.addProperty("mobile_id", newId);
        out.addProperty("message", "1");
        return out;
    }
}
