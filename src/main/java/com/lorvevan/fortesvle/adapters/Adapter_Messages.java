/*
 * Lists messages as rows showing the subject, the date, an image loaded from IMAGE_URL, and an
 * attachment icon that appears only when the message has files. Each holder carries its own
 * CustomOnClickListener whose position is refreshed at every bind. A tap anywhere on the row
 * passes the item at that position to the supplied ICallBack with CALLBACKID_MESSAGES. dataList is
 * read directly, so changes to it need a matching adapter notification.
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
import com.lorvevan.fortesvle.models.response.messages.Response_GetVleMessages_Data;
import com.lorvevan.fortesvle.utils.Tooltip;
import com.squareup.picasso.Picasso;

import java.util.List;

//Adapter Use : CALLBACKID_MESSAGES
public class Adapter_Messages extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<Response_GetVleMessages_Data> dataList;

    private ICallBack callBack;
    private Activity activity;

    @Override    public int getItemCount() {  return dataList.size(); }
    public Response_GetVleMessages_Data getItem(int position) { return dataList.get(position); }

    public Adapter_Messages(Activity activity, ICallBack callBack, List<Response_GetVleMessages_Data> dataList)
    {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_messages, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final ViewHolder holderLocal = (ViewHolder) holder;
        holderLocal.customOnClickListener.updatePosition(position, holderLocal);

        final Response_GetVleMessages_Data data = dataList.get(position);

        holderLocal.textView_title.setText(data.SUBJECT);
        holderLocal.textView_date.setText(data.DATE);

        setAttachmentIconVisibility(holderLocal, data);

        // Picasso loads asynchronously, so the picture can appear after the row is already on
        // screen.
        Picasso.get().load(data.IMAGE_URL).into(holderLocal.imageView_left);

        Tooltip.setup(holderLocal.imageView_left);
    }

    /**
     * FILES arrives as a string and is parsed on each bind: "2" shows the icon and "0" hides it. A
     * null or non-numeric value makes Integer.parseInt throw NumberFormatException, which nothing
     * here catches.
     */
    private void setAttachmentIconVisibility(ViewHolder holderLocal, Response_GetVleMessages_Data data)
    {
        int fileCount = Integer.parseInt(data.FILES);
        // Both outcomes set visibility because a recycled holder keeps whatever state its previous
        // row left behind.
        if(fileCount > 0)
            holderLocal.imageView_right.setVisibility(View.VISIBLE);
        else
            holderLocal.imageView_right.setVisibility(View.GONE);

    }

    private class CustomOnClickListener implements View.OnClickListener
    {
        private int position;
        private ViewHolder viewHolder;
        public void updatePosition(int position, ViewHolder listItemHolder) { this.position = position; this.viewHolder = listItemHolder; }

        @Override
        public void onClick(View v)
        {
            // Uses the position stored at the last bind, so the item reported is whatever dataList
            // holds at that index when the tap happens.
            callBack.notify(getItem(position), AppConstants.CALLBACKID_MESSAGES, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView_title;
        public TextView textView_date;
        public ImageView imageView_left, imageView_right;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View v, CustomOnClickListener customOnClickListener)
        {
            super(v);

            this.customOnClickListener = customOnClickListener;

            textView_title = (TextView) v.findViewById(R.id.textView_title);
            textView_date = (TextView) v.findViewById(R.id.textView_note);
            imageView_left = (ImageView) v.findViewById(R.id.imageView_type);
            imageView_right = (ImageView) v.findViewById(R.id.imageView_attachment);

            // Only the row view gets the listener; the attachment icon has none of its own.
            v.setOnClickListener(customOnClickListener);
        }
    }
}
