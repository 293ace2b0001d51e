/*
 * Lists report entries, each with a name, a fixed report icon and a download icon whose look
 * depends on Status. A single click listener per holder, updated with the position at each bind,
 * handles taps on the row, the title and the download icon. Status KEY_1 looks up the file's
 * details and starts a download only if they report content. KEY_0 shows the item's message as a
 * toast. Any other status shows the message in an OK/Cancel dialog that reports back to this
 * adapter.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.dialogs.Dialog_OkCancel;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.response.vle_reports.Response_GetVleReports_Data;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_VleReports extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICallBack {
    private List<Response_GetVleReports_Data> dataList;
    private Activity activity;
    private ICallBack callBack;
    private ICallBack prevCallBack;

    public Adapter_VleReports(Activity activity, ICallBack prevCallBack, List<Response_GetVleReports_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.prevCallBack = prevCallBack;
        // The adapter is its own callback, so the OK/Cancel dialog opened on a tap can report to
        // it.
        this.callBack = this;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetVleReports_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_vle_reports, parent, false);
        return new ViewHolder(v, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // The holder is recycled, so its listener must learn the new position on each bind, before
        // any tap.
        vh.customOnClickListener.updatePosition(position, vh);

        final Response_GetVleReports_Data model = dataList.get(position);
        vh.textView_title.setText(model.ReportName);
        vh.imageView_left.setImageResource(getLeftImageId());
        vh.imageView_right.setImageResource(getRightImageId(model));
        vh.imageView_left.setContentDescription(getImageContentDescription());

        Tooltip.setup(vh.imageView_left);

    }

    private int getRightImageId(Response_GetVleReports_Data model) {
        // Status must be non-null. Only KEY_0 gets the gray icon, so KEY_1 and any other status
        // show the normal download icon.
        if (model.Status.equals(AppConstants.KEY_0)) {
            return R.drawable.download_gray;
        } else {
            return R.drawable.download;
        }
    }

    private String getImageContentDescription() {
        return "Vle Report";
    }

    private int getLeftImageId() {
        return R.drawable.vle_report;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public TextView textView_title;
        public ImageView imageView_left;
        public ImageView imageView_right;

        public ViewHolder(View v, CustomOnClickListener customOnClickListener) {
            super(v);
            this.customOnClickListener = customOnClickListener;

            textView_title = (TextView) v.findViewById(R.id.textView_title);
            imageView_left = (ImageView) v.findViewById(R.id.imageView_left);
            imageView_right = (ImageView) v.findViewById(R.id.imageview_right);

            // All three targets share one listener, so a tap on any of them acts the same way.
            imageView_right.setOnClickListener(customOnClickListener);
            textView_title.setOnClickListener(customOnClickListener);
            v.setOnClickListener(customOnClickListener);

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
        public void onClick(View v) {
            // The item is read at tap time from the position stored at the last bind.
            final Response_GetVleReports_Data data = dataList.get(position);
            if (data.Status.equals(AppConstants.KEY_1)) { //status 1
                // The download decision is made inside the callback, after GetFileInfo reports
                // back, not at tap time; the result is cast to Model_MyDownloads.
                final GetFileInfo getFileInfo = new GetFileInfo(data.FilePath, new ICallBack() {
                    @Override
                    public void notify(Object result, String callbackId, int position) {
                        Model_MyDownloads model = (Model_MyDownloads) result;
                        // A content length of zero or below counts as a missing file and only
                        // shows a toast. A positive length starts the download with the item's
                        // file path, its report name and the reported file extension.
                        if (model.contentLength > 0) {
                            // proceed to download
                            MyDownloadManager myDownloadManager = MyDownloadManager.getInstance(activity, activity);
                            myDownloadManager.downloadFile(data.FilePath, data.ReportName, model.fileExtension);
                        } else {
                            // file not found
                            Toast.makeText(activity, "101 - File not found. Please contact support@school.example", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                getFileInfo.execute();
            } else if (data.Status.equals(AppConstants.KEY_0)) { //status 0
                Toast.makeText(activity, data.Message, Toast.LENGTH_SHORT).show();
            } else {
                // The activity must be a FragmentActivity for this cast to succeed; the dialog
                // receives the item's message, the VLE_REPORTS constant and 0.
                new Dialog_OkCancel((FragmentActivity) activity, callBack, data.Message, Dialog_OkCancel.VLE_REPORTS, 0).showDialog();
            }
        }
    }

    @Override
    public void notify(Object result, String callbackId, int position) {

    }
}
