/*
 * Covers the parent's fee screens: fee documents, the tuition fee schedule and a fee's detail
 * form, the re-enrolment flow with its withdrawal and declaration paths, and saving plans. Each
 * test signs in, opens one screen from its dashboard menu item through open, and follows the
 * screens it starts with next, checking the addresses that web views load. Form rows are bound by
 * laying RecyclerViews out tall enough for every row, and buttons built from server data are found
 * by their labels. The re-enrolment record of student 1001 in the Data tables shows what the app
 * saved.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.activities.*;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_TuitionFee;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.fragments.Fragment_TuitionFee;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.Data;

@RunWith(RobolectricTestRunner.class)
public class FeesTest {

    @Before
    public void setUp() {
        startApp();
    }

    /**
     * Signs in, taps the menu item whose id prefix is given, and returns the screen the dashboard
     * started, which must be of the given class.
     */
    private static <T extends Activity> T open(String prefix, Class<T> screen) {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, prefix);
        return next(dashboard, screen);
    }

    /** The list's row views once it has an adapter, laid out so every row exists. */
    private static View row(RecyclerView list, int position) {
        // Rows come from an asynchronous load, so this waits until the adapter holds the requested
        // position.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // The tall 5000-pixel layout lets lists as long as the nine-row fee form bind every row
        // the tests reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text view anywhere in the screen's window.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Returns the address loaded by the web view screen that the given screen started next.
     */
    private static String loadedUrl(Activity from) {
        Activity_WebView web = next(from, Activity_WebView.class);
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Action buttons are added at run time, so they are looked up by label once the container has
     * children; a missing label fails the test with an AssertionError.
     */
    private static Button button(Activity detail, String label) {
        ViewGroup buttons = detail.findViewById(R.id.linearLayout_buttons);
        waitFor(() -> buttons.getChildCount() > 0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            if (b.getText().toString().equals(label)) return b;
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * The server's re-enrolment record for student 1001, read again after each save to see what
     * changed.
     */
    private static JsonObject reEnrolment() {
        return Data.find("re_enrolments", "student", "1001");
    }

    @Test
    public void feesDocumentsOpenInWebViewAndReEnrolOpensReEnrolment() {
        Activity_FeesInfo fees = open(AppConstants.MENUITEMID_FEES_INFO, Activity_FeesInfo.class);
        RecyclerView list = fees.findViewById(R.id.recycler_view);
        // Row 1 is waited for first, so the list holds both documents before row 0 is read.
        row(list, 1);
        View first = row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Fee schedule 2025-2026", text(first, R.id.textView_title));

        // A document row opens its address in the web view.
        first.performClick();
        assertEquals("http://www.vle.example/ris/fees/fee-schedule-2025-2026", loadedUrl(fees));

        // The re-enrol button leads to the re-enrolment screen.
        fees.findViewById(R.id.button_reenrol).performClick();
        next(fees, Activity_ReEnrollment.class);
    }

    private static Activity_TuitionFee openSchedule() {
        Activity_TuitionFee schedule = open(AppConstants.MENUITEMID_TUITION_FEE, Activity_TuitionFee.class);
        ViewPager pager = schedule.findViewById(R.id.viewpager);
        // The schedule is ready once the pager has an adapter with at least one page.
        waitFor(() -> pager.getAdapter() != null
                && !((ViewPagerAdapter_TuitionFee) pager.getAdapter()).viewArray.isEmpty());
        return schedule;
    }

    private static RecyclerView firstTabList(Activity_TuitionFee schedule) {
        ViewPager pager = schedule.findViewById(R.id.viewpager);
        // Entry 0 of viewArray is the first fee type's page fragment.
        Fragment_TuitionFee tab = (Fragment_TuitionFee) ((ViewPagerAdapter_TuitionFee) pager.getAdapter()).viewArray.get(0);
        return tab.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Opens the detail of the first schedule row, an open term, unlike row 1.
     */
    private static Activity_TuitionFeeDetail openFeeDetail() {
        Activity_TuitionFee schedule = openSchedule();
        row(firstTabList(schedule), 0).performClick();
        return next(schedule, Activity_TuitionFeeDetail.class);
    }

    @Test
    public void scheduleShowsTabPerFeeTypeWithTermsAndInactiveItemShowsItsNote() {
        Activity_TuitionFee schedule = openSchedule();
        ViewPager pager = schedule.findViewById(R.id.viewpager);
        // There is one tab per fee type, with tab 1 the transport fee, and the note under the tabs
        // comes from the server.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Transport Fee", pager.getAdapter().getPageTitle(1));
        assertEquals("Fees are payable in advance at the start of each term.", text(schedule, R.id.textView_note));

        RecyclerView list = firstTabList(schedule);
        View term2 = row(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Term 2 Tuition Fee 2025-2026", text(term2, R.id.textView_itemDesc));
        // Row 1 is a term that is not yet open; its status and date come from the schedule data.
        assertEquals("Not yet open", text(term2, R.id.textView_status));
        assertEquals("05-Jan-2026", text(term2, R.id.textView_date));

        // Tapping an inactive item shows its note as a toast instead of opening the detail.
        term2.performClick();
        assertEquals("Term 2 fees open for payment on 01-Dec-2025.", ShadowToast.getTextOfLatestToast());
        // The looper is idled so that a start posted by the tap would be seen; none may occur.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(schedule).getNextStartedActivity());
    }

    /**
     * Runs with the DeviceDownloadRequest shadow in place for the invoice download.
     */
    @Test
    @Config(shadows = DeviceDownloadRequest.class)
    public void feeDetailShowsFormBreakdownDownloadsAndPaysWithEnteredValues() {
        Activity_TuitionFeeDetail detail = openFeeDetail();
        RecyclerView form = detail.findViewById(R.id.recycler_view);
        // Reaching the last row first makes all nine rows of the form bound.
        View discounts = row(form, 8);
        assertEquals("Term 1 Tuition Fee", text(detail, R.id.textView_header));
        assertEquals(9, form.getAdapter().getItemCount());
        // Row 4 shows an amount with a thousands separator and two decimals.
        assertEquals("13,500.00", text(row(form, 4), R.id.textView_value));

        // Tapping row 2's title opens a breakdown dialog, here listing two discounts.
        row(form, 2).findViewById(R.id.textView_title).performClick();
        Dialog breakdown = ShadowDialog.getLatestDialog();
        assertEquals("Discounts", ((TextView) breakdown.findViewById(R.id.textView_header)).getText().toString());
        assertEquals(2, ((ListView) breakdown.findViewById(R.id.listview)).getAdapter().getCount());
        breakdown.findViewById(R.id.button_ok).performClick();

        // Storage permissions are granted up front, so no permission request comes between the tap
        // and the download.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        button(detail, "Download invoice").performClick();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request must be queued, for the invoice address.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals("http://files.vle.example/fees/invoice-tf-t1.pdf",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // A mandatory box left empty stops the payment.
        button(detail, "Pay online").performClick();
        // The payer name in row 6 is mandatory: while it is empty, paying shows a toast and starts
        // nothing.
        assertEquals("Payer name is required.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ((EditText) row(form, 6).findViewById(R.id.editText)).setText("Laura Carter");
        ((EditText) row(form, 7).findViewById(R.id.editText)).setText("laura@example.com");
        // Row 8 is the checkbox row; ticking it sends the value 1.
        row(form, 8).findViewById(R.id.checkbox).performClick();
        button(detail, "Pay online").performClick();
        // After the fee, term and student, each form value is sent as its own form-encoded
        // parameter: the space becomes +, @ becomes %40 and the ticked box becomes 1.
        assertEquals("http://www.vle.example/billing/pay?fee=TF&term=T1&sid=1001"
                + "&p11=Laura+Carter&p12=laura%40example.com&p13=1", loadedUrl(detail));
        // The detail screen finishes once the payment page opens.
        assertTrue(detail.isFinishing());
    }

    private static Activity_ReEnrollment openReEnrolment() {
        Activity_ReEnrollment re = open(AppConstants.MENUITEMID_RE_ENROLMENT, Activity_ReEnrollment.class);
        // The screen is ready once the server's note asking for the choice has loaded.
        waitFor(() -> text(re, R.id.textView_note).contains("Please tell us"));
        return re;
    }

    /**
     * Selects a spinner entry and idles the looper so the selection callback the spinner posts has
     * run before the next check.
     */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawalNeedsReasonAndRemarksIsConfirmedAndSaved() {
        Activity_ReEnrollment re = openReEnrolment();
        assertEquals("Adam Carter", text(re, R.id.textView_studentName));
        // Choice 1 is the withdrawal path, and selecting it turns the next button into Confirm.
        row(re.findViewById(R.id.recycler_view), 1).performClick();
        assertEquals("Confirm", text(re, R.id.button_next));

        View next = re.findViewById(R.id.button_next);
        // Validation stops at the first missing input, in the order reason, remarks, sub-reason,
        // each with its own toast.
        next.performClick();
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
        pick(re.findViewById(R.id.spinner_reason), 2);
        next.performClick();
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) re.findViewById(R.id.editText_remarks)).setText("Moving closer to work");
        next.performClick();
        assertEquals("Please select sub-reason", ShadowToast.getTextOfLatestToast());
        pick(re.findViewById(R.id.spinner_subReason), 2);
        next.performClick();

        // Confirming the dialog sends the withdrawal; the toast and the reloaded note both arrive
        // asynchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        waitFor(() -> "Your withdrawal has been recorded.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(re, R.id.textView_note).contains("will not return"));
        // The server record holds status DEC, the codes of the chosen reason and sub-reason, and
        // the remarks.
        assertEquals("DEC", Data.str(reEnrolment(), "STATUS"));
        assertEquals("WDUBAI", Data.str(reEnrolment(), "reason"));
        assertEquals("DIST", Data.str(reEnrolment(), "subReason"));
        assertEquals("Moving closer to work", Data.str(reEnrolment(), "remarks"));

        // The reload puts the spinners back on their prompts: the old reason must not count.
        row(re.findViewById(R.id.recycler_view), 1).performClick();
        // The typed remarks survive the reload but the spinners do not, so confirming again asks
        // for the reason.
        assertEquals("Moving closer to work", text(re, R.id.editText_remarks));
        next.performClick();
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declarationDeclinesOrSavesReEnrolmentThenTextOnlyFeeFormPays() {
        Activity_ReEnrollment re = openReEnrolment();
        // Choice 0 leads to the declaration screen instead of a confirm dialog.
        row(re.findViewById(R.id.recycler_view), 0).performClick();
        re.findViewById(R.id.button_next).performClick();
        Activity_ReEnrollment_Declaration declaration = next(re, Activity_ReEnrollment_Declaration.class);
        // The declaration text names the student and the school.
        assertTrue(text(declaration, R.id.textView_note).contains("Adam Carter will attend Northfield Academy"));
        // Declining closes the declaration and leaves the status at PND.
        declaration.findViewById(R.id.button_decline).performClick();
        assertTrue(declaration.isFinishing());
        assertEquals("PND", Data.str(reEnrolment(), "STATUS"));

        re.findViewById(R.id.button_next).performClick();
        declaration = next(re, Activity_ReEnrollment_Declaration.class);
        declaration.findViewById(R.id.button_confirm).performClick();
        // Confirming works only after the accept box is ticked.
        assertEquals("Please accept the declaration", ShadowToast.getTextOfLatestToast());
        declaration.findViewById(R.id.checkBox_accept).performClick();
        declaration.findViewById(R.id.button_confirm).performClick();
        // An accepted declaration saves status RER and opens the re-enrolment fee form.
        Activity_TuitionFeeDetail fee = next(declaration, Activity_TuitionFeeDetail.class);
        assertEquals("Thank you. Your re-enrolment has been saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("RER", Data.str(reEnrolment(), "STATUS"));

        // The re-enrolment fee form has only text boxes: filled in, it must pass.
        RecyclerView form = fee.findViewById(R.id.recycler_view);
        ((EditText) row(form, 0).findViewById(R.id.editText)).setText("Laura Carter");
        ((EditText) row(form, 1).findViewById(R.id.editText)).setText("Paid by card");
        // This form has text boxes only, so filling rows 0 and 1 lets payment proceed, with their
        // values sent as p21 and p22.
        assertEquals("Re-enrolment Fee", text(fee, R.id.textView_header));
        button(fee, "Pay online").performClick();
        assertEquals("http://www.vle.example/billing/pay?fee=RF&sid=1001&p21=Laura+Carter&p22=Paid+by+card",
                loadedUrl(fee));
    }

    @Test
    public void interestedApplicationPaysOnTheSchoolsPaymentPage() throws Exception {
        // Setting the server record to STATUS_INTRIS before the screen opens makes it show the pay
        // online button.
        reEnrolment().addProperty("STATUS", Activity_ReEnrollment.STATUS_INTRIS);
        Activity_ReEnrollment re = open(AppConstants.MENUITEMID_RE_ENROLMENT, Activity_ReEnrollment.class);
        waitFor(() -> re.findViewById(R.id.button_payOnline).isShown());
        re.findViewById(R.id.button_payOnline).performClick();
        // The school's payment page address carries the school code and the application id.
        String url = loadedUrl(re);
        assertEquals("http://www.vle.example/ris/re-enrolment/pay?school=RIS&aid=RE-1001", url);
        // The address is fetched over HTTP to prove the page exists and describes this application
        // and its amount.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (java.util.Scanner body = new java.util.Scanner(page.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole body.
            assertTrue(body.useDelimiter("\\A").next().contains("Application RE-1001, 2025-2026: AED 1500 due."));
        }
    }

    @Test
    public void savingPlansOpenImagePlanInImageViewAndWebPlanInWebView() {
        Activity_SavingPlans plans = open(AppConstants.MENUITEMID_SAVING_PLANS, Activity_SavingPlans.class);
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        // Row 0 is an image plan and opens the image viewer with its title; row 1 is a web plan
        // and opens its address in the web view.
        row(list, 0).performClick();
        Activity_ImageView image = next(plans, Activity_ImageView.class);
        assertEquals("Education savings plan brochure", text(image, R.id.textView_header));

        row(list, 1).performClick();
        assertEquals("http://www.vle.example/ris/saving-plans/education-plan", loadedUrl(plans));
    }
}
