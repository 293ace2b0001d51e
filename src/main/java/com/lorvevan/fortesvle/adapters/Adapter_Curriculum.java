/*
 * Lists curriculum entries by title, each row with a book icon on the left and a download icon on
 * the right. A tap on a row resolves the entry at the position stored in that row's listener and
 * starts a GetFileInfo lookup on the entry's Path. In that lookup's callback, the adapter either
 * passes Path, title and the reported file extension to MyDownloadManager or shows a short error
 * toast. The list given to the constructor is used as is, with no filtering and no stable ids.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.misc.Model_MyDownloads;
import com.lorvevan.fortesvle.models.response.curriculum.Response_GetCurriculum_Data;
import com.lorvevan.fortesvle.services.GetFileInfo;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_Curriculum extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read directly for the item count, for binding and for the lookup made on a
     * click.
     */
    private List<Response_GetCurriculum_Data> dataList;
    private Activity activity;
    private ICallBack callBack;

    public Adapter_Curriculum(Activity activity, ICallBack requestCallBack, List<Response_GetCurriculum_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = requestCallBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetCurriculum_Data getItem(int index) {
        return dataList.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_ebooks, parent, false);
        // Each holder gets its own listener, whose position is set on every bind.
        return new ViewHolder(itemLayoutView, new Adapter_Curriculum.CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled holder gets the listener's position refreshed here, so a tap downloads the
        // entry now shown rather than an earlier one.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_GetCurriculum_Data data = dataList.get(position);
        viewHolder.textView_title.setText(data.title);

        viewHolder.imageView_left.setImageResource(getLeftImageId());
        viewHolder.imageView_right.setImageResource(getRightImageId());
        viewHolder.imageView_left.setContentDescription(this.getImageContentDescription());
        Tooltip.setup(viewHolder.imageView_left);
    }

    private String getImageContentDescription() {
        return "Ebooks";
    }

    private int getLeftImageId() {
        return R.drawable.books;
    }

    private int getRightImageId() {
        return R.drawable.download;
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
            // The entry is looked up at click time from the position last bound to this holder.
            Response_GetCurriculum_Data data = dataList.get(position);
            // GetFileInfo is started with execute() and reports back through this anonymous
            // ICallBack with a Model_MyDownloads; only its contentLength and fileExtension are
            // read.
            new GetFileInfo(data.Path, new ICallBack() {
                @Override
                public void notify(Object object, String callBackId, int position) {
                    Model_MyDownloads info = (Model_MyDownloads) object;
                    // A positive contentLength counts as an available file; zero or a negative
                    // value leads to the toast instead.
                    if (info.contentLength > 0) {
                        // The activity is passed as both arguments to getInstance; the file is
                        // requested under the entry's title with the extension reported by the
                        // lookup.
                        MyDownloadManager.getInstance(activity, activity)
                                .downloadFile(data.Path, data.title, info.fileExtension);
                    } else {
                        Toast.makeText(activity,
                                "101 - File not found. Please contact support@mail.example",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public TextView textView_title;
        public ImageView imageView_left;
        public ImageView imageView_right;

        public ViewHolder(View itemView, CustomOnClickListener listener) {
            super(itemView);
            this.customOnClickListener = listener;

            this.textView_title = (TextView) itemView.findViewById(R.id.textView_title);

            this.imageView_left = (ImageView) itemView.findViewById(R.id.imageView_left);
            this.imageView_right = (ImageView) itemView.findViewById(R.id.imageview_right);

            // The listener that starts the file lookup is attached to the whole row view.
            itemView.setOnClickListener(listener);
        }
    }
}
