/*
 * Fills a ListView with quiz entries, each row showing title, subject, due date, duration, an
 * optional submitted date and a score or points line. Rows are reused through a ViewHolder kept in
 * the view's tag, so each bind must reset the fields whose state depends on the entry. The action
 * code picks the row mode. The view action hides the take-test button and shows the obtained
 * score; the take-test action shows the button and the total points. Tapping the row or the button
 * hands the entry to the callback with an empty id and position 0.
 */
package com.lorvevan.fortesvle.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizzes_Data;

import java.util.List;
import java.util.Locale;

public class Adapter_Quiz extends BaseAdapter {
    // Variables
    private Context context;
    /**
     * The caller's list is kept by reference and read by position on every bind and again when a
     * row or button is tapped.
     */
    private List<Response_GetQuizzes_Data> list;
    private ICallBack callBack;
    
    public Adapter_Quiz(Context context, ICallBack callBack, List<Response_GetQuizzes_Data> list) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }
    
    @Override
    public int getCount() { //return items count
        return list.size();
    }
    
    @Override
    public long getItemId(int position) { //return id at position
        return 0;
    }
    
    @Override
    public Response_GetQuizzes_Data getItem(int position) { //return item at position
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
            
            convertView = vi.inflate(R.layout.rowitem_quiz, null); //inflate rowitem
            
            //initialize view
            holder.assessmentName = (TextView) convertView.findViewById(R.id.textview_assessmentName); //title
            holder.subject = (TextView) convertView.findViewById(R.id.textview_subject); //subject
            holder.dueDate = (TextView) convertView.findViewById(R.id.textview_dueDate); //due_date
            holder.duration = (TextView) convertView.findViewById(R.id.textview_duration); // duration
            holder.submitDate = (TextView) convertView.findViewById(R.id.textview_submittedDate); //submit_date
            holder.textSubmitDate = (TextView) convertView.findViewById(R.id.text_submittedDate); //submitted heading
            holder.scoreObtained = (TextView) convertView.findViewById(R.id.textview_scoreObtained); //score
            holder.button_takeTest = (Button) convertView.findViewById(R.id.button_takeTest); //button
            
            //tag with holder
            convertView.setTag(holder);
        }
        else { //reuse convertview
            holder = (ViewHolder) convertView.getTag();
        }
        
        //initialize views
        holder.assessmentName.setText(list.get(position).QUIZ); //update title
        holder.subject.setText(list.get(position).SUBJECTDESC); //update subject
        holder.dueDate.setText(list.get(position).DueDate); //update due_date
        holder.duration.setText(list.get(position).Duration); //update duration
        
        // Submit Date
        String submittedDate = list.get(position).SubmitDate; //get submit_date
        
        //set value if null
        if (TextUtils.isEmpty(submittedDate))
            submittedDate = "";
    
        // submittedDate cannot be null here, because a null or empty SubmitDate was already
        // replaced by an empty string.
        holder.submitDate.setText(submittedDate); //update submit_date
        
        //show or hide
        if (TextUtils.isEmpty(submittedDate)) { //if submit date is null
            // The heading and the value are hidden together when there is no date. The else branch
            // makes both visible again, because a reused row may have been hidden for an earlier
            // entry.
            holder.textSubmitDate.setVisibility(View.GONE);
            holder.submitDate.setVisibility(View.GONE);
        }
        else { //show if not null
            holder.textSubmitDate.setVisibility(View.VISIBLE);
            holder.submitDate.setVisibility(View.VISIBLE);
        }
        
        // Scores
        if (list.get(position).ActionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) { //view
            // For the view action the button is hidden and the score text is ScoreObtained exactly
            // as received.
            holder.button_takeTest.setVisibility(View.GONE);
            holder.scoreObtained.setText(list.get(position).ScoreObtained);
        }
        else if (list.get(position).ActionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) { //take test
            holder.button_takeTest.setText("Take Test");
            holder.button_takeTest.setVisibility(View.VISIBLE);
            // The take-test row shows the total rather than the obtained score; for example, a
            // TotalScore of 10 gives "10 Points". Locale.ENGLISH keeps this formatting independent
            // of the device locale.
            holder.scoreObtained.setText(String.format(Locale.ENGLISH, "%s Points", list.get(position).TotalScore));
        }

        //take test button click handler
        holder.button_takeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the whole row send the same arguments: the entry, an empty id and
                // 0 instead of the position, so the position cannot be read from the third
                // argument.
                callBack.notify(list.get(position), "", 0);
            }
        });
    
        // Both listeners are created anew on every bind, so a reused row captures its current
        // position rather than an old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.notify(list.get(position), "", 0);
            }
        });
        
        return convertView;
    }
    
    static class ViewHolder { //holder
        public TextView assessmentName, subject, dueDate, duration, submitDate, textSubmitDate, scoreObtained;
        public Button button_takeTest;
    }
}
