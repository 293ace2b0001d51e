/*
 * Shows one tab of bus details, picked by the CODE of the tab at currentViewPagerIndex in the
 * response. One tab shows a list of pickup and drop-off entries under sticky section headers; the
 * other shows a monthly attendance list with month and year spinners. The response arrives through
 * newInstance arguments, is moved out of them in onCreate and is carried through saved state after
 * that. onCreateView binds the views and sets their visibility, then fills the chosen tab.
 * Changing either spinner requests attendance for the selected month and year through ApiManager
 * and shows the reply's Att list.
 */
package com.lorvevan.fortesvle.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.AdapterHeader_BusDetails;
import com.lorvevan.fortesvle.adapters.Adapter_BusAttendance;
import com.lorvevan.fortesvle.adapters.Adapter_BusDetails;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersBuilder;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersItemDecoration;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.bus_details.Request_GetBusAttendance;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails_Attendance;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails_Data;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fragment_BusDetails extends Fragment implements ICallBack, Serializable, View.OnClickListener {

    /**
     * When this list is non-empty, init shows it instead of response.Att. A list loaded by a
     * spinner change therefore survives a rebuild of this instance's view.
     */
    public List<Response_GetBusDetails_Attendance> attendanceList;
    /**
     * Tab codes are compared with Tabs.get(currentViewPagerIndex).CODE. A tab whose code matches
     * neither gets no content and no visibility change.
     */
    public static String ID_BUS_INFO  ="BIN";
    public static String ID_BUS_ATTENDANCE ="BAT";

    private LinearLayout linearLayout_header;
    private Spinner spinner_month,spinner_year;
    private TextView textView_noRecordsFound, textView_morningTitle, textView_eveningTitle, textView_datesTitle,
            textView_morningPickup,textView_morningDropOff,textView_eveningPickup,textView_eveningDropOff;

    private RecyclerView recyclerView_busInfo,recyclerView_busAttendance;
    private LinearLayout linearLayout_busAttendance;

    private StickyHeadersItemDecoration headersItemDecoration;
    private DividerItemDecoration dividerItemDecoration;
    private Adapter_BusDetails adapter_busInfo;
    private Adapter_BusAttendance adapter_busAttendance;

    /**
     * Holds this fragment itself and is handed to both adapters.
     */
    ICallBack callBack;
    int currentViewPagerIndex;
    /**
     * Comes from the arguments on first creation and from saved state after recreation. Every
     * populate method reads from it, so it must be non-null by the time the view is created.
     */
    Response_GetBusDetails response;
    private String month;
    private String year;

    /**
     * The response is stored with putParcelable, so onCreate reads it back under the same "data"
     * key.
     */
    public static Fragment newInstance(int current_index,Response_GetBusDetails response_busDetails) {

        Fragment_BusDetails fragment = new Fragment_BusDetails();

        Bundle bundle = new Bundle();
        bundle.putInt("current_index", current_index);
        bundle.putParcelable("data",response_busDetails);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBack = this;
        currentViewPagerIndex = getArguments().getInt("current_index");
        // After recreation the arguments no longer hold "data", because it is removed below. get
        // then returns null and the saved-state copy is used instead.
        response = (Response_GetBusDetails) getArguments().get("data");
        if (response == null && savedInstanceState != null) {
            response = savedInstanceState.getParcelable("data");
        }
        // This removal is why onSaveInstanceState must write the response back, or a recreated
        // fragment would have no data.
        getArguments().remove("data");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bus_info, null);
        // Must run before init, which writes into the views bound here. setControlsVisibility
        // already reads response and the tab index.
        initControls(view);
        init(view);
        return view;

    }

    private void initControls(View view){

        textView_noRecordsFound = (TextView)view.findViewById(R.id.textview_noRecordsFound);
        textView_morningTitle = (TextView)view.findViewById(R.id.textView_morningTitle);
        textView_eveningTitle = (TextView)view.findViewById(R.id.textView_eveningTitle);
        textView_datesTitle = (TextView)view.findViewById(R.id.textView_dateTitle);
        textView_morningPickup = (TextView)view.findViewById(R.id.textView_morningPickup);
        textView_morningDropOff = (TextView)view.findViewById(R.id.textView_morningDropOff);
        textView_eveningPickup = (TextView)view.findViewById(R.id.textView_eveningPickup);
        textView_eveningDropOff = (TextView)view.findViewById(R.id.textView_eveningDropOff);

        linearLayout_busAttendance = (LinearLayout)view.findViewById(R.id.linearLayout_busAttendance);
        linearLayout_header = (LinearLayout)view.findViewById(R.id.linearLayout_header);
        recyclerView_busInfo = (RecyclerView) view.findViewById(R.id.recycleView_busInfo);
        recyclerView_busInfo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView_busInfo.setItemAnimator(new DefaultItemAnimator());
        recyclerView_busInfo.setHasFixedSize(true);

        recyclerView_busAttendance = (RecyclerView) view.findViewById(R.id.recycleView_busAttendance);
        recyclerView_busAttendance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView_busAttendance.setItemAnimator(new DefaultItemAnimator());
        recyclerView_busAttendance.setHasFixedSize(true);

        spinner_month = (Spinner) view.findViewById(R.id.spinner_month);
        spinner_year = (Spinner) view.findViewById(R.id.spinner_year);
        setControlsVisibility();

    }

    private void init(View view){

        // currentViewPagerIndex must be a valid index into response.Tabs.
        if(response.Tabs.get(currentViewPagerIndex).CODE.equals(ID_BUS_INFO)){
            populateBusInfo();
        }
        else if(response.Tabs.get(currentViewPagerIndex).CODE.equals(ID_BUS_ATTENDANCE)){
            // Seeds the values sent by doGetBusAttendanceCall. The spinner listeners overwrite
            // them on each real selection change.
            month = response.DefaultMonth;
            year = response.DefaultYear;
            populateHeaderText();
            // Finds where the default sits among the IDs. Example: DefaultMonth "3" with Month IDs
            // ["1","2","3"] gives position 2.
            populateMonthSpinner(getSelectedValuePosition(response.DefaultMonth,response.Month));
            populateYearSpinner(getSelectedValuePosition(response.DefaultYear,response.ACY));
            if(Utils.isArrayEmpty(attendanceList)){
                attendanceList = response.Att;
                populateBusAttendance(attendanceList);
            }
            else{
                populateBusAttendance(attendanceList);
            }
        }

    }

    /**
     * Compares each entry's ID with value and returns the first match. It falls back to 0, the
     * first entry, when nothing matches or the list is empty.
     */
    private int getSelectedValuePosition(String value,List<Response_IdDesc> list){
        for(int i=0;i<list.size();i++){
            if(list.get(i).ID.equals(value)){
                return i;
            }
        }
        return 0;
    }


    private void setControlsVisibility(){
        if(response.Tabs.get(currentViewPagerIndex).CODE.equals(ID_BUS_INFO)){
            recyclerView_busInfo.setVisibility(View.VISIBLE);
            linearLayout_busAttendance.setVisibility(View.GONE);
        }
        else if(response.Tabs.get(currentViewPagerIndex).CODE.equals(ID_BUS_ATTENDANCE)){
            recyclerView_busInfo.setVisibility(View.GONE);
            linearLayout_busAttendance.setVisibility(View.VISIBLE);
        }
    }

    private void populateHeaderText(){
        textView_morningTitle.setText(response.AMTitle);
        textView_eveningTitle.setText(response.PMTitle);
        textView_datesTitle.setText(response.DateTitle);
        textView_morningPickup.setText(response.AttPickupTitle);
        textView_morningDropOff.setText(response.AttDropOffTitle);
        textView_eveningPickup.setText(response.AttPickupTitle);
        textView_eveningDropOff.setText(response.AttDropOffTitle);
    }

    private void populateMonthSpinner(int selectedPosition) {
        spinner_month.setAdapter(getArrayAdapter(response.Month));
        // The initial selection is set with no animation and recorded in the tag before the
        // listener is attached. The listener can then tell a real change from a repeat of the
        // current position.
        spinner_month.setSelection(selectedPosition, false);
        spinner_month.setTag(selectedPosition);
        spinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A callback for the position already in the tag returns without a request, such
                // as the one a Spinner can deliver for its initial selection. Example: tag 2 and
                // the user picks 4, so the tag becomes 4, month becomes Month.get(4).ID and a
                // request is sent.
                if (((int) spinner_month.getTag()) == position) {
                    return;
                }
                spinner_month.setTag(position);
                month = response.Month.get(position).ID;
                // Sends the current month together with the year already held in the field.
                doGetBusAttendanceCall(true);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void populateYearSpinner(int selectedPosition) {
        spinner_year.setAdapter(getArrayAdapter(response.ACY));
        spinner_year.setSelection(selectedPosition, false);
        spinner_year.setTag(selectedPosition);
        spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same guard as the month spinner: only a position different from the tag triggers
                // a request.
                if (((int) spinner_year.getTag()) == position) {
                    return;
                }
                spinner_year.setTag(position);
                // Positions line up with response.ACY, because getArrayAdapter builds the labels
                // in list order.
                year = response.ACY.get(position).ID;
                doGetBusAttendanceCall(true);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Each element is cast to Response_IdDesc and its DESC becomes the label. Spinner position i
     * therefore maps back to list.get(i).ID.
     */
    private ArrayAdapter<String> getArrayAdapter(List list) {
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            array.add(((Response_IdDesc) list.get(i)).DESC);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.rowitem_spinner, array);
        return arrayAdapter;
    }

    /**
     * Pickup entries go first and drop-off entries after them. The header adapter gets the same
     * combined list, so section boundaries follow that order.
     */
    private void populateBusInfo(){
        ArrayList<Response_GetBusDetails_Data> arrayList = new ArrayList<>();
        if(!Utils.isArrayEmpty(response.pickup)){
            arrayList.addAll(response.pickup);
        }
        if(!Utils.isArrayEmpty(response.dropOff)){
            arrayList.addAll(response.dropOff);
        }
        // Shows the no-records text only when both lists are empty. Otherwise it shows whatever is
        // present, even if only one list has entries.
        if(Utils.isArrayEmpty(response.pickup) && Utils.isArrayEmpty(response.dropOff)){
            hideListView(true);
        }
        else{
            hideListView(false);
            populateData(arrayList,response.title_pickup,response.title_dropOff);
        }

    }

    private void populateData(ArrayList<Response_GetBusDetails_Data> data,String titlePickup,String titleDropOff){
        // The sticky header decoration is built against this adapter and recycler view. It must be
        // built before both are attached below.
        adapter_busInfo = new Adapter_BusDetails(getActivity(), callBack, data);
        headersItemDecoration = new StickyHeadersBuilder()
                .setAdapter(adapter_busInfo)
                .setRecyclerView( recyclerView_busInfo)
                .setStickyHeadersAdapter(new AdapterHeader_BusDetails(data,titlePickup,titleDropOff))
                .build();

        dividerItemDecoration=new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        // Both decorations are added on each call. populateBusInfo runs once per view creation
        // from init.
        recyclerView_busInfo.addItemDecoration(dividerItemDecoration);
        recyclerView_busInfo.addItemDecoration(headersItemDecoration);
        recyclerView_busInfo.setAdapter(adapter_busInfo);
    }

    /**
     * A new adapter replaces the previous one on every call. An empty list hides the recycler view
     * and shows the shared no-records text.
     */
    private void populateBusAttendance(List<Response_GetBusDetails_Attendance> attendanceList) {

        if (Utils.isArrayEmpty(attendanceList)) {
            hideAttendance(true);
        } else {
            hideAttendance(false);
            adapter_busAttendance = new Adapter_BusAttendance(getActivity(), callBack, attendanceList);
            recyclerView_busAttendance.setAdapter(adapter_busAttendance);

        }
    }

    private void doGetBusAttendanceCall(boolean showDialog) {
        // The request is built from the month and year fields as they are when the spinner fires.
        Request_GetBusAttendance request = RequestJsonFactory.getInstance(getActivity()).populateGetBusAttendance(month,year);
        ApiManager.getInstance(getActivity(), getContext()).GetBusAttendance(request, showDialog, new INetworkCallBack() {
            @Override
            public void onResponse(final Object objectResponse, String url) {
                // This local shadows the response field. The reply replaces only attendanceList,
                // and the stored response, which is the one saved in onSaveInstanceState, keeps
                // its original contents.
                Response_GetBusDetails response = (Response_GetBusDetails) objectResponse;
                attendanceList = response.Att;
                populateBusAttendance(attendanceList);

            }

            @Override
            public void onError(Object error, String url) {
                Response_Error response = (Response_Error) error;
                // The error object is cast to Response_Error and its error_message is shown. The
                // attendance list already on screen stays.
                Toast.makeText(getActivity(), response.error_message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void noDataAvailable(Object error, String url) {

            }
        });
    }

    @Override
    public void notify(Object object, String type, int position) {

    }

    @Override
    public void onClick(View v) {
    }

    private void removeDecoration(){
        if (dividerItemDecoration != null)  recyclerView_busInfo.removeItemDecoration(dividerItemDecoration);
        if (headersItemDecoration != null)  recyclerView_busInfo.removeItemDecoration(headersItemDecoration);
    }


    /**
     * Shares textView_noRecordsFound with hideAttendance; which one was called last decides the
     * text's visibility.
     */
    private void hideListView(boolean state){
        if (state) {
            recyclerView_busInfo.setVisibility(View.GONE);
            textView_noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            textView_noRecordsFound.setVisibility(View.GONE);
            recyclerView_busInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The attendance counterpart of hideListView. It toggles the same no-records text against
     * recyclerView_busAttendance.
     */
    private void hideAttendance(boolean hideState){
        if(hideState){
            recyclerView_busAttendance.setVisibility(View.GONE);
            textView_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else {
            textView_noRecordsFound.setVisibility(View.GONE);
            recyclerView_busAttendance.setVisibility(View.VISIBLE);
        }
    }

}
