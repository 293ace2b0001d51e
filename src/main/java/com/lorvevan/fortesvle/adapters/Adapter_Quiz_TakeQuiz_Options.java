/*
 * Drives the option list of the quiz-taking screen. Each row shows a letter, the option's HTML in
 * a WebView, and either a checkbox or a result icon chosen by the action code. Tapping an
 * unselected option's checkbox makes it the only selected option, writes its OPTIONID as the
 * answer into the host activity's xmlObject entries and response_getQuizWizard options, and
 * rebinds the list. The adapter reads and writes public fields of the host activity directly, and
 * binding the last row enables that activity's save, submit and navigation buttons.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_QuizTakeTest;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Options;
import com.lorvevan.fortesvle.models.xml.QUIZ_DATA;

import java.io.Serializable;
import java.util.List;

public class Adapter_Quiz_TakeQuiz_Options extends BaseAdapter implements Serializable {

	private List<Response_GetQuizWizard_Options> optionsArray;
	/**
	 * Row labels come from the row position, so position 0 shows "A" and position 2 shows "C"; the
	 * lookup needs no more than 26 options.
	 */
	private String[] alphabets = new String[] { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };
	private ICallBack callBack;
	private String actionCode;
	FragmentActivity parent;
	Activity_QuizTakeTest parentActivity;
	public Adapter_Quiz_TakeQuiz_Options(FragmentActivity parent,
			ICallBack callBack,
			List<Response_GetQuizWizard_Options> optionsArray, String actionCode) {
		super();
		this.optionsArray = optionsArray;
		this.callBack = callBack;
		this.actionCode = actionCode;
		this.parent=parent;
		// This cast throws ClassCastException unless the given activity is an
		// Activity_QuizTakeTest.
		parentActivity=(Activity_QuizTakeTest) parent;
	}


	@Override
	public int getCount() {
		return optionsArray.size();
	}

	@Override
	public Response_GetQuizWizard_Options getItem(int position) {
		return optionsArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.parent);
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.rowitem_take_quiz,
					null);
			holder.imageView_result = (ImageView) convertView
					.findViewById(R.id.imageview_result);
			holder.checkBox_quiz = (CheckBox) convertView
					.findViewById(R.id.checkbox_quiz);
			holder.textView_option = (TextView) convertView
					.findViewById(R.id.textview_option);
			holder.richEditor_options = (WebView) convertView.findViewById(R.id.richeditor_options);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Response_GetQuizWizard_Options responseOptions = optionsArray
				.get(position);


		holder.richEditor_options.getSettings().setDefaultTextEncodingName("UTF-8");
		holder.richEditor_options.loadDataWithBaseURL(null, responseOptions.options,
				"text/html", "UTF-8", null);
		holder.richEditor_options.setEnabled(false);
		// When the last row binds, save and submit are enabled at once. The WebViewClient then
		// enables all four buttons when that row's HTML finishes loading; with four options this
		// happens for position 3.
		if (position == optionsArray.size() - 1) {
			parentActivity.button_save.setEnabled(true);
			parentActivity.button_submit.setEnabled(true);
			holder.richEditor_options.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					parentActivity.button_save.setEnabled(true);
					parentActivity.button_submit.setEnabled(true);
					parentActivity.button_next.setEnabled(true);
					parentActivity.button_previous.setEnabled(true);
				}
			});
		
		}
		// In VIEW mode a selected option shows the result icon instead of the checkbox:
		// quiz_correct when isAnswer is "1", quiz_false otherwise. TAKE_TEST mode shows the
		// checkbox and hides the icon, and any other action code leaves both views as the recycled
		// row had them.
		if (responseOptions.isSelected.equals(AppConstants.KEY_TRUE)) {
			if (actionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
				if (responseOptions.isAnswer.equals("1"))
					holder.imageView_result
							.setBackgroundResource(R.drawable.quiz_correct);
				else
					holder.imageView_result
							.setBackgroundResource(R.drawable.quiz_false);
				holder.imageView_result.setVisibility(View.VISIBLE);
				holder.checkBox_quiz.setVisibility(View.GONE);
			} else if (actionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) {
				holder.imageView_result.setVisibility(View.GONE);
				holder.checkBox_quiz.setVisibility(View.VISIBLE);
			}
			// Selected rows stay ticked and get no click listener, so an option cannot be
			// deselected from its own row.
			holder.checkBox_quiz.setChecked(true);
			holder.checkBox_quiz.setOnClickListener(null);
			// Without a listener a tap would only untick the box and leave the answer saved.
			holder.checkBox_quiz.setClickable(false);
		} else {
			// For an unselected option in VIEW mode, the correct icon marks the right answer and
			// resource 0 clears the background of any other; the icon shows only when isShowResult
			// is "1".
			if (actionCode.equals(AppConstants.QUIZ_ACTION_VIEW)) {
				if (responseOptions.isAnswer.equals("1"))
					holder.imageView_result
							.setBackgroundResource(R.drawable.quiz_correct);
				else
					holder.imageView_result.setBackgroundResource(0);
				if (responseOptions.isShowResult.equals("1"))
					holder.imageView_result.setVisibility(View.VISIBLE);
				else
					holder.imageView_result.setVisibility(View.GONE);
				holder.checkBox_quiz.setVisibility(View.GONE);
			} else if (actionCode.equals(AppConstants.QUIZ_ACTION_TAKE_TEST)) {
				holder.imageView_result.setVisibility(View.GONE);
				holder.checkBox_quiz.setVisibility(View.VISIBLE);
			}
			holder.checkBox_quiz.setChecked(false);
			// Only unselected rows get this listener. It captures position, so the row it was
			// bound for decides which option changes.
			holder.checkBox_quiz.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The option is read again at tap time and its isSelected flag flipped between
					// KEY_TRUE and KEY_FALSE.
					final Response_GetQuizWizard_Options responseOptions = optionsArray.get(position);
					if (responseOptions.isSelected.equals(AppConstants.KEY_TRUE)) {
						responseOptions.isSelected = AppConstants.KEY_FALSE;
					} else {
						responseOptions.isSelected = AppConstants.KEY_TRUE;
					}
					
					// Every xmlObject entry with this QUESTIONID takes this option's OPTIONID as
					// its answer, or none when the tap cleared the option.
					String answerId = responseOptions.isSelected.equals(AppConstants.KEY_TRUE) ? responseOptions.OPTIONID : "";
					for(int i=0;i<parentActivity.xmlObject.OPTION.size();i++)
					{
						QUIZ_DATA QUIZDATA=parentActivity.xmlObject.OPTION.get(i);
						if(QUIZDATA.QUESTIONID.equals(responseOptions.QUESTIONID))
						{
							QUIZDATA.answerid=answerId;
							parentActivity.xmlObject.OPTION.set(i, QUIZDATA);
						}
					}
					
					// Keeps at most one option selected: the tapped option is written back as it
					// is and every other one is set to KEY_FALSE. With options A, B and C and B
					// selected, tapping C leaves only C selected.
					for (int i = 0; i < optionsArray.size(); i++) {
						Response_GetQuizWizard_Options option = optionsArray.get(i);
						if (option.OPTIONID.equals(responseOptions.OPTIONID)) {
							optionsArray.set(i, responseOptions);
						} else {							
							option.isSelected = AppConstants.KEY_FALSE;
							optionsArray.set(i, option);
						}
					}

					// Mirrors the result into the activity's response, matched by OPTIONID. The
					// clicked option gets the same AnswerID as the XML. All others get an empty
					// AnswerID and are unselected.
					for (int i = 0; i < optionsArray.size(); i++) {
						Response_GetQuizWizard_Options option = optionsArray.get(i);						
						for(int j=0;j<parentActivity.response_getQuizWizard.options.size();j++)
						{
							Response_GetQuizWizard_Options storedOption=parentActivity.response_getQuizWizard.options.get(j);

							if(option.OPTIONID.equals(storedOption.OPTIONID))
							{
								if(option.OPTIONID.equals(responseOptions.OPTIONID))
								{
									responseOptions.AnswerID=answerId;
									parentActivity.response_getQuizWizard.options.set(j, responseOptions);
								}
								else
								{
									option.AnswerID="";
									option.isSelected = AppConstants.KEY_FALSE;
									parentActivity.response_getQuizWizard.options.set(j, option);
								}
							}
						}
					}

					// Rebinding refreshes every row, so the newly chosen option becomes a ticked
					// row without a listener and the others regain theirs.
					notifyDataSetChanged();
				}
			});
		}
		holder.textView_option.setText(alphabets[position]);
		return convertView;
	}

	static class ViewHolder {
		public CheckBox checkBox_quiz;
		public ImageView imageView_result;
		public TextView textView_option;
		public WebView richEditor_options;
	}

	/**
	 * Always reports non-empty, even when optionsArray holds no options.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

}
