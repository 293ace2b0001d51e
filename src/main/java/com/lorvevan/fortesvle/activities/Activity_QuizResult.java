/*
 * Shows a student's answers for one finished quiz with a score banner, using the
 * Response_GetQuizzes_Data passed in the intent. One wizard request fetches questions, answers and
 * instructions, and the answers are reordered to follow the question order before they are listed.
 * The score banner's colour comes from the percentage band of YourScore over TOTAL_POINTS. Tapping
 * a row opens the take-test screen in view mode at that index, passing along the full wizard
 * response.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.Adapter_Quiz_Result;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizWizard;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Answers;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Instructions;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Questions;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizzes_Data;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_QuizResult extends BaseActivity implements ICallBack, INavBar, View.OnClickListener, Serializable {
    private String navbar_title = "Quiz Result";
    private INavBar iNavBar;
    private View_NavigationBar viewNavigationBar;
    private ICallBack callBack;
    private Activity activity;
    private Context context;
    private ListView listview_quiz;
    private TextView textview_noRecordsFound, textview_scoreObtained;
    private Adapter_Quiz_Result adapter;
    Response_GetQuizzes_Data selectedQuiz;
    /**
     * Stays null until the wizard request succeeds; notify passes it along unchanged.
     */
    Response_GetQuizWizard quizResponse;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        init();
        initNavbar();
        initControls();
        makeGetQuizDataCall(true);
    }

    private void init(){
        callBack = this;
        activity = this;
        context = this;
        // selectedQuiz stays null when the intent has no extras, and makeGetQuizDataCall would
        // then throw on selectedQuiz.QUIZID.
        extras = getIntent().getExtras();
        if (extras!=null){
            selectedQuiz = (Response_GetQuizzes_Data)extras.getSerializable("selected_quiz");
        }
    }

    private void initNavbar(){
        iNavBar = this;
        navbar_title = getIntent().getStringExtra("HeaderName");
        viewNavigationBar = (View_NavigationBar)findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls(){
        listview_quiz = (ListView)findViewById(R.id.listview_quiz_result);
        textview_noRecordsFound = (TextView)findViewById(R.id.textview_noRecordsFound);
        textview_scoreObtained = (TextView)findViewById(R.id.textview_scoreObtained);
    }

    private void makeGetQuizDataCall(boolean showProgressbar){
        // The fixed "S" argument is passed through as-is to the wizard request.
        Request_GetQuizWizard request = RequestJsonFactory.getInstance(context).populateGetQuizWizard(selectedQuiz.QUIZID, AppConstants.selected_student_id, "S");

        ApiManager.getInstance(activity, context).GetQuizWizard(request, showProgressbar, new INetworkCallBack() {
            @Override
            public void onResponse(Object response, String httpStatusCode) {
                hideListView(false);
                quizResponse = (Response_GetQuizWizard)response;
                // The reorder must come before the adapter is built, so the rows follow question
                // order.
                makeAnswerQuestionOrderSame();
                adapter = new Adapter_Quiz_Result(Activity_QuizResult.this, callBack, quizResponse.answers);
                listview_quiz.setAdapter(adapter);
                fillBackgroundColorForScore(quizResponse);
            }

            @Override
            public void noDataAvailable(Object response, String httpStatusCode) {
                hideListView(true);
            }

            @Override
            public void onError(Object errorObject, String errorDetails) {
                Response_Error error = (Response_Error)errorObject;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For each question in turn, every answer with a matching QUESTIONID is appended. Answers that
     * match no question are dropped, and several answers to one question keep their original
     * order. Example: questions [Q2, Q1] with answers [a(Q1), b(Q2), c(Q3)] become [b, a]. Cost
     * grows with questions times answers.
     */
    private void makeAnswerQuestionOrderSame(){
        ArrayList<Response_GetQuizWizard_Answers> newAnswerList = new ArrayList<>();
        for (int index=0; index<quizResponse.questions.size(); index++){
            Response_GetQuizWizard_Questions question = quizResponse.questions.get(index);

            for (int i=0; i<quizResponse.answers.size(); i++){
                Response_GetQuizWizard_Answers answer = quizResponse.answers.get(i);
                if (question.ID.equals(answer.QUESTIONID)){
                    newAnswerList.add(answer);
                }
            }
        }

        quizResponse.answers = newAnswerList;
    }

    private void fillBackgroundColorForScore(Response_GetQuizWizard data){
        // Only the first instructions entry is read, so an empty list throws here.
        Response_GetQuizWizard_Instructions instructions = data.instructions.get(0);
        // The text shows POINTSOPTAINED, while the colour below is worked out from YourScore.
        textview_scoreObtained.setText(String.format(Locale.ENGLISH, "Your Score: %s", instructions.POINTSOPTAINED));
        // Float.parseFloat throws on non-numeric text. Example: YourScore "15" with TOTAL_POINTS
        // 20 gives 75, which is green; "12" gives 60 (blue) and "5" gives 25 (orange).
        // TOTAL_POINTS of 0 gives Infinity (green) or, for 0/0, NaN, which matches no branch and
        // leaves the banner uncoloured.
        float val = (Float.parseFloat(instructions.YourScore) / instructions.TOTAL_POINTS) * 100;
        if (val >= 75){
            // 75 - 100%
            textview_scoreObtained.setBackgroundColor(Color.GREEN);
        }
        else if (val >= 50){
            // 50 - 74%
            textview_scoreObtained.setBackgroundColor(Color.BLUE);
        }
        else if (val >= 25){
            // 25 - 49%
            textview_scoreObtained.setBackgroundColor(getResources().getColor(R.color.orange));
        }
        else if (val >= 0){
            // 0 - 24%
            textview_scoreObtained.setBackgroundColor(Color.RED);
        }
    }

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
        // data and tagName are ignored; the tapped position comes in as id and is passed on as the
        // question index, together with the whole wizard response, so the next screen can open at
        // that question.
        Intent intent = new Intent(getBaseContext(), Activity_QuizTakeTest.class);
        intent.putExtra("action_code", AppConstants.QUIZ_ACTION_VIEW);
        intent.putExtra("HeaderName", selectedQuiz.QUIZ);
        intent.putExtra("selected_quiz", selectedQuiz);
        intent.putExtra("selected_quiz_wizard_data", quizResponse);
        intent.putExtra("question_index", id);
        startActivity(intent);
    }

    @Override
    public void notifyNavBar(Object data, String tag_name, int id) {

    }

    @Override
    public void onClick(View view) {

    }
}
