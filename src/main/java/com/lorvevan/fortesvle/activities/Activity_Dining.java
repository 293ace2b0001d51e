/*
 * Lists dining entries loaded from the API, with row dividers and pull-to-refresh, and opens the
 * tapped entry's file in a web view. onCreate finds the views and then starts
 * doGetSavingPlansCall, which fetches through GetDining. A successful response removes the
 * previous divider before populateData installs a new adapter, while an empty result swaps the
 * list for a no-records message. Item taps reach notify, which only acts on the dining callback
 * id.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Dining;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.dining.Request_GetDining;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.dining.Response_GetDining;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.List;

public class Activity_Dining extends BaseActivity implements INavBar, ICallBack, View.OnClickListener {

    /**
     * The default title is replaced in initNavbar by the title passed in the launching intent.
     */
    private String navbar_title = "Dining";
    private Activity activity;
    private Context context;
    /**
     * This activity is passed to Adapter_Dining, so taps on entries come back through notify.
     */
    private ICallBack iCallBack;
    private INavBar iNavBar;
    private Adapter_Dining adapter;
    private TextView textview_noRecordsFound;
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;
    private View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_plans);

        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        // Must run after the views are found, because its callbacks use recyclerView,
        // swipeContainer and the no-records text.
        doGetSavingPlansCall(true);
    }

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
    }

    private void initControls(){

        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
    }

    private void addPullToRefresh(){

        swipeContainer = findViewById(R.id.swipeContainer);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh repeats the request with initialLoad false; onCreate passes true.
                doGetSavingPlansCall(false);
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * A new divider and a new adapter are created for each successful load, and the divider is
     * kept in a field so the next load can remove it.
     */
    private void populateData(List<Response_IdDesc> list){

        dividerItemDecoration =  new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new Adapter_Dining(activity, iCallBack, list);
        recyclerView.setAdapter(adapter);
    }

    private void doGetSavingPlansCall(boolean initialLoad){
        Request_GetDining request = RequestJsonFactory.getInstance(activity).populateGetDining();
        ApiManager.getInstance(activity, context).GetDining(request, initialLoad, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String message) {
                // Removing the earlier divider first keeps repeated refreshes from drawing extra
                // dividers under each row.
                removeDecoration();
                hideListView(false);
                hideRefreshing();
                Response_GetDining data = ((Response_GetDining) response);
                populateData(data.data);
            }

            @Override
            public void noDataAvailable(Object response, String message) {
                // With no data, the list is hidden and the no-records text is shown; the earlier
                // adapter, if any, stays attached.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object response, String errorMessage) {
                // The spinner stops and the server's error_message is shown for the long duration;
                // the response is expected to be a Response_Error.
                hideRefreshing();
                Response_Error error = (Response_Error) response;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void removeDecoration(){
        if(dividerItemDecoration != null){
            recyclerView.removeItemDecoration(dividerItemDecoration);
        }
    }

    private void hideRefreshing(){
        swipeContainer.setRefreshing(false);
    }
    /**
     * Shows either the list or the no-records text, never both.
     */
    private void hideListView(boolean shouldHide){
        if(shouldHide){
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Navigation bar events are received but ignored on this screen.
     */
    @Override
    public void notifyNavBar(Object object, String callbackID, int position) {

    }

    @Override
    public void notify(Object object, String callbackID, int position) {

        // Only the dining callback id opens a page; any other id is ignored.
        if(callbackID.equals(AppConstants.CALLBACKID_DINING)){

            Response_IdDesc response = (Response_IdDesc) object;
            Intent intent = new Intent(activity, Activity_WebView.class);
            // The web view title is always the fixed text "Dining", not the item's own
            // description, and it loads the entry's FILE_PATH.
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Dining");
            intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, response.FILE_PATH);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
