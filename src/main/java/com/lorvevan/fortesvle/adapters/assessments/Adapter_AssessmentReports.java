/*
 * Shows assessment reports as a list of rows, each with the report's title between a fixed book
 * icon and a fixed download icon, and tapping a row passes that report's Path and title to the
 * download manager. onCreateViewHolder inflates a row and gives its holder a listener of its own.
 * onBindViewHolder fills the row and writes the bound position into that listener. The click reads
 * the list at that stored position, so the position must be refreshed on every bind because
 * RecyclerView reuses holders for other rows.
 */
package com.lorvevan.fortesvle.adapters.assessments;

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
import com.lorvevan.fortesvle.models.response.resources.Response_GetAssessmentReports_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_AssessmentReports extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is stored by reference, not copied, so the item count and clicks read whatever the
     * caller's list holds at that moment.
     */
    private List<Response_GetAssessmentReports_Data> dataList;

    private Activity activity;
    private ICallBack callBack;

    public Adapter_AssessmentReports(Activity activity, ICallBack callBack, List<Response_GetAssessmentReports_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * Positions outside 0 to size-1 throw IndexOutOfBoundsException, as List.get does.
     */
    public Response_GetAssessmentReports_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching
        // the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.rowitem_ebooks, parent, false);
        // Each holder gets its own listener instance, so the position stored in it belongs to that
        // one row.
        ViewHolder evh = new ViewHolder(view, new CustomOnClickListener());
        return evh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder rowItem_ViewHolder = (ViewHolder) holder;
        // Must run on every bind: a recycled holder's listener still holds its previous row's
        // position, and a tap would then download the wrong report.
        rowItem_ViewHolder.customOnClickListener.updatePosition(position, rowItem_ViewHolder);

        Response_GetAssessmentReports_Data data = this.dataList.get(position);
        rowItem_ViewHolder.textView_title.setText(data.title);
        // The icons are the same for every row; only the title comes from the data.
        rowItem_ViewHolder.imageView_left.setImageResource(getLeftImageId());
        rowItem_ViewHolder.imageView_right.setImageResource(getRightImageId());
        rowItem_ViewHolder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(rowItem_ViewHolder.imageView_left);
    }

    /**
     * One fixed description for every row, set on the left icon so accessibility services have
     * text for it.
     */
    private String getImageContentDescription() {
        return "Ebooks";
    }

    private int getLeftImageId() {

        return R.drawable.books;
    }

    private int getRightImageId() {

        return R.drawable.download;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_title;
        public ImageView imageView_left;
        public ImageView imageView_right;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);
            this.customOnClickListener = customOnClickListener;

            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);
            imageView_right = (ImageView) itemView.findViewById(R.id.imageview_right);

            itemView.setOnClickListener(customOnClickListener);
        }
    }

    /**
     * The holder's click handler; onBindViewHolder overwrites its position each time the holder is
     * reused.
     */
    private class CustomOnClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;
        private int position;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            // The report is looked up again at click time, so the Path and title sent are those of
            // the entry now at the stored position.
            Response_GetAssessmentReports_Data data = dataList.get(position);
            MyDownloadManager.getInstance(activity, activity)
                    .downloadFile(data.Path, data.title);
        }
    }
}
