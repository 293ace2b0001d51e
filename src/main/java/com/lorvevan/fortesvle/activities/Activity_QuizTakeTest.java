/*
 * Runs one quiz screen in two modes chosen by an intent extra: going through a graded attempt
 * question by question, or taking a test with an optional countdown whose length comes from the
 * server. In take-test mode it fetches the quiz wizard and shows its instructions. On Start it
 * sends a save request, and the reply supplies the remaining milliseconds; a successful reply that
 * carries a remaining time builds the question pager and restarts the timer, for the start request
 * and for every later save. Answers travel as an XML string built from xmlObject, which is seeded
 * from the wizard's answers. Without network the XML and remaining time are parked in preferences,
 * and the next take-test opening sends them before reloading the wizard. Pause, resume, back,
 * timer expiry and the submit dialog all lead into saveQuiz with a save or submit action, guarded
 * by shared flags.
 */
package com.lorvevan.fortesvle.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.adapters.TabPagerAdapter_Quiz;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.CustomProgressDialog;
import com.lorvevan.fortesvle.dialogs.Dialog_OkCancel;
import com.lorvevan.fortesvle.dialogs.Dialog_Review;
import com.lorvevan.fortesvle.factories.RequestJsonFactory;
import com.lorvevan.fortesvle.factories.XmlRequests;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.interfaces.ICountDown;
import com.lorvevan.fortesvle.interfaces.INavBar;
import com.lorvevan.fortesvle.interfaces.INetworkCallBack;
import com.lorvevan.fortesvle.managers.ApiManager;
import com.lorvevan.fortesvle.models.request.quiz.Request_GetQuizWizard;
import com.lorvevan.fortesvle.models.request.quiz.Request_SaveQuiz;
import com.lorvevan.fortesvle.models.response.common.Response_Error;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Answers;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Instructions;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Questions;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizzes_Data;
import com.lorvevan.fortesvle.models.response.quiz.Response_SaveQuiz;
import com.lorvevan.fortesvle.models.response.quiz.Response_SaveQuiz_Data;
import com.lorvevan.fortesvle.models.xml.OPTION;
import com.lorvevan.fortesvle.models.xml.QUIZ_DATA;
import com.lorvevan.fortesvle.utils.CountDown;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.PreferenceUtils;
import com.lorvevan.fortesvle.utils.Utils;
import com.lorvevan.fortesvle.views.View_NavigationBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Displays the Quiz Test questions and answers
 */
public class Activity_QuizTakeTest extends FragmentActivity implements View.OnClickListener, ICountDown, ICallBack, INavBar, Serializable {

    public Activity_Quiz parentActivity;
    /**
     * Zero-based position of the shown question; the pager page, the Previous/Next visibility and
     * the header text are all driven from it.
     */
    int currentQuestionIndex;
    private FragmentActivity activity;
    private Button button_start, button_review;
    public Button button_save, button_submit, button_previous, button_next;
    private TextView textView_questions, textView_points, textView_counter;
    private RelativeLayout relativeLayout_quiz, relativeLayout_bottom, relativeLayout_instructions, relativeLayout_questionType;
    private TextView textView_quizName, textView_totalQuestions, textView_totalPoints, textView_timeLimit, textView_questionType, textView_attemptsAllowed;
    private EditText editText_quizDesc;
    private Context context;
    private Button button_home, button_back;
    Response_GetQuizzes_Data selectedQuiz;
    /**
     * Wizard data holding instructions, questions and answers; it comes from the intent in view
     * mode and from the GetQuizWizard reply when taking the test.
     */
    public Response_GetQuizWizard response_getQuizWizard;
    private ViewPager viewPager_test;
    TabPagerAdapter_Quiz adapter;
    Bundle extras;
    String headerName, actionCode;

    Response_GetQuizWizard selectedQuizWizardData;
    /**
     * Answer rows that XmlRequests serializes into each save request; initXMLObject builds them
     * from the wizard answers, and they are sent unless a saved XML is being replayed.
     */
    public OPTION xmlObject;

    /**
     * Never resumed in place: every restart creates a new CountDown, from the previous one's
     * remaining time or from the server's value.
     */
    CountDown timer;
    /**
     * Remaining time sent with each save: the last tick's milliseconds formatted with %f, "0" once
     * time is up, or the value kept in preferences; it is empty before the timer runs.
     */
    private String timeRemaining;
    private ICallBack dialogCallback;
    ICountDown iCountDown;
    Dialog_Review dialog_review;
    /**
     * isQuizStarted is set by Start and cleared by the back path; isTimesUp is set when the
     * countdown ends and stops the save from pause or back.
     */
    boolean isQuizStarted, isTimesUp;
    /**
     * isInSubmitMode marks a submit confirmed in the dialog so that pause does not send a save
     * over it; isLoadFromSavedXml makes saveQuiz send the XML parked in preferences instead of
     * xmlObject.
     */
    private boolean isInSubmitMode, isLoadFromSavedXml;
    /**
     * Last save reply; initQuizViews reads the timer length from its first data row, so in
     * take-test mode it must be set before that method runs.
     */
    Response_SaveQuiz responseSaveQuiz;
    /**
     * True between onPause and onResume; while it is set, no timer is started or restarted.
     */
    private boolean isOnPauseState;
    private View_NavigationBar viewNavigationBar;
    private INavBar iNavBar;
    /**
     * Replaced by the HeaderName extra in initNavbar before it is shown.
     */
    private String navbar_title = "Quiz Result";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the layout at full size when the keyboard opens and pans the window so the focused
        // field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_quiz_take_test);

        // initControls runs first because init may build the pager and set button visibility right
        // away in view mode.
        initControls();
        initNavbar();
        init();
    }

    private void init() {

        // The same object is kept under several interface-typed fields and handed to the timer,
        // the dialogs and the network callbacks.
        iCountDown = this;

        activity = this;

        context = this;

        dialogCallback = this;

        extras = getIntent().getExtras();

        if (extras != null) {
            headerName = extras.getString("HeaderName");
            selectedQuiz = (Response_GetQuizzes_Data) extras.getSerializable("selected_quiz");
            actionCode = extras.getString("action_code");
            // In view mode the intent also carries the wizard data and the question to open, so no
            // request is made.
            if (actionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
                currentQuestionIndex = extras.getInt("question_index");
                response_getQuizWizard = (Response_GetQuizWizard) extras.getSerializable("selected_quiz_wizard_data");
            }
            else{
                currentQuestionIndex = 0;
            }
        }

        // View mode shows the pager at once, and the Previous/Next buttons are set for the given
        // starting index, which may be past the first question.
        if (actionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
            initQuizViews();
            checkToHideNextButton();
            checkToHidePreviousButton();
            viewPager_test.setCurrentItem(currentQuestionIndex);
        } else if (actionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) {
            // An empty or missing preference means no offline save is waiting, so the wizard is
            // fetched fresh.
            if (TextUtils.isEmpty(PreferenceUtils.getStringPrefrences(AppConstants.PREFKEY_QUIZ_XML))) {
                isLoadFromSavedXml = false;
                PreferenceUtils.savePrefrences(AppConstants.PREFKEY_QUIZ_XML, "");
                timeRemaining = "";
                CustomProgressDialog.getInstance().showDialog(activity);
                makeGetQuizWizardCall();
            } else {
                // A quiz saved while offline is sent first, then the wizard is reloaded
                isLoadFromSavedXml = true;
                // The time stored next to the offline XML is sent back with it.
                timeRemaining = PreferenceUtils.getStringPrefrences(AppConstants.PREFKEY_QUIZ_STARTDATETIME);
                CustomProgressDialog.getInstance().showDialog(activity, true);
                saveQuiz(AppConstants.ACTION_SAVE);
            }
        }
    }

    private void initNavbar() {
        iNavBar = this;
        navbar_title = getIntent().getStringExtra("HeaderName");
        viewNavigationBar = (View_NavigationBar) findViewById(R.id.relativeLayout_navBar);
        viewNavigationBar.setCallback(this, iNavBar);
        viewNavigationBar.setHeaderText(navbar_title);
    }

    private void initControls() {

        relativeLayout_quiz = (RelativeLayout) findViewById(R.id.relativelayout_quiz);
        relativeLayout_bottom = (RelativeLayout) findViewById(R.id.relativelayout_bottom);

        viewPager_test = (ViewPager) findViewById(R.id.viewpager_takeTest);

        textView_counter = (TextView) findViewById(R.id.textview_timer);
        textView_questions = (TextView) findViewById(R.id.textview_questionNumber);
        textView_points = (TextView) findViewById(R.id.textview_points);

        button_previous = (Button) findViewById(R.id.button_previous);
        button_next = (Button) findViewById(R.id.button_next);
        button_review = (Button) findViewById(R.id.button_review);
        button_save = (Button) findViewById(R.id.button_save);
        button_submit = (Button) findViewById(R.id.button_submit);

        button_next.setOnClickListener(this);
        button_previous.setOnClickListener(this);
        button_review.setOnClickListener(this);
        button_save.setOnClickListener(this);
        button_submit.setOnClickListener(this);

        // Starts hidden because the first question has no predecessor.
        button_previous.setVisibility(View.INVISIBLE);

        // Swiping is disabled; questions change only through the buttons
        viewPager_test.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initInstructionsView();
    }


    private void initInstructionsView() {

        relativeLayout_instructions = (RelativeLayout) findViewById(R.id.layout_instructions);
        relativeLayout_questionType = (RelativeLayout) findViewById(R.id.relativelayout_questionType);
        textView_quizName = (TextView) findViewById(R.id.textview_quizTitle);
        editText_quizDesc = (EditText) findViewById(R.id.editText_quizDescription);
        textView_totalQuestions = (TextView) findViewById(R.id.textview_totalQuestions);
        textView_totalPoints = (TextView) findViewById(R.id.textview_totalPoints);
        textView_timeLimit = (TextView) findViewById(R.id.textview_timeLimit);
        textView_questionType = (TextView) findViewById(R.id.textview_questionType);
        textView_attemptsAllowed = (TextView) findViewById(R.id.textview_attemptsAllowed);

        // Start is the only way from the instructions panel into the test.
        button_start = (Button) findViewById(R.id.button_startQuiz);
        button_start.setOnClickListener(this);

    }

    private void initQuizViews() {

        // Runs first because it makes Save, Review and Submit visible; the mode checks below then
        // hide what does not apply.
        hideInstructionsView(true);

        // A new adapter is built on every call, so each successful save reply rebuilds the pages
        // from response_getQuizWizard.
        adapter = new TabPagerAdapter_Quiz(this, getSupportFragmentManager(), response_getQuizWizard, actionCode);
        viewPager_test.setAdapter(adapter);
        viewPager_test.setCurrentItem(currentQuestionIndex);

        // The branch follows the quiz's own ActionCode, while the adapter gets the intent's
        // action_code.
        if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
            button_review.setVisibility(View.GONE);
            button_save.setVisibility(View.GONE);
            button_submit.setVisibility(View.GONE);

        } else if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) {
            // Save is offered only when the first instructions row marks the quiz as multi-attempt
            // with the string "true".
            if (response_getQuizWizard.instructions.get(0).isMultiAttempt.equals("true")) {
                button_save.setVisibility(View.VISIBLE);
            } else {
                button_save.setVisibility(View.GONE);
            }

            button_review.setVisibility(View.VISIBLE);
            button_submit.setVisibility(View.VISIBLE);

            if (selectedQuiz.isTimebound) {

                // While paused no timer starts; the reply to the save sent from onResume can call
                // back here once the screen is active again.
                if (!isOnPauseState) {
                    textView_counter.setVisibility(View.VISIBLE);
                    // The server's remaining milliseconds must be a whole-number string, since
                    // Integer.parseInt throws NumberFormatException for a value such as "59000.5".
                    int MIN = Integer.parseInt(responseSaveQuiz.data.get(0).APP_MillisLeft);
                    // Any running countdown is cancelled before the new one starts, so only one
                    // timer ticks.
                    if (timer != null)
                        timer.cancel();
                    timer = new CountDown(MIN, 1000, iCountDown);
                    timer.start();
                }
            } else {
                // Without a time limit, each visit here after a save reply re-enables Save.
                button_save.setEnabled(true);
                textView_counter.setVisibility(View.INVISIBLE);
            }
        }
        fillNavBar();

    }

    private void fillNavBar() {
        if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
            // View mode finds the answer row for the shown question by matching QUESTIONID; the
            // loop does not stop early, so the last matching row is used.
            Response_GetQuizWizard_Questions questions = response_getQuizWizard.questions.get(currentQuestionIndex);
            Response_GetQuizWizard_Answers answers = null;
            for (int i = 0; i < response_getQuizWizard.answers.size(); i++) {
                Response_GetQuizWizard_Answers temp = response_getQuizWizard.answers.get(i);
                if (questions.ID.equals(temp.QUESTIONID)) {
                    answers = response_getQuizWizard.answers.get(i);
                }
            }
            int points = (int) answers.POINTS;
            int userScore = (int) answers.Score;
            String score = "";
            // For multiple-choice and true/false, a zero score shows as 0/points and any non-zero
            // score shows full marks, e.g. POINTS 5 and Score 2 give "5/5"; text answers show the
            // real score, e.g. "3/5"; any other type leaves the score text empty.
            if (questions.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_MCQS) || questions.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TRUE_FALSE)) {
                if (answers.Score == 0) {
                    score = String.format(Locale.ENGLISH, "%d/%d", userScore, points);
                } else {
                    score = String.format(Locale.ENGLISH, "%d/%d", points, points);
                }

            } else if (questions.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TEXT)) {
                score = String.format(Locale.ENGLISH, "%d/%d", userScore, points);
            }
            // The header counts from one, e.g. index 2 of 10 questions reads "Question. 3/10".
            textView_questions.setText(String.format(Locale.ENGLISH, "Question. %d/%d", currentQuestionIndex + 1, response_getQuizWizard.questions.size()));
            if (isQuestionAttempted(answers)) {
                textView_points.setText(String.format(Locale.ENGLISH, "%s Points Obtained", score));
            } else {
                textView_points.setText("Not Attempted");
            }
        } else if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) {
            textView_questions.setText(String.format(Locale.ENGLISH, "Question. %d/%d", currentQuestionIndex + 1, response_getQuizWizard.questions.size()));
            // POINTS is a string parsed as float and truncated, so "2.5" shows as "2 Points".
            int points = (int) Float.parseFloat(response_getQuizWizard.questions.get(currentQuestionIndex).POINTS);
            textView_points.setText(String.format(Locale.ENGLISH, "%d Points", points));
        }
    }

    private boolean isQuestionAttempted(Response_GetQuizWizard_Answers answers) {

        // An answer counts as attempted unless its Result equals the not-attempted constant;
        // Result must not be null.
        return (!answers.Result.equals(AppConstants.QUIZ_QUESTION_NOTATTEMPTED));
    }

    @Override
    public void onClick(View v) {

        // Buttons are told apart by identity against the fields set in initControls and
        // initInstructionsView.
        if (v == button_next) {
            nextButtonPressed();
        } else if (v == button_previous) {
            previousButtonPressed();
        } else if (v == button_start) {
            startQuiz();

        } else if (v == button_back) {
            backButtonPressed();
            finish();

        } else if (v == button_review) {
            // Review opens over the current wizard data, with this activity as the callback whose
            // notify handles the review_navigate tag.
            dialog_review = new Dialog_Review(activity, dialogCallback, response_getQuizWizard);
            dialog_review.showDialog();
        } else if (v == button_save) {
            saveButtonPressed();

        } else if (v == button_submit) {
            submitButtonPressed();

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // backButtonPressed clears isQuizStarted before saving, so the onPause that follows the
        // finish does not send a second save.
        backButtonPressed();
    }

    private void showAlert() {

        // The countdown stops while the submit confirmation is open; a No answer restarts it from
        // the remaining time in notify.
        if (timer != null)
            timer.cancel();

        new Dialog_OkCancel(activity, dialogCallback, Dialog_OkCancel.QUIZ_SUBMIT, 0).showDialog();
    }

    private void saveButtonPressed() {
        // Save stays disabled until the request ends. It is enabled again on the offline path,
        // after a failed request, or by initQuizViews for quizzes without a time limit.
        button_save.setEnabled(false);
        CustomProgressDialog.getInstance().showDialog(activity, true);

        saveQuiz(AppConstants.ACTION_SAVE);
    }

    private void submitButtonPressed() {
        showAlert();
    }

    private void backButtonPressed() {
        // if the quiz has been started, stop the timer and save its state
        if (isQuizStarted) {
            if (timer != null)
                timer.cancel();

            isQuizStarted = false;

            // When time has run out, onTimeFinished has already sent a submit, so no save follows
            // it.
            if (!isTimesUp) {
                saveQuiz(AppConstants.ACTION_SAVE);

            }
        }

    }

    private void saveQuiz(String action) {
        String XMLstring;
        // Replaying an offline save sends the stored XML and time unchanged instead of serializing
        // xmlObject.
        if (isLoadFromSavedXml) {
            XMLstring = PreferenceUtils.getStringPrefrences(AppConstants.PREFKEY_QUIZ_XML);
            timeRemaining = PreferenceUtils.getStringPrefrences(AppConstants.PREFKEY_QUIZ_STARTDATETIME);
        } else {
            XMLstring = new XmlRequests().createQuizSaveXml(xmlObject);

        }
        if (Utils.isInternetAvailable(activity)) {
            callSaveQuiz(XMLstring, action);
        } else {
            // Keep the answers locally so they can be sent when the quiz is opened again
            button_save.setEnabled(true);
            CustomProgressDialog.getInstance().hideDialog();
            Toast.makeText(activity, "Network not available", Toast.LENGTH_SHORT).show();
            // A non-empty XML preference makes init take the replay path the next time a test is
            // opened.
            PreferenceUtils.savePrefrences(AppConstants.PREFKEY_QUIZ_XML, XMLstring);
            // During a replay the stored time was just read from preferences, so it is not written
            // back.
            if (!isLoadFromSavedXml)
                PreferenceUtils.savePrefrences(AppConstants.PREFKEY_QUIZ_STARTDATETIME, timeRemaining);

            // When time is up the screen closes after the submit's XML is parked.
            if (isTimesUp) {
                finish();
            }
            // A submit that could not be sent restarts the countdown through
            // resumeAfterFailedSubmit, which returns early once time is up.
            if (action.equals(AppConstants.ACTION_SUBMIT))
                resumeAfterFailedSubmit();


        }
    }

    private void startQuiz() {
        // Only take-test quizzes start; on the fresh-fetch path timeRemaining is still empty here,
        // and the reply to this start request builds the pager and timer.
        if (selectedQuiz.ActionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) {
            isQuizStarted = true;
            String XMLstring = new XmlRequests().createQuizSaveXml(xmlObject);
            callSaveQuiz(XMLstring, AppConstants.ACTION_START);
        }
    }

    private void hideInstructionsView(boolean bool) {

        // true shows the question pager and its controls and hides the instructions; false does
        // the reverse.
        if (bool) {
            relativeLayout_instructions.setVisibility(View.GONE);
            relativeLayout_bottom.setVisibility(View.VISIBLE);
            relativeLayout_quiz.setVisibility(View.VISIBLE);
            button_review.setVisibility(View.VISIBLE);
            button_save.setVisibility(View.VISIBLE);
            button_submit.setVisibility(View.VISIBLE);
            textView_questions.setVisibility(View.VISIBLE);
            textView_points.setVisibility(View.VISIBLE);
        } else {
            relativeLayout_instructions.setVisibility(View.VISIBLE);
            relativeLayout_bottom.setVisibility(View.GONE);
            button_review.setVisibility(View.GONE);
            button_save.setVisibility(View.GONE);
            button_submit.setVisibility(View.GONE);
            relativeLayout_quiz.setVisibility(View.GONE);
            textView_questions.setVisibility(View.GONE);
            textView_points.setVisibility(View.GONE);
        }
    }

    private void nextButtonPressed() {
        // At the last question the index stays put; otherwise it advances and Previous becomes
        // visible, e.g. with 10 questions index 8 moves to 9 and Next is then hidden.
        if (currentQuestionIndex != response_getQuizWizard.questions.size() - 1) {
            button_next.setVisibility(View.VISIBLE);
            button_previous.setVisibility(View.VISIBLE);
            currentQuestionIndex++;
        }
        checkToHideNextButton();
        viewPager_test.setCurrentItem(currentQuestionIndex);
        fillNavBar();
    }

    private void checkToHideNextButton() {
        if (currentQuestionIndex == response_getQuizWizard.questions.size() - 1) {
            button_next.setVisibility(View.INVISIBLE);
        } else {
            button_next.setVisibility(View.VISIBLE);
        }
    }

    private void previousButtonPressed() {

        // Clamps at the first question, so a press there only refreshes the pager and header.
        if (currentQuestionIndex <= 0) {
            currentQuestionIndex = 0;
        } else {
            button_next.setVisibility(View.VISIBLE);
            button_previous.setVisibility(View.VISIBLE);
            currentQuestionIndex--;

        }

        checkToHidePreviousButton();

        viewPager_test.setCurrentItem(currentQuestionIndex);
        fillNavBar();

    }

    private void checkToHidePreviousButton() {
        if (currentQuestionIndex == 0) {
            button_previous.setVisibility(View.INVISIBLE);
        } else {
            button_previous.setVisibility(View.VISIBLE);

        }
    }

    public void makeGetQuizWizardCall() {
        // Requests the wizard for the selected quiz and the student id held in AppConstants.
        Request_GetQuizWizard request_getQuizWizard = RequestJsonFactory.getInstance(context).populateGetQuizWizard(
                selectedQuiz.QUIZID, AppConstants.selected_student_id, "S");

        ApiManager.getInstance(activity, context).GetQuizWizard(request_getQuizWizard, false, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String TAG) {
                CustomProgressDialog.getInstance().hideDialog();
                response_getQuizWizard = (Response_GetQuizWizard) object;
                // The reply puts the screen on the instructions panel and seeds xmlObject from the
                // answers, so Start has XML to send.
                hideInstructionsView(false);
                initXMLObject();
                // Only the first instructions row is shown.
                populateInstructionsView(response_getQuizWizard.instructions.get(0));

            }

            @Override
            public void noDataAvailable(Object object, String TAG) {
                // No data only closes the progress dialog; the screen stays as it was.
                CustomProgressDialog.getInstance().hideDialog();
            }

            @Override
            public void onError(Object object, String TAG) {
                CustomProgressDialog.getInstance().hideDialog();
                Response_Error response_error = (Response_Error) object;
                Toast.makeText(activity, response_error.error_message, Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void callSaveQuiz(String XMLString, final String actionCode) {
        String QuizWizardID, userLoginID, studentID, dateTime;
        // The quiz's REFID identifies the wizard, and the same student id fills both the login and
        // the student fields.
        QuizWizardID = selectedQuiz.REFID;
        userLoginID = studentID = AppConstants.selected_student_id;
        // 12-hour clock with an AM/PM marker, in US English so the server can read it.
        dateTime = DateTimeUtil.parseDate(new Date(), new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US));


        Request_SaveQuiz request_saveQuiz = RequestJsonFactory.getInstance(activity)
                .populateSaveQuiz(userLoginID, QuizWizardID, studentID, dateTime, timeRemaining, actionCode, XMLString);

        ApiManager.getInstance(activity, context).SaveQuiz(request_saveQuiz, false, new INetworkCallBack() {
            @Override
            public void onResponse(Object object, String TAG) {
                // The save sent from onPause can answer after a rotation destroyed this screen,
                // when its pager's pages already belong to the new one.
                if (isDestroyed())
                    return;

                // The reply's first data row carries CODE, RETURNMSG and APP_MillisLeft, so the
                // list must not be empty.
                responseSaveQuiz = (Response_SaveQuiz) object;
                Response_SaveQuiz_Data saveResponseData = responseSaveQuiz.data.get(0);

                // A replayed offline save only has to arrive: whatever its CODE, the preference is
                // cleared and the wizard is fetched again, and that call's reply closes the
                // progress dialog.
                if (isLoadFromSavedXml) {
                    isLoadFromSavedXml = false;
                    PreferenceUtils.savePrefrences(AppConstants.PREFKEY_QUIZ_XML, null);
                    makeGetQuizWizardCall();
                } else {

                    if (actionCode.equals(AppConstants.ACTION_SUBMIT)) {
                        // A submit counts as done for CODE "1" or "-1": the result intent gets
                        // needToRefresh and the quiz, and the screen closes; any other code
                        // resumes the test.
                        if (saveResponseData.CODE.equals("-1") || saveResponseData.CODE.equals("1")) {
                            if (isTimesUp) {
                                Toast.makeText(getApplicationContext(), AppConstants.QUIZ_MESSAGES_TIMESUP, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), AppConstants.QUIZ_MESSAGES_SUBMIT_SUCCESS, Toast.LENGTH_LONG).show();
                            }
                            Intent intent_back = getIntent();
                            intent_back.putExtra("needToRefresh", true);
                            intent_back.putExtra("data", selectedQuiz);
                            setResult(RESULT_OK, intent_back);
                            finish();
                        } else {
                            resumeAfterFailedSubmit();
                        }
                    } else {
                        // For start and save, CODE "1" with a remaining time stores that time and
                        // calls initQuizViews, which rebuilds the pager and restarts the timer
                        // from the server's value; "-1" shows the server message and closes; "0"
                        // re-enables Save.
                        if (saveResponseData.CODE.equals("1")) {
                            if (!saveResponseData.APP_MillisLeft.equals("")) {
                                if (!actionCode.equals(AppConstants.ACTION_START))
                                    Toast.makeText(activity, AppConstants.QUIZ_MESSAGES_SAVE_SUCCESS, Toast.LENGTH_SHORT).show();

                                PreferenceUtils.savePrefrences(AppConstants.PREFKEY_QUIZ_STARTDATETIME, saveResponseData.APP_MillisLeft);

                                initQuizViews();
                            }
                        } else if (saveResponseData.CODE.equals("-1")) {
                            Toast.makeText(getApplicationContext(), saveResponseData.RETURNMSG, Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (saveResponseData.CODE.equals("0")) {
                            Toast.makeText(activity, AppConstants.QUIZ_MESSAGES_SAVE_ERROR, Toast.LENGTH_SHORT).show();
                            button_save.setEnabled(true);
                        }
                        // Closes the progress dialog for start and save replies.
                        CustomProgressDialog.getInstance().hideDialog();

                    }


                }

            }

            @Override
            public void noDataAvailable(Object object, String TAG) {

            }

            @Override
            public void onError(Object object, String TAG) {
                // Any failure closes the dialog, shows the error text and re-enables Save; a
                // failed submit also resumes the countdown.
                CustomProgressDialog.getInstance().hideDialog();
                Response_Error error = (Response_Error) object;
                Toast.makeText(activity, error.error_message, Toast.LENGTH_SHORT).show();
                button_save.setEnabled(true);
                if (actionCode.equals(AppConstants.ACTION_SUBMIT))
                    resumeAfterFailedSubmit();
            }

        });
    }


    private void resumeAfterFailedSubmit() {
        // Acts only for a submit confirmed in the dialog and only while time remains; a time-up
        // submit leaves the timer stopped.
        if (!isInSubmitMode || isTimesUp)
            return;
        isInSubmitMode = false;
        // The remaining time of the cancelled timer is read to seed the new one; while paused
        // nothing restarts, and the reply to onResume's save brings the timer back.
        if (selectedQuiz.isTimebound && timer != null && !isOnPauseState) {
            timer.cancel();
            timer = new CountDown(timer.getMillisLeft(), 1000, iCountDown);
            timer.start();
        }
    }

    private void populateInstructionsView(Response_GetQuizWizard_Instructions quizWizard_instructions) {

        textView_quizName.setText(quizWizard_instructions.QUIZ_NAME);
        editText_quizDesc.setText(quizWizard_instructions.QUIZ_DESC);
        textView_totalQuestions.setText(quizWizard_instructions.TOTAL_QUESTION);
        textView_totalPoints.setText(String.format(Locale.ENGLISH, "%d", (int) quizWizard_instructions.TOTAL_POINTS));
        textView_attemptsAllowed.setText(quizWizard_instructions.AttemptsAllowed);
        // The instructions carry isTimebound and isRandom as strings, compared with "true" and
        // "1"; selectedQuiz.isTimebound, a boolean, is what drives the timer.
        if (quizWizard_instructions.isTimebound.equals("true")) {
            textView_timeLimit.setText(quizWizard_instructions.TIME_LIMITDESC);
        } else {
            textView_timeLimit.setText("No");
        }
        if (quizWizard_instructions.isRandom.equals("1")) {
            textView_questionType.setText("Randomize Questions");
            relativeLayout_questionType.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space in the layout.
            relativeLayout_questionType.setVisibility(View.INVISIBLE);
        }


    }

    public void initXMLObject() {

        xmlObject = new OPTION();

        ArrayList<QUIZ_DATA> data = new ArrayList<QUIZ_DATA>();

        // Each wizard answer becomes one QUIZ_DATA row with the question text blanked; the float
        // score is truncated to a whole-number string, e.g. 2.7 becomes "2".
        for (int i = 0; i < response_getQuizWizard.answers.size(); i++) {
            Response_GetQuizWizard_Answers answers = response_getQuizWizard.answers.get(i);
            QUIZ_DATA xmldata = new QUIZ_DATA();
            xmldata.ID = answers.ID;
            xmldata.QUIZID = answers.QUIZID;
            xmldata.QUESTIONID = answers.QUESTIONID;
            xmldata.QUESTION = "";
            xmldata.OPTIONID = answers.OPTIONID;
            xmldata.answerid = answers.answerid;
            xmldata.answer = answers.answer;
            xmldata.TYPE = answers.TYPE;
            xmldata.Score = String.format(Locale.ENGLISH, "%d", (int) answers.Score);
            xmldata.Result = answers.Result;
            xmldata.ResultDesc = answers.ResultDesc;

            data.add(xmldata);
        }

        // Replaces any earlier rows, so a new wizard reply discards the answers held in xmlObject.
        xmlObject.OPTION = data;

    }


    @Override
    public void onTimeFinished() {
        textView_counter.setText("Time Completed");
        // "0" is sent as the remaining time, and isTimesUp blocks the back and pause saves and the
        // resume after a failed submit.
        timeRemaining = "0";
        isTimesUp = true;
        // The submit goes out without the confirmation dialog.
        saveQuiz(AppConstants.ACTION_SUBMIT);
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        // The tick's milliseconds are formatted with six decimals, e.g. 59000 becomes
        // "59000.000000", and the next save sends them.
        timeRemaining = String.format(Locale.ENGLISH, "%f", (float) millisUntilFinished);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        // toSeconds truncates, so the warning shows on a tick with between 60000 and 60999 ms
        // remaining.
        if (seconds == 60)
            Toast.makeText(this, AppConstants.QUIZ_MESSAGES_ONE_MIN_REMAINING, Toast.LENGTH_SHORT).show();

        // Hours, then the minutes and seconds left after removing whole hours and whole minutes,
        // e.g. 3725000 ms gives "01:02:05".
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        textView_counter.setText(hms);

    }


    @Override
    public void notify(Object source, String TAG, int currentQuestionIndex) {

        // YES sends the submit; isInSubmitMode keeps onPause from sending a save meanwhile and
        // lets a failed submit resume the timer.
        if (TAG.equals(AppConstants.DIALOG_KEY_QUIZ_SUBMIT_YES)) {
            isInSubmitMode = true;
            saveQuiz(AppConstants.ACTION_SUBMIT);
        } else if (TAG.equals(AppConstants.DIALOG_KEY_QUIZ_SUBMIT_NO)) {
            // NO restarts the countdown stopped by showAlert from its remaining time.
            isInSubmitMode = false;
            if (selectedQuiz.isTimebound) {
                timer = new CountDown(timer.getMillisLeft(), 1000, iCountDown);
                timer.start();
            }
        } else if (TAG.equals("review_navigate")) {
            // The parameter shadows the field, so the chosen index is copied over before the
            // buttons, pager and header are refreshed.
            this.currentQuestionIndex = currentQuestionIndex;
            checkToHideNextButton();
            checkToHidePreviousButton();
            viewPager_test.setCurrentItem(this.currentQuestionIndex);
            fillNavBar();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set first so that a save reply arriving while paused does not start a timer.
        isOnPauseState = true;
        // The countdown stops while the screen is away, and a save is sent unless time is up or a
        // submit is in flight.
        if (isQuizStarted) {
            if (selectedQuiz.isTimebound && timer != null) {
                timer.cancel();
            }
            if (!isTimesUp && !isInSubmitMode) {
                saveQuiz(AppConstants.ACTION_SAVE);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPauseState = false;
        // Saving on return gets a fresh remaining time; a CODE "1" reply calls initQuizViews,
        // which restarts the countdown now that the pause flag is clear.
        if (isQuizStarted) {
            saveQuiz(AppConstants.ACTION_SAVE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void notifyNavBar(Object source, String TAG, int id) {

        // The bar's back button saves a started quiz but does not close the screen here.
        if (TAG.equals(View_NavigationBar.NAVBAR_BACK_ID)) {
            backButtonPressed();
        }
    }
}
