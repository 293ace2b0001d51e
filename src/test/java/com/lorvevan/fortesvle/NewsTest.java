/*
 * Robolectric tests cover the news-style screens reached from a signed-in dashboard: year book,
 * school and class announcements, web pages, registration info, forms, dining, star students and
 * house points. Helpers lay lists out at 1080x1920 so rows have holders, and read requests from
 * the shadowed system DownloadManager. They also grant storage permission and feed the result back
 * to the screen, and read the last URL loaded into a screen's WebView. Downloads are checked by
 * source URI and destination path, web screens by loaded URL, and the house-points chart by the
 * JavaScript call issued once its page finishes.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvevan.fortesvle.activities.*;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.managers.PermissionManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private Activity_Dashboard dashboard;

    @Before
    public void setUp() {
        startApp();
        dashboard = signIn();
    }

    /**
     * Waits only for an adapter, not a count; callers assert counts themselves. The taller
     * 1920-pixel layout gives holders to more rows at once.
     */
    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        waitFor(() -> rv.getAdapter() != null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Works only for rows inside the laid-out area; any other position has no holder and throws on
     * null.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ShadowDownloadManager downloads() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The latest download handed to the system's download manager. */
    private static ShadowDownloadManager.ShadowRequest lastDownload() {
        // Scans ids upward from 0 and counts non-null requests, returning the one whose count
        // reaches the total, which is the highest id. Example: requests at ids 0 and 1 with count
        // 2 return id 1. At least one request must exist before calling.
        for (long id = 0, found = 0; ; id++) {
            DownloadManager.Request r = downloads().getRequest(id);
            if (r != null && ++found == downloads().getRequestCount())
                return shadowOf(r);
        }
    }

    /** The user allows the storage permission the screen asked for. */
    private static void allowStorage(Activity a) {
        // Fails if the screen never asked. The result array holds two grants, one for each
        // permission in a two-permission request.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(a.getApplication()).grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    private static String loaded(Activity_WebView page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void yearBookViewsOpensPageDownloadsProbedFileAndReportsMissingOne() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_YEAR_BOOK);
        Activity_Announcements screen = next(dashboard, Activity_Announcements.class);
        RecyclerView rv = list(screen, R.id.recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Year Book 2024", text(row(rv, 0), R.id.textView_title));
        // Row 0 has no subtitle, so that view is hidden.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.textView_subTitle).getVisibility());

        row(rv, 0).performClick();
        assertEquals("http://www.vle.example/ris/year-book/2024", loaded(next(screen, Activity_WebView.class)));

        // probed: the name's type is kept through the permission prompt
        row(rv, 1).performClick();
        // The permission request may come after the click rather than during it, so the test polls
        // for it.
        waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null);
        allowStorage(screen);
        waitFor(() -> downloads().getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = lastDownload();
        assertEquals("http://files.vle.example/files/news/year-book-2023", request.getUri().toString());
        // The file is saved under Download/FortesVLE Docs, named from the row's title plus .pdf.
        assertTrue(request.getDestination().getPath().endsWith("/Download/FortesVLE Docs/Year Book 2023.pdf"));

        // the receiver reports the finished download
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The status must be set to successful before the broadcast, which is limited to this
        // package and carries the request's id so the receiver can find it.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(screen.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
        waitFor(() -> "Download Completed.".equals(ShadowToast.getTextOfLatestToast()));

        row(rv, 2).performClick();
        // The third row yields a "101 - File not found" toast, and the request count stays at 1,
        // so no download was queued.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("101 - File not found"));
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void schoolAnnouncementsShowOneTabPerSectionAndOpenTappedItem() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_SCHOOL_ANNOUNCEMENTS);
        Activity_SchoolAnnoucements screen = next(dashboard, Activity_SchoolAnnoucements.class);
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        // One tab per section, 3 in all, with "Primary" at index 1.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Primary", tabs.getTabAt(1).getText().toString());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After paging to tab 1, the test waits until all 3 fragments exist, and fragment index 1
        // matches that tab. Its list is laid out by hand so holders exist.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 3);
        View page = screen.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = page.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("20 Sep 2024", text(row(rv, 0), R.id.textView_subTitle));
        row(rv, 0).performClick();
        assertEquals("http://www.vle.example/ris/news/primary-sports-day", loaded(next(screen, Activity_WebView.class)));
    }

    @Test
    public void classAnnouncementsListDatesAndLoadChosenOne() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_CLASS_ANNOUNCEMENTS);
        Activity_WebView page = next(dashboard, Activity_WebView.class);
        // Prefix match only, because the id parameter is the varying token.
        assertTrue(loaded(page).startsWith("http://www.vle.example/ris/class-announcements?sid=1001&id="));

        View dots = page.findViewById(R.id.button_dots);
        assertEquals(View.VISIBLE, dots.getVisibility());
        dots.performClick();
        // The dots button opens a popup whose content is a ListView of dates; getView builds row
        // 1, "16 Sep 2024", and clicking it loads that date's URL into the same page.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView dates = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, dates.getAdapter().getCount());
        View second = dates.getAdapter().getView(1, null, dates);
        assertEquals("16 Sep 2024", text(second, R.id.textview_item));
        second.performClick();
        assertEquals("http://www.vle.example/ris/class-announcements/year-6/2024-09-16", loaded(page));
    }

    @Test
    public void webPageMenuItemLoadsLinkPrintsAndDownloadsDocuments() {
        // The menu item id is a literal string here.
        tapMenuItem(dashboard, "PARENT_ASSOCIATION");
        Activity_WebView page = next(dashboard, Activity_WebView.class);
        assertEquals("http://www.vle.example/ris/parent-association?sid=1001&cid=RIS", loaded(page));

        // Printing is off by default, so the print button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.button_print).getVisibility());

        // printing on, as the planning pages open it
        Activity_WebView printable = Robolectric.buildActivity(Activity_WebView.class,
                new Intent().putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, "http://www.vle.example/ris/faqs")
                        .putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_IS_PRINT_ENABLED, true)).setup().get();
        // A print is detected through log entries under the "PrintManager" tag: none before the
        // click and exactly one after.
        assertTrue(ShadowLog.getLogsForTag("PrintManager").isEmpty());
        printable.findViewById(R.id.button_print).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("PrintManager").size());

        WebView web = page.findViewById(R.id.webview);
        String doc = "http://files.vle.example/files/news/newsletter-autumn.pdf";
        // Granting storage up front avoids a prompt. shouldOverrideUrlLoading returning true means
        // the WebView does not load the pdf, and a download to the app folder under the URL's file
        // name is expected instead.
        shadowOf(page.getApplication()).grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, doc));
        waitFor(() -> downloads().getRequestCount() == 1);
        assertEquals(doc, lastDownload().getUri().toString());
        assertTrue(lastDownload().getDestination().getPath().endsWith("/Download/" + MyDownloadManager.folder + "/newsletter-autumn.pdf"));
    }

    @Test
    public void registrationFormsDiningStarStudentsAndHousePointsShowTheirData() throws Exception {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_REGISTRATION_INFO);
        RecyclerView rv = list(next(dashboard, Activity_RegisterationInfo.class), R.id.recycler_view);
        assertEquals("Documents", text(row(rv, 1), R.id.textView_subTitle));

        tapMenuItem(dashboard, AppConstants.MENUITEMID_SCHOOL_FORMS);
        Activity_SchoolForms forms = next(dashboard, Activity_SchoolForms.class);
        // Permission is granted before the tap, and the download is read right after the click
        // with no wait.
        shadowOf(forms.getApplication()).grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
        rv = list(forms, R.id.recycler_view);
        assertEquals("Medical Consent Form", text(row(rv, 0), R.id.textView_title));
        row(rv, 0).performClick();
        assertTrue(lastDownload().getDestination().getPath().endsWith("/Medical Consent Form.pdf"));

        tapMenuItem(dashboard, AppConstants.MENUITEMID_DINING);
        Activity_Dining dining = next(dashboard, Activity_Dining.class);
        row(list(dining, R.id.recycler_view), 0).performClick();
        assertEquals("http://www.vle.example/ris/dining/autumn-menu", loaded(next(dining, Activity_WebView.class)));

        tapMenuItem(dashboard, AppConstants.MENUITEMID_STAR_STUDENTS);
        // This screen uses a different list id, recyclerView.
        rv = list(next(dashboard, Activity_StarStudents.class), R.id.recyclerView);
        View star = row(rv, 1);
        assertEquals("Mia Lopez", text(star, R.id.textView_title));
        assertEquals("Week 3", text(star, R.id.textview_week));
        // the image loader hands its results over in batches, after a short delay
        waitFor(() -> {
            // Each poll advances the main looper clock by 250 ms so the delayed batches can be
            // delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((ImageView) star.findViewById(R.id.imageView_left)).getDrawable() != null;
        });

        tapMenuItem(dashboard, AppConstants.MENUITEMID_HOUSE_POINTS);
        Activity_HousePoints points = next(dashboard, Activity_HousePoints.class);
        WebView chart = points.findViewById(R.id.webview);
        waitFor(() -> shadowOf(chart).getLastLoadedUrl() != null);
        assertEquals("file:///android_asset/google_chart/house_points.html", shadowOf(chart).getLastLoadedUrl());
        // Calling onPageFinished by hand makes the screen call drawChart with the three term
        // totals in six-decimal form: 120, 95.5 and 0.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, shadowOf(chart).getLastLoadedUrl());
        assertEquals("javascript:drawChart(120.000000,95.500000,0.000000)", shadowOf(chart).getLastLoadedUrl());
        // The \A delimiter makes the Scanner return the whole asset as one token; the asset must
        // define drawChart with three parameters to match the call above.
        try (java.util.Scanner page = new java.util.Scanner(points.getAssets().open("google_chart/house_points.html")).useDelimiter("\\A")) {
            assertTrue(page.next().contains("function drawChart(term1, term2, term3)"));
        }
    }

    @Test
    public void childWithoutHousePointsSeesNoRecords() {
        RecyclerView children = list(dashboard, R.id.recyclerView_siblings);
        // Row 1 of the siblings list selects the second child, who has no house points, so the
        // no-records text shows and the chart view stays hidden.
        row(children, 1).performClick();
        tapMenuItem(dashboard, AppConstants.MENUITEMID_HOUSE_POINTS);
        Activity_HousePoints points = next(dashboard, Activity_HousePoints.class);
        waitFor(() -> points.findViewById(R.id.textview_noRecordsFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, points.findViewById(R.id.webview).getVisibility());
    }
}
