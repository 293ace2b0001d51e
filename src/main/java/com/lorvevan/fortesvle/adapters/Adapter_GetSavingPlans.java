/*
 * Shows a list of Response_IdDesc items as rows with the item's DESC text, a fixed left icon and a
 * fixed right arrow icon. onCreateViewHolder gives each holder its own CustomOnClickListener, and
 * onBindViewHolder tells that listener the row's current position. A tap on the row or on its
 * right image then sends the item at that position to the supplied ICallBack with
 * CALLBACKID_SAVING_PLANS. The adapter reads dataList directly, so the caller owns the list and
 * must notify the adapter after changing it.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

//Adapter Use : CALLBACKID_SAVING_PLANS
public class Adapter_GetSavingPlans extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICallBack
{
    /**
     * Held by reference; item counts, binding and clicks all index into this same list.
     */
    private List<Response_IdDesc> dataList;

    private ICallBack callBack;
    private Activity activity;

    @Override    public int getItemCount() {  return dataList.size(); }
    public Response_IdDesc getItem(int position) { return dataList.get(position); }

    public Adapter_GetSavingPlans(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList)
    {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_saving_plans, parent, false);
        // Each holder gets a fresh listener, so the position stored for one row never leaks into
        // another row.
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final ViewHolder holderLocal = (ViewHolder) holder;
        // Refreshed on every bind because a recycled holder would otherwise report the position of
        // the row it showed before.
        holderLocal.customOnClickListener.updatePosition(position, holderLocal);

        final Response_IdDesc data = dataList.get(position);

        holderLocal.textView_title.setText(data.DESC);
        holderLocal.imageView_left.setImageResource(getLeftImageId());
        holderLocal.imageView_right.setImageResource(getRightImageId(data));
        holderLocal.imageView_left.setContentDescription(getImageContentDescription());

        Tooltip.setup(holderLocal.imageView_left);
    }

    private String getImageContentDescription() { return "Fees Info"; }

    private int   getLeftImageId() { return R.drawable.vle_report; }
    /**
     * Ignores data and returns the same arrow drawable, so every row looks alike on the right.
     */
    private int   getRightImageId(Response_IdDesc data) { return R.drawable.next; }

    /**
     * Required by ICallBack; nothing in this adapter reacts to incoming notifications.
     */
    @Override    public void notify(Object object, String message, int position) { }

    private class CustomOnClickListener implements View.OnClickListener
    {
        private int position;
        private ViewHolder viewHolder;
        public void updatePosition(int position, ViewHolder listItemHolder) { this.position = position; this.viewHolder = listItemHolder; }

        @Override
        public void onClick(View v)
        {
            // Looks up the item at click time from the position saved at the last bind. If the
            // list changes without a rebind, this returns a different item or throws
            // IndexOutOfBoundsException.
            Response_IdDesc core = dataList.get(position);
            callBack.notify(core, AppConstants.CALLBACKID_SAVING_PLANS, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout relativeLayout;
        public TextView textView_title;
        public ImageView imageView_left, imageView_right;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View v, CustomOnClickListener customOnClickListener)
        {
            super(v);
            this.customOnClickListener = customOnClickListener;

            relativeLayout = (RelativeLayout) v.findViewById(R.id.relative_layout);
            textView_title = (TextView) v.findViewById(R.id.textView_title);
            imageView_left = (ImageView) v.findViewById(R.id.imageView_left);
            imageView_right = (ImageView) v.findViewById(R.id.imageview_right);

            // The right image and the whole row share one listener, so either tap produces the
            // same callback.
            imageView_right.setOnClickListener(customOnClickListener);
            v.setOnClickListener(customOnClickListener);
        }
    }
}
