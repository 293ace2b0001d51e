/*
 * Lists school announcements in a RecyclerView; each row shows the title, the headline date as the
 * subtitle and a fixed announcements icon. Each holder carries its own click listener, and
 * onBindViewHolder refreshes that listener's position. A tap on a row passes that announcement and
 * its position to the callback under CALLBACKID_SCHOOL_ANNOUCEMENTS.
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
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_SchoolAnnoucements extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_GetAnnouncements_Data> dataArray;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_SchoolAnnoucements(Activity activity, ICallBack callBack, List<Response_GetAnnouncements_Data> array) {
        super();
        this.activity = activity;
        this.dataArray = array;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return this.dataArray.size();
    }

    public Response_GetAnnouncements_Data getItem(int position) {
        return this.dataArray.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common_subdetail, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(itemView, new  CustomOnClickListener());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Recycled holders move between positions, so the listener is updated on every bind.
        // Without this, a tap would report the row the holder showed earlier.
        holder.customOnClickListener.updatePosition(position,
                holder);
        Response_GetAnnouncements_Data response_getAnnouncements_data = dataArray.get(position);
        holder.textView_title.setText(response_getAnnouncements_data.Title);
        // headlinedate is shown as given, with no date formatting.
        holder.textView_subTitle.setText(response_getAnnouncements_data.headlinedate);
        holder.imageView_left.setImageResource(getLeftImageId());
        // The subtitle is made visible on every bind, whatever visibility the inflated layout
        // starts with.
        holder.textView_subTitle.setVisibility(View.VISIBLE);
        // Every row gets the same icon and description text, and Tooltip.setup is then applied to
        // the image.
        holder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(holder.imageView_left);
    }

    private String getImageContentDescription() {
        return "Announcements";
    }

    private int getLeftImageId() {
        return R.drawable.annoucements;
    }

    // View Holder
    class ViewHolder extends RecyclerView.ViewHolder {

        //  Instance fields
        public CustomOnClickListener customOnClickListener;

        // View elements
        public TextView textView_title,textView_subTitle;
        public ImageView imageView_left;

        public ViewHolder(View itemView,CustomOnClickListener customOnClickListener) {
            super(itemView);
            // Initializing Custom Listeners
            this.customOnClickListener = customOnClickListener;

            // Initializing View Elements
            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            textView_subTitle = (TextView) itemView.findViewById(R.id.textView_subTitle);
            imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);

            itemView.setOnClickListener(this.customOnClickListener);
        }
    }

    // Custom OnClickListener
    private class CustomOnClickListener implements View.OnClickListener {
        // ViewHolder
        private ViewHolder viewHolder;
        // Position of the item in the list
        private int position;

        // Updating the ViewHolder
        public void updatePosition(int position,
                                   ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        // This interface method is called when an item in the list is clicked
        public void onClick(View view) {
            // getItem reads the list at the position stored by the last bind, so that position
            // must still exist when the tap arrives. The callback receives the item, the fixed id
            // and the position.
            callBack.notify(getItem(position), AppConstants.CALLBACKID_SCHOOL_ANNOUCEMENTS, position);
        }
    }

}
