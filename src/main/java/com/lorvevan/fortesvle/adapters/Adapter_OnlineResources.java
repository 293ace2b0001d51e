/*
 * Lists online-resource records as RecyclerView rows built from the shared rowitem_common layout.
 * Each row shows the record's Text as its title, with a fixed left icon, a fixed content
 * description and a fixed right icon. Stable ids are turned on and taken from each record's
 * hashCode. A CustomOnClickListener made for each ViewHolder has its position refreshed on every
 * bind, and a tap passes the record at that position to callBack.notify with
 * CALLBACKID_ONLINE_RESOURCES.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.resources.Response_GetOnlineResources_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_OnlineResources extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;
	private List<Response_GetOnlineResources_Data> dataList;
	private ICallBack callBack;

	public Adapter_OnlineResources(Activity activity, ICallBack iCallBack, List<Response_GetOnlineResources_Data> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		this.callBack = iCallBack;
		// RecyclerView accepts setHasStableIds only before observers are attached, so it is set
		// here in the constructor; from then on getItemId must give the same value for the same
		// item across rebinds.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		// The int hashCode is widened to long, so an id stays the same only as long as the
		// record's hashCode does.
		return dataList.get(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public Response_GetOnlineResources_Data getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common, parent, false);
		return new ViewHolder(v, new CustomOnClickListener());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// This runs first so that a recycled holder's listener reports this row and not the one it
		// last showed.
		viewHolder.customOnClickListener.updatePosition(position, viewHolder);

		Response_GetOnlineResources_Data curItem = dataList.get(position);

		viewHolder.textView_title.setText(curItem.Text);
		// Every row gets the same two icons and the same label, because the three helpers below
		// take no item.
		viewHolder.imageView_left.setImageResource(getLeftImageId());
		viewHolder.imageView_right.setImageResource(getRightImageId());

		viewHolder.imageView_left.setContentDescription(getImageContentDescription());
		// Tooltip.setup receives the image view only after its content description has been set on
		// this bind.
		Tooltip.setup(viewHolder.imageView_left);

	}

	private String getImageContentDescription() {
		return "Online Resources";
	}

	private int getLeftImageId() {
		return R.drawable.online;
	}

	private int getRightImageId() {
		return R.drawable.next;
	}

	private class CustomOnClickListener implements View.OnClickListener {
		private int position;
		private Adapter_OnlineResources.ViewHolder viewHolder;

		public void updatePosition(int position, Adapter_OnlineResources.ViewHolder viewHolder) {
			this.position = position;
			this.viewHolder = viewHolder;
		}

		@Override
		public void onClick(View v) {
			callBack.notify(getItem(position), AppConstants.CALLBACKID_ONLINE_RESOURCES, position);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public CustomOnClickListener customOnClickListener;
		public TextView textView_title;
		public ImageView imageView_left;
		public ImageView imageView_right;

		public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
			super(itemView);
			this.customOnClickListener = customOnClickListener;

			textView_title = (TextView) itemView.findViewById(R.id.textView_title);
			imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);
			imageView_right = (ImageView) itemView.findViewById(R.id.imageview_right);

			itemView.setOnClickListener(customOnClickListener);
		}

	}

}
