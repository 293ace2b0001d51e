/*
 * Backs a ListView-style menu of Model_MenuItem entries, one rowitem_planning_menu row each
 * showing menu_name, and recycles rows through a ViewHolder stored as the row's tag. Tapping a row
 * sends its item, CALLBACKID_DIALOG_MENU and the position to callBack.notify.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.misc.Model_MenuItem;

import java.util.List;

public class Adapter_PlanningMenu extends BaseAdapter {
	private FragmentActivity activity;
	private List<Model_MenuItem> dataArray;
	private ICallBack callBack;

	static class ViewHolder {
		public TextView textView_item;
	}

	public Adapter_PlanningMenu(FragmentActivity activity, ICallBack iCallBack, List<Model_MenuItem> dataArray) {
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
	public Model_MenuItem getItem(int position) {
		return dataArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		final Adapter_PlanningMenu.ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			viewHolder = new Adapter_PlanningMenu.ViewHolder();

			// The row is inflated with a null parent, so no parent's layout parameters are applied
			// to the row's root.
			rowView = inflater.inflate(R.layout.rowitem_planning_menu, null);

			viewHolder.textView_item = (TextView) rowView.findViewById(R.id.textView_title);

			rowView.setTag(viewHolder);
		} else {
			rowView = convertView;
			// A reused row brings its holder through the tag, so findViewById runs only once per
			// row view.
			viewHolder = (Adapter_PlanningMenu.ViewHolder) rowView.getTag();
		}

		final Model_MenuItem item = dataArray.get(position);

		viewHolder.textView_item.setText(item.menu_name);

		// The listener is replaced on every call, so a reused row reports the position it now
		// shows.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				callBack.notify(getItem(position), AppConstants.CALLBACKID_DIALOG_MENU, position);
			}
		});

		return rowView;
	}
}
