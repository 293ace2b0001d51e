/*
 * Lists fee-information entries by their DESC text, using the shared report row layout with fixed
 * left and right icons. Taps on the right icon, the title or the row itself all go to one listener
 * per holder. That listener passes the item and its position to the host with the fees-info
 * callback id. The listener's position is refreshed on every bind. The adapter also implements
 * ICallBack with an empty notify, so calls made on it have no effect.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_GetFeesInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICallBack {

    private Activity activity;
    private List<Response_IdDesc> dataList;
    private ICallBack callBack;

    public Adapter_GetFeesInfo(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_IdDesc getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_vle_reports, parent, false);
        return new ViewHolder(row, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Refreshed on every bind because holders are recycled; a stale position would report the
        // wrong entry.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_IdDesc data = dataList.get(position);

        viewHolder.textView_title.setText(data.DESC);

        viewHolder.imageView_left.setImageResource(getLeftImageId());
        viewHolder.imageView_right.setImageResource(getRightImageId(data));
        viewHolder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(viewHolder.imageView_left);
    }

    private String getImageContentDescription() {
        return "Fees Info";
    }

    private int getLeftImageId() {
        return R.drawable.vle_report;
    }

    /**
     * Returns the next arrow for every item, whatever the item holds.
     */
    private int getRightImageId(Response_IdDesc data) {
        return R.drawable.next;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;
        public RelativeLayout relativeLayout;
        public TextView textView_title;
        public ImageView imageView_left, imageView_right;

        public ViewHolder(@NonNull View view, CustomOnClickListener customOnClickListener) {
            super(view);
            this.customOnClickListener = customOnClickListener;

            relativeLayout = view.findViewById(R.id.relative_layout);
            textView_title = view.findViewById(R.id.textView_title);
            imageView_left = view.findViewById(R.id.imageView_left);
            imageView_right = view.findViewById(R.id.imageview_right);

            // Three targets share one listener, so a tap on any of them sends the same callback. A
            // tap on the icon or title is taken by that child and does not also fire the row's
            // listener.
            imageView_right.setOnClickListener(customOnClickListener);
            textView_title.setOnClickListener(customOnClickListener);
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
            // The reported item is read from the list at tap time using the position stored at the
            // last bind.
            Response_IdDesc data = dataList.get(position);
            callBack.notify(data, AppConstants.CALLBACKID_FEES_INFO, position);
        }
    }

    @Override
    public void notify(Object data, String callbackId, int position) {

    }

}
