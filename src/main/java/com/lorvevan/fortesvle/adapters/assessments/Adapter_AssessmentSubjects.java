/*
 * Lists assessment subjects as rows showing each item's DESC, and reports a tapped row to the
 * ICallBack given to the constructor rather than acting on it here. Each holder gets its own click
 * listener when it is created, and onBindViewHolder writes the current position into it. On a
 * click, the listener sends the item at that position, a fixed callback id and the position to the
 * callback, so the host screen decides what happens next.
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
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

public class Adapter_AssessmentSubjects extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored by reference; the caller owns the list, and getItemCount and clicks always read its
     * current contents.
     */
    private List<Response_IdDesc> dataList;

    private Activity activity;
    private ICallBack callBack;

    public Adapter_AssessmentSubjects(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public Response_IdDesc getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.rowitem_assessment_subjects, parent, false);
        // A fresh listener per holder keeps each row's stored position separate.
        ViewHolder evh = new ViewHolder(view, new CustomOnClickListener());
        return evh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder rowItem_ViewHolder = (ViewHolder) holder;
        // Needed on every bind, because a recycled holder would otherwise report the position of
        // the row it showed before.
        rowItem_ViewHolder.customOnClickListener.updatePosition(position, rowItem_ViewHolder);

        Response_IdDesc data = this.dataList.get(position);
        // Only the title is filled here; the row's image views keep whatever the layout gives
        // them.
        rowItem_ViewHolder.textView_title.setText(data.DESC);
    }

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

            // One listener covers the whole row, so a tap anywhere on it counts as a click.
            itemView.setOnClickListener(customOnClickListener);
        }
    }

    private class CustomOnClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;
        private int position;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            Response_IdDesc data = dataList.get(position);
            // The constant tells the receiver which list sent the notification. The position is
            // passed as well, so the receiver gets the tapped index along with the item.
            callBack.notify(data, AppConstants.CALLBACKID_ASSESSMENT_SUBJECTS, position);
        }
    }
}
