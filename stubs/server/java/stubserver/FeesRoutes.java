// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Fees: fee documents, the tuition-fee schedule and its forms, re-enrolment, saving plans.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * From school_data.json:
 * api/GetFeesInfo (fees_documents, by school), api/FeePayment/GetFeePayment (fee_types, fee_items
 * of the student, fee_note), api/FeePayment/GetFeePaymentDetail (fee_forms by fee_type and term;
 * "RF" is the re-enrolment fee), api/Home/GetReEnrolment and api/Home/SaveReEnrolment
 * (re_enrolments, re_enrolment_texts; a saved choice becomes the record's STATUS for the run),
 * api/Saving/GetSavingPlan (saving_plans, by school). Payment links point at the billing
 * service's page (/billing/pay), which takes no payment: no fee ever becomes paid.
 */
public final class FeesRoutes {

    private FeesRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/GetFeesInfo", FeesRoutes::feesInfo);
        r.put("api/FeePayment/GetFeePayment", FeesRoutes::feePayment);
        r.put("api/FeePayment/GetFeePaymentDetail", FeesRoutes::feePaymentDetail);
        r.put("api/Home/GetReEnrolment", FeesRoutes::reEnrolment);
        r.put("api/Home/SaveReEnrolment", FeesRoutes::saveReEnrolment);
        r.put("api/Saving/GetSavingPlan", FeesRoutes::savingPlans);
        r.put("ris/re-enrolment/pay", FeesRoutes::reEnrolmentPayment);
        r.put("sms/re-enrolment/pay", FeesRoutes::reEnrolmentPayment);
    }

    /**
     * The billing service's page for the re-enrolment fee of the application named by aid (vle_links
     * URL_RE_ENROLMENT_NI + "&amp;aid="). It takes no payment: the fee never becomes paid.
     */
    static Object reEnrolmentPayment(Req req) {
        JsonObject rec = Data.find("re_enrolments", "APPID", req.query("aid"));
        if (rec == null) throw ApiException.notFound(req.path() + "?aid=" + req.query("aid"));
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Re-enrolment fee</title></head><body>"
                + "<h1>Re-enrolment fee</h1><p>Application " + Data.str(rec, "APPID") + ", " + Data.str(rec, "NYEAR")
                + ": AED " + Data.str(rec, "FEE") + " due.</p>"
                + "<p>Card payments are taken by the school's billing service. This page takes no payment.</p></body></html>");
    }

    /** {data:[{ID,DESC,FILE_PATH}]} for the student's school; empty data when it has none. */
    static Object feesInfo(Req req) {
        return schoolList(req, "fees_documents");
    }

    /** {data:[{DESC,TYPE "IV"|"WV",FILE_PATH}]} for the student's school. */
    static Object savingPlans(Req req) {
        return schoolList(req, "saving_plans");
    }

    private static JsonObject schoolList(Req req, String section) {
        req.requireStudent();
        String school = req.requireToken().school;
        JsonArray data = new JsonArray();
        for (JsonObject o : Data.list(section)) {
            if (!Data.visibleFor(o, school)) continue;
            JsonObject item = Data.copy(o);
            item.remove("schools");
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** user_data {output:"ALL", type:"L"} -> {tabs, data (the student's items), note:[fee_note]}. */
    static Object feePayment(Req req) {
        JsonObject st = req.requireStudent();
        if (!"ALL".equals(req.str("output")) || !"L".equals(req.str("type"))) {
            throw ApiException.error("INVALID_REQUEST", "Unknown fee list request.");
        }
        JsonArray data = new JsonArray();
        for (JsonObject item : Data.filter("fee_items", "student", Data.str(st, "STDID"))) {
            JsonObject o = Data.copy(item);
            o.remove("student");
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("tabs", Data.array("fee_types"));
        out.add("data", data);
        out.add("note", one(Data.object("fee_note")));
        return out;
    }

    /**
     * user_data {fee_type, term, type:"D"} -> {header:[{ID,DESC}], data, buttons, note:[..],
     * dialog_data}. The item must be one of the student's open fees ("RF" needs a re-enrolment
     * record); {{sid}} in the links becomes the student's id.
     */
    static Object feePaymentDetail(Req req) {
        JsonObject st = req.requireStudent();
        String sid = Data.str(st, "STDID");
        String feeType = req.str("fee_type");
        String term = req.str("term");
        if (!"D".equals(req.str("type"))) {
            throw ApiException.error("INVALID_REQUEST", "Unknown fee detail request.");
        }
        if ("RF".equals(feeType)) {
            reEnrolmentOf(sid);
        } else {
            JsonObject item = null;
            for (JsonObject o : Data.filter("fee_items", "student", sid)) {
                if (Data.str(o, "TYPE").equals(feeType) && Data.str(o, "ITEMCODE").equals(term)) item = o;
            }
            if (item == null) throw ApiException.error("FEE_NOT_FOUND", "This fee was not found.");
            if (!"1".equals(Data.str(item, "ACTIVE"))) {
                throw ApiException.error("FEE_NOT_OPEN", Data.strOr(item, "NOTE", "This fee is not open for payment."));
            }
        }
        JsonObject form = null;
        for (JsonObject f : Data.list("fee_forms")) {
            if (Data.str(f, "fee_type").equals(feeType) && Data.str(f, "term").equals(term)) form = f;
        }
        if (form == null) throw ApiException.error("FEE_NOT_FOUND", "No details are available for this fee.");

        JsonObject header = new JsonObject();
        header.addProperty("ID", "");
        header.addProperty("DESC", Data.str(form, "header"));
        JsonArray buttons = new JsonArray();
        for (JsonObject b : Data.objects(form.getAsJsonArray("buttons"))) {
            JsonObject o = Data.copy(b);
            o.addProperty("DESC", Data.str(b, "DESC").replace("{{sid}}", sid));
            buttons.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("header", one(header));
        out.add("data", form.get("data").deepCopy());
        out.add("buttons", buttons);
        out.add("note", one(form.getAsJsonObject("note")));
        out.add("dialog_data", form.get("dialog_data").deepCopy());
        return out;
    }

    /** {data:[{APPID,STATUS,STUDENTNAME,CLASS,FEE,LABEL_TITLE,TNC,SCHOOLNAME,...}], options, Reason, SubReason}. */
    static Object reEnrolment(Req req) {
        JsonObject st = req.requireStudent();
        JsonObject rec = reEnrolmentOf(Data.str(st, "STDID"));
        JsonObject texts = Data.object("re_enrolment_texts");
        JsonObject school = Data.school(Data.str(st, "school"));

        JsonObject d = Data.copy(rec);
        d.remove("student");
        d.remove("reason");
        d.remove("subReason");
        d.remove("remarks");
        d.addProperty("STUDENTNAME", Data.str(st, "StdName"));
        d.addProperty("SCHOOLNAME", Data.str(school, "DESC"));
        String status = Data.str(rec, "STATUS");
        d.addProperty("LABEL_TITLE", fill(Data.str(texts.getAsJsonObject("labels"), status), st, rec));
        d.addProperty("TNC", fill(Data.str(texts, "terms"), st, rec));

        JsonArray options = new JsonArray();
        for (JsonObject o : Data.objects(texts.getAsJsonArray("options"))) {
            JsonObject opt = Data.copy(o);
            opt.addProperty("DESC", fill(Data.str(o, "DESC"), st, rec));
            options.add(opt);
        }
        JsonObject out = new JsonObject();
        out.add("data", one(d));
        out.add("options", options);
        out.add("Reason", texts.get("reasons").deepCopy());
        out.add("SubReason", texts.get("sub_reasons").deepCopy());
        return out;
    }

    /**
     * user_data {app_id, status, reason, subReason, remarks, source}. status is one of the options,
     * INTRIS or INTSMS; a withdrawal (DEC) needs a listed reason, remarks, and a listed sub-reason
     * for WDUBAI. The choice is kept as the record's STATUS -> {is_saved:"1", message}.
     */
    static Object saveReEnrolment(Req req) {
        JsonObject st = req.requireStudent();
        JsonObject rec = reEnrolmentOf(Data.str(st, "STDID"));
        JsonObject texts = Data.object("re_enrolment_texts");
        if (!Data.str(rec, "APPID").equals(req.str("app_id"))) {
            throw ApiException.error("INVALID_APPLICATION", "This re-enrolment application was not found.");
        }
        String status = req.str("status");
        boolean known = "INTRIS".equals(status) || "INTSMS".equals(status)
                || listed(texts.getAsJsonArray("options"), status);
        if (!known) throw ApiException.error("INVALID_STATUS", "Please select an option.");

        String message;
        if ("DEC".equals(status)) {
            String reason = req.str("reason");
            if (!listed(texts.getAsJsonArray("reasons"), reason)) {
                throw ApiException.error("INVALID_REASON", "Please select a reason.");
            }
            if (req.str("remarks").trim().isEmpty()) {
                throw ApiException.error("INVALID_REMARKS", "Please enter remarks.");
            }
            if ("WDUBAI".equals(reason) && !listed(texts.getAsJsonArray("sub_reasons"), req.str("subReason"))) {
                throw ApiException.error("INVALID_SUB_REASON", "Please select a sub-reason.");
            }
            rec.addProperty("reason", reason);
            rec.addProperty("subReason", req.str("subReason"));
            rec.addProperty("remarks", req.str("remarks"));
            message = "Your withdrawal has been recorded.";
        } else if ("RER".equals(status)) {
            message = "Thank you. Your re-enrolment has been saved.";
        } else {
            message = "Thank you. Your interest has been recorded.";
        }
        rec.addProperty("STATUS", status);
        rec.addProperty("source", req.str("source"));

        JsonObject out = new JsonObject();
        out.addProperty("is_saved", "1");
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject reEnrolmentOf(String sid) {
        JsonObject rec = Data.find("re_enrolments", "student", sid);
        if (rec == null) throw ApiException.error("NOT_FOUND", "Re-enrolment is not open for this student.");
        return rec;
    }

    /** Whether a non-empty id is the ID of an entry in the list. */
    private static boolean listed(JsonArray list, String id) {
        if (id.isEmpty()) return false;
        for (JsonObject o : Data.objects(list)) if (Data.str(o, "ID").equals(id)) return true;
        return false;
    }

    private static String fill(String text, JsonObject st, JsonObject rec) {
        JsonObject school = Data.school(Data.str(st, "school"));
        return text.replace("{{name}}", Data.str(st, "StdName"))
                .replace("{{school}}", Data.str(school, "DESC"))
                .replace("{{year}}", Data.str(rec, "NYEAR"));
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e.deepCopy());
        return a;
    }
}
