/*
 * Lists tuition fee items in a RecyclerView showing description, status and due date. A tap either
 * shows the item's note or hands the item to the ICallBack, depending on its ACTIVE flag. Rows use
 * stable ids taken from each item's hashCode. Each ViewHolder owns a CustomOnClickListener that
 * onBindViewHolder keeps pointed at the current position, so a tap reads the right entry from the
 * shared list. The activity passed in must be an Activity_TuitionFee.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_TuitionFee;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile_Dropdowns;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee_Data;

import java.util.List;

public class Adapter_TuitionFee extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; counts, ids, binds and taps all read the current contents.
     */
    private List<Response_GetTuitionFee_Data> dataList;
    private Response_GetStudentProfile_Dropdowns dropdowns;
    private ICallBack callBack;
    /**
     * Used as the Context for the note Toast.
     */
    private Activity_TuitionFee parentActivity;

    PopupWindow pw;

    public Adapter_TuitionFee(Activity activity, ICallBack callBack, List<Response_GetTuitionFee_Data> dataList) {
        // Throws ClassCastException if any other Activity is passed.
        this.parentActivity = (Activity_TuitionFee) activity;
        this.dataList = dataList;
        this.callBack = callBack;

        // RecyclerView throws IllegalStateException if this is changed once the adapter has
        // observers, so it is set here before the adapter can be attached. With stable ids,
        // RecyclerView can match rows by id across notifyDataSetChanged rather than by position
        // alone.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's int hashCode widened to long, so a hash of -5 gives id -5; two
        // items with equal hash codes share an id.
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetTuitionFee_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_tuition_fee, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        ViewHolder holder = (ViewHolder) mHolder;
        // Must run on every bind so a recycled holder's tap reports the position it now shows.
        holder.customOnClickListener.updatePosition(position, holder);

        Response_GetTuitionFee_Data data = dataList.get(position);

        holder.textView_itemDesc.setText(data.ITEMDESC);
        holder.textView_statusDesc.setText(data.STATUSDESC);
        // The due date is shown exactly as received, with no reformatting.
        holder.textView_date.setText(data.DUEDATE);

    }

    private void setRightImageVisibility(ViewHolder holder, Response_GetTuitionFee_Data data) {
        if (data.ACTIVE.equals("0")) {
            //hide
            holder.imageView_right.setVisibility(View.GONE);
        } else {
            //show
            holder.imageView_right.setVisibility(View.VISIBLE);
        }
    }

    private class CustomOnClickListener implements View.OnClickListener {

        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.viewHolder = holder;
        }

        @Override
        public void onClick(View view) {
            // Read at tap time from the live list, using the position from the last bind.
            Response_GetTuitionFee_Data data = dataList.get(position);

            // ACTIVE must be non-null here, or equals throws NullPointerException. A value of "0"
            // shows the item's NOTE in a short toast instead of notifying the callback.
            if (data.ACTIVE.equals("0")) {
                Toast.makeText(parentActivity, data.NOTE, Toast.LENGTH_SHORT).show();
            } else {

                // Only "1" notifies the callback, tagged with CALLBACKID_TUTION_FEES; for any
                // value other than "0" and "1" the tap does nothing.
                if (data.ACTIVE.equals("1")){
                    callBack.notify(data, AppConstants.CALLBACKID_TUTION_FEES, position);
                }
            }

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView_itemDesc;
        public TextView textView_statusDesc;
        public TextView textView_date;
        public ImageView imageView_right;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View view, CustomOnClickListener listener) {
            super(view);
            customOnClickListener = listener;
            textView_itemDesc = (TextView) view.findViewById(R.id.textView_itemDesc);
            textView_statusDesc = (TextView) view.findViewById(R.id.textView_status);
            textView_date = (TextView) view.findViewById(R.id.textView_date);
            imageView_right = view.findViewById(R.id.imageView_right);
            // The whole row is the tap target, routed to this holder's own listener.
            view.setOnClickListener(listener);

        }
    }

}
