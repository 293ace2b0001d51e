/*
 * Lists quizzes for the selected student with filters for subject, due date and status, and routes
 * a tapped quiz to either its result screen or the take-test screen. Startup fetches the filter
 * options first; when they arrive, the filters are reset to the first entry of each list, the
 * spinners are filled and the quiz list is fetched. Spinners, pull-to-refresh and the drop-down
 * response all write to or read the shared xmlObject, which is turned into the search string for
 * every request. When the take-test screen returns with a refresh flag, the whole chain reloads
 * and the finished quiz's result screen opens.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Quiz;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.factories.XmlRequests;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizDropDown;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizzes;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizDropDown;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizzes;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizzes_Data;
import com.lorvevan.fortesvle.models.xml.QUIZ_SEARCH_DATA;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class Activity_Quiz  extends BaseActivity implements ICallBack, INavBar, View.OnClickListener {
    /**
     * The intent extra read in initNavbar replaces this default, and it becomes null if the
     * launching intent has no title extra.
     */
    private String navbar_title = "Quiz";
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    private ICallBack callBack;
    private Activity activity;
    private Context context;
    private ListView listview_quiz;
    private TextView textview_noRecordsFound;
    private SwipeRefreshLayout swipeContainer;
    private DividerItemDecoration dividerItemDecoration;
    private Adapter_Quiz adapter;
    private Response_GetQuizDropDown responseDropDown;
    private Response_GetQuizzes_Data selectedQuiz;
    private Spinner spinner_subject, spinner_dueDate, spinner_status;
    /**
     * Current filter values (SUBID, DUEDATE, STATUS), read by both API calls, so a request always
     * uses whatever the spinners last set.
     */
    private QUIZ_SEARCH_DATA xmlObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // init must run before makeGetQuizDropDownApiCall, because that call builds its search
        // string from xmlObject.
        init();
        initNavbar();
        initControls();
        addPullToRefresh();
        makeGetQuizDropDownApiCall();
    }

    private void init(){
        callBack = this;
        activity = this;
        context = this;

        // Starting filters for the first drop-down request; initXmlObject overwrites all three
        // once the drop-down response arrives.
        xmlObject = new QUIZ_SEARCH_DATA();
        xmlObject.DUEDATE = "";
        xmlObject.STATUS = "";
        xmlObject.SUBID = "%";
    }

    private void initNavbar(){
        iNavBar = this;
        navbar_title = getIntent().getStringExtra(AppConstants.INTENT_EXTRA_NAVBAR_TITLE);
        viewNavigationBar = (View_NavigationBar)findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls(){
        listview_quiz = (ListView)findViewById(R.id.listview_quiz);
        textview_noRecordsFound = (TextView)findViewById(R.id.textview_noRecordsFound);
        spinner_subject = (Spinner)findViewById(R.id.spinner_subject);
        spinner_dueDate = (Spinner)findViewById(R.id.spinner_dueDate);
        spinner_status = (Spinner)findViewById(R.id.spinner_status);
    }

    private void addPullToRefresh(){
        // A pull reloads the quiz list with the current filters and passes false, so the API
        // progress bar stays hidden while the swipe indicator shows.
        swipeContainer = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                makeGetQuizDataCall(false);
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Called only after initXmlObject, so each spinner's index 0 matches the ID already stored in
     * xmlObject.
     */
    private void populateSpinners(Response_GetQuizDropDown responseDropDown){
        populateSubjectSpinner(responseDropDown);
        populateDueDateSpinner(responseDropDown);
        populateStatusSpinner(responseDropDown);
    }

    private void populateSubjectSpinner(final Response_GetQuizDropDown responseDropDown){
        // The adapter is built from the same list that position indexes in onItemSelected, so the
        // DESC shown at a row and the ID read at that position belong to the same item.
        spinner_subject.setAdapter(getArrayAdapter(responseDropDown.subject));
        spinner_subject.setSelection(0, false);
        spinner_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection change stores the new ID and refetches the list at once, with the
                // progress bar shown.
                xmlObject.SUBID = responseDropDown.subject.get(position).ID;
                makeGetQuizDataCall(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void populateDueDateSpinner(final Response_GetQuizDropDown responseDropDown){
        spinner_dueDate.setAdapter(getArrayAdapter(responseDropDown.due_date));
        spinner_dueDate.setSelection(0, false);
        spinner_dueDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the subject spinner, applied to the due-date filter.
                xmlObject.DUEDATE = responseDropDown.due_date.get(position).ID;
                makeGetQuizDataCall(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void populateStatusSpinner(final Response_GetQuizDropDown responseDropDown){
        spinner_status.setAdapter(getArrayAdapter(responseDropDown.status));
        spinner_status.setSelection(0, false);
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the subject spinner, applied to the status filter.
                xmlObject.STATUS = responseDropDown.status.get(position).ID;
                makeGetQuizDataCall(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * Keeps list order and copies only DESC for display; an empty list gives an empty spinner.
     */
    private ArrayAdapter<String> getArrayAdapter(List<Response_IdDesc> arrayList){
        ArrayList<String> tempList = new ArrayList<>();
        for (int i=0; i<arrayList.size(); i++){
            tempList.add(arrayList.get(i).DESC);
        }

        return new ArrayAdapter<>(Activity_Quiz.this, R.layout.rowitem_spinner, tempList);
    }

    private void makeGetQuizDropDownApiCall(){
        XmlRequests requests = new XmlRequests();
        String searchData = requests.createQuizSearchDate(xmlObject);
        // All spaces are stripped from the generated search string before it goes into the
        // request.
        searchData = searchData.replace(" ", "");
        Request_GetQuizDropDown request = RequestJsonFactory.getInstance(context).populateGetQuizDropDown(AppConstants.selected_student_id, searchData);
        ApiManager.getInstance(activity, context).GetQuizDropDown(request, true, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String httpStatusCode) {
                // Runs the chain in order: reset filters to the first options, fill the spinners,
                // then fetch quizzes with those filters.
                hideListView(false);
                hideRefreshing();
                responseDropDown = (Response_GetQuizDropDown)response;
                initXmlObject(responseDropDown);
                populateSpinners(responseDropDown);
                makeGetQuizDataCall(true);
            }

            @Override
            public void noDataAvailable(Object response, String httpStatusCode) {
                // The spinners and filters are left as they were; only the empty-state text is
                // shown.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object errorObject, String errorDetails) {
                hideRefreshing();
                // The error object is cast to Response_Error, so a different type here would throw
                // ClassCastException.
                Response_Error error = (Response_Error)errorObject;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void makeGetQuizDataCall(boolean showProgressbar){
        XmlRequests requests = new XmlRequests();
        String searchData = requests.createQuizSearchDate(xmlObject);
        searchData = searchData.replace(" ", "");
        Request_GetQuizzes request = RequestJsonFactory.getInstance(context).populateGetQuiz(AppConstants.selected_student_id, searchData);

        ApiManager.getInstance(activity, context).GetQuizzes(request, showProgressbar, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String httpStatusCode) {
                hideListView(false);
                hideRefreshing();
                Response_GetQuizzes responseQuiz = (Response_GetQuizzes)response;
                // A new adapter is built on every successful response, so the list fully replaces
                // the previous results instead of appending to them.
                adapter = new Adapter_Quiz(Activity_Quiz.this, callBack, responseQuiz.data);
                listview_quiz.setAdapter(adapter);
            }

            @Override
            public void noDataAvailable(Object response, String httpStatusCode) {
                // Each outcome clears the swipe indicator, so it stops spinning after a pull
                // whatever the result.
                hideListView(true);
                hideRefreshing();
            }

            @Override
            public void onError(Object errorObject, String errorDetails) {
                hideRefreshing();
                Response_Error error = (Response_Error)errorObject;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hideRefreshing() { swipeContainer.setRefreshing(false); }

    /**
     * true shows the no-records text in place of the list; false does the reverse.
     */
    private void hideListView(boolean value){
        if (value){
            listview_quiz.setVisibility(View.GONE);
            textview_noRecordsFound.setVisibility(View.VISIBLE);
        }
        else{
            textview_noRecordsFound.setVisibility(View.GONE);
            listview_quiz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notify(Object data, String tagName, int id) {
        // Events tagged "drop_down" are ignored; any other tag must carry a
        // Response_GetQuizzes_Data, or the cast fails.
        if (!tagName.equals("drop_down")) {
            selectedQuiz = (Response_GetQuizzes_Data) data;
            // Only the VIEW and TAKE_TEST action codes do anything; a quiz with any other code
            // does nothing when tapped.
            if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_VIEW)){
                openResultViewActivity(selectedQuiz);
            }
            else if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)){
                Intent intent = new Intent(getBaseContext(), Activity_QuizTakeTest.class);
                intent.putExtra("action_code", AppConstants.QUIZ_ACTION_TAKE_TEST);
                intent.putExtra("HeaderName", selectedQuiz.QUIZ);
                intent.putExtra("selected_quiz", selectedQuiz);
                // Started for a result, so onActivityResult can react when the test finishes.
                startActivityForResult(intent, 100);
            }
        }
    }

    private void openResultViewActivity(Response_GetQuizzes_Data data){
        Intent intent = new Intent(getBaseContext(), Activity_QuizResult.class);
        intent.putExtra("HeaderName", data.QUIZ);
        intent.putExtra("selected_quiz", data);
        startActivity(intent);
    }

    private void initXmlObject(Response_GetQuizDropDown data){
        // Each get(0) throws if that drop-down list comes back empty.
        xmlObject.SUBID = data.subject.get(0).ID;
        xmlObject.DUEDATE = data.due_date.get(0).ID;
        xmlObject.STATUS = data.status.get(0).ID;
    }

    @Override
    public void notifyNavBar(Object data, String tag_name, int id) { }

    @Override
    public void onClick(View view) { }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any returning screen whose extras hold a true
        // "needToRefresh" triggers this.
        if (data!=null && data.getExtras().containsKey("needToRefresh")) {
            if (data.getBooleanExtra("needToRefresh", false)) {
                // Reloading the drop-downs also resets every filter to its first option and
                // refetches the quiz list.
                makeGetQuizDropDownApiCall();
                Response_GetQuizzes_Data newlySelectedQuiz = (Response_GetQuizzes_Data)data.getSerializableExtra("data");
                // The returned quiz is marked VIEW before opening its result screen, so the list
                // treats it as completed.
                newlySelectedQuiz.ActionCode = AppConstants.QUIZ_ACTION_VIEW;
                openResultViewActivity(newlySelectedQuiz);
            }
        }
    }
}
