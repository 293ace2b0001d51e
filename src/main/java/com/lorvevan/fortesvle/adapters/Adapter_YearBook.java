/*
 * Lists Response_IdDesc items in a RecyclerView, one rowitem_common row per item, showing the
 * item's DESC between two fixed icons. A tap on a row is reported through the ICallBack given to
 * the constructor. onCreateViewHolder gives every new ViewHolder its own CustomOnClickListener and
 * sets it as the row's click listener. onBindViewHolder then writes the bound position into that
 * listener, so a later tap looks up the item at that position in dataList. The adapter keeps the
 * caller's list reference as passed, so count, binding and taps all read whatever that list holds
 * at the time.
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
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

/**
 * <h1>Adapter_YearBook Class</h1>
 * <p><b>Extends:</b> RecyclerView.Adapter<RecyclerView.ViewHolder></p>
 *
 * <p>This class is extends from RecyclerView.Adapter<RecyclerView.ViewHolder>.
 * Initialized Activity object, ICallBack Listener and List of data
 * through constructor and binding values to RecyclerView item
 *
 */
public class Adapter_YearBook extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Response_IdDesc> dataList;
    private ICallBack callBack;


    public Adapter_YearBook(Activity parentActivity, ICallBack callBack, List<Response_IdDesc> dataList) {
        this.activity = parentActivity;
        this.dataList = dataList;
        this.callBack = callBack;
        // Stable ids let RecyclerView match rows across data changes. RecyclerView rejects this
        // call once the adapter has observers, so it is made here, before the adapter can be
        // attached.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so a row's id stays the same only while
        // its item's hashCode does.
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_IdDesc getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common, parent, false);
        // Only one view type exists, so every holder is this class's ViewHolder, which is what
        // lets onBindViewHolder cast without checking.
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = ((ViewHolder) holder);
        // Holders are recycled across positions, so the listener's position must be refreshed on
        // every bind or a tap would report the row's previous item.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);
        Response_IdDesc idDesc = dataList.get(position);

        viewHolder.textView_title.setText(idDesc.DESC);
        // Both icons are the same for every row; nothing in the item chooses them.
        viewHolder.imageView_left.setImageResource(R.drawable.subjects);
        viewHolder.imageView_right.setImageResource(R.drawable.download);
    }


    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            // Passes the item, AppConstants.CALLBACKID_PLANNING_DOWNLOAD_ATTACHMENT as the event
            // id, and the position recorded at the last bind.
            Adapter_YearBook.this.callBack.notify(getItem(position), AppConstants.CALLBACKID_PLANNING_DOWNLOAD_ATTACHMENT, position);

        }
    }


    /**
     * Finds the row's child views once, when the holder is created, so each bind only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public TextView textView_title;
        public TextView textView_subTitle;
        public ImageView imageView_left;
        public ImageView imageView_right;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);
            this.customOnClickListener = customOnClickListener;
            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            imageView_left=(ImageView) itemView.findViewById(R.id.imageView_left);
            imageView_right=(ImageView) itemView.findViewById(R.id.imageview_right);
            itemView.setOnClickListener(customOnClickListener);


        }
    }
}
