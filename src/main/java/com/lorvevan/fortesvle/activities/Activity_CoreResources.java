/*
 * Shows a list of core resources fetched from the API, with sticky section headers, row dividers,
 * pull-to-refresh and a search box that filters the list. onCreate wires the views and then starts
 * the first request. The network callback stores the result in the response field and builds the
 * adapter and both decorations, which the search watcher and the header callback reuse later. Each
 * successful load removes the previous decorations before adding new ones. When notify receives
 * the update-headers id with a list, only the sticky headers are rebuilt for that list, and the
 * current adapter is kept.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.AdapterHeader_CoreResources;
import com.lorvevan.fortesvle.adapters.Adapter_CoreResources;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.SimpleSectionedRecyclerViewAdapter;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.resources.Request_GetCoreResources;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.resources.Response_GetCoreResources;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class Activity_CoreResources extends BaseActivity implements INavBar, ICallBack {

    /**
     * The default title is replaced in initNavbar by the title passed in the launching intent.
     */
    private String navbar_title = "Core Resources";
    private Activity activity;
    private Context context;
    /**
     * This activity is handed to the adapter as its callback, so row events from the list arrive
     * in notify below.
     */
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private Adapter_CoreResources adapter;
    private AdapterHeader_CoreResources adapterHeader;
    private TextView textview_noRecordsFound;
    private RecyclerView recyclerView;
    private StickyHeadersItemDecoration headersItemDecoration;
    private DividerItemDecoration dividerItemDecoration;
    private View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;
    private EditText edittext_search;
    private RelativeLayout relativeLayout_search;
    /**
     * Holds the last successful response; the search watcher reads it to decide whether an adapter
     * exists to filter, and noDataAvailable and onError leave it unchanged.
     */
    Response_GetCoreResources response;
    private ArrayList<SimpleSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core_resources);

        // Order matters: the views must be found before doCoreResourcesCall runs, because its
        // callbacks touch recyclerView, swipeContainer and the navigation bar.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        doCoreResourcesCall(true);
    }

    /**
     * Keeps this activity as Activity, Context and ICallBack so the anonymous callbacks below can
     * pass it to adapters, toasts and managers.
     */
    private void init(){
        activity = this;
        context = this;
        iCallBack = this;
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = this.getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setCoreResourcesControls();
    }

    private void initControls(){

        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        edittext_search = findViewById(R.id.edittext_search);
        relativeLayout_search = findViewById(R.id.relativelayout_search);

        recyclerView = findViewById(R.id.recycler_view);
        // A vertical, non-reversed list, so the rows and their sticky headers read from top to
        // bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that content changes do not resize the view itself, so it can skip a
        // full layout pass on updates.
        recyclerView.setHasFixedSize(true);

        setEditTextSearch();
    }

    private void setEditTextSearch(){

        // Filtering runs on every keystroke, not after editing ends, so the list narrows as the
        // user types.
        edittext_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // nothing to filter until data has been loaded
                if (response == null) return ;
                if (Utils.isArrayEmpty(response.data)) return;
                // Filtering is handled by the adapter's own Filter; the text is passed unchanged,
                // so an empty box sends an empty query.
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    private void addPullToRefresh(){

        swipeContainer = findViewById(R.id.swipeContainer);

        // A pull gesture repeats the same request with initialLoad false, while onCreate passes
        // true; both end in the same callbacks.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doCoreResourcesCall(false);
            }
        });
        // The refresh spinner cycles through these four colors in this order.
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * Builds a new list adapter and a new header adapter over the same response.data, so rows and
     * sticky headers come from one list. The header decoration is tied to both the adapter and
     * recyclerView, and both decorations are kept in fields so removeDecoration can take them off
     * before the next load.
     */
    private void populateData(Response_GetCoreResources response){

        adapter = new Adapter_CoreResources(activity, iCallBack, response.data);
        adapterHeader = new AdapterHeader_CoreResources(response.data);

        headersItemDecoration = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(adapterHeader)
                .build();

        dividerItemDecoration =  new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(headersItemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void doCoreResourcesCall(boolean initialLoad){
        Request_GetCoreResources request = RequestJsonFactory.getInstance(activity).populateGetCoreResources();
        ApiManager.getInstance(activity, context).GetCoreResources(request, initialLoad, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // Without this, each refresh would add another header and divider decoration,
                // drawing headers and dividers once more per reload.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                // The response is stored before populateData so that the search watcher can start
                // filtering as soon as the new adapter exists.
                Activity_CoreResources.this.response = ((Response_GetCoreResources) response);
                populateData(Activity_CoreResources.this.response);
            }

            @Override
            public void noDataAvailable(Object response, String message) {
                // With no data, the list and the navigation bar search button are hidden and the
                // no-records message shows, so search cannot be opened over an empty screen.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object response, String errorMessage) {
                // On error, only the spinner stops and the server's error_message is shown;
                // whatever list was shown before stays visible. The response is expected to be a
                // Response_Error.
                hideRefreshing();
                Response_Error error = (Response_Error) response;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeDecoration(){
        if(headersItemDecoration != null){
            recyclerView.removeItemDecoration(headersItemDecoration);
        }
        if(dividerItemDecoration != null){
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing(){
        swipeContainer.setRefreshing(false);
    }
    /**
     * Toggles the list, the search button and the no-records text together, so exactly one of the
     * list or the message is visible.
     */
    private void hideListView(boolean shouldHide){
        if(shouldHide){
            recyclerView.setVisibility(View.GONE);
            viewNavigationBar.button_search.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewNavigationBar.button_search.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyNavBar(Object object, String callbackID, int position) {
        // Only the search button id is handled; any other navigation bar id is ignored.
        if(callbackID.equals(View_NavigationBar.NAVBAR_SEARCH_ID)){
            // toggle the search bar
            if(relativeLayout_search.isShown()) {relativeLayout_search.setVisibility(View.GONE);}
            else{
                relativeLayout_search.setVisibility(View.VISIBLE);
                // Focus moves to the search box so typing goes straight into the filter.
                edittext_search.requestFocus();
            }
        }
    }

    @Override
    public void notify(Object object, String callbackID, int position) {
        if(callbackID.equals(AppConstants.CALLBACKID_CORE_RESOURCES_UPDATE_HEADERS)){

            // The object is expected to be the list to build headers for; the raw List cast
            // matches the header adapter's constructor.
            List data = (List) object;

            // The old header decoration must come off first, or two sets of sticky headers would
            // be drawn over the list.
            if(headersItemDecoration != null){
                recyclerView.removeItemDecoration(headersItemDecoration);
            }

            adapterHeader = new AdapterHeader_CoreResources(data);

            // The existing adapter and divider stay in place; only the header adapter is replaced,
            // so the rows keep their current state.
            headersItemDecoration = new StickyHeadersBuilder()
                    .setAdapter(adapter)
                    .setRecyclerView(recyclerView)
                    .setStickyHeadersAdapter(adapterHeader)
                    .build();

            recyclerView.addItemDecoration(headersItemDecoration);
        }
    }
}
