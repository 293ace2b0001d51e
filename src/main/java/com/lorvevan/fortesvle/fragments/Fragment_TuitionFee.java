/*
 * Lists tuition fee entries in a vertical RecyclerView with dividers, or a no-records message when
 * there are none. The entries come as a Parcelable list argument from newInstance and are moved
 * out of the arguments in onCreate. They survive recreation through saved state. Tapping an entry
 * reaches notify through the adapter's callback and opens Activity_TuitionFeeDetail with that
 * entry.
 */
package com.lorvevan.fortesvle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_TuitionFeeDetail;
import com.lorvevan.fortesvle.adapters.Adapter_TuitionFee;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee_Data;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class Fragment_TuitionFee extends Fragment implements ICallBack
        , Serializable, View.OnClickListener {

    int currentViewPagerIndex;
    /**
     * Static and overwritten by each newInstance call; onDestroy clears it only while it still
     * points at this fragment's activity.
     */
    public static FragmentActivity parent;
    ICallBack callBack;
    Response_GetTuitionFee data;
    public Adapter_TuitionFee adapter;
    public ArrayList<Response_GetTuitionFee_Data> dataArray;
    private TextView textview_noRecordsFound;
    private RecyclerView recyclerView;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * The entries must be Parcelable because they travel through putParcelableArrayList; the
     * parent goes to the static field, not the arguments.
     */
    public static Fragment newInstance(int current_index
            , FragmentActivity parent, ArrayList<Response_GetTuitionFee_Data> dataArray) {
        Fragment_TuitionFee fragment_tuitionFee = new Fragment_TuitionFee();
        Bundle args = new Bundle();
        args.putInt("current_index", current_index);
        args.putParcelableArrayList("dataList", dataArray);

        Fragment_TuitionFee.parent = parent;
        fragment_tuitionFee.setArguments(args);
        return fragment_tuitionFee;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = this;

        currentViewPagerIndex = getArguments().getInt("current_index");
        dataArray = getArguments().getParcelableArrayList("dataList");
        // Saved state is read only when the arguments no longer hold the list, which is the case
        // after recreation because of the removal below.
        if (dataArray == null && savedInstanceState != null) {
            dataArray = savedInstanceState.getParcelableArrayList("dataList");
        }
        // Removing the list after the fallback keeps the arguments from saving a second copy
        // beside the one written in onSaveInstanceState.
        getArguments().remove("dataList");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the copy that the fallback in onCreate reads after recreation.
        outState.putParcelableArrayList("dataList", dataArray);
    }

    @Override
    public void onDestroy() {
        // The check keeps this fragment's destruction from clearing a parent that a later
        // newInstance set for another activity.
        if (parent == getActivity()) {
            parent = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuition_fee, null);
        init(view);
        // Runs after init because it needs the views found there.
        populateListView();
        return view;
    }

    private void init(View view) {
        textview_noRecordsFound = (TextView) view.findViewById(R.id.textview_noRecordsFound);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider is added on every view creation, even when the list is empty and hidden.
        recyclerView.setHasFixedSize(true);
        //add divider to the listview
        dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void populateListView() {
        // This method sets the layout manager only for a non-empty list; for an empty one the
        // RecyclerView is hidden and gets none here.
        if (!Utils.isArrayEmpty(dataArray)) {
            hideListView(false);

            adapter = new Adapter_TuitionFee(getActivity(), callBack, dataArray);
            recyclerView.setAdapter(adapter);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
        } else {
            hideListView(true);
        }
    }

    @Override
    public void notify(Object object, String CallBackID, int Mode) {
        // Other callback IDs are ignored. The tapped entry is passed whole to the detail screen
        // under INTENT_EXTRA_TUTION_FEE_DATA, with the fixed title "Fees Details".
        if (CallBackID.equals(AppConstants.CALLBACKID_TUTION_FEES)) {
            Response_GetTuitionFee_Data data = (Response_GetTuitionFee_Data) object;
            Intent intent = new Intent(getContext(), Activity_TuitionFeeDetail.class);
            intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, "Fees Details");
            intent.putExtra(AppConstants.INTENT_EXTRA_TUTION_FEE_DATA, data);
            startActivity(intent);
        }
    }

    /**
     * true shows the no-records text and hides the list; false does the reverse.
     */
    private void hideListView(boolean flag) {
        if (flag) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View currentButton) {

    }
}
