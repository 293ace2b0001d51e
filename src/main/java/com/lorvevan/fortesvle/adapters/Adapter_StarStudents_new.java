/*
 * Binds star students to a RecyclerView using a row layout that shows only the name, the star week
 * and a photo with rounded corners. The photo is taken from Photo. A URL goes through Picasso with
 * a RoundedCornersTransformation, while other non-empty text is decoded from base64 and rounded
 * with Utils.roundCornerImage. Rows get a per-holder CustomOnClickListener whose position is
 * refreshed on every bind, but its onClick is empty, so taps do nothing.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.star_students.Response_GetStarStudents_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class Adapter_StarStudents_new extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_GetStarStudents_Data> dataList;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_StarStudents_new(Activity activity, ICallBack callBack, List<Response_GetStarStudents_Data> dataList) {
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
                .inflate(R.layout.rowitem_star_students_new, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.customOnClickListener.updatePosition(position, itemHolder);
        Response_GetStarStudents_Data data = dataList.get(position);
        itemHolder.textView_title.setText(data.StdName);
        itemHolder.textView_week.setText(data.StarWeek);

        // TextUtils.isEmpty covers both null and "", so such rows skip image loading. A recycled
        // holder then has its previous image cleared.
        if (!TextUtils.isEmpty(data.Photo)) {
            if (Utils.isContainsUrl(data.Photo)) {
                // RoundedCornersTransformation takes a corner radius and a margin, here both 5.
                // Picasso applies it to the downloaded bitmap before the bitmap is shown.
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(5, 5);
                Picasso.get().load(data.Photo)
                        .transform(transformation)
                        .into(itemHolder.imageView_left);
            } else {
                // The base64 branch rounds its bitmap separately, passing a radius of 30.0f to
                // Utils.roundCornerImage. The two sources are therefore not rounded with the same
                // value.
                Bitmap img = Utils.base64ToBitmap(data.Photo);
                Bitmap roundCorner_img = Utils.roundCornerImage(img, 30.0f);
                itemHolder.imageView_left.setImageBitmap(roundCorner_img);
            }
        } else {
            // Cancelling here keeps a Picasso load still pending from an earlier bind of this
            // holder from filling the view after it has been cleared.
            Picasso.get().cancelRequest(itemHolder.imageView_left);
            itemHolder.imageView_left.setImageDrawable(null);
        }
    }

    private class CustomOnClickListener implements View.OnClickListener {

        /**
         * Written at each bind by updatePosition; onClick does not use it.
         */
        private int position;
        private Adapter_StarStudents_new.ViewHolder viewHolder;

        public void updatePosition(int position, Adapter_StarStudents_new.ViewHolder viewHolder) {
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
        public TextView textView_week;
        public ImageView imageView_left;

        /**
         * Looks up the three views once, when the holder is created, so each bind only has to set
         * their content.
         */
        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);

            this.customOnClickListener = customOnClickListener;

            textView_title = itemView.findViewById(R.id.textView_title);
            textView_week = itemView.findViewById(R.id.textview_week);
            imageView_left = itemView.findViewById(R.id.imageView_left);

            itemView.setOnClickListener(customOnClickListener);
        }
    }
}
