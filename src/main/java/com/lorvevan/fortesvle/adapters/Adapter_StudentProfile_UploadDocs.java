/*
 * Lists a student's required documents. Each row shows the document name, a status line with an
 * optional date, a coloured status marker, and buttons to upload or download. The same
 * CustomOnClickListener is attached to both buttons of a holder and tells them apart by comparing
 * the clicked view with the holder's buttons. An upload tap is passed back to the ICallBack with
 * the item and its position, while a download tap goes straight to MyDownloadManager when the item
 * has a URL.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile_UploadDocs;
import com.lorvevan.fortesvle.utils.Tooltip;
import com.lorvevan.fortesvle.utils.Utils;

import java.util.List;

public class Adapter_StudentProfile_UploadDocs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_GetStudentProfile_UploadDocs> dataList;
    private FragmentActivity activity;
    private ICallBack callBack;

    public Adapter_StudentProfile_UploadDocs(Activity activity, ICallBack callBack, List<Response_GetStudentProfile_UploadDocs> dataList) {
        // The cast means callers must pass a FragmentActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetStudentProfile_UploadDocs getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_student_profile_upload_docs, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // Must run on each bind, so button taps on a recycled holder refer to this row's item and
        // position.
        itemHolder.customOnClickListener.updatePosition(position, itemHolder);
        Response_GetStudentProfile_UploadDocs data = dataList.get(position);
        itemHolder.textView_title.setText(data.DESC);
        // TextUtils.isEmpty treats null and "" alike, so an item without a date shows only its
        // status. Otherwise the two are joined by two spaces, a dash and two spaces, giving
        // "STATUS  -  DATE".
        if (TextUtils.isEmpty(data.DATE)) {
            itemHolder.textView_subTitle.setText(String.format("%s", data.STATUS_DESC));
        }
        else {
            itemHolder.textView_subTitle.setText(String.format("%s  -  %s", data.STATUS_DESC, data.DATE));
        }

        // COLOR must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
        // anything else throws IllegalArgumentException and the bind fails.
        itemHolder.imageView_left.setBackgroundColor(Color.parseColor(data.COLOR));
        // Accessibility support
        itemHolder.imageView_left.setContentDescription(getImageContentDescription());
        Tooltip.setup(itemHolder.imageView_left);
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
            Response_GetStudentProfile_UploadDocs data = dataList.get(position);

            // Compares the clicked view by identity with this holder's buttons. The listener is
            // registered only on these two buttons, so taps elsewhere on the row never arrive
            // here.
            if (v == viewHolder.button_upload) {
                callBack.notify(data, AppConstants.CALLBACKID_PROFILE_UPLOAD_DOCS, position);
            } else if (v == viewHolder.button_download) {
                // A missing or empty URL only shows a toast; nothing is downloaded or reported to
                // the callback.
                if (TextUtils.isEmpty(data.URL)) {
                    Toast.makeText(activity, "File not available", Toast.LENGTH_SHORT).show();
                } else {

                    MyDownloadManager dm = MyDownloadManager.getInstance(activity, activity);

                    // Spaces in the stored URL are replaced by Utils.replaceSpaceWithUnicode
                    // before the download starts, and the document's DESC is used as the download
                    // title.
                    String replacedUrl = Utils.replaceSpaceWithUnicode(data.URL);
                    dm.downloadFile(replacedUrl, data.DESC);
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;

        public TextView textView_title;

        public TextView textView_subTitle;
        public ImageView imageView_left;
        public Button button_upload;
        public Button button_download;
        public TextView textView_uploadDate;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);

            this.customOnClickListener = customOnClickListener;

            textView_title = itemView.findViewById(R.id.textView_title);
            textView_subTitle = itemView.findViewById(R.id.textView_subTitle);
            imageView_left = itemView.findViewById(R.id.imageView_left);

            button_upload = itemView.findViewById(R.id.button_upload);
            button_download = itemView.findViewById(R.id.button_download);

            textView_uploadDate = itemView.findViewById(R.id.textView_uploadDate);

            button_upload.setOnClickListener(customOnClickListener);
            button_download.setOnClickListener(customOnClickListener);
        }
    }

    private String getImageContentDescription() {
        return "Registration Info";
    }
}
