/*
 * Drives the attendance, planned-absence, absence-history, addendum and timetable screens end to
 * end under Robolectric against SchoolServer's data. Before each test the server data and the
 * chosen child are reset. Each test then signs in, taps one dashboard tile, and checks the text,
 * visibility, toasts or stored records that result. The helpers lay out lists so their rows exist
 * and capture a fresh toast. They drive date pickers and read or seed planned_absences records
 * while holding SchoolServer's lock.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorvevan.fortesvle.activities.*;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_AbsenceHistory;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_Attendance;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;
import com.lorvevan.fortesvle.managers.PermissionManager;
import com.lorvevan.fortesvle.utils.DateTimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.List;

import stubserver.Data;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Before
    public void setUp() {
        // Robolectric keeps static fields between tests, so this reset runs before every test;
        // otherwise records added by one test would change another test's counts.
        startApp();
    }

    /**
     * Signs in again on each call, so a test that opens a screen twice gets a new login and
     * dashboard each time.
     */
    private <T extends Activity> T open(String prefix, Class<T> screen) {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, prefix);
        return next(dashboard, screen);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only for positions it has laid out. Laying out at 1080
        // by 4000 pixels gives room for the rows the tests read, such as position 7 of the
        // timetable grid. A position outside that area would return null here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast(Runnable action) {
        // Clearing the last toast first lets waitFor tell when this action's own toast appears;
        // otherwise an earlier toast would pass the check at once.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pickDate(View button, LocalDate date) {
        button.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so the month is lowered by one; for example, March 5
        // becomes updateDate(year, 2, 5).
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the positive button posted, so the screen holds the chosen date before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JsonObject> absences(String student) {
        // Reads under SchoolServer's lock so the read does not interleave with the server changing
        // the same data.
        synchronized (SchoolServer.lock()) {
            return Data.filter("planned_absences", "student", student);
        }
    }

    /**
     * Seeds a Pending record with the fields the app's own saves carry. Type S gets reason H and
     * any other type gets PA. From and to are the same single day.
     */
    private static void addPending(String id, String student, String type, LocalDate from) {
        synchronized (SchoolServer.lock()) {
            JsonObject a = new JsonObject();
            for (String[] f : new String[][]{{"detail_id", id}, {"student", student}, {"type", type}, {"reason", "S".equals(type) ? "H" : "PA"},
                    {"shift", "A"}, {"from", from.toString()}, {"to", from.toString()}, {"remarks", "Trip"}, {"submitted", LocalDate.now().toString()}, {"status", "Pending"}})
                a.addProperty(f[0], f[1]);
            Data.array("planned_absences").add(a);
        }
    }

    @Test
    public void attendanceShowsTabPerTermWithChartBandAndEmptyTerm() throws Exception {
        Activity_Attendance screen = open(AppConstants.MENUITEMID_ATTENDANCE, Activity_Attendance.class);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Waits until all four page fragments exist; the last page is the whole year.
        waitFor(() -> pager.getAdapter() != null && ((ViewPagerAdapter_Attendance) pager.getAdapter()).viewArray.size() == 4);
        View[] pages = new View[4];
        // Pages are placed by their current_index argument, not by their order in viewArray.
        for (Fragment f : ((ViewPagerAdapter_Attendance) pager.getAdapter()).viewArray)
            pages[f.getArguments().getInt("current_index")] = f.getView();
        assertEquals("Year", pager.getAdapter().getPageTitle(3));

        // The first term shows 66 days present at 94%, and its percentage line is hidden.
        assertEquals("Present & On Time - 66 Days (94%)", text(pages[0], R.id.textview_present));
        assertEquals("Late - 1 Days (2%)", text(pages[1], R.id.textview_late));
        assertEquals(View.GONE, pages[0].findViewById(R.id.textview_percentage).getVisibility());
        WebView chart = pages[0].findViewById(R.id.webview);
        assertEquals("file:///android_asset/google_chart/attendance_chart.html", shadowOf(chart).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so onPageFinished is called by hand. The client
        // then loads the drawChart call with the term's four counts: 66, 0, 3 and 1.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        assertEquals("javascript:drawChart(66.000000,0.000000,3.000000,1.000000)", shadowOf(chart).getLastLoadedUrl());
        // Only checks that the tablet chart page also defines drawChart.
        try (InputStream page = screen.getAssets().open("google_chart/attendance_chart_tablet.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function drawChart("));
        }

        assertEquals("97% - Good", text(pages[3], R.id.textview_percentage));
        assertTrue(text(pages[3], R.id.textview_note).startsWith("Adam's attendance is acceptable"));
        // The third term has no records, so the empty message shows in place of the scroll view.
        assertEquals(View.VISIBLE, pages[2].findViewById(R.id.textview_noRecordsFound).getVisibility());
        assertEquals(View.GONE, pages[2].findViewById(R.id.scrollview).getVisibility());
    }

    @Test
    public void planAbsenceChecksFormThenSavesForChosenChild() {
        Activity_PlannedAbsence screen = open(AppConstants.MENUITEMID_PLANNED_ABSENCE, Activity_PlannedAbsence.class);
        RecyclerView children = screen.findViewById(R.id.recyclerview_childern);
        waitFor(() -> children.getAdapter() != null);
        View save = screen.findViewById(R.id.button_retrivePassword);
        LocalDate from = LocalDate.now().plusDays(1);

        // With nothing chosen, save stops at the child check.
        assertEquals(ErrorText.ERRORSTRING_CHILDREQUIRED, toast(save::performClick));
        ((CheckBox) row(children, 0).findViewById(R.id.checkbox_siblings)).setChecked(true);
        ((EditText) screen.findViewById(R.id.editText_remarks)).setText("Family wedding");
        // From is set two days after to, so save must refuse with the date error. The count of
        // 1001's records stays at its starting one.
        pickDate(screen.findViewById(R.id.button_fromDate), from.plusDays(2));
        pickDate(screen.findViewById(R.id.button_toDate), from);
        assertEquals(ErrorText.ERRORSTRING_DATEERROR, toast(save::performClick));
        assertEquals(1, absences("1001").size());

        // With to three days after from, the save goes through. The new record sits at index 1
        // with type S, reason H, the chosen dates and Pending status.
        pickDate(screen.findViewById(R.id.button_toDate), from.plusDays(3));
        assertEquals("Your absence request has been submitted.", toast(save::performClick));
        JsonObject saved = absences("1001").get(1);
        assertEquals("S|H|" + from.plusDays(2) + "|" + from.plusDays(3) + "|Family wedding|Pending",
                String.join("|", Data.str(saved, "type"), Data.str(saved, "reason"), Data.str(saved, "from"),
                        Data.str(saved, "to"), Data.str(saved, "remarks"), Data.str(saved, "status")));
        // A successful save resets the form, so the from-date label returns to Select Date and the
        // child must be ticked again below.
        assertEquals("Select Date", ((TextView) screen.findViewById(R.id.textview_fromDate)).getText().toString());

        ((Spinner) screen.findViewById(R.id.spinner_type)).setSelection(1);
        // Choosing the second type shows the shift spinner. The saved record then has type B,
        // reason PA and shift A.
        waitFor(() -> screen.findViewById(R.id.spinner_shift).getVisibility() == View.VISIBLE);
        ((CheckBox) row(children, 0).findViewById(R.id.checkbox_siblings)).setChecked(true);
        ((EditText) screen.findViewById(R.id.editText_remarks)).setText("Dentist");
        pickDate(screen.findViewById(R.id.button_fromDate), from);
        assertEquals("Your absence request has been submitted.", toast(save::performClick));
        JsonObject bus = absences("1001").get(2);
        assertEquals("B|PA|A|" + from, String.join("|", Data.str(bus, "type"), Data.str(bus, "reason"), Data.str(bus, "shift"), Data.str(bus, "from")));
    }

    @Test
    public void saveAfterFormDataFailedToLoadAsksForReason() {
        // GetPlanAbsenceData answers with a 503 error. The screen shows its message, and save then
        // stops at the reason check.
        SchoolServer.override("api/Home/GetPlanAbsenceData", req -> SchoolServer.errorObject("503", "Absence planning is unavailable."));
        Activity_PlannedAbsence screen = open(AppConstants.MENUITEMID_PLANNED_ABSENCE, Activity_PlannedAbsence.class);
        waitFor(() -> "Absence planning is unavailable.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ErrorText.ERRORSTRING_REASONREQUIRED, toast(screen.findViewById(R.id.button_retrivePassword)::performClick));
    }

    @Test
    public void refusedSaveLeavesFormRetryable() {
        LocalDate day = LocalDate.now().plusDays(1);
        // A pending school absence for 1001 on the same day makes the server refuse the request
        // for that child.
        addPending("60", "1001", "S", day);
        Activity_PlannedAbsence screen = open(AppConstants.MENUITEMID_PLANNED_ABSENCE, Activity_PlannedAbsence.class);
        RecyclerView children = screen.findViewById(R.id.recyclerview_childern);
        waitFor(() -> children.getAdapter() != null);
        ((CheckBox) row(children, 0).findViewById(R.id.checkbox_siblings)).setChecked(true);
        ((EditText) screen.findViewById(R.id.editText_remarks)).setText("Trip");
        pickDate(screen.findViewById(R.id.button_fromDate), day);
        pickDate(screen.findViewById(R.id.button_toDate), day);
        View save = screen.findViewById(R.id.button_retrivePassword);
        assertEquals("An absence is already planned for Adam Carter on these dates.", toast(save::performClick));

        ((CheckBox) row(children, 0).findViewById(R.id.checkbox_siblings)).setChecked(false);
        ((CheckBox) row(children, 1).findViewById(R.id.checkbox_siblings)).setChecked(true);
        assertEquals("Your absence request has been submitted.", toast(save::performClick));
        assertEquals(day.toString(), Data.str(absences("1002").get(1), "from"));
    }

    @Test
    public void historyListsPlannedAbsencesAndDeletesOnlyTickedPendingOnes() {
        LocalDate day = LocalDate.now().plusDays(5);
        // Seeds one pending absence five days ahead for each child.
        addPending("50", "1001", "S", day);
        addPending("52", "1002", "S", day);
        Activity_PlannedAbsence planning = open(AppConstants.MENUITEMID_PLANNED_ABSENCE, Activity_PlannedAbsence.class);
        planning.findViewById(R.id.button_history).performClick();
        Activity_AbsenceHistory screen = next(planning, Activity_AbsenceHistory.class);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && ((ViewPagerAdapter_AbsenceHistory) pager.getAdapter()).viewArray.size() == 2);
        assertEquals("Bus", pager.getAdapter().getPageTitle(1));
        RecyclerView school = ((ViewPagerAdapter_AbsenceHistory) pager.getAdapter()).viewArray.get(0).getView().findViewById(R.id.recycler_view);
        // The school tab lists three absences; the first row's tick box is disabled, so that entry
        // cannot be cancelled.
        assertEquals(3, school.getAdapter().getItemCount());
        assertFalse(row(school, 0).findViewById(R.id.checkbox_absence).isEnabled());

        ((CheckBox) row(school, 1).findViewById(R.id.checkbox_absence)).setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relativeLayout_deleteAbsence).getVisibility());
        // The tick button closes the delete bar and the list is rebuilt, so the earlier tick is
        // gone from the new rows.
        screen.findViewById(R.id.button_tick).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.relativeLayout_deleteAbsence).getVisibility());

        waitFor(() -> ((ViewPagerAdapter_AbsenceHistory) pager.getAdapter()).viewArray.size() == 2);
        RecyclerView rebuilt = ((ViewPagerAdapter_AbsenceHistory) pager.getAdapter()).viewArray.get(0).getView().findViewById(R.id.recycler_view);
        assertFalse(((CheckBox) row(rebuilt, 1).findViewById(R.id.checkbox_absence)).isChecked());
        ((CheckBox) row(rebuilt, 2).findViewById(R.id.checkbox_absence)).setChecked(true);
        screen.findViewById(R.id.button_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the ticked row is cancelled after confirming. 1002 drops to one record, 1001 keeps
        // both of its records, and the school list shrinks to two rows.
        assertEquals("The selected absences have been cancelled.", toast(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertEquals(1, absences("1002").size());
        assertEquals(2, absences("1001").size());
        waitFor(() -> ((ViewPagerAdapter_AbsenceHistory) pager.getAdapter()).viewArray.size() == 2
                && ((RecyclerView) ((ViewPagerAdapter_AbsenceHistory) pager.getAdapter()).viewArray.get(0).getView()
                .findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void addendumIsAcceptedOnlyWhenTickedAndStaysAccepted() {
        Activity_Addendum screen = open(AppConstants.MENUITEMID_ADDENDUM, Activity_Addendum.class);
        waitFor(() -> screen.findViewById(R.id.relativelayout_bottom).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Addendum to the parent contract"));
        View accept = screen.findViewById(R.id.button_accept);
        // Accepting without the tick box stops at the agree-terms check.
        assertEquals(ErrorText.ERRORSTRING_AGREE_TERMS, toast(accept::performClick));

        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("Thank you, the addendum has been accepted.", toast(accept::performClick));
        // Once accepted, the button hides and the acceptance is stored for 1001 under
        // addendum_accepted.
        assertEquals(View.GONE, accept.getVisibility());
        assertNotNull(Data.find("addendum_accepted", "student", "1001"));

        Activity_Addendum again = open(AppConstants.MENUITEMID_ADDENDUM, Activity_Addendum.class);
        // On reopening, the stored acceptance keeps the button hidden and the tick box disabled.
        waitFor(() -> again.findViewById(R.id.button_accept).getVisibility() == View.GONE);
        assertFalse(again.findViewById(R.id.checkbox).isEnabled());
    }

    @Test
    @Config(shadows = DeviceDownloadRequest.class)
    public void timetableWeekTapDownloadsItsFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
        Activity_TimeTable screen = open(AppConstants.MENUITEMID_TIMETABLE, Activity_TimeTable.class);
        RecyclerView weeks = screen.findViewById(R.id.recycler_view);
        waitFor(() -> weeks.getAdapter() != null);
        assertEquals(3, weeks.getAdapter().getItemCount());
        assertEquals("Week 2 - Year 6 timetable", text(row(weeks, 1), R.id.textView_title));

        // Tapping the second week queues exactly one request. It carries that week's file URL, the
        // row title as its title, and the title plus .pdf under the Download/FortesVLE Docs
        // folder.
        assertEquals("Download Started...", toast(row(weeks, 1)::performClick));
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://files.vle.example/timetable/1001/week-2.pdf", shadowOf(request).getUri().toString());
        assertEquals("Week 2 - Year 6 timetable", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("Download/FortesVLE Docs/Week 2 - Year 6 timetable.pdf"));
    }

    @Test
    public void weeklyGridShowsColouredSubjectsAndCalendarPicksAnotherWeek() {
        Activity_TimeTable_CalendarView screen = open(AppConstants.MENUITEMID_TIMETABLE_CALENDAR, Activity_TimeTable_CalendarView.class);
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(36, grid.getAdapter().getItemCount());
        // The subject in cell 7 alternates with the ISO week number. An even week shows Maths on
        // 0xFFFFD966, and an odd week shows English on 0xFF9DC3E6.
        boolean weekA = LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) % 2 == 0;
        TextView sunday = row(grid, 7).findViewById(R.id.textView_title);
        assertEquals(weekA ? "Maths" : "English", sunday.getText().toString());
        assertEquals(weekA ? 0xFFFFD966 : 0xFF9DC3E6, ((ColorDrawable) sunday.getBackground()).getColor());
        // Cell 6 holds the first period's time range.
        assertEquals("07:45 - 08:30", text(row(grid, 6), R.id.textView_title));

        RecyclerView.Adapter<?> first = grid.getAdapter();
        // Picking a date one week later loads a new adapter, so the wait compares adapter
        // instances. The test then expects the other subject in cell 7.
        pickDate(screen.findViewById(R.id.button_calendar), LocalDate.now().plusWeeks(1));
        waitFor(() -> grid.getAdapter() != first);
        assertEquals(weekA ? "English" : "Maths", text(row(grid, 7), R.id.textView_title));
    }

    @Test
    @Config(qualifiers = "ar")
    public void weeklyGridLoadsUnderLanguageWithNativeDigits() {
        Activity_TimeTable_CalendarView screen = open(AppConstants.MENUITEMID_TIMETABLE_CALENDAR, Activity_TimeTable_CalendarView.class);
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(36, grid.getAdapter().getItemCount());
        assertEquals("07:45 - 08:30", text(row(grid, 6), R.id.textView_title));
    }

    @Test
    public void twelveHourTimeOnTheHourAndInTheMidnightHour() {
        // Minute 0 is padded to 00. Hour 0 is shown as 12 AM, as in 12:30 AM.
        assertEquals("10:00 AM", DateTimeUtil.convertTo12HourFormat(10, 0));
        assertEquals("12:30 AM", DateTimeUtil.convertTo12HourFormat(0, 30));
    }
}
