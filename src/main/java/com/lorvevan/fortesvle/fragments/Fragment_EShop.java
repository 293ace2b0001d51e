/*
 * Shows one pager page of shop items in a two-column grid, or a no-records text when the list is
 * empty. When the adapter reports a changed item, it stores the item, adds it to or increments it
 * in the cart through EShopDbManager, and refreshes the cart counter in Activity_EShop's
 * navigation bar. The item list and sibling arrive through arguments, move out of them in onCreate
 * and are carried in saved state afterwards. parent is static, shared by every instance.
 * newInstance sets it and onDestroy clears it only when it is this fragment's own activity.
 */
package com.lorvevan.fortesvle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_EShop;
import com.lorvevan.fortesvle.adapters.Adapter_EShopData;
import com.lorvevan.fortesvle.decorations.ItemOffsetDecoration;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.EShopDbManager;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData_Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fragment_EShop extends Fragment implements ICallBack, Serializable, View.OnClickListener {

    private TextView textview_noRecordsFound;
    private RecyclerView recyclerView;


    private ItemOffsetDecoration spaceItemDecoration;
    public Adapter_EShopData adapter_eshop;
    ICallBack callBack;
    int currentViewPagerIndex;
    ArrayList<Response_GetEShopData_Data> dataArray;
    Response_GetDashboardInfo_Siblings sibling;
    /**
     * A single value for all instances; each newInstance call overwrites it.
     */
    public static FragmentActivity parent;

    public static Fragment newInstance(int current_index, FragmentActivity parent, ArrayList<Response_GetEShopData_Data> dataArray,
                                       Response_GetDashboardInfo_Siblings responseGetDashboardInfo) {

        Fragment_EShop fragment = new Fragment_EShop();

        Bundle bundle = new Bundle();
        bundle.putInt("current_index", current_index);
        bundle.putSerializable("data", dataArray);
        bundle.putParcelable("sibling", responseGetDashboardInfo);
        Fragment_EShop.parent  = parent;
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = this;
        currentViewPagerIndex = getArguments().getInt("current_index");
        // Saved state holds "data" only after onSaveInstanceState has run, so a recreated fragment
        // reads from it. A first creation falls back to the arguments.
        Bundle source = savedInstanceState != null && savedInstanceState.containsKey("data") ? savedInstanceState : getArguments();
        dataArray = (ArrayList<Response_GetEShopData_Data>) source.get("data");
        sibling = (Response_GetDashboardInfo_Siblings) source.get("sibling");
        // Both entries are removed from the arguments once read; the fields carry them into the saved state.
        getArguments().remove("data");
        getArguments().remove("sibling");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", dataArray);
        outState.putParcelable("sibling", sibling);
    }

    @Override
    public void onDestroy() {
        // Clears the static field only when it still points at this fragment's activity. A value
        // set by a later newInstance for another activity is left in place.
        if (parent == getActivity()) {
            parent = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_eshop, null);
        init(view);
        return view;

    }

    private void init(View view) {

        textview_noRecordsFound = (TextView) view.findViewById(R.id.textview_noRecordsFound);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // dataArray must be non-null here; populateListView calls size() on it.
        populateListView(dataArray);
    }

    private void populateListView(List<Response_GetEShopData_Data> dataArray) {
        if (dataArray.size() > 0) {
            hideListView(false);
            // The grid spacing decoration is added only when there are items to show.
            spaceItemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.eshop_grid_space);
            recyclerView.addItemDecoration(spaceItemDecoration);
            adapter_eshop = new Adapter_EShopData(getActivity(), callBack, dataArray);
            recyclerView.setAdapter(adapter_eshop);
        } else {
            hideListView(true);
        }
    }

    private void hideListView(boolean state) {
        if (state) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void notify(Object object, String type, int position) {
        // The adapter passes the changed item and its position. Writing it into dataArray lets the
        // saved state carry the change.
        Response_GetEShopData_Data response = (Response_GetEShopData_Data) object;
        dataArray.set(position,response);
        // The cart is updated before the count is read, so the counter includes this change. The
        // host activity must be an Activity_EShop for the cast to succeed.
        updateCart(response);
        ((Activity_EShop)getActivity()).viewNavigationBar.updateCartCounter(EShopDbManager.getInstance(getActivity(), getContext()).getCartItemsCount());
    }


    /**
     * The cart is keyed by PID. An existing product gains one in quantity; a new one is added
     * together with this page's sibling.
     */
    private void updateCart(Response_GetEShopData_Data response){
        if(EShopDbManager.getInstance(getActivity(), getContext()).isProductAvailable(response.PID)){
            EShopDbManager.getInstance(getActivity(), getContext()).updateQuantityByOne(response.PID);
        }
        else{
            EShopDbManager.getInstance(getActivity(), getContext()).addItem(response,sibling,"");
        }
    }
}
