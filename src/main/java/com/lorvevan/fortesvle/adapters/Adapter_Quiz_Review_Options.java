/*
 * Renders a read-only list of quiz answer options for review, one row per option with a checkbox
 * and a WebView holding the option's HTML. Rows are recycled through a ViewHolder kept in each
 * view's tag. Every bind resets the checkbox from the option's isSelected flag and reloads the
 * HTML, so a reused row never shows another option's state.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard_Options;

import java.util.List;

public class Adapter_Quiz_Review_Options extends BaseAdapter {

	private FragmentActivity activity;
	private List<Response_GetQuizWizard_Options> optionsList;
	private ICallBack callBack;

	public Adapter_Quiz_Review_Options(FragmentActivity activity,
			ICallBack callBack,
			List<Response_GetQuizWizard_Options> optionsList) {
		super();
		this.activity = activity;
		this.optionsList = optionsList;
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		return optionsList.size();
	}

	@Override
	public Response_GetQuizWizard_Options getItem(int position) {
		return optionsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final ListView listView = (ListView) parent;
		// A new row is inflated and its child views cached in a holder only when the list offers
		// no recycled view; otherwise the cached holder is read back from the tag.
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.rowitem_review_options, null);
			holder.checkBox_quiz = (CheckBox) convertView
					.findViewById(R.id.checkbox_quiz);

			holder.webView_option = (WebView) convertView.findViewById(R.id.webview_options);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Response_GetQuizWizard_Options responseOptions = optionsList
				.get(position);
		// isSelected must be non-null. Only a value equal to KEY_TRUE ticks the box, and anything
		// else clears it, which also undoes a tick left on a recycled row.
		if (responseOptions.isSelected.equals(AppConstants.KEY_TRUE)) {
			holder.checkBox_quiz.setChecked(true);
		} else {
			holder.checkBox_quiz.setChecked(false);
		}
		// Returning true consumes every touch event, so the option's WebView neither scrolls nor
		// reacts to taps.
		holder.webView_option.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		holder.webView_option.getSettings().setDefaultTextEncodingName("UTF-8");
		// The HTML comes straight from the option's string, with no base URL, and is decoded as
		// UTF-8.
		holder.webView_option.loadDataWithBaseURL(null, responseOptions.options, "text/html", "UTF-8", null);
		return convertView;
	}

	static class ViewHolder {
		public CheckBox checkBox_quiz;

		public WebView webView_option;
	}

}
