/*
 * Lists timetable entries in a RecyclerView using the shared rowitem_common layout. Each row shows
 * the entry's title between a calendar icon and a download icon. As in the sibling adapters, each
 * ViewHolder owns a CustomOnClickListener that onBindViewHolder keeps updated with the current
 * position. A tap on a row asks MyDownloadManager to download that entry's Path under its title.
 * The icons and the icon description come from small private getters, so every row looks the same
 * apart from its title.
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
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.response.time_table.Response_GetTimeTableWeeks_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_TimeTable extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference; binds and clicks read the current contents.
     */
    private List<Response_GetTimeTableWeeks_Data> dataList;
    private ICallBack callBack;

    public Adapter_TimeTable(Activity activity, ICallBack callBack, List<Response_GetTimeTableWeeks_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetTimeTableWeeks_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        ViewHolder holder = (ViewHolder) mHolder;
        // Updated on every bind because recycled holders move between positions, and the download
        // on tap depends on this position.
        holder.customOnClickListener.updatePosition(position, holder);

        Response_GetTimeTableWeeks_Data data = dataList.get(position);

        holder.textView_title.setText(data.title);
        // The same two drawables are set on every bind, so a reused holder always shows the
        // standard icons.
        holder.imageView_left.setImageResource(getLeftImageId());
        holder.imageView_right.setImageResource(getRightImageId());
        // The content description is assigned before Tooltip.setup runs on the same view.
        holder.imageView_left.setContentDescription(getImageContentDescription());

        Tooltip.setup(holder.imageView_left);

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
            // Read at tap time from the live list, using the position from the last bind.
            Response_GetTimeTableWeeks_Data data = dataList.get(position);
            // The activity is passed as both arguments of getInstance. The file at data.Path is
            // downloaded under the name data.title.
            MyDownloadManager.getInstance(activity, activity).downloadFile(data.Path, data.title);
        }
    }

    /**
     * Fixed label used as the calendar icon's content description on every row.
     */
    private String getImageContentDescription() {
        return "Time Table";
    }

    /**
     * Drawable shown on the left of every row.
     */
    private int getLeftImageId() {
        return R.drawable.calendar;
    }

    /**
     * Drawable shown on the right of every row.
     */
    private int getRightImageId() {
        return R.drawable.download;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView_title;
        public ImageView imageView_left;
        public ImageView imageView_right;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View view, CustomOnClickListener listener) {
            super(view);
            customOnClickListener = listener;
            textView_title = (TextView) view.findViewById(R.id.textView_title);
            imageView_left = (ImageView) view.findViewById(R.id.imageView_left);
            imageView_right = (ImageView) view.findViewById(R.id.imageview_right);
            // The whole row is the tap target.
            view.setOnClickListener(listener);
        }
    }

}
