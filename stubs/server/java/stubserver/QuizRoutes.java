// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Quizzes: filter lists, the student's quizzes, the quiz wizard, and start/save/submit with scoring.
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * api/GetQuizDropDownData, api/GetQuizzes, api/GetQuizWizard, api/SaveQuiz, from the sections
 * quizzes (questions with their answer key), quiz_due_dates, quiz_statuses and quiz_attempts
 * (one per student and quiz REFID: status STARTED/SUBMITTED, started_at, answers by question id).
 * Scores are worked out from the stored answers and the key: a chosen option scores the question's
 * points when its isAnswer is "1"; a text answer scores them when it holds every keyword.
 * The quiz requests carry no token; the student id must be a known student the quiz is set for.
 */
public final class QuizRoutes {

    private QuizRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/GetQuizDropDownData", QuizRoutes::dropDown);
        r.put("api/GetQuizzes", QuizRoutes::quizzes);
        r.put("api/GetQuizWizard", QuizRoutes::wizard);
        r.put("api/SaveQuiz", QuizRoutes::save);
    }

    /** user_data {student_id, xml_input} → {subject, due_date, status} lists of {ID, DESC}. */
    static Object dropDown(Req req) {
        String studentId = student(req.str("student_id"));
        searchFilter(req.str("xml_input"));
        JsonArray subjects = new JsonArray();
        subjects.add(idDesc("%", "All Subjects"));
        List<String> seen = new ArrayList<>();
        for (JsonObject q : quizzesOf(studentId)) {
            String sub = Data.str(q, "SUBID");
            if (seen.contains(sub)) continue;
            seen.add(sub);
            subjects.add(idDesc(sub, Data.str(q, "SUBJECTDESC")));
        }
        JsonObject out = new JsonObject();
        out.add("subject", subjects);
        out.add("due_date", Data.array("quiz_due_dates"));
        out.add("status", Data.array("quiz_statuses"));
        return out;
    }

    /** user_data {student_id, xml_input: QUIZ_SEARCH_DATA SUBID/STATUS/DUEDATE} → {data:[quiz rows]}. */
    static Object quizzes(Req req) {
        String studentId = student(req.str("student_id"));
        Map<String, String> filter = searchFilter(req.str("xml_input"));
        String sub = filter.get("SUBID"), status = filter.get("STATUS"), due = filter.get("DUEDATE");
        JsonArray data = new JsonArray();
        for (JsonObject q : quizzesOf(studentId)) {
            JsonObject attempt = attempt(studentId, Data.str(q, "REFID"));
            boolean submitted = attempt != null && "SUBMITTED".equals(Data.str(attempt, "status"));
            LocalDate dueDate = LocalDate.parse(Data.str(q, "DueDate"));
            if (!sub.isEmpty() && !"%".equals(sub) && !sub.equals(Data.str(q, "SUBID"))) continue;
            if ("PENDING".equals(status) && submitted || "SUBMITTED".equals(status) && !submitted) continue;
            if ("UPCOMING".equals(due) && dueDate.isBefore(LocalDate.now())
                    || "PAST".equals(due) && !dueDate.isBefore(LocalDate.now())) continue;

            float[] score = score(q, attempt);
            JsonObject row = new JsonObject();
            for (String f : new String[]{"QUIZID", "REFID", "QUIZ", "YGID", "SUBID", "SUBJECTDESC", "DueDate"}) {
                row.addProperty(f, Data.str(q, f));
            }
            row.addProperty("isTimebound", limitMinutes(q) > 0);
            row.addProperty("Duration", duration(q));
            row.addProperty("TotalScore", num(score[1]));
            row.addProperty("ActionCode", submitted ? "VIEW" : "TAKE_TEST");
            row.addProperty("Action", submitted ? "View" : "Take Test");
            row.addProperty("ISSUBMIT", submitted);
            row.addProperty("YourScore", submitted ? num(score[0]) : "");
            row.addProperty("ScoreObtained", submitted ? num(score[0]) + "/" + num(score[1]) : "");
            row.addProperty("SubmitDate", submitted ? Data.str(attempt, "submit_date") : "");
            data.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** user_data {user_id (student), user_type "S", quiz_id (QUIZID)} → {instructions, questions, options, answers}. */
    static Object wizard(Req req) {
        String studentId = student(req.str("user_id"));
        JsonObject q = quiz("QUIZID", req.str("quiz_id"), studentId);
        JsonObject attempt = attempt(studentId, Data.str(q, "REFID"));
        boolean submitted = attempt != null && "SUBMITTED".equals(Data.str(attempt, "status"));
        float[] total = score(q, attempt);

        JsonObject ins = new JsonObject();
        ins.addProperty("QUIZID", Data.str(q, "QUIZID"));
        ins.addProperty("REFID", Data.str(q, "REFID"));
        ins.addProperty("QUIZ_NAME", Data.str(q, "QUIZ"));
        ins.addProperty("QUIZ_DESC", Data.str(q, "QUIZ_DESC"));
        ins.addProperty("SUB", Data.str(q, "SUBJECTDESC"));
        ins.addProperty("TOTAL_QUESTION", String.valueOf(q.getAsJsonArray("questions").size()));
        ins.addProperty("TOTAL_POINTS", total[1]);
        ins.addProperty("isTimebound", String.valueOf(limitMinutes(q) > 0));
        ins.addProperty("TIME_LIMIT", String.valueOf(limitMinutes(q)));
        ins.addProperty("TIME_LIMITDESC", duration(q));
        ins.addProperty("isMultiAttempt", Data.str(q, "isMultiAttempt"));
        ins.addProperty("AttemptsAllowed", Data.str(q, "AttemptsAllowed"));
        ins.addProperty("isRandom", Data.str(q, "isRandom"));
        ins.addProperty("IS_SUBMIT", submitted ? "1" : "0");
        ins.addProperty("IS_VIEWRESULT", submitted ? "1" : "0");
        ins.addProperty("YourScore", submitted ? num(total[0]) : "0");
        ins.addProperty("POINTSOPTAINED", submitted ? num(total[0]) + " / " + num(total[1]) : "");
        JsonArray instructions = new JsonArray();
        instructions.add(ins);

        JsonArray questions = new JsonArray(), options = new JsonArray(), answers = new JsonArray();
        for (JsonObject question : Data.objects(q.getAsJsonArray("questions"))) {
            String qid = Data.str(question, "ID");
            String type = Data.str(question, "TYPE");
            JsonObject given = given(attempt, qid);
            boolean attempted = attempted(question, given, studentId);
            float points = Float.parseFloat(Data.str(question, "POINTS"));
            float scored = submitted ? questionScore(question, given) : 0;

            JsonObject questionRow = new JsonObject();
            questionRow.addProperty("REFID", Data.str(q, "REFID"));
            questionRow.addProperty("ID", qid);
            questionRow.addProperty("QUESTION", Data.str(question, "QUESTION"));
            questionRow.addProperty("POINTS", Data.str(question, "POINTS"));
            questionRow.addProperty("TYPE", type);
            questions.add(questionRow);

            if ("TEXT".equals(type)) {
                options.add(option(q, question, qid + "0", "", "0", given, submitted, attempted));
            } else {
                for (JsonObject opt : Data.objects(question.getAsJsonArray("options"))) {
                    options.add(option(q, question, Data.str(opt, "OPTIONID"), Data.str(opt, "options"),
                            Data.str(opt, "isAnswer"), given, submitted, attempted));
                }
            }

            JsonObject a = new JsonObject();
            a.addProperty("ID", "A" + qid);
            a.addProperty("QUIZID", Data.str(q, "QUIZID"));
            a.addProperty("QUESTIONID", qid);
            a.addProperty("OPTIONID", "");
            a.addProperty("TYPE", type);
            a.addProperty("POINTS", points);
            a.addProperty("QUESTION", Data.str(question, "QUESTION"));
            a.addProperty("answer", Data.str(given, "answer"));
            a.addProperty("answerid", Data.str(given, "answerid"));
            a.addProperty("Score", scored);
            String result = !attempted ? "NOTATTEMPTED" : !submitted ? "ATTEMPTED" : scored > 0 ? "CORRECT" : "WRONG";
            a.addProperty("Result", result);
            a.addProperty("ResultDesc", result.charAt(0) + result.substring(1).toLowerCase(Locale.ROOT));
            answers.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("instructions", instructions);
        out.add("questions", questions);
        out.add("options", options);
        out.add("answers", answers);
        return out;
    }

    /**
     * user_data {user_id, quiz_id (REFID), student_id, quiz_start_date, time_remaining, action
     * START|SAVE|SUBMIT, xml_input OPTION/QUIZ_DATA rows} → {data:[{CODE, RETURNMSG, APP_MillisLeft}]}.
     * CODE "1" done, "-1" refused (already submitted, or the time ran out: then the stored answers
     * are submitted).
     */
    static Object save(Req req) {
        String studentId = student(req.str("student_id"));
        String action = req.str("action");
        if (!action.equals("START") && !action.equals("SAVE") && !action.equals("SUBMIT")) {
            throw ApiException.error("INVALID_ACTION", "Unknown quiz action.");
        }
        JsonObject q = quiz("REFID", req.str("quiz_id"), studentId);
        Map<String, JsonObject> rows = answerRows(req.str("xml_input"), q);

        JsonObject attempt = attempt(studentId, Data.str(q, "REFID"));
        if (attempt != null && "SUBMITTED".equals(Data.str(attempt, "status"))) {
            return saveReply("-1", "This quiz has already been submitted.", "0");
        }
        if (attempt == null) {
            if (!action.equals("START")) throw ApiException.error("NOT_STARTED", "This quiz has not been started.");
            attempt = new JsonObject();
            attempt.addProperty("student_id", studentId);
            attempt.addProperty("REFID", Data.str(q, "REFID"));
            attempt.addProperty("status", "STARTED");
            attempt.addProperty("started_at", System.currentTimeMillis());
            attempt.add("answers", new JsonObject());
            Data.array("quiz_attempts").add(attempt);
        }
        long left = millisLeft(q, attempt);
        if (!action.equals("START")) {
            JsonObject stored = attempt.getAsJsonObject("answers");
            for (Map.Entry<String, JsonObject> e : rows.entrySet()) stored.add(e.getKey(), e.getValue());
        }
        if (action.equals("SUBMIT") || left == 0) {
            attempt.addProperty("status", "SUBMITTED");
            attempt.addProperty("submit_date", LocalDate.now().toString());
            return action.equals("SUBMIT") ? saveReply("1", "Quiz submitted.", "0")
                    : saveReply("-1", "The time for this quiz is over. Your answers have been submitted.", "0");
        }
        return saveReply("1", action.equals("START") ? "Quiz started." : "Quiz saved.",
                String.valueOf(left < 0 ? 0 : left));
    }

    // ---- helpers ----

    private static String student(String id) {
        if (id.isEmpty()) throw ApiException.error("INVALID_STUDENT", "Please select a student.");
        if (Data.student(id) == null) throw ApiException.error("INVALID_STUDENT", "Unknown student " + id + ".");
        return id;
    }

    private static List<JsonObject> quizzesOf(String studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : Data.list("quizzes")) {
            for (JsonElement s : q.getAsJsonArray("students")) {
                if (s.getAsString().equals(studentId)) out.add(q);
            }
        }
        return out;
    }

    private static JsonObject quiz(String field, String id, String studentId) {
        for (JsonObject q : quizzesOf(studentId)) if (Data.str(q, field).equals(id)) return q;
        throw ApiException.error("INVALID_QUIZ", "This quiz is not available.");
    }

    private static JsonObject attempt(String studentId, String refId) {
        for (JsonObject a : Data.list("quiz_attempts")) {
            if (Data.str(a, "student_id").equals(studentId) && Data.str(a, "REFID").equals(refId)) return a;
        }
        return null;
    }

    private static JsonObject given(JsonObject attempt, String questionId) {
        if (attempt == null || !attempt.has("answers")) return new JsonObject();
        JsonElement e = attempt.getAsJsonObject("answers").get(questionId);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A text question also counts once a file is attached to it (workflow REFID "questionId_studentId"). */
    private static boolean attempted(JsonObject question, JsonObject given, String studentId) {
        if ("TEXT".equals(Data.str(question, "TYPE"))) {
            return !plain(Data.str(given, "answer")).isEmpty()
                    || !Data.filter("attachments", "REFID", Data.str(question, "ID") + "_" + studentId).isEmpty();
        }
        return !Data.str(given, "answerid").isEmpty();
    }

    private static float questionScore(JsonObject question, JsonObject given) {
        float points = Float.parseFloat(Data.str(question, "POINTS"));
        if ("TEXT".equals(Data.str(question, "TYPE"))) {
            String text = plain(Data.str(given, "answer")).toLowerCase(Locale.ROOT);
            if (text.isEmpty()) return 0;
            for (JsonElement k : question.getAsJsonArray("keywords")) {
                if (!text.contains(k.getAsString().toLowerCase(Locale.ROOT))) return 0;
            }
            return points;
        }
        for (JsonObject opt : Data.objects(question.getAsJsonArray("options"))) {
            if (Data.str(opt, "OPTIONID").equals(Data.str(given, "answerid"))) {
                return "1".equals(Data.str(opt, "isAnswer")) ? points : 0;
            }
        }
        return 0;
    }

    /** {obtained (0 until submitted), total points}. */
    private static float[] score(JsonObject q, JsonObject attempt) {
        boolean submitted = attempt != null && "SUBMITTED".equals(Data.str(attempt, "status"));
        float got = 0, total = 0;
        for (JsonObject question : Data.objects(q.getAsJsonArray("questions"))) {
            total += Float.parseFloat(Data.str(question, "POINTS"));
            if (submitted) got += questionScore(question, given(attempt, Data.str(question, "ID")));
        }
        return new float[]{got, total};
    }

    private static JsonObject option(JsonObject q, JsonObject question, String optionId, String html,
                                     String isAnswer, JsonObject given, boolean submitted, boolean attempted) {
        JsonObject o = new JsonObject();
        o.addProperty("QUIZID", Data.str(q, "QUIZID"));
        o.addProperty("QUIZREFID", Data.str(q, "REFID"));
        o.addProperty("QUESTIONID", Data.str(question, "ID"));
        o.addProperty("OPTIONID", optionId);
        o.addProperty("options", html);
        o.addProperty("points", Data.str(question, "POINTS"));
        o.addProperty("QTYPE", Data.str(question, "TYPE"));
        o.addProperty("Question", Data.str(question, "QUESTION"));
        // The key is shown only once the quiz is submitted.
        o.addProperty("isAnswer", submitted ? isAnswer : "0");
        o.addProperty("isShowResult", submitted ? isAnswer : "0");
        o.addProperty("AnswerID", Data.str(given, "answerid"));
        o.addProperty("Answer", Data.str(given, "answer"));
        o.addProperty("ISATTEMPTED", attempted ? 1 : 0);
        return o;
    }

    private static JsonObject saveReply(String code, String message, String millisLeft) {
        JsonObject d = new JsonObject();
        d.addProperty("CODE", code);
        d.addProperty("RETURNMSG", message);
        d.addProperty("APP_MillisLeft", millisLeft);
        d.addProperty("MillisLeft", millisLeft);
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** Time left in ms for a timed quiz (0 when over); -1 for a quiz without a time limit. */
    private static long millisLeft(JsonObject q, JsonObject attempt) {
        int minutes = limitMinutes(q);
        if (minutes <= 0) return -1;
        long left = minutes * 60000L - (System.currentTimeMillis() - attempt.get("started_at").getAsLong());
        return Math.max(0, left);
    }

    private static int limitMinutes(JsonObject q) {
        return q.has("time_limit_minutes") ? q.get("time_limit_minutes").getAsInt() : 0;
    }

    private static String duration(JsonObject q) {
        int minutes = limitMinutes(q);
        return minutes > 0 ? minutes + " Minutes" : "No time limit";
    }

    private static JsonObject idDesc(String id, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("DESC", desc);
        return o;
    }

    private static String num(float f) {
        return f == (long) f ? String.valueOf((long) f) : String.valueOf(f);
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").trim();
    }

    /** QUIZ_SEARCH_DATA → SUBID, STATUS, DUEDATE ("" when empty). */
    private static Map<String, String> searchFilter(String xml) {
        Element root = parse(xml);
        if (!"QUIZ_SEARCH_DATA".equals(root.getNodeName())) {
            throw ApiException.error("INVALID_FILTER", "The quiz filter could not be read.");
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String f : new String[]{"SUBID", "STATUS", "DUEDATE"}) out.put(f, childText(root, f));
        return out;
    }

    /** OPTION rows → {QUESTIONID: {answerid, answer}}, checked against the quiz's questions and options. */
    private static Map<String, JsonObject> answerRows(String xml, JsonObject q) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        if (xml.trim().isEmpty()) return out;
        Element root = parse(xml);
        NodeList rows = root.getChildNodes();
        for (int i = 0; i < rows.getLength(); i++) {
            if (rows.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
            Element row = (Element) rows.item(i);
            String qid = childText(row, "QUESTIONID");
            JsonObject question = null;
            for (JsonObject qu : Data.objects(q.getAsJsonArray("questions"))) {
                if (Data.str(qu, "ID").equals(qid)) question = qu;
            }
            if (question == null) throw ApiException.error("INVALID_ANSWER", "Unknown question " + qid + ".");
            String answerId = childText(row, "answerid");
            if (!answerId.isEmpty() && !"TEXT".equals(Data.str(question, "TYPE"))) {
                boolean known = false;
                for (JsonObject opt : Data.objects(question.getAsJsonArray("options"))) {
                    known |= Data.str(opt, "OPTIONID").equals(answerId);
                }
                if (!known) throw ApiException.error("INVALID_ANSWER", "Unknown option " + answerId + ".");
            }
            JsonObject a = new JsonObject();
            a.addProperty("answerid", answerId);
            a.addProperty("answer", childText(row, "answer"));
            out.put(qid, a);
        }
        return out;
    }

    private static Element parse(String xml) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            return d.getDocumentElement();
        } catch (Exception e) {
            throw ApiException.error("INVALID_XML", "The quiz data could not be read.");
        }
    }

    private static String childText(Element parent, String name) {
        NodeList l = parent.getChildNodes();
        for (int i = 0; i < l.getLength(); i++) {
            if (l.item(i).getNodeType() == Node.ELEMENT_NODE && l.item(i).getNodeName().equals(name)) {
                return l.item(i).getTextContent().trim();
            }
        }
        return "";
    }
}
