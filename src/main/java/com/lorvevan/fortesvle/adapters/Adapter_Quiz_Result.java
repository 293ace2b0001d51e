package com.lorvevan.fortesvle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Answers;
import com.lorvevan.fortesvle.utils.RichEditor;

import java.util.List;
import java.util.Locale;

/**
 * Adapter for quiz results. Each row shows the question as read-only HTML, a right, wrong or
 * not-attempted icon, a score string and a search button.
 */
public class Adapter_Quiz_Result extends BaseAdapter {
    // Variables
    private Context context;
    private List<Response_GetQuizWizard_Answers> list;
    private ICallBack callBack;
    
    public Adapter_Quiz_Result(Context context, ICallBack callBack, List<Response_GetQuizWizard_Answers> list) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }
    
    @Override
    public int getCount() { //return item count
        return list.size();
    }
    
    @Override
    public long getItemId(int position) { //return id at position
        return 0;
    }
    
    @Override
    public Response_GetQuizWizard_Answers getItem(int position) { //return item at position
        return list.get(position);
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) { //return view at position
        ListView listView = (ListView) parent;
        
        // Get item at position
        final ViewHolder holder;
        
        if (convertView == null) { //create new view
            LayoutInflater vi = LayoutInflater.from(context); //inflater
            holder = new ViewHolder(); //holder
    
            convertView = vi.inflate(R.layout.rowitem_quiz_result, null); //inflate rowitem
    
            //initialize views
            holder.imageview_result = (ImageView) convertView.findViewById(R.id.imageview_result); //result image
            holder.editor_question = (RichEditor) convertView.findViewById(R.id.editor_question); //question
            holder.scoreObtained = (TextView) convertView.findViewById(R.id.textview_scoreObtained); //score
            holder.button_search = (Button) convertView.findViewById(R.id.button_search); //search button
    
            //tag with holder
            convertView.setTag(holder);
        }
        else { //reuse convertview
            holder = (ViewHolder) convertView.getTag();
        }
    
        //current item
        Response_GetQuizWizard_Answers answer = list.get(position);
    
        //set image filter with total score and score obtained
        int scoreObtained = (int) answer.Score;
        // Both values are cast to int, so any fractional part is dropped before formatting.
        int totalScore = (int) answer.POINTS;
    
        if (answer.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_MCQS) || answer.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TRUE_FALSE)) { //MCQ or True/False
            
            // For MCQ and True/False, any nonzero score counts as correct and shows full marks.
            // For example, Score 1 with POINTS 2 shows "2/2", and Score 0 shows "0/2".
            if (scoreObtained == 0) { //incorrect
                holder.imageview_result.setImageResource(R.drawable.quiz_false);
                holder.scoreObtained.setText(String.format(Locale.ENGLISH, "%d/%d", scoreObtained, totalScore));
            }
            else { //correct
                holder.imageview_result.setImageResource(R.drawable.quiz_correct);
                holder.scoreObtained.setText(String.format(Locale.ENGLISH, "%d/%d", totalScore, totalScore));
            }
        }
        else if (answer.TYPE.equals(AppConstants.QUIZ_ANSWER_TYPE_TEXT)) { //text
            // Text answers get no icon and show the actual score, for example "3/5".
            holder.imageview_result.setImageResource(0);
            holder.scoreObtained.setText(String.format(Locale.ENGLISH, "%d/%d", scoreObtained, totalScore));
        }
    
        //override image if question not attempted
        if (!isQuestionAttempted(answer)) { //not attempted
            // This runs after the type checks, so "not attempted" replaces any icon chosen above,
            // for every answer type.
            holder.imageview_result.setImageResource(R.drawable.quiz_not_attempted);
        }
    
        //search button click listener
        holder.button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item, an empty callback id and the row's position.
                callBack.notify(list.get(position), "", position);
            }
        });
        
        // Non Editable Question content
        holder.editor_question.setEnabled(false);
        // The question HTML is reloaded on every bind because rows are recycled.
        holder.editor_question.setHtml(answer.QUESTION);
        
        return convertView;
    }
    
    /**
     * Result must not be null. Any value other than the not-attempted constant counts as
     * attempted.
     */
    private boolean isQuestionAttempted(Response_GetQuizWizard_Answers answer) { //check if question is attempted or not
        //if result is not equal to not attempted, it is attempted
        return !answer.Result.equals(AppConstants.QUIZ_QUESTION_NOTATTEMPTED);
    }
    
    static class ViewHolder { //holder
        public ImageView imageview_result;
        public RichEditor editor_question;
        public TextView scoreObtained;
        public Button button_search;
    }
}
