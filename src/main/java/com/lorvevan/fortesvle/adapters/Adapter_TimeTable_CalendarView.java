/*
 * Renders timetable cells in a RecyclerView, each a single TextView labelled with the model's
 * labelText. A cell is coloured from the model's color and textColor strings when color is set,
 * and falls back to black text on white otherwise. As in the sibling adapters, each holder gets a
 * CustomOnClickListener that onBindViewHolder updates with the current position. Colours are
 * reapplied on every bind so recycled cells never keep another cell's styling.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.time_table.Model_TimeTableView;

import java.util.List;

public class Adapter_TimeTable_CalendarView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference; each bind reads the entry at its position from this list.
     */
    private List<Model_TimeTableView> dataList;
    private ICallBack callBack;

    public Adapter_TimeTable_CalendarView(Activity activity, ICallBack callBack, List<Model_TimeTableView> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Model_TimeTableView getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_timetable_calendarview, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        ViewHolder holder = (ViewHolder) mHolder;
        // Keeps the holder's listener in step with the position now shown, since holders are
        // reused.
        holder.customOnClickListener.updatePosition(position, holder);
        Model_TimeTableView data = dataList.get(position);
        holder.textView_title.setText(data.labelText);

        // Both branches set both colours. Without the else, a plain cell reusing a holder from a
        // coloured cell would keep the old colours.
        if (!TextUtils.isEmpty(data.color)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on a string it cannot read, for example "#12345" with five
            // digits.
            holder.textView_title.setBackgroundColor(Color.parseColor(data.color));
            holder.textView_title.setTextColor(Color.parseColor(data.textColor));

        } else {
            // Default styling: white background ("#FFFFFF") with black text ("#000000").
            holder.textView_title.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.textView_title.setTextColor(Color.parseColor("#000000"));
        }

    }

    private class CustomOnClickListener implements View.OnClickListener {

        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.viewHolder = holder;
        }

        @Override
        public void onClick(View view) {

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only view in a cell; it carries both the label and the colours.
         */
        public TextView textView_title;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View view, CustomOnClickListener listener) {
            super(view);
            customOnClickListener = listener;
            textView_title = (TextView) view.findViewById(R.id.textView_title);

        }
    }

}
