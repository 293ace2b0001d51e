/*
 * Lists every question of a quiz for review. Each row shows the question number, its HTML text in
 * a WebView, either a typed answer or a nested options list, and a navigate button whose
 * background marks whether the question was answered. Options sit in one flat list on the quiz
 * object and are matched to a question by QUESTIONID on each bind. That matching also writes each
 * option's isSelected flag from AnswerID and OPTIONID, so the shared option objects change as a
 * side effect. The adapter is its own touch listener, keeping the scrolling parent from taking
 * touches meant for the inner WebView or options list.
 */
package com.lorvevan.fortesvle.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Options;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Questions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Adapter_Quiz_Review extends BaseAdapter implements View.OnTouchListener {
    private FragmentActivity activity;
    /**
     * Holds the questions list, whose size is the row count, and the flat options list that
     * getOptionsArrayList searches on every bind.
     */
    private Response_GetQuizWizard quiz_data;
    private ICallBack callBack;
    
    public Adapter_Quiz_Review(FragmentActivity activity, ICallBack callBack, Response_GetQuizWizard quiz_data) {
        this.activity = activity;
        this.quiz_data = quiz_data;
        this.callBack = callBack;
    }
    
    @Override
    public int getCount() { //return items count
        return quiz_data.questions.size();
    }
    
    @Override
    public Response_GetQuizWizard_Questions getItem(int position) { //return item at position
        return quiz_data.questions.get(position);
    }
    
    @Override
    public long getItemId(int position) { //return id at position
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { //return view at position
        ListView listView = (ListView) parent;
        
        // Get item at position
        final ViewHolder holder;
        
        if (convertView == null) { //create new view
            LayoutInflater vi = LayoutInflater.from(activity); //inflater
            holder = new ViewHolder(); //holder
    
            convertView = vi.inflate(R.layout.rowitem_review, null); //inflate rowitem
    
            //initialize views
            holder.textView_questionNumber = (TextView) convertView.findViewById(R.id.textview_questionNumber);
            holder.webView_question = (WebView) convertView.findViewById(R.id.webview_question);
    
            holder.linearLayout_answer = (LinearLayout) convertView.findViewById(R.id.linearLayout_answer);
            holder.webView_answer = (WebView) convertView.findViewById(R.id.webview_answer);
    
            holder.button_navigateTo = (Button) convertView.findViewById(R.id.button_navigateTo);
    
            holder.listView_options = (ListView) convertView.findViewById(R.id.listView_options);
    
            //tag with holder
            convertView.setTag(holder);
        }
        else { //reuse convertview
            holder = (ViewHolder) convertView.getTag();
        }
    
        //current item
        final Response_GetQuizWizard_Questions question = quiz_data.questions.get(position);
    
        //question number with appended Q
        holder.textView_questionNumber.setText(String.format(Locale.ENGLISH, "Q.%d", position+1));
    
        //question webview
        holder.webView_question.getSettings().setDefaultTextEncodingName("UTF-8");
        // The HTML is passed as data with no base URL or history URL. UTF-8 is given here and as
        // the default encoding, so non-ASCII text is decoded the same way.
        holder.webView_question.loadDataWithBaseURL(null, question.QUESTION, "text/html", "UTF-8", null);
    
        //to prevent parent scrolling when webview or listview is touched
        holder.webView_question.setOnTouchListener(this);
        // Both inner scrollable views share this adapter's onTouch, which stops the parent from
        // intercepting a gesture that starts on them.
        holder.listView_options.setOnTouchListener(this);
    
        //button click handler
        holder.button_navigateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question is looked up again by position at tap time and sent with the
                // review_navigate id and the position.
                callBack.notify(quiz_data.questions.get(position), "review_navigate", position);
            }
        });
    
        // Text questions show the typed answer and hide the options list; every other type goes to
        // the options branch.
        if (question.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TEXT)) { //text type
            holder.linearLayout_answer.setVisibility(View.VISIBLE);
            holder.listView_options.setVisibility(View.GONE);
        
            //get options list and fetch first item
            List<Response_GetQuizWizard_Options> options = getOptionsArrayList(question);
            // This expects a text question to have at least one matching option; with none, get(0)
            // throws IndexOutOfBoundsException.
            Response_GetQuizWizard_Options option = options.get(0);
        
            int answerLength = 0; //update length
        
            if (!TextUtils.isEmpty(option.Answer)) {
                answerLength = option.Answer.length();
            }
        
            // Either the ISATTEMPTED flag or a non-empty answer counts as answered. For example,
            // ISATTEMPTED 0 with Answer "abc" gives a length of 3 and the answered background.
            if (option.ISATTEMPTED == 1 || answerLength > 0) { //if answered
                holder.button_navigateTo.setBackgroundResource(R.drawable.quiz_detail);
            }
            else { //not answered
                holder.button_navigateTo.setBackgroundResource(R.drawable.quiz_not_attempted);
            }
        
            // A null answer is turned into an empty string before loading. This also writes the
            // empty string back into the shared option object.
            if (TextUtils.isEmpty(option.Answer)) //null string
                option.Answer = "";
        
            //answer webview properties and data
            holder.webView_answer.getSettings().setDefaultTextEncodingName("UTF-8");
            holder.webView_answer.loadDataWithBaseURL(null, option.Answer, "text/html", "UTF-8", null);
            
        }
        else { //mcq type
            holder.linearLayout_answer.setVisibility(View.GONE);
            holder.listView_options.setVisibility(View.VISIBLE);
    
            //get all options of the question
            List<Response_GetQuizWizard_Options> quiz_options = getOptionsArrayList(question);
        
            //set image based on what's answered
            setNavigateButtonImage(quiz_options, holder);
        
            //allow parents of the options list to intercept touch events
            holder.listView_options.requestDisallowInterceptTouchEvent(false);
        
            //options adapter
            holder.adapter_Quiz_review_options = new Adapter_Quiz_Review_Options(activity, callBack, quiz_options);
            // A new options adapter is made on every bind, including for reused rows, so the
            // nested list always shows this question's options.
            holder.listView_options.setAdapter(holder.adapter_Quiz_review_options);
        }
        
        return convertView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //dont let parent intercept the touch event when a child is touched
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the touch to the view itself, so the WebView or list still
        // scrolls. Only the parent's interception is switched off, for the rest of the current
        // gesture.
        return false;
    }
    
    /**
     * Sets the answered background as soon as an option's isSelected equals KEY_TRUE, then stops.
     * Each option before that sets the not-attempted background, and an empty options list sets
     * nothing.
     */
    private void setNavigateButtonImage(List<Response_GetQuizWizard_Options> options, ViewHolder holder) {
        for (int i = 0; i < options.size(); i++) { //iterate options
            Response_GetQuizWizard_Options option = options.get(i);
        
            if (option.isSelected.equals(AppConstants.KEY_TRUE)) { //currently selected
                holder.button_navigateTo.setBackgroundResource(R.drawable.quiz_detail);
                break;
            }
            else { //not attempted
                holder.button_navigateTo.setBackgroundResource(R.drawable.quiz_not_attempted);
            }
        }
    }
    
    /**
     * Scans the whole flat list for options whose QUESTIONID equals this question's ID. An option
     * is marked selected only when its AnswerID is non-empty and equals its OPTIONID. For example,
     * options with OPTIONID 4 and 5, both carrying AnswerID 5, become false and true. The result
     * holds the same option objects in their original order.
     */
    private ArrayList<Response_GetQuizWizard_Options> getOptionsArrayList(Response_GetQuizWizard_Questions quiz_question) { //get question options, allot true or false
        ArrayList<Response_GetQuizWizard_Options> select_quiz_options = new ArrayList<>();
        
        for (int i = 0; i < quiz_data.options.size(); i++) {
            Response_GetQuizWizard_Options quiz_options = quiz_data.options.get(i);
            
            if (quiz_options.QUESTIONID.equals(quiz_question.ID)) {
                if (TextUtils.isEmpty(quiz_options.AnswerID)) //default
                    quiz_options.isSelected = AppConstants.KEY_FALSE;
                else if (quiz_options.AnswerID.equals(quiz_options.OPTIONID)) //true
                    quiz_options.isSelected = AppConstants.KEY_TRUE;
                else
                    quiz_options.isSelected = AppConstants.KEY_FALSE; //false
                
                select_quiz_options.add(quiz_options);
            }
        }
        
        return select_quiz_options;
    }

    static class ViewHolder { //holder
        public LinearLayout linearLayout_answer;
        public ListView listView_options;
        public Adapter_Quiz_Review_Options adapter_Quiz_review_options;
        public Button button_navigateTo;
        public TextView textView_questionNumber;
        public WebView webView_question;
        public WebView webView_answer;
    }
}
