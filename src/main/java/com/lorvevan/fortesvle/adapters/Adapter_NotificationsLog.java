/*
 * Binds a list of notification-log records to RecyclerView rows, each showing a message, its
 * insert date and a left image whose background marks the record as read or unread. The adapter
 * keeps the caller's list itself, so the item count, binding and clicks all read whatever that
 * list holds at the time. Each ViewHolder is created with its own CustomOnClickListener, and every
 * bind first refreshes that listener's position. A tap then reports the record of the row as it is
 * currently bound, through callBack.notify with CALLBACKID_NOTIFICATIONS_LOG.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.notifications_log.Response_GetNotificationsLog_Data;

import java.util.List;

public class Adapter_NotificationsLog extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICallBack {

	private Activity activity;
	private List<Response_GetNotificationsLog_Data> dataList;
	private ICallBack callBack;

	public Adapter_NotificationsLog(Activity activity, ICallBack iCallBack, List<Response_GetNotificationsLog_Data> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		this.callBack = iCallBack;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public Response_GetNotificationsLog_Data getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_notifications_log, parent, false);
		// One listener per holder; it has no meaningful position until onBindViewHolder calls
		// updatePosition.
		return new ViewHolder(v, new CustomOnClickListener());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// A recycled holder still carries a listener set for an earlier row, so its position is
		// reset before any view is filled.
		viewHolder.customOnClickListener.updatePosition(position, viewHolder);

		Response_GetNotificationsLog_Data curItem = dataList.get(position);

		viewHolder.textView_message.setText(curItem.MESSAGE);

		viewHolder.textView_date.setText(curItem.INSERT_DATE);

		// IS_READ is text, and parseBoolean gives true only for "true" in any letter case, so a
		// null, empty or any other value counts as unread and gets the solid colour; read rows get
		// a fully transparent ARGB background.
		if (Boolean.parseBoolean(curItem.IS_READ)){
			viewHolder.imageView_left.setBackgroundColor(Color.parseColor("#00000000"));
		}else{
			viewHolder.imageView_left.setBackgroundColor(Color.parseColor("#2D939B"));
		}
	}

	@Override
	public void notify(Object object, String callbackId, int position) {

	}

	private class CustomOnClickListener implements View.OnClickListener {
		private int position;
		private Adapter_NotificationsLog.ViewHolder viewHolder;

		public void updatePosition(int position, Adapter_NotificationsLog.ViewHolder viewHolder) {
			this.position = position;
			this.viewHolder = viewHolder;
		}

		@Override
		public void onClick(View v) {
			// The record is looked up at tap time, so the stored position must still be in range
			// of dataList.
			Response_GetNotificationsLog_Data item = dataList.get(position);
			callBack.notify(item, AppConstants.CALLBACKID_NOTIFICATIONS_LOG, position);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public CustomOnClickListener customOnClickListener;
		public ImageView imageView_left;
		public TextView textView_message;
		public TextView textView_date;

		public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
			super(itemView);
			this.customOnClickListener = customOnClickListener;


			imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);
			textView_message = (TextView) itemView.findViewById(R.id.textView_message);
			textView_date = (TextView) itemView.findViewById(R.id.textView_date);

			itemView.setOnClickListener(customOnClickListener);
		}

	}

}
