/*
 * Shows dining entries as rows titled by each Response_IdDesc's DESC, with a fixed report icon on
 * the left and an arrow on the right. Each holder has one listener, and taps on the title, the
 * right arrow or the row itself all go to it. The listener looks up the entry at the holder's last
 * bound position and reports it to the host callback with the dining id and that position. The
 * data list is used as given, without filtering or stable ids.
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

public class Adapter_Dining extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICallBack {
    private List<Response_IdDesc> dataList;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_Dining(Activity activity, ICallBack requestCallBack, List<Response_IdDesc> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = requestCallBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_IdDesc getItem(int index) {
        return dataList.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_dining, parent, false);
        // One listener is created per holder and shared by the three clickable views set up in the
        // ViewHolder constructor.
        return new ViewHolder(itemLayoutView, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The stored position is refreshed on every bind, so a recycled holder reports the entry
        // it now shows.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_IdDesc data = dataList.get(position);
        viewHolder.textView_title.setText(data.DESC);

        viewHolder.imageView_left.setImageResource(this.getLeftImageId());
        // The right icon is the same arrow for every entry; the entry passed to getRightImageId
        // does not change the result.
        viewHolder.imageView_right.setImageResource(this.getRightImageId(data));
        viewHolder.imageView_left.setContentDescription(this.getImageContentDescription());
        Tooltip.setup(viewHolder.imageView_left);
    }

    private String getImageContentDescription() {
        return "Dining Info";
    }

    private int getLeftImageId() {
        return R.drawable.vle_report;
    }

    private int getRightImageId(Response_IdDesc data) {
        return R.drawable.next;
    }

    @Override
    public void notify(Object object, String callBackId, int position) {
    }

    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // The entry is fetched at click time by the stored position and sent with the dining
            // id and that same position.
            Response_IdDesc data = dataList.get(position);
            callBack.notify(data, AppConstants.CALLBACKID_DINING, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public RelativeLayout relativeLayout;
        public TextView textView_title;
        public ImageView imageView_left;
        public ImageView imageView_right;

        public ViewHolder(View itemView, CustomOnClickListener listener) {
            super(itemView);
            this.customOnClickListener = listener;

            this.relativeLayout = itemView.findViewById(R.id.relative_layout);
            this.textView_title = (TextView) itemView.findViewById(R.id.textView_title);

            this.imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);
            this.imageView_right = (ImageView) itemView.findViewById(R.id.imageview_right);

            // The same listener goes on the arrow, the title and the whole row, so a tap on any of
            // them reports the same entry.
            this.imageView_right.setOnClickListener(listener);

            this.textView_title.setOnClickListener(listener);

            itemView.setOnClickListener(listener);
        }
    }
}
