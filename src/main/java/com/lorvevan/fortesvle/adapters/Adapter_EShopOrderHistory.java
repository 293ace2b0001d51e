/*
 * Shows past shop orders with order id, total and date, plus a status icon chosen from the STATUS
 * string. A row whose STATUS equals the true key gets the submitted icon and hides its next arrow.
 * Any other value gets the other icon and shows the arrow. Tapping a row hands that order and its
 * position to the host through an ICallBack with the order-history callback id.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopOrderHistory_Data;

import java.util.List;
import java.util.Locale;

public class Adapter_EShopOrderHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Response_GetEShopOrderHistory_Data> dataList;
    private ICallBack callBack;

    public Adapter_EShopOrderHistory(Activity activity, ICallBack callBack, List<Response_GetEShopOrderHistory_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
        // IDs come from each item's hashCode, so a row keeps its ID only while that item's
        // hashCode stays the same between binds.
        setHasStableIds(true);
    }

    // Stable ID derived from the item at the given position
    @Override
    public long getItemId(int position) {
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetEShopOrderHistory_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_eshop_order_history, parent, false);
        return new ViewHolder(row, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listener's position must be refreshed on each bind because holders are recycled
        // across rows.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_GetEShopOrderHistory_Data data = dataList.get(position);

        viewHolder.textView_batchId.setText(data.ORDERID);
        // TOTAL is shown as received, with the currency text appended and no space: "120" becomes
        // "120AED".
        viewHolder.textView_total.setText(String.format(Locale.ENGLISH, "%sAED", data.TOTAL));
        viewHolder.textView_date.setText(data.ORDERDATE);
        viewHolder.imageView_left.setImageResource(getLeftImageId(data));
        setRightImageVisibility(data, viewHolder);
    }

    /**
     * STATUS must be non-null or equals throws. The false key and any unrecognised value both map
     * to the same icon.
     */
    private int getLeftImageId(Response_GetEShopOrderHistory_Data data) {
        if (data.STATUS.equals(AppConstants.KEY_TRUE))
            return R.drawable.status_submitted;

        if (data.STATUS.equals(AppConstants.KEY_FALSE))
            return R.drawable.status_not_required;

        return R.drawable.status_not_required;
    }

    /**
     * Both visibility states are set on every bind so a recycled holder cannot keep the arrow
     * state of an earlier order.
     */
    private void setRightImageVisibility(Response_GetEShopOrderHistory_Data data, ViewHolder holder) {
        if (data.STATUS.equals(AppConstants.KEY_TRUE))
            holder.imageView_next.setVisibility(View.GONE);
        else
            holder.imageView_next.setVisibility(View.VISIBLE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;
        public TextView textView_batchId, textView_total, textView_date;
        public ImageView imageView_left, imageView_next;

        public ViewHolder(@NonNull View view, CustomOnClickListener customOnClickListener) {
            super(view);
            this.customOnClickListener = customOnClickListener;

            textView_batchId = view.findViewById(R.id.textView_title);
            textView_total = view.findViewById(R.id.textview_total);
            textView_date = view.findViewById(R.id.textview_subject);
            imageView_left = view.findViewById(R.id.imageView_left);
            imageView_next = view.findViewById(R.id.imageView_next);

            // Only the whole row is clickable, and the listener reads the position stored at this
            // holder's last bind.
            view.setOnClickListener(customOnClickListener);
        }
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
            Response_GetEShopOrderHistory_Data data = dataList.get(position);
            callBack.notify(data, AppConstants.CALLBACKID_ESHOP_ORDER_HISTORY, position);
        }
    }
}
