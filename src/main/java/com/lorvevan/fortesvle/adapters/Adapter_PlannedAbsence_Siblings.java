/*
 * Shows a checklist of siblings, each row holding a name and a checkbox mirrored in the item's
 * checkBoxSelected flag. The constructor copies the given items into its own ArrayList, so adding
 * or removing in the caller's list does not change this adapter, while the item objects themselves
 * are shared and changed in place. getDataList returns that copy so selections can be read back.
 * Each ViewHolder gets one row-click listener and one checkbox listener, and both have their
 * position refreshed at the start of every bind.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;

import java.util.ArrayList;
import java.util.List;

public class Adapter_PlannedAbsence_Siblings extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;
	private ArrayList<Response_GetDashboardInfo_Siblings> dataList;
	private ICallBack callBack;

	public Adapter_PlannedAbsence_Siblings(Activity activity, ICallBack iCallBack, List<Response_GetDashboardInfo_Siblings> dataList) {
		this.activity = activity;
		this.dataList = new ArrayList<>();
		// Only the list is copied; the items are the caller's objects, so selection flags set here
		// are also visible through the caller's references.
		this.dataList.addAll(dataList);
		this.callBack = iCallBack;
	}

	public List<Response_GetDashboardInfo_Siblings> getDataList() {
		return this.dataList;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	public Response_GetDashboardInfo_Siblings getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_planned_absence_siblings, parent, false);
		return new ViewHolder(v, new CustomOnClickListener(), new CustomCheckChangedListener());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.customOnClickListener.updatePosition(position, viewHolder);
		// This must run before setChecked below, because setChecked fires onCheckedChanged, which
		// then writes the same value back into this row's item rather than into the row the holder
		// last showed.
		viewHolder.customCheckChangedListener.updatePosition(position, viewHolder);

		Response_GetDashboardInfo_Siblings curItem = dataList.get(position);

		viewHolder.textView_title.setText(curItem.StdName);

		if (curItem.checkBoxSelected) {
			viewHolder.checkBox_siblings.setChecked(true);
		} else {
			viewHolder.checkBox_siblings.setChecked(false);
		}

	}

	private class CustomOnClickListener implements View.OnClickListener {
		private int position;
		private ViewHolder viewHolder;

		public void updatePosition(int position, Adapter_PlannedAbsence_Siblings.ViewHolder viewHolder) {
			this.position = position;
			this.viewHolder = viewHolder;
		}

		@Override
		public void onClick(View v) {
			Response_GetDashboardInfo_Siblings curItem = dataList.get(position);
			// A tap on the row outside the checkbox flips the flag from the checkbox's current
			// state, so a checked box makes the flag false; notifyDataSetChanged then rebinds so
			// the checkbox shows the new value.
			if (viewHolder.checkBox_siblings.isChecked()) {

				curItem.checkBoxSelected = false;

			} else {

				curItem.checkBoxSelected = true;

			}

			dataList.set(position, curItem);
			notifyDataSetChanged();

		}
	}

	public class CustomCheckChangedListener implements CompoundButton.OnCheckedChangeListener {

		private int position;
		private Adapter_PlannedAbsence_Siblings.ViewHolder viewHolder;

		public void updatePosition(int position, Adapter_PlannedAbsence_Siblings.ViewHolder holder) {
			this.position = position;
			this.viewHolder = holder;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// This fires both when the user taps the checkbox and when setChecked runs during a
			// bind; in both cases the item's flag is copied from the checkbox's state.
			Response_GetDashboardInfo_Siblings curItem = dataList.get(position);
			if (viewHolder.checkBox_siblings.isChecked()) {

				curItem.checkBoxSelected = true;


			} else {
				curItem.checkBoxSelected = false;

			}

			// set stores the same object back, since curItem was already changed in place.
			dataList.set(position, curItem);
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		public CustomOnClickListener customOnClickListener;
		public CustomCheckChangedListener customCheckChangedListener;
		public TextView textView_title;
		public CheckBox checkBox_siblings;

		public ViewHolder(View itemView, CustomOnClickListener customOnClickListener, CustomCheckChangedListener customCheckChangedListener) {
			super(itemView);
			this.customOnClickListener = customOnClickListener;
			this.customCheckChangedListener = customCheckChangedListener;

			checkBox_siblings = (CheckBox) itemView.findViewById(R.id.checkbox_siblings);
			textView_title = (TextView) itemView.findViewById(R.id.textView_title);

			checkBox_siblings.setOnCheckedChangeListener(customCheckChangedListener);
			itemView.setOnClickListener(customOnClickListener);
		}

	}

}
