/*
 * Shows a student's swipe history as a list, one row per Response_GetStudentSwipeHistory_Data
 * entry, with morning and afternoon check-in and check-out times plus the date. getView inflates
 * rowitem_student_swipe_history only when no recycled row is offered. It caches the row's five
 * TextViews in a ViewHolder stored as the view's tag, then fills them from the list entry at that
 * position. The list is read in place, so after changing it the caller must call
 * notifyDataSetChanged for the rows to refresh.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.bus_tracker.Response_GetStudentSwipeHistory_Data;
import com.lorvevan.fortesvle.utils.DateTimeUtil;
import com.lorvevan.fortesvle.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class Adapter_StudentSwipeHistory extends BaseAdapter {

    private FragmentActivity activity;
    /**
     * Kept by reference, not copied; getCount, getItem and getView all read it as it is at the
     * moment of the call.
     */
    private List<Response_GetStudentSwipeHistory_Data> dataArray;
    private ICallBack callBack;

    public Adapter_StudentSwipeHistory(FragmentActivity activity, ICallBack callBack, List<Response_GetStudentSwipeHistory_Data> dataList) {
        this.activity = activity;
        this.dataArray = dataList;
        this.callBack = callBack;

    }

    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public Response_GetStudentSwipeHistory_Data getItem(int position) {
        return dataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is a row this method returned earlier that the list is recycling, or null
        // when a fresh row is needed.
        View rowView = convertView;

        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);

            // configure view holder
            ViewHolder viewHolder = new ViewHolder();

            rowView = inflater.inflate(R.layout.rowitem_student_swipe_history, null);

            // Looking the TextViews up once per inflated row and keeping them in the holder spares
            // a findViewById on every later bind.
            viewHolder.textview_checkedIn = (TextView) rowView.findViewById(R.id.textview_checkedInTime);
            viewHolder.textview_checkedOut = (TextView) rowView.findViewById(R.id.textview_checkedOutTime);
            viewHolder.textview_pmCheckedIn = (TextView) rowView.findViewById(R.id.textview_PmCheckedInTime);
            viewHolder.textview_pmCheckedOut = (TextView) rowView.findViewById(R.id.textview_PmCheckedOutTime);
            viewHolder.textview_date = (TextView) rowView.findViewById(R.id.textView_note);

            // store the holder with the view.
            rowView.setTag(viewHolder);

        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // All five fields are rewritten on every call, including for reused rows, so no text from
        // a previously shown position remains.
        Response_GetStudentSwipeHistory_Data data = dataArray.get(position);
        // Each time goes through Utils.returnCharIfStringNull with "--" as the fallback text;
        // Locale.ENGLISH keeps the label formatting independent of the device locale.
        holder.textview_checkedIn.setText(String.format(Locale.ENGLISH, "Check In: %s", Utils.returnCharIfStringNull(data.AMCheckIn, "--")));
        holder.textview_checkedOut.setText(String.format(Locale.ENGLISH, "Check Out: %s", Utils.returnCharIfStringNull(data.AMCheckout, "--")));
        holder.textview_pmCheckedIn.setText(String.format(Locale.ENGLISH, "Check In: %s", Utils.returnCharIfStringNull(data.PMCheckIn, "--")));
        holder.textview_pmCheckedOut.setText(String.format(Locale.ENGLISH, "Check Out: %s", Utils.returnCharIfStringNull(data.PMCheckout, "--")));
        // The raw date string is handed to DateTimeUtil.parseDate together with the pattern it
        // arrives in and the dd-MMM-yyyy pattern used for display.
        String myFormat = DateTimeUtil.parseDate(data.Date, new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss"), new SimpleDateFormat("dd-MMM-yyyy"));
        holder.textview_date.setText(String.format(Locale.ENGLISH, "Date: %s", myFormat));

        return rowView;
    }

    /**
     * Holds a row's views so a recycled row can be refilled without searching its layout again.
     */
    static class ViewHolder {
        public TextView textview_checkedIn;
        public TextView textview_checkedOut;
        public TextView textview_pmCheckedIn;
        public TextView textview_pmCheckedOut;
        public TextView textview_date;
    }
}
