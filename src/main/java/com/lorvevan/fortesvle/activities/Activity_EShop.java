/*
 * Shows shop products in tabs, one tab per sibling year group. On create it requests products for
 * the selected student and every sibling's year group. It then marks the products already in the
 * local cart database, groups them by year group and hands that map to the pager adapter. The nav
 * bar cart button opens the cart screen for a result. On return, the cached product list is
 * re-marked and the pager rebuilt, and onResume refreshes the cart counter from the local
 * database. siblingsArray comes from a static field on Activity_Dashboard, so it must be filled
 * before this screen starts.
 */
package com.lorvevan.fortesvle.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.ViewPagerAdapter_EShop;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.managers.EShopDbManager;
import com.lorvevan.fortesvle.models.request.eshop.Request_GetEShopData;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Data;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Activity_EShop extends FragmentActivity implements INavBar, ICallBack {
    /**
     * Only a default; initNavbar replaces it with the intent extra, which is null when the caller
     * sent no title.
     */
    private String navbar_title = "EShop";
    private FragmentActivity activity; // activity referenace for acitivty
    private Context context; // context referenace for acitivty
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewPagerAdapter_EShop viewPagerAdapter;
    private TextView textview_noRecordsFound;
    private INavBar iNavBar;
    public View_NavigationBar viewNavigationBar;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Set from each successful response and forwarded to the cart screen, so it stays empty if the
     * cart opens before data arrives.
     */
    private String transaction_fees = "";
    /**
     * Matched in onActivityResult to know the cart screen has closed.
     */
    private int REQUEST_CODE_CART = 10001;
    /**
     * Cached so the pager can be rebuilt after the cart closes without another network call.
     */
    private List<Response_GetEShopData_Data> dataList;
    private ICallBack iCallBack;
    // array of sibling elements which is passed from Activity_Dashboard
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eshop);
        // Order matters: init loads siblingsArray and initControls finds the views before
        // doGetEShopDataCall, whose request and callbacks use both.
        init();
        initNavbar();
        initControls();
        doGetEShopDataCall(true);
    }

    private void init() {
        this.activity = this;
        this.context = this;
        this.iCallBack = this;
        this.siblingsArray = Activity_Dashboard.siblingsArray;
    }

    private void initNavbar() {
        this.iNavBar = this;
        // Overwrites the default title with whatever the caller passed, possibly null.
        this.navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
        viewNavigationBar.setEShopControls();
    }

    private void initControls() {
        textview_noRecordsFound = findViewById(R.id.textview_noRecordsFound);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
    }

    private void populateData(List<Response_GetEShopData_Data> data) {
        data = checkSelectedItems(data);
        viewPagerAdapter = new ViewPagerAdapter_EShop(activity, getSupportFragmentManager(), getFilterData(data), siblingsArray);
        // Uses the product count, not the tab count, so in practice every tab page is kept alive
        // while swiping.
        viewPager.setOffscreenPageLimit(data.size());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    // Marks each product that is already present in the local cart
    private ArrayList<Response_GetEShopData_Data> checkSelectedItems(List<Response_GetEShopData_Data> data) {
        // The cast requires the caller to pass an ArrayList. Items are changed in place, so
        // dataList's objects receive the same flags.
        ArrayList<Response_GetEShopData_Data> tempArray = (ArrayList<Response_GetEShopData_Data>) data;
        ArrayList<Response_GetEShopCart_Data> cartArray = EShopDbManager.getInstance(activity, context).getDataFromLocalDb();
        // With an empty cart, every flag is cleared, so items removed in the cart screen lose
        // their mark when the pager is rebuilt.
        if (Utils.getArraySize(cartArray) > 0) {
            int dataSize = tempArray.size();
            for (int i = 0; i < dataSize; i++) {
                Response_GetEShopData_Data temp_data = tempArray.get(i);
                // Reset first so a product no longer in the cart does not keep an old true flag.
                temp_data.isAddedToCart = false;
                int cartSize = cartArray.size();
                for (int j = 0; j < cartSize; j++) {
                    Response_GetEShopCart_Data temp_cartArray = cartArray.get(j);
                    // Matches the cart's ProductID to the product's PID; the first hit ends the
                    // inner search.
                    if (temp_cartArray.ProductID.equals(temp_data.PID)) {
                        temp_data.isAddedToCart = true;
                        break;
                    }
                }
                tempArray.set(i, temp_data);
            }
        } else {
            int dataSize = tempArray.size();
            for (int i = 0; i < dataSize; i++) {
                Response_GetEShopData_Data temp_data = tempArray.get(i);
                temp_data.isAddedToCart = false;
                tempArray.set(i, temp_data);
            }
        }
        return tempArray;
    }

    // Groups products by each sibling's current year group
    private HashMap<String, ArrayList> getFilterData(List<Response_GetEShopData_Data> data) {
        // Keyed by year group, so siblings in 'Y3', 'Y3' and 'Y5' give two tabs' worth of keys.
        // The repeated Y3 just rebuilds the same list. Products whose YG matches no sibling appear
        // in no list.
        HashMap<String, ArrayList> filterData = new HashMap<String, ArrayList>();
        // Calls size() directly, so siblingsArray must not be null here.
        int siblingSize = siblingsArray.size();
        for (int i = 0; i < siblingSize; i++) {
            Response_GetDashboardInfo_Siblings sibling = siblingsArray.get(i);
            ArrayList<Response_GetEShopData_Data> temp_filterArray = new ArrayList<>();
            int dataSize = data.size();
            for (int j = 0; j < dataSize; j++) {
                Response_GetEShopData_Data temp_data = data.get(j);
                if (sibling.current_year.equals(temp_data.YG)) {
                    temp_filterArray.add(temp_data);
                }
            }
            filterData.put(sibling.current_year, temp_filterArray);
        }
        return filterData;
    }

    private void doGetEShopDataCall(boolean isProgress) {
        // Sends the globally selected student id together with all siblings' quoted year groups
        // built below.
        Request_GetEShopData eShopData = RequestJsonFactory.getInstance(activity).populateGetEShopData(AppConstants.selected_student_id, getSiblingsYearGroups(siblingsArray), AppConstants.ACTION_ESHOP_DATA);
        ApiManager.getInstance(activity, context).GetEShopData(eShopData, isProgress, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String tag) {
                // Makes the pager visible again in case an earlier call showed the no-records
                // text.
                hideListView(false);
                Response_GetEShopData eShopDataResponse = (Response_GetEShopData) response;
                transaction_fees = eShopDataResponse.transaction_fees;
                dataList = eShopDataResponse.data;
                populateData(eShopDataResponse.data);
            }

            @Override
            public void noDataAvailable(Object response, String tag) {
                // Only swaps the pager for the no-records text; dataList and transaction_fees keep
                // their previous values.
                hideListView(true);
            }

            @Override
            public void onError(Object response, String tag) {
                // Errors only show a toast; the views and cached data are left untouched.
                Response_Error errorResponse = (Response_Error) response;
                Toast.makeText(activity, errorResponse.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Builds a comma-separated list of quoted year groups, e.g. 'Y1','Y2'
    private String getSiblingsYearGroups(ArrayList<Response_GetDashboardInfo_Siblings> siblingArray) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // An empty or missing sibling list skips the loop and yields an empty string.
        int arraySize = Utils.getArraySize(siblingArray);
        for (int i = 0; i < arraySize; i++) {
            Response_GetDashboardInfo_Siblings temp_siblingData = siblingArray.get(i);
            // The last entry gets no trailing comma: for Y1 and Y2 the loop appends 'Y1', then
            // 'Y2' to give 'Y1','Y2'.
            if (i == arraySize - 1) {
                sb.append(String.format(Locale.ENGLISH, "'%s'", temp_siblingData.current_year));
            } else {
                sb.append(String.format(Locale.ENGLISH, "'%s',", temp_siblingData.current_year));
            }
        }
        return sb.toString();
    }

    private void hideListView(boolean isHide) {
        if (isHide) {
            viewPager.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    private void updateCartCounter() {
        // The count is read fresh from the local database, so it reflects cart changes made on
        // other screens.
        viewNavigationBar.updateCartCounter(EShopDbManager.getInstance(activity, context).getCartItemsCount());
    }

    @Override
    public void notify(Object object, String tag, int position) {

    }

    @Override
    public void notifyNavBar(Object object, String tag, int position) {
        switch (tag) {
            case View_NavigationBar.NAVBAR_CART:
                Intent cartIntent = new Intent(activity, Activity_EShopCart.class);
                cartIntent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, AppConstants.INTENT_TITLE_CART);
                // Sent as a fixed string value.
                cartIntent.putExtra(AppConstants.INTENT_EXTRA_BATCH_ID, "-1");
                cartIntent.putExtra(AppConstants.INTENT_EXTRA_TRANSACTION_FEES, transaction_fees);
                // The result is handled in onActivityResult by rebuilding the pager with updated
                // cart flags.
                startActivityForResult(cartIntent, REQUEST_CODE_CART);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any resultCode, so the flags are refreshed even when the cart screen is just
        // closed.
        if (requestCode == REQUEST_CODE_CART) {
            // Skipped until a first fetch has succeeded and cached products.
            if (Utils.getArraySize(dataList) > 0) {
                populateData(dataList);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when returning from the cart screen, so the counter updates alongside the
        // rebuilt pager.
        updateCartCounter();
    }
}
