// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Push-device registration (kept in the "device_registrations" section for the run).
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
