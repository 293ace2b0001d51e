/*
 * Robolectric tests drive the messages, follow-up and contact screens from a signed-in dashboard,
 * against a stub server whose data sections are read back through Data. Each test reaches a screen
 * by menu item, by the add button's chooser dialog or by a push intent. It fills form fields with
 * type, then calls save, which checks either the exact refusal toast or that the screen finishes.
 * Accepted forms are verified through the last entry of a stub section such as parent_remarks or
 * message_replies. The list helpers lay out the RecyclerView themselves so that view holders exist
 * for the rows being asserted.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.lorvevan.fortesvle.activities.*;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_MenuInfo_Menus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubserver.Data;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndContactTest {

    /**
     * Signed-in dashboard created before each test; every test starts its navigation from it.
     */
    private Activity_Dashboard dashboard;

    @Before
    public void setUp() {
        startApp();
        dashboard = signIn();
    }

    private Activity_Messages openMessages() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_MESSAGES);
        return next(dashboard, Activity_Messages.class);
    }

    /**
     * Waits for an exact item count, so a list that has paged past rows never matches. The manual
     * measure and layout at 1080x400 make the RecyclerView create holders; without them
     * findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView list(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list;
    }

    /**
     * scrollToPosition only takes effect on the next layout, so the list is laid out again;
     * otherwise a row outside the 400-pixel viewport has no holder and the lookup fails on null.
     */
    private static String title(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The nav bar's add button, then the chooser row with this Prefix. */
    private <T extends Activity> T choose(Activity_Messages messages, String prefix, Class<T> screen) {
        messages.findViewById(R.id.button_addNewMessage).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Every row whose Prefix matches is clicked, so duplicate prefixes would click each of
        // them; the closed-dialog assertion below confirms that a choice was made.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (prefix.equals(((Response_GetDashboardInfo_MenuInfo_Menus) rows.getAdapter().getItem(i)).Prefix))
                rows.getAdapter().getView(i, null, rows).performClick();
        }
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        return next(messages, screen);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A null refusal means the form should be accepted, so the helper waits for the activity to
     * finish. Otherwise the latest toast must equal refusal exactly and the screen must stay open.
     * Resetting the toasts first stops a toast from an earlier save from satisfying the check.
     */
    private static void save(Activity a, String refusal) {
        ShadowToast.reset();
        a.findViewById(R.id.button_save).performClick();
        if (refusal != null) {
            assertEquals(refusal, ShadowToast.getTextOfLatestToast());
            assertTrue(!a.isFinishing());
        } else {
            waitFor(a::isFinishing);
        }
    }

    /**
     * Returns the newest entry of a stub section; an empty section makes get(-1) throw.
     */
    private static JsonObject lastSaved(String section) {
        List<JsonObject> all = Data.list(section);
        return all.get(all.size() - 1);
    }

    @Test
    public void messagesPageOnScrollRefreshAndOpenAtFilledUrl() throws Exception {
        Activity_Messages messages = openMessages();
        // The first page holds 10 messages; the hard fling to the bottom is expected to bring the
        // count to 12. Each poll idles the main looper 100 ms so delayed work can run.
        RecyclerView list = list(messages, 10);
        assertEquals("Welcome back to the new term", title(list, 0, R.id.textView_title));

        list.scrollToPosition(0);
        list.fling(0, 20000);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 12;
        });

        // Replaces the first stored message with a copy carrying ID 5999 and a new subject, under
        // the stub server's lock so the array is not changed while the server reads it.
        JsonObject fresh = Data.copy(Data.list("messages").get(0));
        fresh.addProperty("ID", "5999");
        fresh.addProperty("SUBJECT", "Snow day closure");
        synchronized (SchoolServer.lock()) {
            Data.array("messages").set(0, fresh);
        }
        // Reflection reads SwipeRefreshLayout's private listener and calls onRefresh directly,
        // which stands in for a pull gesture; the list must then drop back to 10 rows with the new
        // first subject.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(messages.findViewById(R.id.swipeContainer))).onRefresh();
        RecyclerView refreshed = list(messages, 10);
        assertEquals("Snow day closure", title(refreshed, 0, R.id.textView_title));

        refreshed.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity_WebView web = next(messages, Activity_WebView.class);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // Expected URL: sid 1001, the session token as id, cid RIS and mid 5999. The mid comes
        // from the ID set above, which proves the tapped row uses refreshed data.
        assertEquals("http://www.vle.example/ris/messages/view?sid=1001&id=" + AppConstants.getUserCredentials().Token
                + "&cid=RIS&mid=5999", url);
    }

    @Test
    public void pushOpensMessageAndReplyIsKept() {
        // Push payload with extguid 5004 and isreply "1"; 5004 is expected both as the mid in the
        // loaded URL and as follow_up_id in the saved reply.
        Intent intent = new Intent(dashboard, Activity_Dashboard.class)
                .putExtra(AppConstants.PREF_KEY_PUSH_RESPONSE, "{\"command_typeID\":\"MESSAGES\",\"command_id\":\"7\","
                        + "\"extguid\":\"5004\",\"title\":\"School trip consent\",\"stdid\":\"1001\",\"aid\":\"A5004\",\"bid\":\"B101\",\"isreply\":\"1\"}");
        // A second dashboard is built with the push intent, and the test expects it to open
        // messages and then the web view with no taps.
        Activity_Dashboard opened = Robolectric.buildActivity(Activity_Dashboard.class, intent).setup().get();
        Activity_Messages messages = next(opened, Activity_Messages.class);
        Activity_WebView web = next(messages, Activity_WebView.class);
        // Regex because the token varies; dots and the question mark are escaped.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().matches("http://www\\.vle\\.example/ris/messages/view\\?sid=1001&id=.+&cid=RIS&mid=5004"));

        View reply = web.findViewById(R.id.button_reply);
        assertEquals(View.VISIBLE, reply.getVisibility());
        reply.performClick();
        Activity_FollowUp followUp = next(web, Activity_FollowUp.class);
        // With subject and message both empty, the refusal names the message field, so the subject
        // is not required here.
        assertEquals("", ((EditText) followUp.findViewById(R.id.editText_subject)).getText().toString());
        save(followUp, "Please enter your message.");
        type(followUp, R.id.editText_subject, "Re: trip");
        type(followUp, R.id.editText_remarks, "Signed & returned");
        save(followUp, null);
        // The ampersand in the remarks must be stored verbatim.
        JsonObject kept = lastSaved("message_replies");
        assertEquals("5004", kept.get("follow_up_id").getAsString());
        assertEquals("Signed & returned", kept.get("remarks").getAsString());
        assertEquals("Re: trip", kept.get("subject").getAsString());
    }

    @Test
    public void teachersPerChildAndEmailToOne() {
        Activity_ContactTeachers teachers = choose(openMessages(), AppConstants.MENUITEMID_CONTACT_TEACHERS, Activity_ContactTeachers.class);
        // The first child has 3 teachers; selecting spinner entry 1 switches to the second child's
        // 2 teachers.
        list(teachers, 3);
        ((Spinner) teachers.findViewById(R.id.spinner_selectChild)).setSelection(1);
        RecyclerView list = list(teachers, 2);
        assertEquals("Ms. Sarah Green", title(list, 1, R.id.textView_name));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity_ContactTeacher_Email email = next(teachers, Activity_ContactTeacher_Email.class);
        assertEquals("Bella Carter", ((TextView) email.findViewById(R.id.textView_studentName)).getText().toString());
        // Remarks filled but subject empty gives the subject refusal. With the subject set and the
        // remarks cleared, the message refusal follows. Each field is therefore checked on its
        // own.
        type(email, R.id.editText_remarks, "Hello");
        save(email, "Please enter subject.");
        type(email, R.id.editText_subject, "Homework");
        type(email, R.id.editText_remarks, "");
        save(email, "Please enter your message.");
        type(email, R.id.editText_remarks, "Question about homework");
        save(email, null);
        JsonObject kept = lastSaved("parent_remarks");
        // The fields are joined with spaces into one assertion: type PTC, student 1002 (the second
        // child), teacher T102, subject, body.
        assertEquals("PTC 1002 T102 Homework Question about homework", kept.get("type").getAsString() + " "
                + kept.get("student_id").getAsString() + " " + kept.get("teacher_id").getAsString() + " "
                + kept.get("Subject").getAsString() + " " + kept.get("body").getAsString());
    }

    @Test
    public void admissionEnquiryChecksInOrderThenSaves() {
        Activity_ContactAdmissionEnquiry enquiry = choose(openMessages(), AppConstants.MENUITEMID_CONTACT_SCHOOL, Activity_ContactAdmissionEnquiry.class);
        Spinner to = enquiry.findViewById(R.id.spinner_to);
        // Waits until the recipient spinner holds 3 entries, so the screen's data has loaded
        // before the note and saves are checked.
        waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 3);
        assertTrue(((TextView) enquiry.findViewById(R.id.textView_note)).getText().toString().contains("http://www.vle.example/ris/faqs"));
        // Empty form: the subject refusal comes first, and the message refusal appears only once a
        // subject is typed.
        save(enquiry, "Please enter subject.");
        type(enquiry, R.id.editText_subject, "Places for Year 1");
        save(enquiry, "Please enter your message.");
        type(enquiry, R.id.editText_remarks, "Is there a place?");
        save(enquiry, null);
        JsonObject kept = lastSaved("parent_remarks");
        // School enquiries are stored with type SD and teacher_id ADM.
        assertEquals("SD ADM Is there a place?", kept.get("type").getAsString() + " "
                + kept.get("teacher_id").getAsString() + " " + kept.get("body").getAsString());
    }

    @Test
    public void problemReportAndTestimonialCarryTextAndDevice() {
        Activity_Messages messages = openMessages();
        Activity_ReportProblem report = choose(messages, AppConstants.MENUITEMID_REPORT_PROBLEM, Activity_ReportProblem.class);
        // The note view is cast to EditText, and its hint must carry the school phone number.
        assertTrue(((EditText) report.findViewById(R.id.textView_noteText)).getHint().toString().contains(AppConstants.PHONE_NUMBER_RIS));
        save(report, "Please Enter remarks");
        type(report, R.id.editText_remarks, "App closes on start");
        save(report, null);
        JsonObject kept = lastSaved("parent_remarks");
        assertEquals("RP App closes on start", kept.get("type").getAsString() + " " + kept.get("body").getAsString());
        // Problem reports also carry device data: os_info with a " ; Screen: " part, and
        // device_model with a fixed prefix.
        assertTrue(kept.get("os_info").getAsString().contains(" ; Screen: "));
        assertTrue(kept.get("device_model").getAsString().startsWith("Device Model: "));

        // The same messages screen is reused after the report screen finishes, so its chooser
        // opens again.
        Activity_ParentTestimonials testimonial = choose(messages, AppConstants.MENUITEMID_PARENT_TESTIMONIALS, Activity_ParentTestimonials.class);
        save(testimonial, "Please enter remarks.");
        type(testimonial, R.id.editText_remarks, "Great teachers!");
        save(testimonial, null);
        kept = lastSaved("parent_remarks");
        assertEquals("PT Great teachers!", kept.get("type").getAsString() + " " + kept.get("body").getAsString());
    }

    @Test
    public void contactUsShowsSchoolMapCallAndFindUs() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_CONTACT_US);
        Activity_ContactUs contact = next(dashboard, Activity_ContactUs.class);
        assertEquals("Northfield Academy", ((TextView) contact.findViewById(R.id.textView_schoolName)).getText().toString());
        // A one-element array lets the map callback lambda store the marker; the test polls until
        // the async callback has run.
        Marker[] marker = new Marker[1];
        ((MapView) contact.findViewById(R.id.mapView)).getMapAsync(map -> marker[0] = map.getMarkers().get(0));
        waitFor(() -> marker[0] != null);
        assertEquals(25.0879991, marker[0].getPosition().latitude, 1e-7);

        ShadowActivity shadow = shadowOf(contact);
        contact.findViewById(R.id.button_call).performClick();
        // The call button must request CALL_PHONE. Robolectric also records the permission prompt
        // as a started activity with the REQUEST_PERMISSIONS action, and that entry is consumed
        // here so that the next started activity is the call.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        shadow.grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by hand with result 0, which is
        // PackageManager.PERMISSION_GRANTED, and the screen then starts ACTION_CALL to tel: plus
        // the school number.
        contact.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:" + AppConstants.CALL_NUMBER_RIS, call.getAction() + " " + call.getData());

        contact.findViewById(R.id.button_findUs).performClick();
        // Find us opens a maps URL with the same coordinates as the map marker.
        assertTrue(shadow.getNextStartedActivity().getData().toString().startsWith("http://maps.google.com/maps?q=loc:25.0879991,55.1737566"));
    }
}
