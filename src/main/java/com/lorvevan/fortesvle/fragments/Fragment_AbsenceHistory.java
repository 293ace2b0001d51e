/*
 * Shows a list of absence history records in a vertical RecyclerView, or a no-records message when
 * the list is empty. newInstance puts the page index and list in the arguments and stores the host
 * activity in a static field. onCreate reads both values and removes the list, and onCreateView
 * wires the views and fills the list. The fragment passes itself to the adapter as its callback,
 * and a delete callback from the adapter is forwarded to the hosting Activity_AbsenceHistory so it
 * can show its delete layout.
 */
package com.lorvevan.fortesvle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_AbsenceHistory;
import com.lorvevan.fortesvle.adapters.Adapter_AbsenceHistory;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory_Data;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fragment_AbsenceHistory extends Fragment implements ICallBack, Serializable, View.OnClickListener {
    /**
     * Shared by every instance of this fragment. newInstance overwrites it each time, and
     * onDestroy clears it only when it still refers to this fragment's own activity.
     */
    public static FragmentActivity parent;
    ICallBack callBack;
    int currentViewPagerIndex;
    ArrayList<Response_GetAbsenceHistory_Data> dataArray;
    public Adapter_AbsenceHistory adapter_schoolAnnouncements;
    private DividerItemDecoration dividerItemDecoration;
    private RecyclerView recyclerView;
    private TextView textview_noRecordsFound;

    public static Fragment newInstance(int currentViewPagerIndex, FragmentActivity Parent, ArrayList<Response_GetAbsenceHistory_Data> data) {
        Fragment_AbsenceHistory fragmentAbsenceHistory = new Fragment_AbsenceHistory();
        Bundle bundle = new Bundle();
        bundle.putInt("current_index", currentViewPagerIndex);
        bundle.putSerializable("data", data);
        parent = Parent;
        fragmentAbsenceHistory.setArguments(bundle);
        return fragmentAbsenceHistory;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the adapter created in populateListView reports back through notify on this
        // fragment.
        callBack = this;
        currentViewPagerIndex = getArguments().getInt("current_index");
        dataArray = (ArrayList<Response_GetAbsenceHistory_Data>) getArguments().get("data");
        // Once removed, the list lives only in dataArray. It is not written to the saved state, so
        // a recreated fragment reads null here.
        getArguments().remove("data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The check stops an older fragment's destroy from clearing an activity that a later
        // newInstance call has stored.
        if (parent == getActivity()) {
            parent = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_absence_history, null);
        init(view);
        return view;
    }

    private void init(View view) {
        textview_noRecordsFound = (TextView) view.findViewById(R.id.textview_noRecordsFound);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the RecyclerView's own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        populateListView(dataArray);
    }

    private void populateListView(List<Response_GetAbsenceHistory_Data> data) {
        // When Utils.isArrayEmpty reports the list as empty, no adapter is set and only the
        // no-records text is visible.
        if (Utils.isArrayEmpty(data)) {
            hideListView(true);
            return;
        } else {
            hideListView(false);
            adapter_schoolAnnouncements = new Adapter_AbsenceHistory(getActivity(), callBack, data);
            recyclerView.setAdapter(adapter_schoolAnnouncements);
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void notify(Object object, String callbackId, int responseCode) {
        // Only delete callbacks are handled. callbackId must not be null, and the host activity
        // must be an Activity_AbsenceHistory or the cast throws.
        if(callbackId.equals(AppConstants.CALLBACKID_DELETE_ABSENCE)){
            ((Activity_AbsenceHistory) getActivity()).showDeleteLayout((List) object);
        }

    }

    /**
     * true shows the no-records text in place of the list, and false does the reverse. Both views
     * are set on every call.
     */
    private void hideListView(boolean status) {
        if (status) {
            recyclerView.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textview_noRecordsFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
