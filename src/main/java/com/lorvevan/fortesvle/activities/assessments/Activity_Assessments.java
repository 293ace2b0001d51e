/*
 * Shows the assessments for one subject under sticky section headers and lets the user filter them
 * by year group from a drop-down menu. The subject's reference ID and title come from intent
 * extras. onCreate fires two independent requests with that ID: one for the assessments, sent with
 * an empty year group and a progress dialog, and one that silently loads the year groups. The
 * year-group response fills datesArray, puts the checked group in the header and builds powerMenu.
 * Tapping the nav bar dots then toggles that menu, and choosing an entry, or a CALLBACKID_DROPDOWN
 * callback, re-requests the assessments for that group's ID.
 */
package com.lorvevan.fortesvle.activities.assessments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.BaseActivity;
import com.lorvevan.fortesvle.adapters.assessments.AdapterHeader_Assessments;
import com.lorvevan.fortesvle.adapters.assessments.Adapter_Assessments;
import com.lorvevan.fortesvle.adapters.assessments.Adapter_AssessmentsLegends;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.SimpleSectionedRecyclerViewAdapter;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments;
import com.lorvevan.fortesvle.models.request.assessments.Request_Assessments_YearGroup;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments_YearGroup;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;

public class Activity_Assessments extends BaseActivity implements INavBar, ICallBack {

    private Activity activity;
    private Context context;

    private INavBar iNavBar;
    private ICallBack iCallBack;

    /**
     * This is the subject reference ID taken from the intent and sent with both the assessments
     * request and the year-group request. It is null if the extra was not supplied.
     */
    private String refId;
    private String navbar_title = "Assessments";

    private RecyclerView recyclerView;
    private Adapter_Assessments adapter;
    private AdapterHeader_Assessments adapterHeader;
    private Adapter_AssessmentsLegends adapterLegends;
    private TextView textView_noRecordsFound;
    private View_NavigationBar viewNavigationBar;

    private DividerItemDecoration dividerItemDecoration;
    private StickyHeadersItemDecoration headersItemDecoration;

    private PowerMenu powerMenu;
    /**
     * Holds the year groups from the last year-group response, in server order. Menu positions
     * index straight into this list, so it must match the item order of powerMenu.
     */
    private List<Response_IdDesc> datesArray;

    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();

    /**
     * Keeps the last successful assessments response after it has been handed to populateData.
     */
    Response_Assessments response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assessments);

        init();
        initNavbar();
        initControls();

        // The two calls are not chained, so their responses may arrive in either order. The first
        // assessments request sends an empty year group. The year-group request runs without a
        // dialog or popup, so it only preloads the menu.
        doGetAssessmentsCall("", true);
        doGetAssessmentYearGroup(false, false);
    }

    private void init() {
        this.activity = this;
        this.context = this;
        this.iCallBack = (ICallBack) this;
        // refId is read here, which is why init must run before either request is built.
        this.refId = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_ASSESSMENT_REF_ID);
    }

    private void initNavbar() {

        this.iNavBar = (INavBar) Activity_Assessments.this;

        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);

        this.viewNavigationBar = (View_NavigationBar) this.findViewById(R.id.relativeLayout_navBar);
        this.viewNavigationBar.setCallback(this, iNavBar);
        // No header text is set at this point. The header is first written when the year-group
        // response names a checked group, or when the user picks one.
        this.viewNavigationBar.setAssessment();
    }

    private void initControls() {
        this.textView_noRecordsFound = (TextView) this.findViewById(R.id.textview_noRecordsFound);

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
    }

    /**
     * Both the row adapter and the sticky-header adapter are built from the same Assessment list,
     * so each header lines up with its rows. New header and divider decorations are created on
     * every call, so removeDecoration must run first or the decorations would pile up.
     */
    private void populateData(Response_Assessments assessments) {
        //DataList
        this.adapter = new Adapter_Assessments(this.activity, this.iCallBack, assessments.Assessment, assessments.Legend);

        //HeaderList
        this.adapterHeader = new AdapterHeader_Assessments(assessments.Assessment);

        // The builder links the row adapter, the RecyclerView and the header adapter into one
        // decoration. Its build result is cast so the field can later be passed to
        // removeItemDecoration.
        this.headersItemDecoration = (StickyHeadersItemDecoration) new StickyHeadersBuilder()
                .setAdapter(this.adapter)
                .setRecyclerView(this.recyclerView)
                .setStickyHeadersAdapter(this.adapterHeader)
                .build();

        this.dividerItemDecoration = new DividerItemDecoration(this.context, RecyclerView.VERTICAL);

        this.recyclerView.addItemDecoration(this.headersItemDecoration);
        this.recyclerView.addItemDecoration(this.dividerItemDecoration);

        this.recyclerView.setAdapter(adapter);
    }

    private void doGetAssessmentsCall(String yearGroup, boolean showProgressDialog) {

        // yearGroup is the ID of the chosen group, or empty on the first load from onCreate.
        final Request_Assessments request = RequestJsonFactory.getInstance(this.activity).populateAssessments(this.refId, yearGroup);

        ApiManager.getInstance(activity, context).GetAssessments(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object result, String webServiceCode) {
                // Both old decorations are removed before populateData adds new ones, and the list
                // is made visible again in case an earlier no-data result hid it.
                removeDecoration();
                hideListView(false);
                response = (Response_Assessments) result;
                populateData(response);
            }

            @Override
            public void noDataAvailable(Object result, String webServiceCode) {
                // The previous adapter and decorations are kept, only hidden, so the next success
                // still depends on removeDecoration.
                hideListView(true);
            }

            @Override
            public void onError(Object result, String webServiceCode) {
                // The list on screen is left unchanged. result is cast to Response_Error to read
                // its message.
                Response_Error error = (Response_Error) result;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doGetAssessmentYearGroup(boolean showProgressDialog, boolean showPopup) {

        final Request_Assessments_YearGroup request = RequestJsonFactory.getInstance(this.activity).populateAssessmentsYearGroup(this.refId);

        ApiManager.getInstance(activity, context).GetAssessmentsYearGroup(request, showProgressDialog, new INetworkCallBack() {
            @Override
            public void onResponse(Object result, String webServiceCode) {
                Response_Assessments_YearGroup yearGroupResponse = (Response_Assessments_YearGroup) result;
                // The whole list is replaced; it is never merged with an earlier response.
                datesArray = yearGroupResponse.yeargroup;

                //Set Checked YearGroup
                for (int i = 0; i < datesArray.size(); i++) {
                    Response_IdDesc yearGroup = datesArray.get(i);

                    // The break means only the first entry with isCheck equal to 1 sets the
                    // header. For example, the title "Maths" with a checked DESC of "Year 7" gives
                    // "Maths - Year 7". If no entry is checked, the header keeps its current text.
                    if (yearGroup.isCheck == 1) {
                        viewNavigationBar.setHeaderText(String.format("%s - %s", navbar_title, yearGroup.DESC));
                        break;
                    }
                }

                // The menu is rebuilt from the same list just stored, so powerMenu and datesArray
                // always share item order.
                powerMenu = getPowerMenu(datesArray);

                // showPopup is true only when the fetch came from a dots tap made before any year
                // groups had been loaded.
                if (showPopup) {
                    showPopup(viewNavigationBar.button_dots, datesArray);
                }
            }

            @Override
            public void onError(Object result, String webServiceCode) {
                Response_Error error = (Response_Error) result;
                // datesArray is left as it was, so a dots tap with no groups loaded will request
                // them again.
                Toast.makeText(activity, error.error_message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void noDataAvailable(Object result, String webServiceCode) {
            }
        });
    }

    /**
     * When Utils.isArrayEmpty reports that no year groups are loaded, they are fetched with a
     * progress dialog and the popup opens when they arrive. Otherwise the menu built from the last
     * response is toggled straight away.
     */
    private void showDatesPopup() {
        if (Utils.isArrayEmpty(datesArray)) {
            doGetAssessmentYearGroup(true, true);
        } else {
            showPopup(viewNavigationBar.button_dots, datesArray);
        }
    }

    private void showPopup(View anchorView, List<Response_IdDesc> subjects) {
        // This acts as a toggle, so a second dots tap closes an open menu. powerMenu is set here
        // because it is assigned in the same response handler that fills datesArray, before that
        // handler can reach this method.
        if (powerMenu.isShowing()) {
            powerMenu.dismiss();
        } else {
            int height = Utils.dip2px(context, anchorView.getHeight());
            // The menu drops down from the anchor with no horizontal offset and is pulled up by
            // 50.
            powerMenu.showAsDropDown(anchorView, 0, -50);
        }
    }

    /**
     * Builds a new menu with one item per year group, in list order, and marks the entries whose
     * isCheck is 1 as selected. The click and dismiss listener fields it registers are field
     * initializers, so they are set when the activity is constructed, before any call to this
     * method.
     */
    public PowerMenu getPowerMenu(List<Response_IdDesc> yearGroups) {

        // Auto-dismiss closes the menu after a click, and the lifecycle owner binds the menu to
        // this activity's lifecycle.
        PowerMenu powerMenu = new PowerMenu.Builder(this.context)
                .setAutoDismiss(true)
                .setLifecycleOwner(this)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(ContextCompat.getColor(this.context, R.color.black))
                .setTextSize(14)
                .setTextGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setTextTypeface(Typeface.create("sans-serif", Typeface.NORMAL))
                .setSelectedTextColor(Color.BLACK)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(this.context, R.color.light_gray))
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .setOnDismissListener(onDismissedListener)
                .setPreferenceName("Dots")
                .setInitializeRule(Lifecycle.Event.ON_CREATE, 0)
                .build();

        for (int i = 0; i < yearGroups.size(); i++) {
            Response_IdDesc data = yearGroups.get(i);
            PowerMenuItem powerMenuItem = new PowerMenuItem(data.DESC, (data.isCheck == 1));
            powerMenu.addItem(powerMenuItem);
        }

        return powerMenu;
    }

    /**
     * position indexes datesArray directly, which works because getPowerMenu added the items in
     * that list's order. The listener moves the selection, rewrites the header as "title - group"
     * and reloads the assessments for the group's ID with a progress dialog.
     */
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            powerMenu.setSelectedPosition(position); // change selected item

            Response_IdDesc yearGroup = datesArray.get(position);

            viewNavigationBar.setHeaderText(String.format("%s - %s", navbar_title, yearGroup.DESC));

            doGetAssessmentsCall(yearGroup.ID, true);
        }
    };

    /**
     * Dismissal only writes a debug log line; it changes no state.
     */
    private OnDismissedListener onDismissedListener = () -> Log.d("Test", "onDismissed hamburger menu");

    /**
     * Either decoration is null before the first successful load. Both are removed here so that
     * populateData can add fresh ones.
     */
    private void removeDecoration() {
        if (this.headersItemDecoration != null)
            this.recyclerView.removeItemDecoration(this.headersItemDecoration);

        if (this.dividerItemDecoration != null)
            this.recyclerView.removeItemDecoration(this.dividerItemDecoration);
    }

    /**
     * Both views are always switched together, so exactly one of the list and the no-records text
     * is visible afterwards.
     */
    private void hideListView(boolean hide) {
        if (hide) {
            this.recyclerView.setVisibility(View.GONE);
            this.textView_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            this.textView_noRecordsFound.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object item, String identifier, int position) {
        // Only the dots button acts on this screen. identifier must not be null, since equals is
        // called on it.
        if (identifier.equals(View_NavigationBar.NAVBAR_DOTS)) {
            showDatesPopup();
        }
    }

    @Override
    public void notify(Object item, String identifier, int position) {
        // This has the same effect as choosing a menu item: the header is rewritten and the
        // assessments are reloaded for the group's ID. This path does not update powerMenu's
        // selected position. item must be a Response_IdDesc for the cast to succeed.
        if (identifier.equals(AppConstants.CALLBACKID_DROPDOWN)) {
            Response_IdDesc data = (Response_IdDesc) item;

            this.viewNavigationBar.setHeaderText(String.format("%s - %s", this.navbar_title, data.DESC));

            doGetAssessmentsCall(data.ID, true);
        }
    }
}
