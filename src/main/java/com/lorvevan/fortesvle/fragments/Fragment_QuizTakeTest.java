/*
 * Builds one pager page of a quiz attempt for the question at the given index of the quiz data.
 * Choice and true/false questions show the question HTML in a list header above an options
 * adapter. Text questions show the question in a separate web view and load the stored answer into
 * a rich editor. Typed answers and file upload or delete events are written back into the response
 * and XML objects of the static parent activity. Every page of this class shares that activity,
 * and newInstance and onAttach overwrite it.
 */
package com.lorvevan.fortesvle.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_QuizTakeTest;
import com.lorvevan.fortesvle.adapters.Adapter_Quiz_TakeQuiz_Options;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_AddFiles;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Options;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Questions;
import com.lorvevan.fortesvle.models.xml.QUIZ_DATA;
import com.lorvevan.fortesvle.utils.RichEditor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class Fragment_QuizTakeTest extends Fragment implements ICallBack
        , RichEditor.OnTextChangeListener, Serializable, View.OnClickListener {

    /**
     * Index into quizData.questions for the question this page shows; it is also used to build the
     * attachment dialog ID.
     */
    int currentViewPagerIndex;
    /**
     * Compared with QUIZ_ACTION_VIEW to turn on read-only mode, and passed on to the options
     * adapter.
     */
    String actionCode;
    /**
     * Set to this fragment in onCreate and handed to the attachment dialog, so its upload and
     * delete events come back through notify.
     */
    ICallBack callBack;
    /**
     * Options of the current question, rebuilt by getOptionsArrayList. onTextChange takes the
     * first entry as the one holding the typed answer, so this list must be filled before any text
     * change arrives.
     */
    ArrayList<Response_GetQuizWizard_Options> optionsArray;
    /**
     * Static, so every page shares the activity most recently set by newInstance or onAttach.
     * Answer and attachment writes go to this activity's response and XML objects.
     */
    public static Activity_QuizTakeTest parentActivity;
    public static FragmentActivity parent;
    RichEditor richEditor_answer;
    WebView richEditor_question, richEditor_question_type_text;
    ListView listView_options;
    Adapter_Quiz_TakeQuiz_Options adapter_options;
    public static final int DIALOG_FRAGMENT = 1;
    boolean isDialogToShow = false;
    /**
     * Only saved and restored across recreation under the key "level".
     */
    int mStackLevel = 0;
    private boolean isViewMode = false;
    RelativeLayout relativeLayout_answer;
    Button button_attachFiles;
    Dialog_AddFiles imagePickerDialog;


    Response_GetQuizWizard quizData;

    /**
     * The parent must be an Activity_QuizTakeTest or the cast throws ClassCastException. Assigning
     * it here also replaces the static parent for pages that already exist. The quiz data travels
     * as a Serializable argument.
     */
    public static Fragment_QuizTakeTest newInstance(int current_index
            , String actionCode
            , Response_GetQuizWizard quizData
            , FragmentActivity parent) {

        Fragment_QuizTakeTest fragment_quizTakeTest_adapter = new Fragment_QuizTakeTest();
        Bundle args = new Bundle();
        args.putInt("current_index", current_index);
        args.putString("action_code", actionCode);
        args.putSerializable("quiz_data", quizData);
        parentActivity = (Activity_QuizTakeTest) parent;
        Fragment_QuizTakeTest.parent = parent;

        fragment_quizTakeTest_adapter.setArguments(args);
        return fragment_quizTakeTest_adapter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A page kept or restored by the pager after recreation is not built through newInstance,
        // so the parent is taken from the activity that the page joins.
        parentActivity = (Activity_QuizTakeTest) context;
        parent = parentActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances built by newInstance. The framework
        // restores arguments after recreation, so the index and quiz data come back from here as
        // well.
        currentViewPagerIndex = getArguments().getInt("current_index");
        actionCode = getArguments().getString("action_code");
        quizData = (Response_GetQuizWizard) getArguments().getSerializable("quiz_data");
        callBack = this;
        // Only the stack level survives through saved state; everything else is rebuilt from the
        // arguments.
        if (savedInstanceState != null) {
            mStackLevel = savedInstanceState.getInt("level");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", mStackLevel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.quiz_viewpager_item, null);
        listView_options = view.findViewById(R.id.listView_options);
        // The header must exist before populateQuiz, because getHeaderView assigns
        // richEditor_question, which the choice branch loads. ListView also needs headers added
        // before setAdapter on older platform versions.
        listView_options.addHeaderView(getHeaderView());
        relativeLayout_answer = view.findViewById(R.id.linearLayout_answer);
        richEditor_question_type_text = view.findViewById(R.id.editor_question_text);
        richEditor_answer = view.findViewById(R.id.editor_answer);
        richEditor_answer.setOnTextChangeListener(Fragment_QuizTakeTest.this);
        button_attachFiles = view.findViewById(R.id.button_attachFiles);
        button_attachFiles.setOnClickListener(this);
        // Runs after every view lookup because it toggles visibility and loads content into these
        // views.
        populateQuiz();

        return view;
    }

    private View getHeaderView() {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View listHeader = mInflater.inflate(R.layout.quiz_taketest_headerview, null);
        richEditor_question = listHeader.findViewById(R.id.editor_question);
        return listHeader;
    }

    private void populateQuiz() {

        // Any other action code leaves isViewMode false, so the answer editor stays editable.
        if (actionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
            isViewMode = true;
        }

        Response_GetQuizWizard_Questions question = quizData.questions.get(currentViewPagerIndex);

        // A TYPE that matches none of the three constants loads nothing and leaves every view as
        // inflated.
        if (question.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_MCQS)
                || question.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TRUE_FALSE)) {

            richEditor_question.getSettings().setDefaultTextEncodingName("UTF-8");
            String htmlText = question.QUESTION;
            // The HTML is loaded with a null base URL and UTF-8 encoding, and the web view is then
            // disabled.
            richEditor_question.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
            richEditor_question.setEnabled(false);

            // true shows the options list, which contains the question header, and hides the
            // text-answer views.
            hideAnswerEditorView(true);
            // Built from the options filtered for this question, with their isSelected flags
            // already set by getOptionsArrayList.
            adapter_options = new Adapter_Quiz_TakeQuiz_Options(parent
                    , Fragment_QuizTakeTest.this
                    , getOptionsArrayList(question)
                    , actionCode);
            listView_options.setAdapter(adapter_options);
        } else if (question.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TEXT)) {
            //if question type is text
            richEditor_question.getSettings().setDefaultTextEncodingName("UTF-8");
            String htmlText = question.QUESTION;
            richEditor_question_type_text.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
            richEditor_question_type_text.setEnabled(false);
            // false hides the options list and its header, so the question is shown in the
            // separate text-question view instead.
            hideAnswerEditorView(false);
            populateAnswer(question);
        }
    }

    /**
     * Text questions keep their answer in the first option of the question, so at least one option
     * is required, since get(0) throws on an empty list. A null or empty Answer leaves the
     * editor's content as it was.
     */
    private void populateAnswer(Response_GetQuizWizard_Questions question) {
        ArrayList<Response_GetQuizWizard_Options> optionsArray = getOptionsArrayList(question);

        if(isViewMode){
            richEditor_answer.setContentEditable(false);
        }else{
            richEditor_answer.setContentEditable(true);
        }

        Response_GetQuizWizard_Options optionsData = optionsArray.get(0);
        if (!TextUtils.isEmpty(optionsData.Answer)) {
            richEditor_answer.setHtml(optionsData.Answer);
        }
    }

    private void hideAnswerEditorView(boolean flag) {

        if (flag) {
            listView_options.setVisibility(View.VISIBLE);
            richEditor_question_type_text.setVisibility(View.GONE);
            relativeLayout_answer.setVisibility(View.GONE);
        } else {
            listView_options.setVisibility(View.GONE);
            richEditor_question_type_text.setVisibility(View.VISIBLE);
            relativeLayout_answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans every quiz option in order and keeps those whose QUESTIONID equals the question's ID.
     * Each kept option is marked selected only when its AnswerID matches its own OPTIONID. For
     * example, kept options 11 and 12 that both carry AnswerID 12 give 11 KEY_FALSE and 12
     * KEY_TRUE, and an empty AnswerID gives KEY_FALSE. The option objects are changed in place,
     * and the optionsArray field is replaced by the new list.
     */
    private ArrayList<Response_GetQuizWizard_Options> getOptionsArrayList(Response_GetQuizWizard_Questions question) {

        optionsArray = new ArrayList<>();

        for (int index = 0; index < quizData.options.size(); index++) {
            Response_GetQuizWizard_Options data = quizData.options.get(index);

            if (!data.QUESTIONID.equals(question.ID)) {
                continue;
            } else {
                //an option is selected when its id matches the given answer id

                if (TextUtils.isEmpty(data.AnswerID)) {
                    data.isSelected = AppConstants.KEY_FALSE;
                } else if (data.AnswerID.equals(data.OPTIONID)) {
                    data.isSelected = AppConstants.KEY_TRUE;
                } else {
                    data.isSelected = AppConstants.KEY_FALSE;
                }

                optionsArray.add(data);
            }
        }

        return optionsArray;
    }

    /**
     * Only the upload and delete events change state; any other callback ID is ignored.
     */
    @Override
    public void notify(Object object, String CallBackID, int Mode) {
        if (CallBackID.equals(AppConstants.QUIZ_ACTION_FILE_UPLOADED)) {
            setIsFileUploaded(object, 1);
        } else if (CallBackID.equals(AppConstants.QUIZ_ACTION_DELETE)) {
            setIsFileUploaded(object, 0);
        }
    }

    /**
     * The object is the dialog ID built in onClick, "questionId_studentId", and the text before
     * the first underscore is the question ID; for example, "42_7" gives "42". Every option of
     * that question in the parent's response gets ISATTEMPTED set to value: 1 after an upload and
     * 0 after a delete. The string must contain an underscore, because indexOf otherwise returns
     * -1 and substring throws.
     */
    private void setIsFileUploaded(Object object, int value) {
        String questionId = ((String) object);
        questionId = questionId.substring(0, questionId.indexOf("_"));
        Response_GetQuizWizard myObject = (parentActivity.response_getQuizWizard);

        for (int index = 0; index < myObject.options.size(); index++) {
            Response_GetQuizWizard_Options data = myObject.options.get(index);

            if (!questionId.equals(data.QUESTIONID)) {
                continue;
            } else {
                data.ISATTEMPTED = value;
                // Writes the same object back at its index, since it came from that list; the
                // field change is what takes effect.
                parentActivity.response_getQuizWizard.options.set(index, data);
            }
        }
    }

    /**
     * Only the answer editor is handled. The text is stored in two places on the parent activity.
     * Each XML option of this question gets the text with line breaks turned into <br>. The
     * response option with the same OPTIONID gets the raw text.
     */
    @Override
    public void onTextChange(RichEditor editor, String text) {
        if (editor == richEditor_answer) {
            Response_GetQuizWizard_Options optionsData = optionsArray.get(0);

            for (int index = 0; index < parentActivity.xmlObject.OPTION.size(); index++) {
                QUIZ_DATA option = parentActivity.xmlObject.OPTION.get(index);
                if (option.QUESTIONID.equals(optionsData.QUESTIONID)) {
                    // Newlines are replaced first and carriage returns second, so "a\r\nb" becomes
                    // "a<br><br>b" and "a\nb" becomes "a<br>b".
                    option.answer = text.replaceAll("\n", "<br>");
                    option.answer = option.answer.replaceAll("\r", "<br>");
                    parentActivity.xmlObject.OPTION.set(index, option);
                }
            }

            for (int index = 0; index < parentActivity.response_getQuizWizard.options.size(); index++) {
                Response_GetQuizWizard_Options options =
                        parentActivity.response_getQuizWizard.options.get(index);
                // Matching by OPTIONID replaces just that entry, and it is replaced by this page's
                // option object rather than updated in place.
                if (options.OPTIONID.equals(optionsData.OPTIONID)) {
                    optionsData.Answer = text;
                    parentActivity.response_getQuizWizard.options.set(index, optionsData);
                }
            }
        }
    }

    @Override
    public void onClick(View currentButton) {
        if (currentButton == button_attachFiles) {
            String DIALOG_ID, questionID, STUDENT_ID, dialogId;
            Response_GetQuizWizard_Questions questionObj = quizData.questions.get(currentViewPagerIndex);
            questionID = questionObj.ID;
            STUDENT_ID = AppConstants.selected_student_id;
            // With question "42" and student "7" this gives "42_7"; setIsFileUploaded later cuts
            // it back to the question ID at the first underscore.
            dialogId = String.format(Locale.ENGLISH, "%s_%s"
                    , questionID
                    , STUDENT_ID);
            DIALOG_ID = dialogId;

            // The dialog receives this fragment, the callback and isViewMode. Keeping it in a
            // field lets onActivityResult forward picker results to it.
            imagePickerDialog = new Dialog_AddFiles(parentActivity
                    , Fragment_QuizTakeTest.this, callBack, DIALOG_ID
                    , isViewMode);
            imagePickerDialog.showDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // imagePickerDialog is only assigned in onClick, so results arriving before the dialog was
        // opened are ignored.
        if (imagePickerDialog != null) {
            imagePickerDialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
