/*
 * Robolectric tests for the student profile screen. They cover its eight tabs, edits saved to the
 * stub school server and read back, checks that block a save, document download, upload and
 * delete, and state kept when the screen is recreated. Static helpers open the profile from the
 * dashboard, reach a tab's list through the fragments held by the pager adapter, lay a list out so
 * a row's view holder exists, and press save and confirm. Saved results are checked in the stub
 * server's records through Data.find and Data.str. Whether a save request was sent is checked
 * through SchoolServer.requestLog. Other test classes reuse row(RecyclerView, int).
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_Login;
import com.lorvevan.fortesvle.activities.Activity_StudentProfile;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_StudentProfile;
import com.lorvevan.fortesvle.managers.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Data;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class StudentProfileTest {

    @Before
    public void setUp() {
        startApp();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
    }

    /**
     * Waits until the pager adapter is set and userData is non-null. Callers read tab rows and
     * userData right after it returns.
     */
    static Activity_StudentProfile openProfile(Activity_Dashboard dashboard) {
        tapMenuItem(dashboard, "STUDENT_PROFILE");
        Activity_StudentProfile profile = next(dashboard, Activity_StudentProfile.class);
        ViewPager pager = profile.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && profile.userData != null);
        return profile;
    }

    /** The row view at a position of a profile tab's list, laid out tall enough to hold it. */
    static View row(Activity_StudentProfile profile, int tab, int position) {
        return row(list(profile, tab), position);
    }

    /**
     * Takes the fragment for a tab from viewArray, which is indexed in tab order, and finds its
     * recycler view. The fragment's view must already be created, since getView returns null
     * before that.
     */
    static RecyclerView list(Activity_StudentProfile profile, int tab) {
        ViewPager pager = profile.findViewById(R.id.viewpager);
        Fragment page = ((ViewPagerAdapter_StudentProfile) pager.getAdapter()).viewArray.get(tab);
        return page.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Measures exactly 1080 by 6000 and lays out at that size, so rows within that height get view
     * holders. findViewHolderForAdapterPosition returns null for a position that was not laid out.
     */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses save, then button_left in the most recently shown dialog. The same helper is used
     * both where a save should go through and where it should be refused before any request.
     */
    static void save(Activity_StudentProfile profile) {
        profile.findViewById(R.id.button_saveProfile).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_left).performClick();
    }

    /** The shown dialog holding a view id (a progress dialog may be shown above it). */
    static Dialog dialogWith(int id) {
        // Scans every shown dialog in order and returns the first one holding the id. This way a
        // progress dialog shown later does not hide the wanted one, as it would with
        // getLatestDialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog shown");
    }

    /**
     * Looks up the student_profiles record whose STDID matches. Tests read its data object and
     * parent_data array after a save.
     */
    static JsonObject storedProfile(String student) {
        return Data.find("student_profiles", "STDID", student);
    }

    /**
     * Reads defaults first: the first-name row, and a multi-choice row still showing Select Any.
     * It then edits the guardian email and country code on tab 5, the apartment on tab 6, and
     * blood group and one multi-choice option on tab 0. Finally it saves and checks both the
     * stored record and a reopened screen.
     */
    @Test
    public void profileShowsTabsAndSavedEditsComeBack() {
        Activity_Dashboard dashboard = signIn();
        Activity_StudentProfile profile = openProfile(dashboard);
        TabLayout tabs = profile.findViewById(R.id.sliding_tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals("Guardian Contact", tabs.getTabAt(5).getText().toString());
        assertEquals("Adam", ((TextView) row(profile, 0, 0).findViewById(R.id.textView_subTitle)).getText().toString());
        assertEquals("Select Any", ((TextView) row(profile, 0, 12).findViewById(R.id.textView_multiChoiceDropDownText)).getText().toString());

        ((EditText) row(profile, 5, 3).findViewById(R.id.editText_profile)).setText("laura@new.example.com");
        ((EditText) row(profile, 5, 4).findViewById(R.id.editText_countryCode)).setText("44");
        ((EditText) row(profile, 6, 0).findViewById(R.id.editText_profile)).setText("Villa 7");
        // Spinner index 2 is expected to be stored as B+ in BloodGroup.
        Spinner blood = row(profile, 0, 9).findViewById(R.id.spinner_profile);
        blood.setSelection(2);
        row(profile, 0, 11).findViewById(R.id.relativeLayout_multiChoiceDropDown).performClick();
        // The popup list only has children after measure and layout. Clicking one checkbox yields
        // two pipe-joined stored values, so the other choice was already selected before the
        // click.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropDownList);
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 2000);
        choices.getChildAt(2).findViewById(R.id.checkbox).performClick();

        save(profile);
        waitFor(() -> "Profile saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = storedProfile("1001");
        JsonObject guardian = stored.getAsJsonArray("parent_data").get(0).getAsJsonObject();
        assertEquals("laura@new.example.com", Data.str(guardian, "email"));
        // Mobile is stored as hyphen-joined parts. The country code typed here, 44, replaces the
        // first part, while the existing 50-1234567 is kept.
        assertEquals("44-50-1234567", Data.str(guardian, "mobile"));
        assertEquals("Villa 7", Data.str(stored.getAsJsonObject("data"), "Apartment"));
        assertEquals("B+", Data.str(stored.getAsJsonObject("data"), "BloodGroup"));
        assertEquals("Vegetarian|Nut free", Data.str(stored.getAsJsonObject("data"), "DietaryNeeds"));

        // Opening the profile again from the same dashboard builds a new screen that loads afresh,
        // so these values come from the server copy and not from the old screen's fields.
        Activity_StudentProfile reopened = openProfile(dashboard);
        assertEquals("laura@new.example.com", ((EditText) row(reopened, 5, 3).findViewById(R.id.editText_profile)).getText().toString());
        assertEquals("Villa 7", ((EditText) row(reopened, 6, 0).findViewById(R.id.editText_profile)).getText().toString());
    }

    @Test
    public void invalidEmailIsRefusedAndNothingIsSent() {
        // Row 12 of tab 5 is the second guardian's email, as the refusal toast names it.
        Activity_StudentProfile profile = openProfile(signIn());
        ((EditText) row(profile, 5, 12).findViewById(R.id.editText_profile)).setText("mark.at.example");
        save(profile);
        assertEquals("Please enter correct email for Guardian 2 Email.", ShadowToast.getTextOfLatestToast());
        // Every logged request is checked, so any SaveStudentProfile call at all fails the test.
        for (String request : SchoolServer.requestLog()) assertFalse(request.contains("SaveStudentProfile"));
    }

    /**
     * Signs in as a second family, picking school spinner position 2. That family's
     * guardian_2_email is empty, yet the save still succeeds and stores the edited pobox for
     * student 2001.
     */
    @Test
    public void familyWithOneGuardianCanSave() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        fillLogin(login, "parent2@example.com", "Passw0rd2!", 2);
        Activity_Dashboard dashboard = next(login, Activity_Dashboard.class);
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.recyclerView_dashboard)).getAdapter() != null);
        Activity_StudentProfile profile = openProfile(dashboard);
        assertEquals("", profile.userData.guardian_2_email);
        ((EditText) row(profile, 6, 5).findViewById(R.id.editText_profile)).setText("999");
        save(profile);
        waitFor(() -> "Profile saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999", Data.str(storedProfile("2001").getAsJsonObject("data"), "pobox"));
    }

    /**
     * Row 0 of the documents tab starts a download directly. Row 1 opens the attachments dialog,
     * which first shows its no-records view.
     */
    @Test
    public void documentsDownloadAndUploadThroughAttachmentsDialog() throws Exception {
        Activity_StudentProfile profile = openProfile(signIn());
        row(profile, 7, 0).findViewById(R.id.button_download).performClick();
        DownloadManager dm = (DownloadManager) profile.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://files.vle.example/profile/1001/passport.pdf",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        row(profile, 7, 1).findViewById(R.id.button_upload).performClick();
        Dialog files = dialogWith(R.id.button_addFiles);
        waitFor(() -> files.findViewById(R.id.textview_noRecordsFound).getVisibility() == View.VISIBLE);
        files.findViewById(R.id.button_addFiles).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        // receiveResult matches the intent the activity started for a result. The returned Uri
        // points at a temp file holding a few bytes.
        File picked = File.createTempFile("medical", ".pdf");
        Files.write(picked.toPath(), "signed form".getBytes());
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Both the dialog's list and the server's attachments must reach one entry before the
        // REFID is checked. The row's subtitle then turns to Uploaded.
        waitFor(() -> ((RecyclerView) files.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1
                && Data.list("attachments").size() == 1);
        assertEquals("D1001-2", Data.str(Data.list("attachments").get(0), "REFID"));
        waitFor(() -> ((TextView) row(profile, 7, 1).findViewById(R.id.textView_subTitle)).getText().toString().startsWith("Uploaded"));

        RecyclerView attachments = files.findViewById(R.id.recycler_view);
        // Delete is tapped only once the adapter's first item has isDownload set, then confirmed
        // with button_left. Afterwards the server list is empty and the row's subtitle returns to
        // Pending.
        waitFor(() -> ((com.lorvevan.fortesvle.adapters.Adapter_ImagePicker) attachments.getAdapter()).getItem(0).isDownload);
        row(attachments, 0).findViewById(R.id.button_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        waitFor(() -> "File deleted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Data.list("attachments").isEmpty());
        waitFor(() -> ((TextView) row(profile, 7, 1).findViewById(R.id.textView_subTitle)).getText().toString().equals("Pending"));
    }

    @Test
    public void failedLoadLeavesNothingToSave() {
        // The profile request is overridden to answer with an error object, whose message is
        // expected as a toast. With no data loaded, pressing save must send no SaveStudentProfile
        // request.
        SchoolServer.override("api/Attendance/GetStudentProfile", req -> SchoolServer.errorObject("500", "Profile unavailable"));
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, "STUDENT_PROFILE");
        Activity_StudentProfile profile = next(dashboard, Activity_StudentProfile.class);
        waitFor(() -> "Profile unavailable".equals(ShadowToast.getTextOfLatestToast()));
        save(profile);
        for (String request : SchoolServer.requestLog()) assertFalse(request.contains("SaveStudentProfile"));
    }

    @Test
    public void policyValueCapStaysOnItsRowWhenRowsAreReused() {
        Activity_StudentProfile profile = openProfile(signIn());
        RecyclerView insurance = list(profile, 4);
        // rowHeight is taken from the first row after the tall 6000-pixel layout, then used as the
        // list's whole height in the loop.
        int rowHeight = row(insurance, 0).getHeight();
        // A screen one row tall: scrolling down to the dates and back up reuses the policy value's row.
        for (int position : new int[] {2, 3, 4, 0, 1}) {
            // Each step scrolls, then measures and lays out again, because scrollToPosition only
            // asks for a layout and does not run one itself.
            insurance.scrollToPosition(position);
            insurance.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
            insurance.layout(0, 0, 1080, rowHeight);
        }
        save(profile);
        waitFor(() -> "Profile saved successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The insured name, company and value must come back unchanged, so none of the values has
        // moved onto a reused row.
        JsonObject stored = storedProfile("1001").getAsJsonObject("data");
        assertEquals("Laura Carter", Data.str(stored, "InsuredPersonName"));
        assertEquals("Gulf Health", Data.str(stored, "InsuranceCompany"));
        assertEquals("150000", Data.str(stored, "InsuranceValue"));
    }

    @Test
    public void profilePagesKeepTheirDataWhenTheScreenIsRecreated() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, "STUDENT_PROFILE");
        // The activity is built from the intent the dashboard started, so the controller owns it
        // and can recreate it.
        ActivityController<Activity_StudentProfile> controller = Robolectric.buildActivity(Activity_StudentProfile.class,
                nextIntent(dashboard, Activity_StudentProfile.class)).setup();
        waitFor(() -> controller.get().userData != null);

        controller.recreate();
        Activity_StudentProfile profile = controller.get();
        waitFor(() -> profile.userData != null);
        FragmentManager pages = profile.getSupportFragmentManager();
        // After recreate, pages are found by the tag form FragmentPagerAdapter uses,
        // android:switcher:<pager id>:<position>. Position 0 is the basic tab and position 7 is
        // the documents tab.
        View basic = pages.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        assertEquals("Adam", ((TextView) row((RecyclerView) basic.findViewById(R.id.recycler_view), 0).findViewById(R.id.textView_subTitle)).getText().toString());
        View docs = pages.findFragmentByTag("android:switcher:" + R.id.viewpager + ":7").getView();
        // The documents page must show its list with rows in it, not just an empty state.
        assertEquals(View.VISIBLE, docs.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(((RecyclerView) docs.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
    }
}
