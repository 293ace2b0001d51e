/*
 * Shows school announcements in a vertical RecyclerView, or a no-records message when the list is
 * empty. The list arrives as a Serializable argument from newInstance and is taken out of the
 * arguments in onCreate. It is then kept through saved state. Tapping an item reaches notify
 * through the adapter's callback and opens Activity_WebView with the announcement's title and
 * path.
 */
package com.lorvevan.fortesvle.fragments;

import android.content.Intent;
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
import com.lorvevan.fortesvle.activities.Activity_WebView;
import com.lorvevan.fortesvle.adapters.Adapter_SchoolAnnoucements;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements_Data;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Fragment_SchoolAnnoucements extends Fragment implements ICallBack
        , Serializable, View.OnClickListener {

    int currentViewPagerIndex;
    /**
     * Static, so the latest newInstance call sets it for all instances; onDestroy clears it only
     * when it still points at this fragment's activity.
     */
    public static FragmentActivity parent;
    ICallBack callBack;
    ArrayList<Response_GetAnnouncements_Data> dataArray;
    ArrayList<Response_IdDesc> dropDownArray;
    private RecyclerView recyclerView;
    public Adapter_SchoolAnnoucements adapter_schoolAnnoucements;
    private DividerItemDecoration dividerItemDecoration;
    private TextView textview_noRecordsFound;

    /**
     * The list is stored in the arguments as a Serializable, while the parent goes to the static
     * field rather than the arguments.
     */
    public static Fragment newInstance(int current_index, FragmentActivity parent
            , ArrayList<Response_GetAnnouncements_Data> dataArray) {
        Fragment_SchoolAnnoucements fragment = new Fragment_SchoolAnnoucements();
        Bundle args = new Bundle();
        args.putInt("current_index", current_index);
        args.putSerializable("data", dataArray);

        Fragment_SchoolAnnoucements.parent = parent;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = this;
        currentViewPagerIndex = getArguments().getInt("current_index");
        // The list is removed after reading, so the arguments no longer carry it into saved
        // fragment state. A recreated fragment therefore gets no list from them and reads it from
        // the saved state.
        dataArray = (ArrayList<Response_GetAnnouncements_Data>) getArguments().get("data");
        getArguments().remove("data");
        // When the arguments still had the list, the saved copy is not read.
        if (dataArray == null && savedInstanceState != null) {
            dataArray = (ArrayList<Response_GetAnnouncements_Data>) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because onCreate removed the list from the arguments, which leaves this as the
        // only copy a recreated fragment can find.
        outState.putSerializable("data", dataArray);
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
        View view = inflater.inflate(R.layout.fragment_school_annoucements, null);
        init(view);
        return view;
    }

    private void init(View view) {
        textview_noRecordsFound = (TextView) view.findViewById(R.id.textview_noRecordsFound);
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // Reads the list from the field that onCreate filled.
        populateListView(dataArray);
    }

    /**
     * The divider and a new adapter are added only for a non-empty list. The adapter gets
     * callBack, so item taps return through notify. Each call adds one more divider decoration,
     * and init makes one call per view creation.
     */
    private void populateListView(List<Response_GetAnnouncements_Data> dataArray) {
        if (!Utils.isArrayEmpty(dataArray)) {
            hideListView(false);
            //add divider to the listview
            dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);

            adapter_schoolAnnoucements = new Adapter_SchoolAnnoucements(getActivity(), callBack, dataArray);
            recyclerView.setAdapter(adapter_schoolAnnoucements);
        } else {
            hideListView(true);
        }
    }

    private void openWebActivity(Response_GetAnnouncements_Data data) {
        Intent intent = new Intent(getContext(), Activity_WebView.class);
        intent.putExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE, data.Title);
        // Formatting with a lone %s yields the path's text unchanged; a null Path becomes the
        // string "null".
        String url = data.Path;
        String urlStr = String.format(Locale.ENGLISH, "%s"
                , url);
        intent.putExtra(AppConstants.INTENT_EXTRA_WEBVIEW_URL, urlStr);
        startActivity(intent);
    }

    @Override
    public void notify(Object object, String CallBackID, int Mode) {
        // Other callback IDs are ignored. The object must be a Response_GetAnnouncements_Data, or
        // the cast throws ClassCastException.
        if (CallBackID.equals(AppConstants.CALLBACKID_SCHOOL_ANNOUCEMENTS)) {
            Response_GetAnnouncements_Data data = (Response_GetAnnouncements_Data) object;
            openWebActivity(data);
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
