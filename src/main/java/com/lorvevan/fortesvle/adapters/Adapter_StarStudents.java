/*
 * Lists star students in a RecyclerView, binding each Response_GetStarStudents_Data to a row with
 * the student name, award date text, star week and a picture. The picture comes either from a URL
 * loaded asynchronously by Picasso or from a base64 string decoded in place, and
 * Utils.isContainsUrl chooses between them. Each holder owns a CustomOnClickListener set on the
 * whole row and updated with the bound position, but its onClick is empty, so taps have no effect.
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
import com.lorvevan.fortesvle.models.response.star_students.Response_GetStarStudents_Data;
import com.lorvevan.fortesvle.utils.Tooltip;
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_StarStudents extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_GetStarStudents_Data> dataList;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_StarStudents(Activity activity, ICallBack callBack, List<Response_GetStarStudents_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetStarStudents_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_star_students, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // Records the bound position and holder in the row's listener; onClick reads neither.
        itemHolder.customOnClickListener.updatePosition(position, itemHolder);
        Response_GetStarStudents_Data data = dataList.get(position);
        itemHolder.textView_title.setText(data.StdName);
        itemHolder.textView_date.setText(data.award_date_desc);
        itemHolder.textView_week.setText(data.StarWeek);

        // A null Pic clears the image view, so a recycled holder does not keep showing the
        // picture bound before.
        Picasso.get().cancelRequest(itemHolder.imageView_left);
        if (data.Pic != null) {
            // A Pic that is not recognised as a URL is treated as base64 image data and decoded
            // synchronously during the bind, on the thread that binds the row.
            if (Utils.isContainsUrl(data.Pic)) {
                Picasso.get().load(data.Pic).into(itemHolder.imageView_left);
            } else {
                itemHolder.imageView_left.setImageBitmap(Utils.base64ToBitmap(data.Pic));
            }
        } else {
            itemHolder.imageView_left.setImageDrawable(null);
        }

        // Accessibility support
        itemHolder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(itemHolder.imageView_left);
    }

    private class CustomOnClickListener implements View.OnClickListener {

        /**
         * Set on each bind by updatePosition; no code in this class reads it back.
         */
        private int position;
        private Adapter_StarStudents.ViewHolder viewHolder;

        public void updatePosition(int position, Adapter_StarStudents.ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;

        public TextView textView_title;
        public TextView textView_date;
        public TextView textView_week;
        public ImageView imageView_left;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);

            this.customOnClickListener = customOnClickListener;

            textView_title = itemView.findViewById(R.id.textView_title);
            textView_date = itemView.findViewById(R.id.textview_subject);
            textView_week = itemView.findViewById(R.id.textview_week);
            imageView_left = itemView.findViewById(R.id.imageView_left);

            itemView.setOnClickListener(customOnClickListener);
        }
    }

    private String getImageContentDescription() {
        return "Star Students";
    }
}
