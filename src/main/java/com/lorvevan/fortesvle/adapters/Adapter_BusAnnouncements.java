/*
 * Shows announcement rows with a title, an optional date line, a fixed announcements icon on the
 * left and a right icon chosen per item. The request keyword, fixed at construction, decides
 * whether the date line appears; it is hidden for the year-book keyword. Each holder carries one
 * click listener that onBindViewHolder points at the bound position. A tap passes that position's
 * item to the callback under the announcements id.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.text.TextUtils;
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
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_BusAnnouncements extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Response_GetAnnouncements_Data> dataList;
    private ICallBack callBack;
    /**
     * Compared with equals on every bind, so it must not be null. Being fixed per adapter, it
     * gives every row the same date visibility.
     */
    private String requestKeyword;

    public Adapter_BusAnnouncements(Activity activity,ICallBack callBack,List<Response_GetAnnouncements_Data> dataList,String requestKeyword) {
        this.activity = activity;
        this.dataList=dataList;
        this.callBack=callBack;
        this.requestKeyword=requestKeyword;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetAnnouncements_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_common_subdetail,parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Done first so a tap on this recycled row reports the item now bound, not the one it
        // showed before.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_GetAnnouncements_Data data = dataList.get(position);

        viewHolder.textView_title.setText(data.Title);

        //Hide date for the year book
        if(requestKeyword.equals(AppConstants.REQUESTKEYWORD_NEWSTYPE_YEAR_BOOK))
            viewHolder.textView_subTitle.setVisibility(View.GONE);
        else {
            // Visibility is set in both branches, so the row never keeps whatever state its holder
            // had before.
            viewHolder.textView_subTitle.setText(data.headlinedate);
            viewHolder.textView_subTitle.setVisibility(View.VISIBLE);
        }

        // The right icon is chosen per item. The left icon, its content description and the
        // tooltip setup are the same for every row.
        viewHolder.imageView_right.setImageResource(getRightImage(data));

        viewHolder.imageView_left.setImageResource(getLeftImageId());
        viewHolder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(viewHolder.imageView_left);
    }

    /**
     * Defaults to the next arrow. Only a non-empty VTYPE equal to the download plan mode gives the
     * download icon. TextUtils.isEmpty covers null, so a missing VTYPE keeps the arrow instead of
     * throwing.
     */
    private int getRightImage(Response_GetAnnouncements_Data data) {
        int resourceRight = R.drawable.next;
        if (!TextUtils.isEmpty(data.VTYPE) && data.VTYPE.equals(AppConstants.PLANMODE_DOWNLOAD))
            resourceRight = R.drawable.download;
        return resourceRight;
    }

    /**
     * Fixed text, read by accessibility services for the left icon.
     */
    private String getImageContentDescription() {
        return "Announcements";
    }

    private int getLeftImageId() {
        return R.drawable.annoucements;
    }

    /*Item View Holder*/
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
            textView_subTitle = itemView.findViewById(R.id.textView_subTitle);
            imageView_left=itemView.findViewById(R.id.imageView_left);
            imageView_right=itemView.findViewById(R.id.imageView_next);

            // The whole row is the tap target. The listener is attached once here, and later binds
            // only change its position.
            itemView.setOnClickListener(customOnClickListener);
        }
    }

    /*Custom Click Listener*/
    private class CustomOnClickListener implements View.OnClickListener {
        /**
         * Position of the last bind, used by onClick to pick the item sent to the callback.
         */
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int pos, ViewHolder viewHolder) {
            this.position = pos;
            this.viewHolder=viewHolder;
        }

        @Override
        public void onClick(View v) {
            //Callback
            callBack.notify(getItem(position),AppConstants.CALLBACKID_ANNOUCEMENTS,position);
        }
    }
}
