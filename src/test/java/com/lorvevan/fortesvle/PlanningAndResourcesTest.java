/*
 * Robolectric tests that sign in, open the planning, core resource, ebook, online resource and
 * download screens from the dashboard, and check what their lists show and what a tap does: open a
 * web page, start a system download, or hand a file to a viewer. Each test runs startApp in setUp,
 * signs in, and waits for the screen's RecyclerView to be loaded before reading rows. Rows are
 * read by laying out the list and binding view holders, and section titles are read straight from
 * the sticky header adapter. Downloads are checked in the shadow DownloadManager, whose request
 * count grows across one test, so assertDownload calls must come in the order of the taps.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.activities.*;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.managers.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanningAndResourcesTest {

    /**
     * Base of every expected download URL; the path under it comes from the test data, as in FILES
     * + "ebooks/secret-garden.pdf".
     */
    private static final String FILES = "http://files.vle.example/ris/";

    @Before
    public void setUp() {
        startApp();
    }

    // ---- jobs

    @Test
    public void homeworkShowsSubjectHeadersAndDueDateAndOpensPage() {
        // Index 0 in the planning dialog picks homework. The English row comes before the two
        // Mathematics rows, which is what lets headers() collapse three rows into two titles.
        Activity_Planning planning = openPlanning(signIn(), 0);
        RecyclerView list = loadedList(planning);
        assertEquals(Arrays.asList("Book review", "Fractions worksheet", "Times tables practice"), texts(list, R.id.textView_title));
        assertEquals(Arrays.asList("English", "Mathematics"), headers(list));
        // Only the first row's subtitle is checked; it carries the "Due Date: " prefix before the
        // date.
        assertEquals("Due Date: 2025-03-17", texts(list, R.id.textView_subTitle).get(0));

        // Row 1 is "Fractions worksheet"; its page URL is on the www host, not under FILES.
        row(list, 1).performClick();
        Activity_WebView web = next(planning, Activity_WebView.class);
        assertEquals("http://www.vle.example/ris/planning/homework/HW1",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void planDetailListsOnlyTheChosenSubject() {
        signIn();
        // The detail screen is built straight from an Intent, so the three extras are its whole
        // input: the title, subject id MAT and the medium term plan view type.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Planning_Detail.class);
        i.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Mathematics");
        i.putExtra(AppConstants.INTENT_EXTRA_PLANNING_SUBJECT_ID, "MAT");
        i.putExtra(AppConstants.INTENT_EXTRA_PLANNING_VIEW_TYPE, AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN_DESC);
        Activity_Planning_Detail detail = Robolectric.buildActivity(Activity_Planning_Detail.class, i).setup().get();
        // Only the MAT plan is listed, although the plans view also has plans for other subjects.
        assertEquals(Arrays.asList("Number plan, week by week"), texts(loadedList(detail), R.id.textView_title));
    }

    @Test
    public void planAttachmentsDownloadOneDirectlySeveralFromListNoneSaysSo() {
        // Storage is granted up front, so the downloads below start without a permission prompt.
        grantStorage();
        Activity_Planning planning = openPlanning(signIn(), 1);
        RecyclerView list = loadedList(planning);
        assertEquals(Arrays.asList("English reading plan", "History plan", "Spring term number plan", "Science plan documents"),
                texts(list, R.id.textView_title));

        // Row 0 has a single attachment, so the tap downloads it at once; the saved name is the
        // attachment title plus its file extension.
        row(list, 0).performClick();
        assertDownload(1, FILES + "planning/english-reading-plan.pdf", "English reading plan.pdf");

        row(list, 1).performClick();
        // Row 1 has no attachments, so nothing is downloaded and only this toast appears.
        assertEquals("No Attachments found", ShadowToast.getTextOfLatestToast());

        // Row 3 has two attachments, so a list screen opens instead of a download.
        row(list, 3).performClick();
        Activity_Planning_Attachments attachments = next(planning, Activity_Planning_Attachments.class);
        RecyclerView files = attachments.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Science plan part 1", "Science plan part 2"), texts(files, R.id.textView_title));
        row(files, 1).performClick();
        // n is 2 because the shadow's request count still includes the row 0 download.
        assertDownload(2, FILES + "planning/science-plan-2.docx", "Science plan part 2.docx");
    }

    @Test
    public void coreResourcesSearchFiltersRowsAndRebuildsHeaders() {
        Activity_CoreResources screen = open(signIn(), AppConstants.MENUITEMID_CORE_RESOURCES, Activity_CoreResources.class);
        RecyclerView list = loadedList(screen);
        assertEquals(Arrays.asList("World atlas", "English reader", "Maths textbook", "Science workbook"), texts(list, R.id.textView_title));
        assertEquals(Arrays.asList("Reference", "Textbook", "Workbook"), headers(list));

        screen.findViewById(R.id.button_search).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relativelayout_search).getVisibility());
        ((EditText) screen.findViewById(R.id.edittext_search)).setText("library");
        // Filtering happens after the text change, so the test waits for the count to drop from 4
        // to 1. "library" is in none of the titles, so the match rests on some other field of the
        // row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("English reader"), texts(list, R.id.textView_title));
        // Headers are rebuilt from the filtered rows, leaving only the Textbook section.
        assertEquals(Arrays.asList("Textbook"), headers(list));
    }

    @Test
    public void ebookTapAsksForStorageThenDownloadsAndReceiverReportsCompletion() {
        Activity_Ebooks screen = open(signIn(), AppConstants.MENUITEMID_EBOOKS, Activity_Ebooks.class);
        RecyclerView list = loadedList(screen);
        assertEquals(Arrays.asList("Maths Puzzles", "The Secret Garden"), texts(list, R.id.textView_title));

        // No storage grant here: the tap makes the screen ask for it, and answerPermissionRequest
        // plays the user's Allow before the download is checked.
        row(list, 1).performClick();
        answerPermissionRequest(screen);
        assertDownload(1, FILES + "ebooks/secret-garden.pdf", "The Secret Garden.pdf");

        // The system reports the finished download to the app's receiver
        DownloadManager dm = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The only request is marked successful and the broadcast names download id 0, so the
        // completion toast can follow.
        shadowOf(shadowOf(dm).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // setPackage limits the broadcast to this app's own receivers.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(screen.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The toast appears only after the broadcast is handled, so the test polls for it.
        waitFor(() -> "Download Completed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlineResourcesGroupedBySubjectOpenTheirPage() {
        Activity_SuggestedOnlineResources screen = open(signIn(), AppConstants.MENUITEMID_ONLINE_RESOURCES, Activity_SuggestedOnlineResources.class);
        RecyclerView list = loadedList(screen);
        assertEquals(Arrays.asList("Fractions explained", "Times tables trainer", "Planets explorer"), texts(list, R.id.textView_title));
        // Three items in two subject groups: two Mathematics rows, then one Science row.
        assertEquals(Arrays.asList("Mathematics", "Science"), headers(list));

        row(list, 2).performClick();
        Activity_WebView web = next(screen, Activity_WebView.class);
        assertEquals("http://www.vle.example/ris/online/planets",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void myDownloadsListsFolderNewestFirstFiltersAndOpensWithViewer() throws Exception {
        // The folder the download screen reads: the public Downloads directory plus the folder
        // name from MyDownloadManager.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + MyDownloadManager.folder);
        folder.mkdirs();
        long now = System.currentTimeMillis();
        String[] names = {"Old notes.txt", "Report.pdf", "Photo.jpg"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(folder, names[i]);
            try (FileWriter w = new FileWriter(f)) { w.write(names[i]); }
            // Each file is dated (3 - i) minutes back: Old notes 3 minutes, Report 2, Photo 1, so
            // newest first gives Photo, Report, Old notes.
            f.setLastModified(now - (names.length - i) * 60000L);
        }

        Activity_MyDownloads screen = open(signIn(), AppConstants.MENUITEMID_MY_DOWNLOADS, Activity_MyDownloads.class);
        // The screen asks for storage before it lists the folder; answering lets the list load.
        answerPermissionRequest(screen);
        RecyclerView list = loadedList(screen);
        assertEquals(Arrays.asList("Photo", "Report", "Old notes"), texts(list, R.id.textView_title));
        // Row 1 is Report.pdf, shown without its extension; its type icon is identified by the
        // drawable resource it was created from.
        assertEquals(R.drawable.pdf, shadowOf(((ImageView) row(list, 1).findViewById(R.id.imageView_docType)).getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.button_search).performClick();
        ((EditText) screen.findViewById(R.id.edittext_search)).setText(".pdf");
        // ".pdf" leaves only Report, so the search matches the file name with its extension, not
        // only the shown title.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        // The tap starts a chooser; the view intent itself sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is shared through the app's FileProvider as a content URI, with the space in
        // the folder name percent-encoded.
        assertEquals("content://com.lorvevan.fortesvle.fileprovider/external/Download/FortesVLE%20Docs/Report.pdf", view.getData().toString());
    }

    // ---- rules

    @Test
    public void primaryClassGetsPlainListWithoutDueDateAndEmptyViewSaysNoRecords() {
        Activity_Dashboard dashboard = signIn();
        RecyclerView siblings = dashboard.findViewById(R.id.recyclerView_siblings);
        // The siblings list must be measured and laid out, or no view holder exists at position 1;
        // tapping it switches to the second child, whose class gets the plain list.
        siblings.measure(0, 0);
        siblings.layout(0, 0, 500, 1000);
        siblings.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity_Planning homework = openPlanning(dashboard, 0);
        RecyclerView list = loadedList(homework);
        assertEquals(Arrays.asList("Spelling list"), texts(list, R.id.textView_title));
        assertTrue(headers(list).isEmpty());
        // The due date line is hidden rather than left empty.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.textView_subTitle).getVisibility());

        Activity_Planning plans = openPlanning(dashboard, 1);
        // This child has no plans: the no records text shows and the list is hidden, so loadedList
        // would not suit here.
        waitFor(() -> plans.findViewById(R.id.textview_noRecordsFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plans.findViewById(R.id.recycler_view).getVisibility());
    }

    // ---- helpers

    private static <T extends Activity> T open(Activity_Dashboard dashboard, String prefix, Class<T> screen) {
        // prefix is passed to tapMenuItem as the menu item id; the result is the activity the
        // dashboard started.
        tapMenuItem(dashboard, prefix);
        return next(dashboard, screen);
    }

    /** Taps the planning tile and picks a view in the dialog (0 homework, 1 plans, 2 curriculum). */
    private static Activity_Planning openPlanning(Activity_Dashboard dashboard, int view) {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_PLANNING);
        ListView views = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // getView builds a fresh row view, so the click reaches only a listener set on the row
        // view itself; ListView item clicks play no part.
        views.getAdapter().getView(view, null, views).performClick();
        return next(dashboard, Activity_Planning.class);
    }

    private static RecyclerView loadedList(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits until the adapter is set and the list is shown; an empty result keeps the list
        // hidden.
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A 5000 pixel tall layout binds view holders for every row of these short lists;
        // findViewHolderForAdapterPosition returns null for a position not laid out.
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The section titles the sticky headers show, top to bottom. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> headers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int d = 0; d < list.getItemDecorationCount(); d++) {
            // Only StickyHeadersItemDecoration entries count; other decorations are skipped.
            if (!(list.getItemDecorationAt(d) instanceof StickyHeadersItemDecoration)) continue;
            try {
                // The header adapter sits in a private field, so it is read by reflection; a
                // missing field surfaces as an AssertionError.
                Field f = StickyHeadersItemDecoration.class.getDeclaredField("headersAdapter");
                f.setAccessible(true);
                StickyHeadersAdapter headers = (StickyHeadersAdapter) f.get(list.getItemDecorationAt(d));
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    // A title is added only where the header id changes from the row before, e.g.
                    // ids for English, Mathematics, Mathematics give two titles.
                    if (i > 0 && headers.getHeaderId(i) == headers.getHeaderId(i - 1)) continue;
                    // Each header is bound in a new view holder at row i, so the title read is the
                    // one the decoration draws for that section.
                    RecyclerView.ViewHolder holder = headers.onCreateViewHolder(list);
                    headers.onBindViewHolder(holder, i);
                    out.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    private static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting on the shadow application makes later permission checks in any screen report
        // granted.
        shadowOf(app).grantPermissions(PermissionManager.STORAGE_PERMISSIONS);
    }

    /** Does the user's part when the screen asks for storage: taps Allow. */
    private static void answerPermissionRequest(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Fails unless the screen asked for exactly the storage permissions, in the same order.
        assertEquals(Arrays.asList(PermissionManager.STORAGE_PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // Granted before the callback, so a permission check made while handling the result
        // already sees them.
        grantStorage();
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Replies with the screen's own request code and every permission granted, as the system
        // would after Allow.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /** The n-th download handed to the system's download manager (after the file info check). */
    private static void assertDownload(int n, String url, String fileName) {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        // n is 1-based and the count is cumulative for the test, so calls must follow the order of
        // the taps.
        waitFor(() -> shadow.getRequestCount() == n);
        DownloadManager.Request request = shadow.getRequest(n - 1);
        assertEquals(url, shadowOf(request).getUri().toString());
        // Only the end of the path is checked: the file lands in Downloads under
        // MyDownloadManager.folder with the given name.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/" + MyDownloadManager.folder + "/" + fileName));
        // Read after the request exists, so the toast belongs to this download.
        assertEquals("Download Started...", ShadowToast.getTextOfLatestToast());
    }
}
