/*
 * Shows one attendance summary: a chart drawn by a bundled HTML page in a WebView, a line of day
 * counts and rounded percentages for each category, and, for whole-year terms, an overall rating
 * with a note. newInstance passes the data through the arguments. onCreate reads it, falls back to
 * the saved state after recreation and removes it from the arguments, while onSaveInstanceState
 * writes it back. onCreateView finds the views first and then calls populateData, which chooses
 * between the no-records message and filling the chart and texts. Move events on the WebView are
 * consumed so the chart stays still.
 */
package com.lorvevan.fortesvle.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.CustomProgressDialog;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.attendance.Response_GetAttendance_Data;

import java.io.Serializable;
import java.util.Locale;

public class Fragment_Attendance extends Fragment implements ICallBack, Serializable, View.OnClickListener, View.OnTouchListener {
    public static FragmentActivity parent;
    ICallBack callBack;
    int currentViewPagerIndex;
    Response_GetAttendance_Data data;
    private TextView textView_percentage, textView_present, textView_late, textView_authoriseAbsence, textView_unAuthoriseAbsence, textView_note, textView_noteHeader, textView_summaryNote;
    private WebView webView;
    private TextView textview_noRecordsFound;
    private ScrollView scrollView;

    public static Fragment newInstance(int currentViewPagerIndex, Response_GetAttendance_Data data) {
        Fragment_Attendance fragmentAttendance = new Fragment_Attendance();
        Bundle bundle = new Bundle();
        bundle.putInt("current_index", currentViewPagerIndex);
        bundle.putSerializable("data", data);
        fragmentAttendance.setArguments(bundle);
        return fragmentAttendance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = this;
        currentViewPagerIndex = getArguments().getInt("current_index");
        // The data is read once and then removed from the arguments, so after recreation it is
        // taken from the saved state instead.
        data = (Response_GetAttendance_Data) getArguments().get("data");
        if (data == null && savedInstanceState != null)
            data = (Response_GetAttendance_Data) savedInstanceState.getSerializable("data");
        getArguments().remove("data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the only copy that survives recreation, since the arguments no longer hold the
        // data.
        outState.putSerializable("data", data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, null);
        initControls(view);
        // Must run after initControls because every populate step writes to the views found there.
        // With null data nothing is changed, so the inflated layout shows as it is.
        populateData(data);


        return view;
    }

    private void initControls(View view) {

        scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        textview_noRecordsFound = (TextView) view.findViewById(R.id.textview_noRecordsFound);
        webView = (WebView) view.findViewById(R.id.webview);
        // JavaScript is needed for the javascript:drawChart call made once the chart page has
        // loaded. Caching is off and the cache is cleared, so the asset is read afresh.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.setOnTouchListener(this);
        textView_percentage = (TextView) view.findViewById(R.id.textview_percentage);
        textView_present = (TextView) view.findViewById(R.id.textview_present);
        textView_late = (TextView) view.findViewById(R.id.textview_late);
        textView_authoriseAbsence = (TextView) view.findViewById(R.id.textview_authoriseAbsence);
        textView_unAuthoriseAbsence = (TextView) view.findViewById(R.id.textview_unauthoriseAbsence);
        textView_noteHeader = (TextView) view.findViewById(R.id.textview_noteHeader);
        textView_note = (TextView) view.findViewById(R.id.textview_note);
        textView_summaryNote = (TextView) view.findViewById(R.id.textView_summaryNote);
    }


    private void populateData(Response_GetAttendance_Data data) {
        if (data == null) {
            return;
        } else {

            // Counts are compared as strings, so only the exact text "0" counts as zero. When all
            // four are "0", the no-records message shows instead of the chart and texts.
            if (data.PresentDay.equals("0") && data.UaDay.equals("0") && data.LateDay.equals("0") && data.AaDay.equals("0")) {
                hideControls(true);
            } else {
                hideControls(false);
                loadChart(data);
                populateSummaryData(data);
                populateTexts(data);
            }


        }
    }

    /**
     * Rounds the present and late percentages separately before adding them, then caps the sum at
     * 100. For example, 90.4 and 5.6 round to 90 and 6, giving 96, which falls in the Good band.
     */
    private void populateOverallPercentage(Response_GetAttendance_Data data) {
        double presentPercent = Double.parseDouble(data.PresentPer);
        presentPercent = Math.round(presentPercent);
        double latePercent = Double.parseDouble(data.LatePer);
        latePercent = Math.round(latePercent);
        int finalValue = (int) (presentPercent + latePercent);

        // Two rounded values can exceed 100: 99.6 and 0.6 round to 100 and 1, giving 101, which is
        // shown as 100.
        if (finalValue > 100)
            finalValue = 100;

        // The bands are checked in this order: 98 and above is Outstanding, below 90 is Of Great
        // Concern, 90 to 91 is Unsatisfactory, 92 to 95 is Acceptable and 96 to 97 is Good. After
        // the cap, every value gets exactly one label and colour.
        if (finalValue >= 98) {
            textView_percentage.setText(String.format(Locale.ENGLISH, "%d%% - Outstanding", finalValue));
            textView_percentage.setBackgroundColor(Color.parseColor("#00921F"));
        } else if (finalValue < 90) {
            textView_percentage.setText(String.format(Locale.ENGLISH, "%d%% - Of Great Concern", finalValue));
            textView_percentage.setBackgroundColor(Color.parseColor("#FF1616"));
        } else if (finalValue < 92) {
            textView_percentage.setText(String.format(Locale.ENGLISH, "%d%% - Unsatisfactory", finalValue));
            textView_percentage.setBackgroundColor(Color.parseColor("#FE15FE"));
        } else if (finalValue < 96) {
            textView_percentage.setText(String.format(Locale.ENGLISH, "%d%% - Acceptable", finalValue));
            textView_percentage.setBackgroundColor(Color.parseColor("#FFC000"));
        } else if (finalValue < 98) {
            textView_percentage.setText(String.format(Locale.ENGLISH, "%d%% - Good", finalValue));
            textView_percentage.setBackgroundColor(Color.parseColor("#47E447"));
        }


    }

    private void loadChart(final Response_GetAttendance_Data data) {
        // The isTablet resource picks the tablet or phone version of the chart page. The progress
        // dialog shown here is hidden only in onPageFinished.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        CustomProgressDialog.getInstance().showDialog(getContext());
        if (isTablet) {
            webView.loadUrl("file:///android_asset/google_chart/attendance_chart_tablet.html");
        } else {
            webView.loadUrl("file:///android_asset/google_chart/attendance_chart.html");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                CustomProgressDialog.getInstance().hideDialog();
                // The counts are parsed only when the page finishes, so a non-numeric count throws
                // at that point, after the dialog has been hidden.
                double present = Double.parseDouble(data.PresentDay);
                double un_auth = Double.parseDouble(data.UaDay);
                double late = Double.parseDouble(data.LateDay);
                double authorised = Double.parseDouble(data.AaDay);
                // Hands the day counts to the chart page's script once it has loaded
                String url1 = String.format(Locale.ENGLISH, "javascript:drawChart(%f,%f,%f,%f)", present, un_auth, late, authorised);
                // Locale.ENGLISH keeps the decimal point as '.', so the four %f values stay four
                // separate script arguments. For example, 12 days is passed as 12.000000.
                webView.loadUrl(url1);
            }
        });
    }


    private void populateTexts(Response_GetAttendance_Data data) {
        String presentText = "", lateText = "", authoriseText = "", unauthoriseText = "";
        // With null data, all four lines are set to empty text.
        if (data != null) {
            // Each percentage is rounded to a whole number. For example, PresentDay "45" and
            // PresentPer "91.8" give "Present & On Time - 45 Days (92%)".
            presentText = String.format(Locale.ENGLISH, "Present & On Time - %s Days (%d%%)", data.PresentDay, (int) Math.round(Double.parseDouble(data.PresentPer)));
            // Late is rounded like the others, so 4.7 shows 5 here, as in the overall percentage.
            lateText = String.format(Locale.ENGLISH, "Late - %s Days (%d%%)", data.LateDay, (int) Math.round(Double.parseDouble(data.LatePer)));
            authoriseText = String.format(Locale.ENGLISH, "Authorise Absence - %s Days (%d%%)", data.AaDay, (int) Math.round(Double.parseDouble(data.AaPer)));
            unauthoriseText = String.format(Locale.ENGLISH, "Un-authorise Absence - %s Days (%d%%)", data.UaDay, (int) Math.round(Double.parseDouble(data.UaPer)));
        }
        textView_present.setText(presentText);
        textView_late.setText(lateText);
        textView_authoriseAbsence.setText(authoriseText);
        textView_unAuthoriseAbsence.setText(unauthoriseText);
    }

    private void populateSummaryData(Response_GetAttendance_Data data) {
        // Only a TermType of exactly "YEAR" shows the overall rating, note header, note and
        // summary note. Any other value hides those four views and skips the rating.
        if (data.TermType.equals("YEAR")) {
            textView_percentage.setVisibility(View.VISIBLE);
            textView_note.setVisibility(View.VISIBLE);
            textView_noteHeader.setVisibility(View.VISIBLE);
            textView_summaryNote.setVisibility(View.VISIBLE);
            populateOverallPercentage(data);
            textView_note.setText(data.Note);
        } else {
            textView_percentage.setVisibility(View.GONE);
            textView_note.setVisibility(View.GONE);
            textView_noteHeader.setVisibility(View.GONE);
            textView_summaryNote.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void notify(Object object, String callbackId, int responseCode) {

    }

    /**
     * true hides the whole scroll view and shows the no-records text, and false does the reverse.
     */
    private void hideControls(boolean status) {

        if (status) {
            scrollView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }

    }

    // Consumes move events so the chart cannot be scrolled
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_MOVE returns true. Taps and other actions return false and go on to the
        // WebView as usual.
        return event.getAction() == MotionEvent.ACTION_MOVE;

    }
}
