/*
 * Shows a list of school forms in a RecyclerView, one row per Response_GetSchoolForms_Data with
 * its title and two fixed icons, and starts a file download when a row is tapped. Each holder is
 * created with its own CustomOnClickListener attached to the whole row. onBindViewHolder stores
 * the bound position in that listener, and onClick later reads the item at that position from
 * dataList and hands its Path and title to the MyDownloadManager singleton. The list given to the
 * constructor is kept by reference, so changes to it show only after the adapter is notified.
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
import com.lorvevan.fortesvle.models.response.school_forms.Response_GetSchoolForms_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_SchoolForms extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference rather than copied; getItemCount, every bind and every click index
     * straight into it.
     */
    private List<Response_GetSchoolForms_Data> dataList;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_SchoolForms(Activity activity, ICallBack callBack, List<Response_GetSchoolForms_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetSchoolForms_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_ebooks, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // Must run on every bind: a recycled holder keeps its listener, so without this update a
        // tap would download the item the holder showed before.
        itemHolder.customOnClickListener.updatePosition(position, itemHolder);
        Response_GetSchoolForms_Data data = dataList.get(position);
        itemHolder.textView_title.setText(data.title);

        // Both icons are the same for every row; only the title depends on the data.
        itemHolder.imageView_left.setImageResource(getLeftImageId());
        itemHolder.imageView_right.setImageResource(getRightImageId());

        // Accessibility support
        itemHolder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(itemHolder.imageView_left);
    }

    private class CustomOnClickListener implements View.OnClickListener {

        /**
         * Position from the last bind. If the list changes without a rebind, a tap maps to
         * whatever item now sits at this index.
         */
        private int position;
        private Adapter_SchoolForms.ViewHolder viewHolder;

        public void updatePosition(int position, Adapter_SchoolForms.ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            Response_GetSchoolForms_Data data = dataList.get(position);

            // The activity is passed as both arguments of getInstance, and the form title becomes
            // the name given to the download.
            MyDownloadManager dm = MyDownloadManager.getInstance(activity, activity);
            dm.downloadFile(data.Path, data.title);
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

            textView_title = itemView.findViewById(R.id.textView_title);

            imageView_left = itemView.findViewById(R.id.imageView_left);
            imageView_right = itemView.findViewById(R.id.imageview_right);

            itemView.setOnClickListener(customOnClickListener);
        }
    }

    private String getImageContentDescription() {
        return "School Forms";
    }

    private int getLeftImageId() {
        return R.drawable.school_form;
    }

    private int getRightImageId() {
        return R.drawable.download;
    }
}
