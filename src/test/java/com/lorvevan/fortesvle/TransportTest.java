/*
 * Robolectric tests for the transport screens: the transport request form and its checks, the bus
 * details pager with info and monthly attendance, and the bus tracker map with its swipe history.
 * setUp starts the app and signs in for every test, keeping the dashboard that each test opens a
 * screen from. Server data is read and changed through stubserver Data, and SchoolServer.override
 * swaps in an error response. pageList finds a list among the pager's child views by visibility,
 * not by page index.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.JsonObject;
import com.lorvevan.fortesvle.activities.Activity_BusDetails;
import com.lorvevan.fortesvle.activities.Activity_BusTracker;
import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_Transport;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.constants.ErrorText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Data;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /**
     * Set afresh in setUp before every test.
     */
    private Activity_Dashboard dashboard;

    @Before
    public void setUp() {
        startApp();
        dashboard = signIn();
    }

    /**
     * Measures with unspecified specs, then lays out at 1080 by 1920 so the first rows get view
     * holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Submit is checked in stages. With no child picked, the child-required error shows. With a
     * child and two-way service picked, the area error shows. Then area 2, an address, remarks and
     * the terms box let the request save.
     */
    @Test
    public void transportRequestIsCheckedAndSavedWithItsSpaces() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_TRANSPORT);
        Activity_Transport transport = next(dashboard, Activity_Transport.class);
        Spinner area = transport.findViewById(R.id.spinner_area);
        // Waits for all three areas, since setSelection(2) below needs that index to exist.
        waitFor(() -> area.getAdapter() != null && area.getAdapter().getCount() == 3);

        transport.findViewById(R.id.button_submit).performClick();
        assertEquals(ErrorText.ERRORSTRING_CHILDREQUIRED, ShadowToast.getTextOfLatestToast());

        RecyclerView children = transport.findViewById(R.id.recyclerView_childern);
        layout(children);
        ((CheckBox) children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_siblings)).performClick();
        ((RadioButton) transport.findViewById(R.id.radioButton_twoWay)).setChecked(true);
        transport.findViewById(R.id.button_submit).performClick();
        assertEquals(ErrorText.ERRORSTRING_AREA_YOU_LIVE_IN_REQUIRED, ShadowToast.getTextOfLatestToast());

        area.setSelection(2);
        // Idling lets any selection callback posted on the main looper run before the fields are
        // filled and the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) transport.findViewById(R.id.editText_area)).setText("Villa 3, Palm Road");
        ((EditText) transport.findViewById(R.id.editText_remarks)).setText("Two kids at gate B");
        ((CheckBox) transport.findViewById(R.id.checkbox)).setChecked(true);
        transport.findViewById(R.id.button_submit).performClick();

        waitFor(() -> Data.array("transport_requests").size() == 1);
        JsonObject saved = Data.array("transport_requests").get(0).getAsJsonObject();
        assertEquals("Villa 3, Palm Road", Data.str(saved, "ADDRESS"));
        assertEquals("Two kids at gate B", Data.str(saved, "REMARKS"));
        // Spinner position 2 is stored as A2, the two-way radio as service 2, and the single
        // checked sibling as 1001.
        assertEquals("A2", Data.str(saved, "AREAID"));
        assertEquals("2", Data.str(saved, "SERVICEID"));
        assertEquals("1001", Data.str(saved, "SIBLINGS"));
    }

    @Test
    public void firstAreaIsSubmittedWhenKept() {
        // The shared stub data is edited while holding SchoolServer.lock(). With the first stored
        // area removed and the spinner left untouched, the first remaining area, A1, must be
        // submitted.
        synchronized (SchoolServer.lock()) {
            Data.array("transport_areas").remove(0);
        }
        tapMenuItem(dashboard, AppConstants.MENUITEMID_TRANSPORT);
        Activity_Transport transport = next(dashboard, Activity_Transport.class);
        Spinner area = transport.findViewById(R.id.spinner_area);
        waitFor(() -> area.getAdapter() != null);
        RecyclerView children = transport.findViewById(R.id.recyclerView_childern);
        layout(children);
        ((CheckBox) children.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_siblings)).performClick();
        ((RadioButton) transport.findViewById(R.id.radioButton_twoWay)).setChecked(true);
        ((EditText) transport.findViewById(R.id.editText_area)).setText("Villa 3, Palm Road");
        ((EditText) transport.findViewById(R.id.editText_remarks)).setText("Gate B");
        ((CheckBox) transport.findViewById(R.id.checkbox)).setChecked(true);
        transport.findViewById(R.id.button_submit).performClick();

        waitFor(() -> Data.array("transport_requests").size() == 1);
        assertEquals("A1", Data.str(Data.array("transport_requests").get(0).getAsJsonObject(), "AREAID"));
    }

    @Test
    public void transportFormWithoutItsAreasRefusesSubmitAndOpensNoTerms() {
        // With the transport data request failing, submit still stops at the child check. Clicking
        // the first clickable span in the terms text starts no activity.
        SchoolServer.override("api/Home/GetTransportData", req -> SchoolServer.errorObject("E1", "Transport is closed."));
        tapMenuItem(dashboard, AppConstants.MENUITEMID_TRANSPORT);
        Activity_Transport transport = next(dashboard, Activity_Transport.class);
        waitFor(() -> "Transport is closed.".equals(ShadowToast.getTextOfLatestToast()));

        transport.findViewById(R.id.button_submit).performClick();
        assertEquals(ErrorText.ERRORSTRING_CHILDREQUIRED, ShadowToast.getTextOfLatestToast());

        TextView terms = transport.findViewById(R.id.textView_checkBox);
        Spanned text = (Spanned) terms.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(transport).getNextStartedActivity());
    }

    /** The list with the given id on the pager page that shows it. */
    private static RecyclerView pageList(androidx.viewpager.widget.ViewPager pager, int id) {
        // A child counts only if both the list and its direct parent are visible. The first such
        // child in child order is returned, and the AssertionError fails the test when none
        // qualifies.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(id);
            if (list.getVisibility() == android.view.View.VISIBLE && ((android.view.View) list.getParent()).getVisibility() == android.view.View.VISIBLE)
                return list;
        }
        throw new AssertionError("no page shows the list");
    }

    @Test
    public void busDetailsShowInfoAndAttendanceReloadsForMonth() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_BUS_DETAILS);
        Activity_BusDetails details = next(dashboard, Activity_BusDetails.class);
        androidx.viewpager.widget.ViewPager pager = details.findViewById(R.id.viewpager);
        // Waits for both pages to be attached, then expects four info rows. It then moves to page
        // 1 and waits for two attendance rows.
        waitFor(() -> pager.getChildCount() == 2);
        RecyclerView info = pageList(pager, R.id.recycleView_busInfo);
        waitFor(() -> info.getAdapter() != null);
        assertEquals(4, info.getAdapter().getItemCount());

        pager.setCurrentItem(1);
        RecyclerView attendance = pageList(pager, R.id.recycleView_busAttendance);
        waitFor(() -> attendance.getAdapter() != null && attendance.getAdapter().getItemCount() == 2);

        // The month spinner is found on the page view two levels above the attendance list.
        // Picking month position 0 reloads the list to one row.
        android.view.View page = (android.view.View) attendance.getParent().getParent();
        Spinner month = page.findViewById(R.id.spinner_month);
        month.setSelection(0);
        waitFor(() -> attendance.getAdapter().getItemCount() == 1);
    }

    @Test
    public void busDetailsPageKeepsItsInfoWhenTheScreenIsRecreated() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_BUS_DETAILS);
        // Built from the dashboard's intent so the controller can recreate it after both pages are
        // attached. The new pager's info page must fill with four rows again.
        ActivityController<Activity_BusDetails> controller = Robolectric.buildActivity(Activity_BusDetails.class,
                nextIntent(dashboard, Activity_BusDetails.class)).setup();
        androidx.viewpager.widget.ViewPager pager = controller.get().findViewById(R.id.viewpager);
        waitFor(() -> pager.getChildCount() == 2);

        controller.recreate();
        androidx.viewpager.widget.ViewPager restored = controller.get().findViewById(R.id.viewpager);
        RecyclerView info = pageList(restored, R.id.recycleView_busInfo);
        waitFor(() -> info.getAdapter() != null);
        assertEquals(4, info.getAdapter().getItemCount());
    }

    @Test
    public void trackerFollowsTheBusAndShowsSwipes() {
        tapMenuItem(dashboard, AppConstants.MENUITEMID_BUS_TRACKER);
        Activity_BusTracker tracker = next(dashboard, Activity_BusTracker.class);
        MapFragment map = (MapFragment) tracker.getFragmentManager().findFragmentById(R.id.map);
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        // The callback fills the AtomicReference later, so the test waits for the map and a single
        // marker before checking the camera latitude and the checked-in time.
        map.getMapAsync(googleMap::set);
        waitFor(() -> googleMap.get() != null && googleMap.get().getMarkers().size() == 1);
        assertEquals(51.5010, googleMap.get().getCameraPosition().target.latitude, 1e-6);
        TextView checkedIn = tracker.findViewById(R.id.textview_checkedInTime);
        waitFor(() -> checkedIn.getText().toString().contains("07:31"));

        // The stored bus latitude is moved, then the main looper clock is advanced five seconds.
        // The test expects the camera to follow to the new latitude and the first polyline to hold
        // two points.
        Data.find("bus_locations", "student_id", "1001").addProperty("latitude", "51.5020");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> Math.abs(googleMap.get().getCameraPosition().target.latitude - 51.5020) < 1e-6);
        assertEquals(2, googleMap.get().getPolylines().get(0).getPoints().size());

        tracker.findViewById(R.id.button_swipeHistory).performClick();
        AtomicReference<ListView> history = new AtomicReference<>();
        // Scans all shown dialogs because another dialog may be shown above it, keeping the last
        // one whose listview has an adapter.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ListView list = dialog.findViewById(R.id.listview);
                if (list != null && list.getAdapter() != null)
                    history.set(list);
            }
            return history.get() != null;
        });
        assertEquals(3, history.get().getAdapter().getCount());
        // getView with a null convertView builds the second row fresh, so its check-out text can
        // be read without any layout.
        android.view.View row = history.get().getAdapter().getView(1, null, history.get());
        assertEquals("Check Out: 15:40", ((TextView) row.findViewById(R.id.textview_PmCheckedOutTime)).getText().toString());
    }
}
