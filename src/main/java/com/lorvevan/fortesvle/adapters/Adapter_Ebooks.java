/*
 * Lists ebooks by title, each row with a fixed book icon on the left and a download icon on the
 * right. Tapping a row starts a download of that book. The click listener takes the item at its
 * stored position and hands its Path and title straight to MyDownloadManager, obtained with the
 * adapter's activity. The listener's position is refreshed on every bind so a recycled holder
 * downloads the book it currently shows.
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
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.managers.MyDownloadManager;
import com.lorvevan.fortesvle.models.response.resources.Response_GetEbooks_Data;
import com.lorvevan.fortesvle.utils.Tooltip;

import java.util.List;

public class Adapter_Ebooks extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Response_GetEbooks_Data> dataList;
    private ICallBack callBack;

    public Adapter_Ebooks(Activity activity, ICallBack callBack, List<Response_GetEbooks_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetEbooks_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_ebooks, parent, false);
        return new ViewHolder(row, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Must run on every bind, because the same holder and listener are reused for other
        // positions.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_GetEbooks_Data data = dataList.get(position);

        viewHolder.textView_title.setText(data.title);

        // The icons are the same for every row; only the title text varies with the data.
        viewHolder.imageView_left.setImageResource(getLeftImageId());
        viewHolder.imageView_right.setImageResource(getRightImageId());
        viewHolder.imageView_left.setContentDescription(getImageContentDescription());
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

    class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;
        public TextView textView_title;
        public ImageView imageView_left, imageView_right;

        public ViewHolder(@NonNull View view, CustomOnClickListener customOnClickListener) {
            super(view);
            this.customOnClickListener = customOnClickListener;

            textView_title = view.findViewById(R.id.textView_title);
            imageView_left = view.findViewById(R.id.imageView_left);
            imageView_right = view.findViewById(R.id.imageview_right);

            // The whole row is the click target; neither icon has a listener of its own.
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
            // The position is the one stored when this holder was last bound, so it matches the
            // title the user sees.
            Response_GetEbooks_Data data = dataList.get(position);

            // Get the download manager and start downloading the ebook
            MyDownloadManager downloadManager = MyDownloadManager.getInstance(activity, activity);
            // Path and title are passed on exactly as they come from the bound item, with no
            // checks here for null or empty values.
            downloadManager.downloadFile(data.Path, data.title);
        }
    }
}
