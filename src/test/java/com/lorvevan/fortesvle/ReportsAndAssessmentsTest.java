/*
 * Robolectric UI tests that sign in, open the VLE reports, assessments and assessment reports
 * screens from the dashboard menu, and check what each list shows and what tapping a row does.
 * Before each test, setUp runs startApp and grants the storage permissions, so taps that start
 * downloads run with storage access already held. The tests rely on three small helpers. list
 * waits until a screen's recycler adapter is attached. title reads a row's title through the row
 * helper shared from StudentProfileTest. lastDownload reads the URI of the newest request queued
 * on the DownloadManager shadow.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static com.lorvevan.fortesvle.StudentProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_VleReports;
import com.lorvevan.fortesvle.activities.assessments.Activity_AssessmentReports;
import com.lorvevan.fortesvle.activities.assessments.Activity_AssessmentSubjects;
import com.lorvevan.fortesvle.activities.assessments.Activity_Assessments;
import com.lorvevan.fortesvle.managers.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsAndAssessmentsTest {

    @Before
    public void setUp() {
        startApp();
        // The grant is made on the application shadow before any screen opens, and the download
        // assertions below depend on the app holding these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
    }

    /**
     * Waits until the adapter is attached, so later getItemCount calls and row lookups never meet
     * a null adapter.
     */
    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * row measures and lays the list out at 1080 by 6000 pixels first, so a view holder exists for
     * any position that fits in that height.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textView_title)).getText().toString();
    }

    /**
     * Waits for at least one queued request, then reads the last one at index count minus one.
     * With two requests queued it reads index 1, so an earlier download in the same test cannot
     * hide the one just triggered.
     */
    private static String lastDownload(Activity screen) {
        DownloadManager dm = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(dm).getRequestCount() > 0);
        return shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1)).getUri().toString();
    }

    /**
     * The default year is 2024 - 2025, with three rows, and each row gives a different tap
     * outcome: the first starts a download, the second shows a toast with a publish date, and the
     * third opens an alert whose centre text starts with Withheld.
     */
    @Test
    public void vleReportsPerYearDownloadOrExplain() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, "VLE_REPORTS");
        Activity_VleReports reports = next(dashboard, Activity_VleReports.class);
        RecyclerView list = list(reports);
        Spinner years = reports.findViewById(R.id.spinner_academic_year);
        assertEquals("2024 - 2025", years.getSelectedItem());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Term 1 Report", title(list, 0));

        row(list, 0).performClick();
        assertEquals("http://files.vle.example/reports/1001/term1-2025.pdf", lastDownload(reports));
        row(list, 1).performClick();
        assertEquals("The Term 2 report will be published on 30 March.", ShadowToast.getTextOfLatestToast());
        row(list, 2).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.textView_center)).getText().toString().startsWith("Withheld"));

        // Selecting spinner position 0 switches to the earlier year. The list reloads afterwards,
        // so the test waits until the count drops to one before it reads the title.
        years.setSelection(0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("End of Year Report 2023-2024", title(list, 0));
    }

    /**
     * Opens the first subject, checks the Year 6 list of four rows with a legend and headers
     * between groups, then switches year group through the overflow popup.
     */
    @Test
    public void assessmentsGroupedUnderHeadersAndYearGroupSwitch() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, "ASSESSMENTS");
        Activity_AssessmentSubjects subjects = next(dashboard, Activity_AssessmentSubjects.class);
        RecyclerView subjectList = list(subjects);
        assertEquals("English", title(subjectList, 0));
        row(subjectList, 0).performClick();

        Activity_Assessments assessments = next(subjects, Activity_Assessments.class);
        RecyclerView rows = list(assessments);
        TextView header = assessments.findViewById(R.id.textView_header);
        // The header text is filled in after loading, so the test waits for it instead of reading
        // it at once.
        waitFor(() -> "English - Year 6".equals(header.getText().toString()));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(title(rows, 0).startsWith("Reading (Year 6)"));
        TextView legend = row(rows, 1).findViewById(R.id.textView_legend);
        assertEquals("Developing", legend.getText().toString());
        // The cast fails the test if the legend background is any drawable other than a
        // ColorDrawable.
        assertEquals(0xFFFFEB3B, ((ColorDrawable) legend.getBackground()).getColor());
        // A header sits above the first row of each group (Reading, Writing), none inside a group.
        RecyclerView.LayoutManager lm = rows.getLayoutManager();
        // Top decoration height comes from the list's item decorations. Positive at rows 0 and 2
        // and zero at row 1 means rows 0 and 1 share a group and row 2 starts the next.
        assertTrue(lm.getTopDecorationHeight(row(rows, 0)) > 0);
        assertEquals(0, lm.getTopDecorationHeight(row(rows, 1)));
        assertTrue(lm.getTopDecorationHeight(row(rows, 2)) > 0);

        // The popup's ListView has no children until it is measured and laid out, so it gets a
        // 1080 by 1000 area before getChildAt(0) is clicked. That first entry is expected to
        // switch the list to Year 5.
        assessments.findViewById(R.id.button_dots).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView yearGroups = findList(menu);
        yearGroups.measure(0, 0);
        yearGroups.layout(0, 0, 1080, 1000);
        yearGroups.performItemClick(yearGroups.getChildAt(0), 0, 0);
        waitFor(() -> title(rows, 0).startsWith("Reading (Year 5)"));
        assertEquals("English - Year 5", header.getText().toString());
    }

    /**
     * Depth-first search that returns the root itself if it is a ListView, else the first ListView
     * found among children in index order. It returns null when no descendant is a ListView, as
     * for a plain view that is not a group.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The second row is tapped, not the first, so the queued URI shows that the tap uses the
     * tapped row's own link.
     */
    @Test
    public void assessmentReportDownloadsOnTap() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, "ASSESSMENT_REPORTS");
        Activity_AssessmentReports reports = next(dashboard, Activity_AssessmentReports.class);
        RecyclerView list = list(reports);
        assertEquals("Autumn Assessment Summary", title(list, 0));
        row(list, 1).performClick();
        assertEquals("http://files.vle.example/assessments/1001/spring.pdf", lastDownload(reports));
    }
}
