/*
 * Feeds a ListView-style BaseAdapter with pushed messages, one rowitem_pending_messages row each,
 * and recycles rows through a ViewHolder kept in the row's tag. Each bind renders the body as
 * HTML, shows a date passed through DateTimeUtil.parseDate, and shows a title line only when the
 * list holds more than one message. Tapping a row sends its message, CALLBACKID_PENDING_MESSAGES
 * and the position to callBack.notify.
 */
package com.lorvevan.fortesvle.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.gcm.Response_GCM_Message;
import com.lorvevan.fortesvle.utils.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Adapter_PendingMessages extends BaseAdapter {
	private FragmentActivity activity;
	private ArrayList<Response_GCM_Message> dataArray;
	private ICallBack callBack;

	static class ViewHolder {
		public TextView textview_title;
		public TextView textview_body;
		public TextView textview_date;
	}

	public Adapter_PendingMessages(FragmentActivity activity, ICallBack iCallBack, ArrayList<Response_GCM_Message> dataArray) {
		this.activity = activity;
		this.dataArray = dataArray;
		callBack = iCallBack;
	}

	// Total items in list
	@Override
	public int getCount() {
		return dataArray.size();
	}

	@Override
	public Response_GCM_Message getItem(int position) {
		return dataArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		final ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			viewHolder = new ViewHolder();

			// The row is inflated with a null parent, so no parent's layout parameters are applied
			// to the row's root.
			rowView = inflater.inflate(R.layout.rowitem_pending_messages, null);

			viewHolder.textview_title = (TextView) rowView.findViewById(R.id.textView_title);
			viewHolder.textview_body = (TextView) rowView.findViewById(R.id.textview_body);
			// The date text goes into the view whose id is textview_subject.
			viewHolder.textview_date = (TextView) rowView.findViewById(R.id.textview_subject);

			rowView.setTag(viewHolder);
		} else {
			rowView = convertView;
			viewHolder = (ViewHolder) rowView.getTag();
		}

		final Response_GCM_Message bean = dataArray.get(position);

		// A new listener is set on every bind, so a recycled row always reports the position it
		// now shows.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callBack.notify(getItem(position), AppConstants.CALLBACKID_PENDING_MESSAGES, position);
			}
		});

		// With one message the title is hidden. With two or more, a null or empty title shows
		// "Alert", and otherwise a title of "Exam" shows "Exam:".
		if (dataArray.size() > 1) {
			viewHolder.textview_title.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(bean.title)) {
				viewHolder.textview_title.setText("Alert");
			} else {
				viewHolder.textview_title.setText(String.format(Locale.ENGLISH, "%s:", bean.title));
			}
		} else {
			viewHolder.textview_title.setVisibility(View.GONE);
		}

		// The two SimpleDateFormat patterns are built on each bind and handed to
		// DateTimeUtil.parseDate, whose result becomes the date text.
		viewHolder.textview_body.setText(Html.fromHtml(bean.body));
		viewHolder.textview_date.setText(
				DateTimeUtil.parseDate(bean.date, new SimpleDateFormat("MMM dd yyyy hh:mma"), new SimpleDateFormat("dd MMM yyyy hh:mma"))
		);
		return rowView;
	}
}
