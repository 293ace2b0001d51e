/*
 * Binds registration-info entries to RecyclerView rows. Each row shows the entry's Contents as the
 * title and its Header as the subtitle, with a left image whose background takes the entry's
 * colour. Each holder gets its own click listener, and onBindViewHolder refreshes that listener's
 * position on every bind.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.registeration_info.Response_GetRegisterationInfo_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_RegistrationInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_GetRegisterationInfo_Data> dataList;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_RegistrationInfo(Activity activity, ICallBack callBack, List<Response_GetRegisterationInfo_Data> dataList) {
        super();
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public Response_GetRegisterationInfo_Data getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_registration_info, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(itemView, new CustomOnClickListener
                () );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Position and holder are rewritten on each bind because holders are reused for other
        // rows.
        holder.customOnClickListener.updatePosition(position,
                holder);
        Response_GetRegisterationInfo_Data responseGetLeftMenu_Data = dataList.get(position);
        holder.textView_title.setText(responseGetLeftMenu_Data.Contents);
        holder.textView_subTitle.setText(responseGetLeftMenu_Data.Header);
        // Color must be a string that Color.parseColor accepts, such as "#FF0000"; an unparseable
        // value throws IllegalArgumentException. A null or empty value removes the background
        // instead, so a recycled row does not keep the previous colour.
        if (!TextUtils.isEmpty(responseGetLeftMenu_Data.Color))
            holder.imageView_left.setBackgroundColor(Color.parseColor(responseGetLeftMenu_Data.Color));
        else
            holder.imageView_left.setBackground(null);
        // Every row gets the same fixed description, set before Tooltip.setup is applied to the
        // image.
        holder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(holder.imageView_left);
    }

    private String getImageContentDescription() {
        return "Registration Info";
    }

    // View Holder
    class ViewHolder extends RecyclerView.ViewHolder {

        //  Instance fields
        public CustomOnClickListener customOnClickListener;

        // View elements
        public TextView textView_title, textView_subTitle;
        public ImageView imageView_left;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener
        ) {
            // Caches the row's views and its listener so binding does not look them up again; the
            // whole item view is the click target.
            super(itemView);
            // Initializing Custom Listeners
            this.customOnClickListener = customOnClickListener;

            // Initializing View Elements
            textView_title =  itemView.findViewById(R.id.textView_title);
            textView_subTitle = itemView.findViewById(R.id.textView_subTitle);
            imageView_left = itemView.findViewById(R.id.imageView_left);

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
            // Stores the row this holder was last bound to; called on every bind.
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        // This interface method is called when an item in the list is clicked
        public void onClick(View view) {

        }
    }

}
