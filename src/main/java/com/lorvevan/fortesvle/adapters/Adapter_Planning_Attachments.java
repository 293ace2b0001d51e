/*
 * Shows attachment entries in a RecyclerView and reports a tapped row to the supplied callback.
 * Each row shows the entry's description, a fixed left icon and a download icon. Each holder owns
 * one click listener, created in onCreateViewHolder. onBindViewHolder updates that listener with
 * the row's current position, so a tap on a recycled row reports the item now bound to it. The
 * callback receives the item, the planning-download callback id and the position.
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

public class Adapter_Planning_Attachments extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Variables
    private Activity activity;
    /**
     * The caller's list is kept by reference and read directly by the count, id, item and bind
     * methods, so changes to it show only after the adapter is notified.
     */
    private List<Response_IdDesc> dataList;
    private ICallBack callBack;
    
    public Adapter_Planning_Attachments(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList) {
        this.activity = activity; //activity
        this.dataList = dataList; //data
        this.callBack = callBack; //interface
        
        // With stable ids on, RecyclerView matches rows across data changes by getItemId rather
        // than by position, so an unchanged item must keep returning the same id.
        setHasStableIds(true); //set ID's other than position
    }
    
    @Override
    public long getItemId(int position) { //return id at position
        // The id is the item's hashCode, so it is only as stable as Response_IdDesc's hashCode is
        // for the same entry.
        return dataList.get(position).hashCode();
    }
    
    @Override
    public int getItemCount() { //return items count
        return dataList.size();
    }
    
    public Response_IdDesc getItem(int position) { //return item at position
        return dataList.get(position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate convertview
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common, parent, false);
        
        //return view
        return new ViewHolder(view, new CustomOnClickListener());
    }
    
    /**
     * The listener is pointed at this position before the views are filled. This is needed because
     * a holder is reused for different rows and would otherwise report the row it was first bound
     * to. The title comes from DESC, and both icons are the same on every row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //define holder
        final ViewHolder viewHolder = (ViewHolder) holder;
        
        //initialize click handler
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);
        
        //attachment item
        Response_IdDesc idDesc = dataList.get(position);
        
        //initialize views
        viewHolder.textView_title.setText(idDesc.DESC); //title of item
        
        viewHolder.imageView_left.setImageResource(R.drawable.subjects); //resource style
        
        viewHolder.imageView_right.setImageResource(R.drawable.download); //download icon
    }
    
    /**
     * Views are looked up once per holder, and the given listener is set on the whole row, so a
     * tap anywhere on it triggers the download callback.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        //variables
        public TextView textView_title;
        public TextView textView_subTitle;
        public ImageView imageView_left;
        public ImageView imageView_right;
        public CustomOnClickListener customOnClickListener;
        
        //constructor
        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);
        
            this.customOnClickListener = customOnClickListener; //click handler
            
            textView_title = (TextView) itemView.findViewById(R.id.textView_title); //title
            imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left); //left icon
            imageView_right = (ImageView) itemView.findViewById(R.id.imageview_right); //right icon (download)
            
            itemView.setOnClickListener(customOnClickListener); //set click listener
          }
    }
    
    /**
     * Stores the position last passed to updatePosition. On a tap it looks the item up in the list
     * at that position, so the reported item is whatever the list holds there at tap time.
     */
    private class CustomOnClickListener implements View.OnClickListener {
        // Variables
        private int position;
        private ViewHolder viewHolder;
        
        public void updatePosition(int position, ViewHolder viewHolder) { //update position and holder
            this.position = position;
            this.viewHolder = viewHolder;
        }
        
        @Override
        public void onClick(View v) { //click listener
            callBack.notify(getItem(position), AppConstants.CALLBACKID_PLANNING_DOWNLOAD_ATTACHMENT, position); //callback
        }
    }
}
