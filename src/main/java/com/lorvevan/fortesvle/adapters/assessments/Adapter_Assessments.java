/*
 * Shows assessment rows with a serial number, a description, a marking and a note, and colours the
 * marking by the legend whose DESC equals it. Each holder saves the marking view's inflated text
 * colours and background once, when it is created. Every bind then restores those saved defaults
 * before applying any matching legend's colours. Stable ids come from each data item's hashCode,
 * and clicks use the per-holder listener whose position is updated on every bind.
 */
package com.lorvevan.fortesvle.adapters.assessments;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments_Data;
import com.lorvevan.fortesvle.models.response.assessments.Response_Assessments_Legend;

import java.util.List;

public class Adapter_Assessments extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Response_Assessments_Data> dataList;
    /**
     * Searched in order on every bind; the first legend whose DESC equals a row's MARKING supplies
     * its colours.
     */
    private final List<Response_Assessments_Legend> legendList;

    private Activity activity;
    private ICallBack callBack;

    public Adapter_Assessments(Activity activity, ICallBack callBack, List<Response_Assessments_Data> dataList
            , List<Response_Assessments_Legend> legendsList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
        this.legendList = legendsList;
        // Must be called before the adapter is attached to a RecyclerView; from then on, row
        // identity comes from getItemId.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the data object's hashCode widened to long, so an id follows its object when
        // rows move as long as that hash code does not change.
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public Response_Assessments_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.rowitem_assessment, parent, false);
        ViewHolder evh = new ViewHolder(view, new CustomOnClickListener());
        return evh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder rowItem_ViewHolder = (ViewHolder) holder;
        rowItem_ViewHolder.customOnClickListener.updatePosition(position, rowItem_ViewHolder);

        Response_Assessments_Data data = this.dataList.get(position);
        rowItem_ViewHolder.textView_sno.setText(data.SNO);
        rowItem_ViewHolder.textView_title.setText(data.LODESC);
        rowItem_ViewHolder.textView_legend.setText(data.MARKING);
        rowItem_ViewHolder.textView_note.setText(data.NOTE);

        // Colours are applied only when a legend matches. With no match the row's original layout
        // colours are restored.
        setLegendColor(rowItem_ViewHolder, data);
        setControlsVisibility(rowItem_ViewHolder, data);
    }

    /**
     * Example: a holder last bound to a row whose marking matched a legend is reused for a row
     * with no match; the reset lines remove the old legend colours before the loop finds nothing.
     */
    private void setLegendColor(ViewHolder rowItem_ViewHolder, Response_Assessments_Data data) {
        rowItem_ViewHolder.textView_legend.setTextColor(rowItem_ViewHolder.defaultLegendTextColors);
        // newDrawable builds a separate drawable from the saved state on each bind, so no single
        // Drawable instance is shared between row views.
        rowItem_ViewHolder.textView_legend.setBackground(rowItem_ViewHolder.defaultLegendBackground == null
                ? null : rowItem_ViewHolder.defaultLegendBackground.newDrawable());
        for(int i=0;i<this.legendList.size();i++) {
            Response_Assessments_Legend legend = this.legendList.get(i);
            // MARKING is the receiver of equals, so it must not be null; a null legend DESC only
            // fails to match.
            if(data.MARKING.equals(legend.DESC)) {
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB, so "#FF0000" gives
                // opaque red; a malformed string throws IllegalArgumentException.
                rowItem_ViewHolder.textView_legend.setTextColor(Color.parseColor(legend.FORCOLOR));
                // This replaces the layout background with a flat colour, which is why each call
                // starts by restoring the saved drawable.
                rowItem_ViewHolder.textView_legend.setBackgroundColor(Color.parseColor(legend.BGCOLOR));
                // Stops at the first match, so a later legend with the same DESC is never applied.
                break;
            }
        }
    }

    private void setControlsVisibility(ViewHolder rowItem_ViewHolder, Response_Assessments_Data data) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_title;
        public TextView textView_sno;
        public TextView textView_legend;
        public TextView textView_note;
        public ImageView imageView;
        /**
         * Both defaults are taken once from the freshly inflated view, so they hold the layout's
         * own styling and never a legend's.
         */
        private ColorStateList defaultLegendTextColors;
        private Drawable.ConstantState defaultLegendBackground;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View itemView, CustomOnClickListener customOnClickListener) {
            super(itemView);
            this.customOnClickListener = customOnClickListener;

            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            textView_sno = (TextView) itemView.findViewById(R.id.textView_sno);
            textView_legend = (TextView) itemView.findViewById(R.id.textView_legend);
            // Read right after lookup, before any bind has changed the view's colours.
            defaultLegendTextColors = textView_legend.getTextColors();
            Drawable legendBackground = textView_legend.getBackground();
            // The ConstantState is kept instead of the Drawable so that each restore can create a
            // new drawable; a layout with no background stores null, and the restore then clears
            // the background.
            defaultLegendBackground = legendBackground == null ? null : legendBackground.getConstantState();
            textView_note = (TextView) itemView.findViewById(R.id.textView_note);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

            itemView.setOnClickListener(customOnClickListener);
        }
    }

    /**
     * A per-holder listener; onBindViewHolder keeps its position matched to the row the holder
     * currently shows.
     */
    private class CustomOnClickListener implements View.OnClickListener {
        private ViewHolder viewHolder;
        private int position;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            Response_Assessments_Data data = dataList.get(position);
        }
    }
}
