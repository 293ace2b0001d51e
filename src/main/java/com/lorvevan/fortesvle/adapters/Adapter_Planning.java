/*
 * Lists planning entries as rows with a title, a subtitle, a left icon and a right icon, each
 * chosen by comparing the entry's TYPE, PLANTYPE and MODE strings against AppConstants values.
 * Stable ids are turned on and come from each entry's hashCode. onBindViewHolder refreshes the
 * holder's click-listener position, sets the title from DESC, then uses getLeftImageId,
 * getRightImage, setSubTitle and getLeftImageContentDescription, each a chain of equals checks. A
 * tap hands the entry at the bound position to callBack.notify with CALLBACKID_PLANNING.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Tooltip;
import com.lorvevan.fortesvle.utils.Utils;

import java.util.List;

public class Adapter_Planning extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;
	private List<Response_IdDesc> dataList;
	private ICallBack callBack;

	public Adapter_Planning(Activity activity, ICallBack iCallBack, List<Response_IdDesc> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		this.callBack = iCallBack;
		// setHasStableIds has to run before any observer registers, so it sits in the constructor;
		// getItemId then supplies the hashCode-based ids.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return dataList.get(position).hashCode();
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public Response_IdDesc getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common_subdetail, parent, false);
		return new ViewHolder(v, new CustomOnClickListener());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// The position is refreshed before anything is bound, so a recycled holder's tap reports
		// this row.
		viewHolder.customOnClickListener.updatePosition(position, viewHolder);

		Response_IdDesc curItem = dataList.get(position);

		viewHolder.textView_title.setText(curItem.DESC);

		// -1 means the type has no icon. In that case the image view is cleared.
		int leftImageId = getLeftImageId(curItem);
		if (leftImageId != -1) {
			viewHolder.imageView_left.setImageResource(leftImageId);
		} else {
			viewHolder.imageView_left.setImageDrawable(null);
		}

		// The right icon is always set, so a recycled row never keeps the previous entry's
		// download icon.
		viewHolder.imageView_right.setImageResource(getRightImage(curItem));

		setSubTitle(curItem, viewHolder);

		// Unknown types get an empty description, and so do curriculum entries, even though they
		// show the subjects icon.
		viewHolder.imageView_left.setContentDescription(getLeftImageContentDescription(curItem));
		Tooltip.setup(viewHolder.imageView_left);
	}

	/**
	 * TYPE must not be null, since equals is called on it. For medium-term plans MODE must not be
	 * null either. A medium-term plan whose MODE is not view hides the subtitle.
	 */
	private void setSubTitle(Response_IdDesc curItem, ViewHolder viewHolder) {
		if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_HOMEWORK)) {
			// For homework, PLANTYPE must also be non-null. Only the secondary plan type shows a
			// "Due Date: " line, with DUEDATE passed to Utils.returnCharIfStringNull and "" given
			// as the fallback.
			if (curItem.PLANTYPE.equals(AppConstants.PLANTYPE_SECONDARY)) {
				viewHolder.textView_subTitle.setVisibility(View.VISIBLE);
				viewHolder.textView_subTitle.setText(
						"Due Date: " + Utils.returnCharIfStringNull(curItem.DUEDATE, ""));
			} else {
				viewHolder.textView_subTitle.setVisibility(View.GONE);
			}
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN)) {
			if (curItem.MODE.equals(AppConstants.PLANMODE_VIEW)) {
				viewHolder.textView_subTitle.setVisibility(View.VISIBLE);
				// The subtitle shows the WEEKS text, with "" given to Utils.returnCharIfStringNull
				// as the fallback for null.
				viewHolder.textView_subTitle.setText(Utils.returnCharIfStringNull(curItem.WEEKS, ""));
			} else {
				viewHolder.textView_subTitle.setVisibility(View.GONE);
			}
		} else {
			// Every other type hides the subtitle, so a recycled row never shows stale text.
			viewHolder.textView_subTitle.setVisibility(View.GONE);
		}
	}

	private int getLeftImageId(Response_IdDesc curItem) {
		// The checks run in order and the first match wins; medium-term plans, curriculum and IAP
		// all share the subjects icon.
		if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_HOMEWORK)) {
			return R.drawable.calendar;
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN) || curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_CURRICULUM)) {
			return R.drawable.subjects;
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_IAP)) {
			return R.drawable.subjects;
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN_DESC)) {
			return R.drawable.units;
		}

		// This is the no-icon marker, and onBindViewHolder clears the image when it sees it.
		return -1;
	}

	private String getLeftImageContentDescription(Response_IdDesc curItem) {
		if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_HOMEWORK)) {
			return "Homework";
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN)) {
			return "Medium Term Plan";
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_MEDIUMTERMPLAN_DESC)) {
			return "Mtp Description";
		} else if (curItem.TYPE.equals(AppConstants.REQUESTKEYWORD_IAP)) {
			return "Individual Achievement Plan";
		}

		return "";
	}

	private int getRightImage(Response_IdDesc curItem) {
		// isEmpty is true for both null and "", so a missing MODE falls back to the next icon
		// without equals being called on null; only PLANMODE_DOWNLOAD gives the download icon.
		if (!TextUtils.isEmpty(curItem.MODE)) {
			if (curItem.MODE.equals(AppConstants.PLANMODE_DOWNLOAD)) {
				return R.drawable.download;
			} else {
				return R.drawable.next;
			}
		} else {
			return R.drawable.next;
		}
	}

	private class CustomOnClickListener implements View.OnClickListener {
		private int position;
		private ViewHolder viewHolder;

		public void updatePosition(int position, ViewHolder viewHolder) {
			this.position = position;
			this.viewHolder = viewHolder;
		}

		@Override
		public void onClick(View v) {
			callBack.notify(getItem(position), AppConstants.CALLBACKID_PLANNING, position);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public CustomOnClickListener customOnClickListener;
		public TextView textView_title;
		public TextView textView_subTitle;
		public ImageView imageView_left;
		public ImageView imageView_right;

		public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
			super(itemView);
			this.customOnClickListener = customOnClickListener;

			textView_title = (TextView) itemView.findViewById(R.id.textView_title);
			textView_subTitle = (TextView) itemView.findViewById(R.id.textView_subTitle);
			imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);
			// The right icon sits in the view whose id is imageView_next.
			imageView_right = (ImageView) itemView.findViewById(R.id.imageView_next);

			itemView.setOnClickListener(customOnClickListener);
		}

	}

}
