// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Student profile (read and save), profile documents, the workflow service's attachments,
// VLE reports, assessments and assessment reports, from school_data.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sections: student_profiles ({STDID, data, parent_data, upload_docs}), profile_dropdowns,
 * attachments (what SaveAttachments stores, by REFID), vle_report_years,
 * vle_reports_current_year, vle_reports, assessment_subjects, assessment_yeargroups,
 * assessments, assessment_legend, assessment_reports. A profile document with an attachment
 * (REFID = the document's ID) is listed as uploaded.
 */
public final class ProfileRoutes {

    private static final String WORKFLOW = "WorkflowService/Services/WorkFlowService.svc/";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private ProfileRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Attendance/GetStudentProfile", ProfileRoutes::getProfile);
        r.put("api/Attendance/SaveStudentProfile", ProfileRoutes::saveProfile);
        r.put(WORKFLOW + "GetAttachments", ProfileRoutes::getAttachments);
        r.put(WORKFLOW + "SaveAttachments", ProfileRoutes::saveAttachment);
        r.put(WORKFLOW + "DeleteAttachments", ProfileRoutes::deleteAttachment);
        r.put("workflow-files/*", ProfileRoutes::attachmentFile);
        r.put("api/Report/GetVleReportsDropdown", ProfileRoutes::vleYears);
        r.put("api/Report/GetVleReports", ProfileRoutes::vleReports);
        r.put("api/Assessment/GetMySubjects", ProfileRoutes::subjects);
        r.put("api/Assessment/GetMyYeargroup", ProfileRoutes::yearGroups);
        r.put("api/Assessment/GetMyAssessment", ProfileRoutes::assessments);
        r.put("api/GetAssessmentReports", ProfileRoutes::assessmentReports);
    }

    // ------------------------------------------------------------------ profile

    private static JsonObject profile(Req req) {
        String id = Data.str(req.requireStudent(), "STDID");
        JsonObject p = Data.find("student_profiles", "STDID", id);
        if (p == null) throw ApiException.error("NO_PROFILE", "No profile is held for this student.");
        return p;
    }

    /** output ALL: data, parent_data, drop_downs, upload_docs; output FILE: Files. */
    static Object getProfile(Req req) {
        JsonObject p = profile(req);
        String output = req.str("output");
        JsonObject out = new JsonObject();
        if (output.equals("ALL")) {
            JsonArray data = new JsonArray();
            data.add(p.getAsJsonObject("data"));
            out.add("data", data);
            out.add("parent_data", p.getAsJsonArray("parent_data"));
            out.add("drop_downs", Data.object("profile_dropdowns"));
            out.add("upload_docs", docs(p));
        } else if (output.equals("FILE")) {
            out.add("Files", docs(p));
        } else {
            throw ApiException.error("INVALID_OUTPUT", "Unknown output " + output + ".");
        }
        return out;
    }

    private static JsonArray docs(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonObject d : Data.objects(p.getAsJsonArray("upload_docs"))) {
            JsonObject doc = Data.copy(d);
            List<JsonObject> files = Data.filter("attachments", "REFID", Data.str(d, "ID"));
            if (!files.isEmpty() && !Data.str(d, "STATUS").equals("1")) {
                JsonObject last = files.get(files.size() - 1);
                doc.addProperty("STATUS", "2");
                doc.addProperty("STATUS_DESC", "Uploaded");
                doc.addProperty("DATE", Data.str(last, "UPLOADDATE"));
                doc.addProperty("COLOR", "#F9A825");
                doc.addProperty("URL", Data.str(last, "IMGURL"));
            }
            out.add(doc);
        }
        return out;
    }

    /**
     * xml_input = &lt;INFOSTUDETN&gt;&lt;DATA&gt;..&lt;/DATA&gt;&lt;/INFOSTUDETN&gt; followed by
     * &lt;INFOPARENT&gt; with one DATA per guardian. Stores the fields the screen edits; a
     * non-empty email that is not an address is refused.
     */
    static Object saveProfile(Req req) {
        JsonObject p = profile(req);
        if (!req.str("output").equals("SAVE")) throw ApiException.error("INVALID_OUTPUT", "Unknown output.");
        String xml = req.str("xml_input");
        List<Map<String, String>> student = rows(xml, "INFOSTUDETN");
        List<Map<String, String>> parents = rows(xml, "INFOPARENT");
        if (student.size() != 1) throw ApiException.error("INVALID_INPUT", "The student details are missing.");
        for (Map<String, String> g : parents) {
            for (String f : new String[]{"EMAIL", "OFFICE_EMAIL"}) {
                String v = g.getOrDefault(f, "");
                if (!v.isEmpty() && !EMAIL.matcher(v).matches()) {
                    throw ApiException.error("INVALID_EMAIL", "Invalid email address " + v + ".");
                }
            }
        }
        JsonObject data = p.getAsJsonObject("data");
        JsonObject dd = Data.object("profile_dropdowns");
        Map<String, String> s = student.get(0);
        String[][] plain = {{"APARTMENT_NUMBER", "Apartment"}, {"BUILDING", "Building"}, {"COMMUNITY", "Community"},
                {"POBOX", "pobox"}, {"INSUREDPERSON", "InsuredPersonName"}, {"INSURANCECOMPANY", "InsuranceCompany"},
                {"INSURANCEVALUE", "InsuranceValue"}, {"INSSTARTDATE", "InsuranceStart"}, {"INSENDDATE", "InsuranceEnd"}};
        for (String[] m : plain) if (s.containsKey(m[0])) data.addProperty(m[1], s.get(m[0]));
        if (s.containsKey("BLOOD_GROUP")) data.addProperty("BloodGroup", describe(dd, "blood_group", s.get("BLOOD_GROUP")));
        String[][] coded = {{"ADDRESS_AREA", "address_area", "AddressArea"}, {"ADDRESS_EMIRATE", "emirates", "AddressEmirate"},
                {"DIETARY_NEEDS", "dietary_needs", "DietaryNeeds"}, {"PARAMEDICAL_SUPPORT", "paramedical_support", "ParamedicalSupport"}};
        for (String[] m : coded) {
            if (!s.containsKey(m[0])) continue;
            data.addProperty(m[2] + "Id", s.get(m[0]));
            data.addProperty(m[2], describe(dd, m[1], s.get(m[0])));
        }
        String[][] guardian = {{"EMAIL", "email"}, {"OFFICE_EMAIL", "off_email"}, {"MOBILE", "mobile"},
                {"TEL", "home_tel"}, {"OFFICE_TEL", "office_tel"}, {"FAX", "fax"}};
        for (Map<String, String> g : parents) {
            String id = g.getOrDefault("PERSON_ID", "");
            for (JsonObject stored : Data.objects(p.getAsJsonArray("parent_data"))) {
                if (id.isEmpty() || !Data.str(stored, "ParentID").equals(id)) continue;
                for (String[] m : guardian) if (g.containsKey(m[0])) stored.addProperty(m[1], g.get(m[0]));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_saved", "1");
        out.addProperty("message", "Profile saved successfully.");
        return out;
    }

    /** "|"-separated ids (or descriptions) of a drop-down, as "|"-separated descriptions. */
    private static String describe(JsonObject dropdowns, String list, String value) {
        StringBuilder sb = new StringBuilder();
        for (String v : value.split("\\|")) {
            if (v.isEmpty()) continue;
            String desc = v;
            for (JsonObject o : Data.objects(dropdowns.getAsJsonArray(list))) {
                if (Data.str(o, "ID").equals(v)) desc = Data.str(o, "DESC");
            }
            if (sb.length() > 0) sb.append('|');
            sb.append(desc);
        }
        return sb.toString();
    }

    /** The DATA rows inside &lt;root&gt;, each as element name → text. */
    private static List<Map<String, String>> rows(String xml, String root) {
        List<Map<String, String>> out = new ArrayList<>();
        Matcher block = Pattern.compile("<" + root + ">(.*?)</" + root + ">", Pattern.DOTALL).matcher(xml);
        if (!block.find()) return out;
        Matcher row = Pattern.compile("<DATA>(.*?)</DATA>", Pattern.DOTALL).matcher(block.group(1));
        while (row.find()) out.add(fields(row.group(1)));
        return out;
    }

    private static Map<String, String> fields(String xml) {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>(.*?)</\\1>|<(\\w+)\\s*/>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            if (m.group(1) != null) out.put(m.group(1), unescape(m.group(2).trim()));
            else out.put(m.group(3), "");
        }
        return out;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
    }

    // ------------------------------------------------------------------ workflow attachments

    static Object getAttachments(Req req) {
        req.requireToken();
        String ref = req.str("ref_id");
        if (ref.isEmpty()) throw ApiException.error("INVALID_REF", "No reference given.");
        JsonArray data = new JsonArray();
        for (JsonObject a : Data.filter("attachments", "REFID", ref)) {
            JsonObject o = Data.copy(a);
            o.remove("content");
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** xml_input = &lt;ATTACHMENT&gt;&lt;REFID/&gt;&lt;FILETITLE/&gt;&lt;FILEDATA&gt;base64&lt;/FILEDATA&gt;. */
    static Object saveAttachment(Req req) {
        Session s = req.requireToken();
        Matcher body = Pattern.compile("<ATTACHMENT>(.*)</ATTACHMENT>", Pattern.DOTALL).matcher(req.str("xml_input"));
        Map<String, String> f = fields(body.find() ? body.group(1) : "");
        String ref = f.getOrDefault("REFID", "");
        String title = f.getOrDefault("FILETITLE", "");
        byte[] content;
        try {
            content = Base64.getDecoder().decode(f.getOrDefault("FILEDATA", ""));
        } catch (IllegalArgumentException e) {
            throw ApiException.error("INVALID_FILE", "The file data is not valid.");
        }
        if (ref.isEmpty() || title.isEmpty() || content.length == 0) {
            throw ApiException.error("INVALID_FILE", "A reference, a file name and the file are required.");
        }
        String id = Data.nextId("attachment");
        String url = Data.FILES_HOST + "/workflow-files/" + id + "/" + title.replaceAll("[^A-Za-z0-9._-]", "_");
        JsonObject a = new JsonObject();
        a.addProperty("ID", id);
        a.addProperty("FILETITLE", title);
        a.addProperty("FILEPREFIX", "");
        a.addProperty("FILEKEYWORDS", "");
        a.addProperty("FILEPATH", url);
        a.addProperty("REFID", ref);
        a.addProperty("MODULE_ID", "");
        a.addProperty("INSERTBY", Data.str(s.parent(), "name"));
        a.addProperty("INSERTBYID", s.parentId);
        a.addProperty("Active", "1");
        a.addProperty("UPLOADDATE", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date()));
        a.addProperty("IMGURL", url);
        a.addProperty("isAlbumCover", "0");
        a.addProperty("content", Base64.getEncoder().encodeToString(content));
        Data.array("attachments").add(a);
        JsonObject out = new JsonObject();
        out.addProperty("status", "1");
        return out;
    }

    static Object deleteAttachment(Req req) {
        req.requireToken();
        String id = req.str("file_id");
        String ref = req.str("ref_id");
        for (Iterator<JsonElement> it = Data.array("attachments").iterator(); it.hasNext(); ) {
            JsonObject a = it.next().getAsJsonObject();
            if (Data.str(a, "ID").equals(id) && Data.str(a, "REFID").equals(ref)) {
                it.remove();
                JsonObject msg = new JsonObject();
                msg.addProperty("MESSAGECODE", "1");
                msg.addProperty("MESSAGE", "File deleted.");
                msg.addProperty("ID", id);
                JsonArray data = new JsonArray();
                data.add(msg);
                JsonObject out = new JsonObject();
                out.add("data", data);
                return out;
            }
        }
        throw ApiException.error("NOT_FOUND", "No such file.");
    }

    static Object attachmentFile(Req req) {
        String[] parts = req.path().split("/");
        JsonObject a = parts.length > 2 ? Data.find("attachments", "ID", parts[2]) : null;
        if (a == null) throw ApiException.notFound(req.path());
        return Reply.file(Base64.getDecoder().decode(Data.str(a, "content")), Data.str(a, "FILETITLE"),
                "application/octet-stream");
    }

    // ------------------------------------------------------------------ VLE reports

    static Object vleYears(Req req) {
        req.requireStudent();
        JsonObject out = new JsonObject();
        out.add("data", Data.array("vle_report_years"));
        out.addProperty("current_year", Data.str(Data.root(), "vle_reports_current_year"));
        return out;
    }

    static Object vleReports(Req req) {
        String sid = Data.str(req.requireStudent(), "STDID");
        String year = req.str("academic_year");
        if (year.isEmpty()) throw ApiException.error("INVALID_YEAR", "Please select an academic year.");
        JsonArray data = new JsonArray();
        for (JsonObject r : Data.filter("vle_reports", "STDID", sid)) {
            if (Data.str(r, "acyear").equals(year)) data.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    // ------------------------------------------------------------------ assessments

    static Object subjects(Req req) {
        String sid = Data.str(req.requireStudent(), "STDID");
        JsonArray subject = new JsonArray();
        for (JsonObject o : Data.filter("assessment_subjects", "STDID", sid)) subject.add(o);
        JsonObject out = new JsonObject();
        out.add("subject", subject);
        return out;
    }

    static Object yearGroups(Req req) {
        String sid = Data.str(req.requireStudent(), "STDID");
        if (req.str("ref_id").isEmpty()) throw ApiException.error("INVALID_REF", "Please select a subject.");
        JsonArray groups = new JsonArray();
        for (JsonObject g : Data.filter("assessment_yeargroups", "STDID", sid)) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", Data.str(g, "ID"));
            o.addProperty("DESC", Data.str(g, "DESC"));
            o.addProperty("isCheck", g.get("current").getAsBoolean() ? 1 : 0);
            groups.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("yeargroup", groups);
        out.addProperty("Division", "Primary");
        return out;
    }

    /** year_group "" = the student's current year group. */
    static Object assessments(Req req) {
        String sid = Data.str(req.requireStudent(), "STDID");
        String ref = req.str("ref_id");
        String year = req.str("year_group");
        if (year.isEmpty()) {
            for (JsonObject g : Data.filter("assessment_yeargroups", "STDID", sid)) {
                if (g.get("current").getAsBoolean()) year = Data.str(g, "ID");
            }
        }
        JsonArray rows = new JsonArray();
        JsonArray aspects = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject a : Data.filter("assessments", "STDID", sid)) {
            if (!Data.str(a, "ref_id").equals(ref) || !Data.str(a, "year_group").equals(year)) continue;
            rows.add(a);
            String name = Data.str(a, "NAME");
            if (!names.contains(name)) {
                names.add(name);
                JsonObject asp = new JsonObject();
                asp.addProperty("ID", String.valueOf(names.size()));
                asp.addProperty("DESC", name);
                aspects.add(asp);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Assessment", rows);
        out.add("Legend", rows.size() == 0 ? new JsonArray() : Data.array("assessment_legend"));
        out.add("Aspect", aspects);
        return out;
    }

    static Object assessmentReports(Req req) {
        String sid = Data.str(req.requireStudent(), "STDID");
        if (!req.str("output").equals("ASS")) throw ApiException.error("INVALID_OUTPUT", "Unknown output.");
        JsonArray data = new JsonArray();
        for (JsonObject o : Data.filter("assessment_reports", "STDID", sid)) data.add(o);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
}
