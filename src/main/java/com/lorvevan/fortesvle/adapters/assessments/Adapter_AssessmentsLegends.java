/*
 * Shows the assessment legend entries, each row being a label with the entry's DESC drawn in its
 * own colours, parsed from FORCOLOR and BGCOLOR. Stable ids come from each entry's hashCode. Each
 * holder gets its own click listener when it is created, and onBindViewHolder updates that
 * listener's position on every bind.
 */
package com.lorvevan.fortesvle.adapters.assessments;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments_Legend;

import java.util.List;

public class Adapter_AssessmentsLegends extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_Assessments_Legend> dataList;

    private Activity activity;
    private ICallBack callBack;

    public Adapter_AssessmentsLegends(Activity activity, ICallBack callBack, List<Response_Assessments_Legend> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
        // Must be set before the adapter is attached; from then on, getItemId supplies each row's
        // identity.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The entry's hashCode widened to long; the id stays with an entry while its hash code
        // stays the same.
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public Response_Assessments_Legend getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.rowitem_assessment_legends, parent, false);
        ViewHolder evh = new ViewHolder(view, new CustomOnClickListener());
        return evh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder rowItem_ViewHolder = (ViewHolder) holder;
        // Refreshed on every bind because the same holder may show a different entry later.
        rowItem_ViewHolder.customOnClickListener.updatePosition(position, rowItem_ViewHolder);

        Response_Assessments_Legend data = this.dataList.get(position);
        rowItem_ViewHolder.textView_title.setText(data.DESC);

        // Both colours are set on every bind, so a recycled row never keeps the previous entry's
        // colours; malformed colour strings make Color.parseColor throw IllegalArgumentException.
        rowItem_ViewHolder.textView_title.setBackgroundColor(Color.parseColor(data.BGCOLOR));
        rowItem_ViewHolder.textView_title.setTextColor(Color.parseColor(data.FORCOLOR));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_title;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);
            this.customOnClickListener = customOnClickListener;

            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            // Setting a click listener also marks the row view as clickable.
            itemView.setOnClickListener(customOnClickListener);
        }
    }

    private class CustomOnClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;
        private int position;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
