/*
 * Robolectric tests of the quiz flow: the list with its subject and status filters, taking a quiz,
 * saving and submitting answers, the review dialog, the result screen, the timer and file
 * attachments. Tests read and change the server's data through Data, taking SchoolServer.lock()
 * when they add an attempt, and swap an endpoint with SchoolServer.override to make it fail.
 * Screens are driven by clicks and by advancing the main looper, and question pages are found
 * among the pager's fragments by their current_index argument. List rows are built fresh from the
 * adapter, except where a test needs the on-screen child to receive touch events.
 */
package com.lorvevan.fortesvle;

import static com.lorvevan.fortesvle.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvevan.fortesvle.activities.Activity_Dashboard;
import com.lorvevan.fortesvle.activities.Activity_Quiz;
import com.lorvevan.fortesvle.activities.Activity_QuizResult;
import com.lorvevan.fortesvle.activities.Activity_QuizTakeTest;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.utils.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Data;
import stubserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() {
        startApp();
    }

    /**
     * Signs in, opens the quiz menu item and waits until the list has an adapter, so rows can be
     * read.
     */
    private Activity_Quiz openQuizList() {
        Activity_Dashboard dashboard = signIn();
        tapMenuItem(dashboard, AppConstants.MENUITEMID_QUIZ);
        Activity_Quiz quiz = next(dashboard, Activity_Quiz.class);
        ListView list = quiz.findViewById(R.id.listview_quiz);
        waitFor(() -> list.getAdapter() != null);
        return quiz;
    }

    /**
     * Overload for findViewById results typed as View; the cast fails unless the view is a
     * ListView.
     */
    private static View row(View list, int position) {
        return row((ListView) list, position);
    }

    private static View row(ListView list, int position) {
        // Builds a new row view with nothing to reuse, so it shows the adapter's binding for that
        // position but is not the child drawn on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the first quiz's Take Test; the screen shows its instructions. */
    private Activity_QuizTakeTest openFirstQuiz(Activity_Quiz quiz) {
        // Row 0 is Fractions Check, the quiz that still offers Take Test.
        row(quiz.findViewById(R.id.listview_quiz), 0).findViewById(R.id.button_takeTest).performClick();
        Activity_QuizTakeTest test = next(quiz, Activity_QuizTakeTest.class);
        // The screen first shows instructions; the title and time limit are read only once they
        // are visible.
        waitFor(() -> test.findViewById(R.id.layout_instructions).getVisibility() == View.VISIBLE);
        assertEquals("Fractions Check", text(test, R.id.textview_quizTitle));
        assertEquals("10 Minutes", text(test, R.id.textview_timeLimit));
        return test;
    }

    private Activity_QuizTakeTest startFirstQuiz(Activity_Quiz quiz) {
        Activity_QuizTakeTest test = openFirstQuiz(quiz);
        test.findViewById(R.id.button_startQuiz).performClick();
        waitFor(() -> test.findViewById(R.id.relativelayout_quiz).getVisibility() == View.VISIBLE);
        // Advances the main looper 50 ms so work posted with a short delay after start runs before
        // pages are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return test;
    }

    /** The page of the question at index, as the pager shows it. */
    private static View page(Activity_QuizTakeTest test, int index) {
        for (Fragment f : test.getSupportFragmentManager().getFragments()) {
            // The pager can hold more than one fragment, so the page is the one whose
            // current_index matches and whose view is attached to the window.
            if (f.getArguments().getInt("current_index") == index && f.getView().isAttachedToWindow()) return f.getView();
        }
        throw new AssertionError("no page " + index);
    }

    /** Ticks option n (0-based) of the question on the page; row 0 of the list is the question. */
    private static void tick(View page, int n) {
        ListView options = page.findViewById(R.id.listView_options);
        // Option n sits at row n + 1 because row 0 shows the question; the click goes to the
        // checkbox listener of the fresh row.
        row(options, n + 1).findViewById(R.id.checkbox_quiz).performClick();
    }

    /** Types into the answer editor: the editor page reports the edit through its bridge. */
    private static void type(View page, String html) throws Exception {
        RichEditor editor = page.findViewById(R.id.editor_answer);
        // The editor registers a JavaScript interface named RichEditorBridge; calling its
        // onTextChange does what the editor page does on each edit.
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        java.lang.reflect.Method onTextChange = bridge.getClass().getMethod("onTextChange", String.class);
        // Lets the call succeed even when the bridge's class is not public.
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, html);
        // Runs work the callback posted to the main thread, so the answer is recorded before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's record of the student's "Fractions Check" attempt, as if made elsewhere. */
    private static JsonObject addAttempt(String status, long startedAt) {
        JsonObject a = new JsonObject();
        // Student 1001 and REFID R501 are the values storedAnswer and the attachment REFID rely
        // on; answers start empty.
        a.addProperty("student_id", "1001");
        a.addProperty("REFID", "R501");
        a.addProperty("status", status);
        a.addProperty("started_at", startedAt);
        a.add("answers", new JsonObject());
        // The server reads the same data, so the array is changed under its lock.
        synchronized (SchoolServer.lock()) {
            Data.array("quiz_attempts").add(a);
        }
        // The stored object itself is returned, so a test can later see changes the server makes
        // to it, such as its status.
        return a;
    }

    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static JsonObject storedAnswer(String questionId) {
        // Finds the attempt by REFID R501, the id addAttempt uses; its answers are keyed by
        // question id.
        JsonObject a = Data.find("quiz_attempts", "REFID", "R501");
        return a.getAsJsonObject("answers").getAsJsonObject(questionId);
    }

    @Test
    public void listShowsStudentsQuizzesAndFilters() {
        Activity_Quiz quiz = openQuizList();
        ListView list = quiz.findViewById(R.id.listview_quiz);
        // Two quizzes: Fractions Check, still to take, and Plants and Light, already scored 2/4
        // with Take Test hidden.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Fractions Check", text(first, R.id.textview_assessmentName));
        assertEquals("Mathematics", text(first, R.id.textview_subject));
        assertEquals("2030-06-20", text(first, R.id.textview_dueDate));
        assertEquals("10 Minutes", text(first, R.id.textview_duration));
        assertEquals("5 Points", text(first, R.id.textview_scoreObtained));
        assertEquals(View.VISIBLE, first.findViewById(R.id.button_takeTest).getVisibility());
        View second = row(list, 1);
        assertEquals("2/4", text(second, R.id.textview_scoreObtained));
        assertEquals(View.GONE, second.findViewById(R.id.button_takeTest).getVisibility());

        Spinner subject = quiz.findViewById(R.id.spinner_subject);
        // Index 2 of the subject spinner is Science, which leaves only Plants and Light.
        assertEquals("Science", subject.getAdapter().getItem(2));
        ListAdapter before = list.getAdapter();
        subject.setSelection(2);
        // A filter change installs a new adapter, so the test waits for the instance to change.
        waitFor(() -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Plants and Light", text(row(list, 0), R.id.textview_assessmentName));

        ((Spinner) quiz.findViewById(R.id.spinner_status)).setSelection(1);
        // Status index 1 leaves no quiz: the list is hidden and the no records text shown.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.textview_noRecordsFound).getVisibility());
    }

    @Test
    public void takeSaveAndSubmitQuizThenListShowsScore() throws Exception {
        Activity_Quiz quiz = openQuizList();
        Activity_QuizTakeTest test = startFirstQuiz(quiz);
        assertEquals("Fractions Check", text(test.findViewById(R.id.relativeLayout_navBar), R.id.textView_header));
        assertEquals("Question. 1/3", text(test, R.id.textview_questionNumber));
        // The first of three questions is worth 2 points.
        assertEquals("2 Points", text(test, R.id.textview_points));

        // Option 0 is ticked for questions 1 and 2, moving on with Next between them.
        tick(page(test, 0), 0);
        test.findViewById(R.id.button_next).performClick();
        tick(page(test, 1), 0);
        test.findViewById(R.id.button_next).performClick();
        // Lets the pager settle on the third page before its counter and editor are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Question. 3/3", text(test, R.id.textview_questionNumber));
        type(page(test, 2), "Make the denominator the same.");

        test.findViewById(R.id.button_save).performClick();
        waitFor(() -> AppConstants.QUIZ_MESSAGES_SAVE_SUCCESS.equals(ShadowToast.getTextOfLatestToast()));
        // Question 5011 stores the chosen option id, here the one for option 0; question 5013
        // stores the typed text.
        assertEquals("50111", Data.str(storedAnswer("5011"), "answerid"));
        assertEquals("Make the denominator the same.", Data.str(storedAnswer("5013"), "answer"));

        test.findViewById(R.id.button_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Submit asks for confirmation and button_left confirms; the activity then finishes with
        // the success toast.
        confirm.findViewById(R.id.button_left).performClick();
        waitFor(test::isFinishing);
        assertEquals(AppConstants.QUIZ_MESSAGES_SUBMIT_SUCCESS, ShadowToast.getTextOfLatestToast());

        // The list activity does not get the take-test result by itself here, so the finished
        // activity's result intent is handed back to it.
        shadowOf(quiz).receiveResult(new Intent(quiz, Activity_QuizTakeTest.class),
                Activity.RESULT_OK, shadowOf(test).getResultIntent());
        // The result makes the list open the result screen and refresh its rows; the first quiz
        // then shows 5/5 and no Take Test.
        Activity_QuizResult result = next(quiz, Activity_QuizResult.class);
        ListView list = quiz.findViewById(R.id.listview_quiz);
        waitFor(() -> "5/5".equals(text(row(list, 0), R.id.textview_scoreObtained)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.button_takeTest).getVisibility());
        waitFor(() -> text(result, R.id.textview_scoreObtained).equals("Your Score: 5 / 5"));
    }

    @Test
    public void reviewShowsAnswersAndGoesToQuestion() {
        Activity_QuizTakeTest test = startFirstQuiz(openQuizList());
        // Only question 1 is answered before the review dialog opens.
        tick(page(test, 0), 0);
        test.findViewById(R.id.button_review).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        ListView rows = review.findViewById(R.id.listview_review);
        assertEquals(3, rows.getAdapter().getCount());

        View first = row(rows, 0);
        assertEquals("Q.1", text(first, R.id.textview_questionNumber));
        ListView options = first.findViewById(R.id.listView_options);
        // Option 0 is at row 0 here: the review row's option list has no question row, unlike the
        // page used by tick().
        assertTrue(((CheckBox) row(options, 0).findViewById(R.id.checkbox_quiz)).isChecked());
        assertFalse(((CheckBox) row(options, 1).findViewById(R.id.checkbox_quiz)).isChecked());
        // An answered question gets the quiz_detail mark.
        assertEquals(R.drawable.quiz_detail, background(first.findViewById(R.id.button_navigateTo)));
        View third = row(rows, 2);
        // Question 3 takes a typed answer, so its answer area shows; being unanswered it gets
        // quiz_not_attempted.
        assertEquals(View.VISIBLE, third.findViewById(R.id.linearLayout_answer).getVisibility());
        assertEquals(R.drawable.quiz_not_attempted, background(third.findViewById(R.id.button_navigateTo)));

        // Navigating closes the dialog and jumps to question 3, the last, where Next is hidden.
        third.findViewById(R.id.button_navigateTo).performClick();
        assertFalse(review.isShowing());
        assertEquals("Question. 3/3", text(test, R.id.textview_questionNumber));
        assertEquals(View.INVISIBLE, test.findViewById(R.id.button_next).getVisibility());
    }

    @Test
    public void resultShowsScoreAndOpensQuestionReadOnly() {
        Activity_Quiz quiz = openQuizList();
        // Tapping the row of the scored quiz opens its result screen rather than the test.
        row((ListView) quiz.findViewById(R.id.listview_quiz), 1).performClick();
        Activity_QuizResult result = next(quiz, Activity_QuizResult.class);
        ListView rows = result.findViewById(R.id.listview_quiz_result);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("Plants and Light", text(result.findViewById(R.id.relativeLayout_navBar), R.id.textView_header));
        TextView score = result.findViewById(R.id.textview_scoreObtained);
        assertEquals("Your Score: 2 / 4", score.getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) score.getBackground()).getColor());
        // Question 1 earned full marks and question 2 none.
        assertEquals("2/2", text(row(rows, 0), R.id.textview_scoreObtained));
        assertEquals("0/2", text(row(rows, 1), R.id.textview_scoreObtained));

        // The row's button_search opens that question in the take-test screen, read only, with no
        // submit button.
        row(rows, 1).findViewById(R.id.button_search).performClick();
        Activity_QuizTakeTest view = next(result, Activity_QuizTakeTest.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Question. 2/2", text(view, R.id.textview_questionNumber));
        assertEquals("0/2 Points Obtained", text(view, R.id.textview_points));
        assertEquals(View.GONE, view.findViewById(R.id.button_submit).getVisibility());
        ListView options = page(view, 1).findViewById(R.id.listView_options);
        // Row 0 is the question, so row 1 is option 0, the student's choice, marked wrong, and row
        // 2 is option 1, the right answer.
        View chosen = row(options, 1), right = row(options, 2);
        assertEquals(View.GONE, chosen.findViewById(R.id.checkbox_quiz).getVisibility());
        assertEquals(R.drawable.quiz_false, background(chosen.findViewById(R.id.imageview_result)));
        assertEquals(R.drawable.quiz_correct, background(right.findViewById(R.id.imageview_result)));
    }

    @Test
    public void timerResumesFromServerTimeAndSubmitsWhenTimeIsUp() {
        // Seeds an attempt started 540000 ms (9 minutes) ago on the 10 minute quiz, so about 60
        // seconds remain when the test resumes it.
        JsonObject started = addAttempt("STARTED", System.currentTimeMillis() - 540000);
        Activity_QuizTakeTest test = startFirstQuiz(openQuizList());
        tick(page(test, 0), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds in, the clock shows under a minute, so it counts from the server's start
        // time, not from the full 10 minutes.
        assertTrue(text(test, R.id.textview_timer).startsWith("00:00:"));
        // Another 60 seconds runs the time out: the quiz submits by itself, saving option 1 of
        // question 5011 as 50112 and marking the seeded attempt SUBMITTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(test::isFinishing);
        assertEquals(AppConstants.QUIZ_MESSAGES_TIMESUP, ShadowToast.getTextOfLatestToast());
        assertEquals("50112", Data.str(storedAnswer("5011"), "answerid"));
        assertEquals("SUBMITTED", Data.str(started, "status"));
    }

    @Test
    public void failedSaveAndSubmitLeaveTheQuizRunning() {
        Activity_QuizTakeTest test = startFirstQuiz(openQuizList());
        // From here every SaveQuiz call returns an error object with code 500 and message Server
        // busy.
        SchoolServer.override("api/SaveQuiz", req -> SchoolServer.errorObject("500", "Server busy"));
        test.findViewById(R.id.button_save).performClick();
        // Waits on the toast count so the check reads the error toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());
        // The save button is usable again after the failure.
        assertTrue(test.findViewById(R.id.button_save).isEnabled());

        test.findViewById(R.id.button_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        // With the override still in place, confirming submit shows a second toast and the
        // activity does not finish.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(test.isFinishing());
        String timer = text(test, R.id.textview_timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the timer text has changed, so the countdown keeps running after
        // both failures.
        assertNotEquals(timer, text(test, R.id.textview_timer));
    }

    @Test
    public void answerTypedAfterRotationIsSaved() throws Exception {
        Activity_Quiz quiz = openQuizList();
        row(quiz.findViewById(R.id.listview_quiz), 0).findViewById(R.id.button_takeTest).performClick();
        // The take-test activity is built from the intent the list started, so its controller can
        // recreate it as on a rotation.
        ActivityController<Activity_QuizTakeTest> controller = Robolectric.buildActivity(
                Activity_QuizTakeTest.class, nextIntent(quiz, Activity_QuizTakeTest.class)).setup();
        // Run 0 starts the quiz and taps Next twice; run 1 repeats this on the recreated activity,
        // so both end on question 3.
        for (int run = 0; run < 2; run++) {
            if (run == 1) controller.recreate();
            Activity_QuizTakeTest test = controller.get();
            waitFor(() -> test.findViewById(R.id.layout_instructions).getVisibility() == View.VISIBLE);
            test.findViewById(R.id.button_startQuiz).performClick();
            waitFor(() -> test.findViewById(R.id.relativelayout_quiz).getVisibility() == View.VISIBLE);
            test.findViewById(R.id.button_next).performClick();
            test.findViewById(R.id.button_next).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Types into page 2 of the recreated activity; the save must store this text.
        type(page(controller.get(), 2), "Halve both.");
        controller.get().findViewById(R.id.button_save).performClick();
        waitFor(() -> "Halve both.".equals(Data.str(storedAnswer("5013"), "answer")));
    }

    @Test
    public void tappingTheTickedOptionKeepsScreenAndAnswerAlike() {
        Activity_QuizTakeTest test = startFirstQuiz(openQuizList());
        ListView options = page(test, 0).findViewById(R.id.listView_options);
        CheckBox box = row(options, 1).findViewById(R.id.checkbox_quiz);
        // Two clicks on option 0 tick and then untick it, so the saved answer id for question 5011
        // is empty.
        box.performClick();
        box.performClick();
        test.findViewById(R.id.button_save).performClick();
        waitFor(() -> AppConstants.QUIZ_MESSAGES_SAVE_SUCCESS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Data.str(storedAnswer("5011"), "answerid"));

        tick(page(test, 0), 0);
        // After option 0 is ticked, the list is laid out and child 1, the drawn row for option 0,
        // is taken: unlike row(), this is the view a user would touch.
        ListView list = page(test, 0).findViewById(R.id.listView_options);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        CheckBox ticked = list.getChildAt(1).findViewById(R.id.checkbox_quiz);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a real tap sent through touch
        // handling rather than performClick.
        ticked.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ticked.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ticked.isChecked());
    }

    @Test
    public void startRefusedWhenQuizWasSubmittedMeanwhile() {
        Activity_Quiz quiz = openQuizList();
        // The SUBMITTED attempt is added after the list loaded, so the list still offers Take Test
        // and the refusal must come when Start is tapped.
        addAttempt("SUBMITTED", System.currentTimeMillis());
        Activity_QuizTakeTest test = openFirstQuiz(quiz);
        test.findViewById(R.id.button_startQuiz).performClick();
        waitFor(test::isFinishing);
        assertEquals("This quiz has already been submitted.", ShadowToast.getTextOfLatestToast());
        // The screen finishes with the already submitted toast and never shows the quiz.
        assertEquals(View.GONE, test.findViewById(R.id.relativelayout_quiz).getVisibility());
    }

    private static Dialog openAttachments(Activity_QuizTakeTest test) {
        // Page 2 is question 3, the typed answer, which has the attach button.
        page(test, 2).findViewById(R.id.button_attachFiles).performClick();
        // The latest dialog may be another one, so all shown dialogs are searched for one still
        // showing with an add files button.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.button_addFiles) != null) return d;
        throw new AssertionError("no attachments dialog");
    }

    private static int reviewMark(Activity_QuizTakeTest test, int question) {
        // Opens the review dialog, reads the given question's mark and cancels the dialog, so
        // waitFor can call this again and again.
        test.findViewById(R.id.button_review).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        int mark = background(row(review.findViewById(R.id.listview_review), question).findViewById(R.id.button_navigateTo));
        review.findViewById(R.id.button_cancel).performClick();
        return mark;
    }

    @Test
    public void fileAttachedToTextAnswerCountsUntilDeleted() throws Exception {
        Activity_QuizTakeTest test = startFirstQuiz(openQuizList());
        test.findViewById(R.id.button_next).performClick();
        test.findViewById(R.id.button_next).performClick();
        Dialog files = openAttachments(test);
        // A new attachments dialog shows its no records text first.
        waitFor(() -> files.findViewById(R.id.textview_noRecordsFound).getVisibility() == View.VISIBLE);
        files.findViewById(R.id.button_addFiles).performClick();
        File picked = File.createTempFile("working", ".txt");
        Files.write(picked.toPath(), "1/2 = 2/4".getBytes());
        // The add files tap starts an activity for a result; the test answers it with the file URI
        // of a temp text file.
        shadowOf(test).receiveResult(shadowOf(test).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The server stores the upload under REFID 5013_1001, joining question 5013 and student
        // 1001.
        waitFor(() -> Data.filter("attachments", "REFID", "5013_1001").size() == 1);
        files.findViewById(R.id.button_cancel).performClick();
        // A file alone makes the question count as answered, turning its review mark to
        // quiz_detail.
        waitFor(() -> reviewMark(test, 2) == R.drawable.quiz_detail);

        Dialog again = openAttachments(test);
        RecyclerView list = again.findViewById(R.id.recycler_view);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_delete).performClick();
        // Delete asks for confirmation; button_left confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_left).performClick();
        waitFor(() -> Data.filter("attachments", "REFID", "5013_1001").isEmpty());
        // With the file gone the mark returns to quiz_not_attempted.
        waitFor(() -> reviewMark(test, 2) == R.drawable.quiz_not_attempted);
    }
}
