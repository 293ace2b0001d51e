/*
 * Shows attachment rows with a thumbnail, title, upload date and uploader name, and chooses which
 * action buttons each row shows from the item's isDownload and isUploaded flags. Items with
 * isDownload true load their thumbnail from IMGURL through Picasso; the others decode a small
 * bitmap from the file behind imageUri. Each holder owns a CustomOnClickListener that learns its
 * position at bind time. The download button hands IMGURL and FILETITLE to MyDownloadManager, and
 * the delete button reports the item to the caller's ICallBack with IMAGEPICKER_ACTION_DELETE,
 * leaving the actual removal and list update to the caller.
 */
package com.lorvevan.fortesvle.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.CustomTextView;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.response.attachments.Response_GetAttachments_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class Adapter_ImagePicker extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private FragmentActivity activity;
    private List<Response_GetAttachments_Data> list_attachments;
    private ICallBack prevCallBack;
    String refid;
    @Override public int getItemCount() { return list_attachments.size(); }
    public Response_GetAttachments_Data getItem(int position) {  return list_attachments.get(position); }

    public Adapter_ImagePicker(FragmentActivity activity, ICallBack prevCallBack, List<Response_GetAttachments_Data> list_attachments, String refid)
    {
        this.activity = activity;
        this.list_attachments = list_attachments;
        this.prevCallBack = prevCallBack;
        this.refid = refid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_image_picker, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        final ViewHolder holderLocal = (ViewHolder) holder;
        holderLocal.customOnClickListener.updatePosition(position, holderLocal);
        Response_GetAttachments_Data attachment = list_attachments.get(position);

        holderLocal.textView_fileName.setText(attachment.FILETITLE);
        holderLocal.textView_date.setText(attachment.UPLOADDATE);
        holderLocal.textView_name.setText(attachment.INSERTBY);

        // Picks the image source. When true, a URL is loaded asynchronously by Picasso. Otherwise
        // a local file is decoded synchronously during binding on the main thread.
        if(attachment.isDownload)
        {
            Picasso.get().load(attachment.IMGURL).into(holderLocal.imageView_selectedImage);
        }
        else
        {
            // Needs imageUri set whenever isDownload is false; a null imageUri throws
            // NullPointerException here.
            File file = new File(attachment.imageUri.getPath());
            Bitmap sourceBitmap = Utils.decodeSampledBitmapFromFile(file, R.id.imageview_selectedImage, 80, 80);
            holderLocal.imageView_selectedImage.setImageBitmap(sourceBitmap);
        }

        // Both branches of hideControls set every button explicitly because holders are recycled
        // and would otherwise keep the buttons of the row they showed before.
        hideControls(attachment.isDownload, holderLocal);

        // Applied after hideControls so it overrides it. For example, isDownload false with
        // isUploaded true ends with upload gone, download visible and delete left invisible.
        if(attachment.isUploaded)
        {
            holderLocal.button_upload.setVisibility(View.GONE);
            holderLocal.button_download.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Download rows show download and delete and remove upload from the layout. Other rows remove
     * download but use INVISIBLE for upload and delete, so those two still take up their space.
     */
    public void hideControls(boolean download, ViewHolder holderLocal)
    {
        if(download)
        {
            holderLocal.button_download.setVisibility(View.VISIBLE);
            holderLocal.button_delete.setVisibility(View.VISIBLE);
            holderLocal.button_upload.setVisibility(View.GONE);
        }
        else
        {
            holderLocal.button_download.setVisibility(View.GONE);
            holderLocal.button_upload.setVisibility(View.INVISIBLE);
            holderLocal.button_delete.setVisibility(View.INVISIBLE);
        }
    }

    private class CustomOnClickListener implements View.OnClickListener
    {
        private int position;
        private ViewHolder viewHolder;

        /**
         * Called from onBindViewHolder on every bind so a recycled row's buttons act on the item
         * now shown.
         */
        public void updatePosition(int position, ViewHolder viewHolder) { this.position = position; this.viewHolder = viewHolder; }

        @Override
        public void onClick(View v)
        {
            // Dispatches on the clicked button's id. The item is fetched again from the stored
            // position at click time rather than captured at bind.
            if(v.getId() == R.id.button_download)
                MyDownloadManager.getInstance(activity, activity).downloadFile(list_attachments.get(position).IMGURL, list_attachments.get(position).FILETITLE);
            else if(v.getId() == R.id.button_delete)
                prevCallBack.notify(list_attachments.get(position), AppConstants.IMAGEPICKER_ACTION_DELETE, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView imageView_selectedImage;
        public CustomTextView textView_fileName;
        public Button button_upload, button_download, button_delete;
        public CustomTextView textView_date, textView_name;
        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View v, CustomOnClickListener customOnClickListener)
        {
            super(v);
            this.customOnClickListener = customOnClickListener;
            imageView_selectedImage = (ImageView) v.findViewById(R.id.imageview_selectedImage);
            textView_fileName = (CustomTextView) v.findViewById(R.id.textview_fileName);
            button_upload = (Button) v.findViewById(R.id.button_upload);
            button_download = (Button) v.findViewById(R.id.button_download);
            button_delete = (Button) v.findViewById(R.id.button_delete);
            textView_date = (CustomTextView) v.findViewById(R.id.textview_subject);
            textView_name = (CustomTextView) v.findViewById(R.id.textView_name);

            // All three buttons share the row's one listener, which tells them apart by view id.
            button_upload.setOnClickListener(customOnClickListener);
            button_download.setOnClickListener(customOnClickListener);
            button_delete.setOnClickListener(customOnClickListener);
        }
    }


}
