/*
 * Lists teachers in a RecyclerView with each one's name, subject and photo, and reports a tap on a
 * row to the supplied ICallBack. Every ViewHolder gets its own CustomOnClickListener when it is
 * created. onBindViewHolder then tells that listener which position the holder currently shows, so
 * onClick looks up the matching entry in the shared list. The photo field is handled three ways:
 * an empty value gives a rounded placeholder, a URL is loaded by Picasso, and anything else is
 * decoded as base64.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.contact_teachers.Response_GetTeachers_Data;
import com.lorvevan.fortesvle.utils.CircleTransform;
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_Teachers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Held by reference; the item count, every bind and every click read this list as it stands at
     * that moment.
     */
    private List<Response_GetTeachers_Data> dataList;
    private ICallBack callBack;

    public Adapter_Teachers(Activity activity, ICallBack callBack, List<Response_GetTeachers_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetTeachers_Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the actual attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_teachers, parent, false);
        return new ViewHolder(view, new CustomOnClickListener());

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        ViewHolder holder = (ViewHolder) mHolder;
        // Must run on every bind. Holders are reused for other positions, and without this the
        // listener would report the position this holder showed before.
        holder.customOnClickListener.updatePosition(position, holder);

        Response_GetTeachers_Data data = dataList.get(position);

        holder.textView_name.setText(data.EMP_NAME);
        holder.textView_subject.setText(data.SUBJECT);

        // TextUtils.isEmpty counts both null and "" as empty, so a missing photo falls through to
        // the placeholder.
        if (TextUtils.isEmpty(data.PHOTO)) {
            Bitmap defaultBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.person_placeholder);
            holder.imageView_person.setImageBitmap(Utils.roundImage(defaultBmp));
        } else if (Utils.isContainsUrl(data.PHOTO)) {
            // Picasso loads asynchronously into the ImageView and shows the placeholder until the
            // image arrives; CircleTransform crops the result.
            Picasso.get()
                    .load(data.PHOTO)
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.person_placeholder)
                    .into(holder.imageView_person);
        } else {

            // Any non-empty value that Utils.isContainsUrl does not accept is taken to be base64
            // image data.
            Bitmap bitmap = Utils.base64ToBitmap(data.PHOTO);
            Bitmap roundedBitmap = Utils.roundImage(bitmap);

            holder.imageView_person.setImageBitmap(roundedBitmap);
        }

    }

    /**
     * One instance per ViewHolder, carrying the position and holder from that holder's most recent
     * bind.
     */
    private class CustomOnClickListener implements View.OnClickListener {

        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder holder) {
            this.position = position;
            this.viewHolder = holder;
        }

        @Override
        public void onClick(View view) {
            Response_GetTeachers_Data data = dataList.get(position);
            // The callback receives the tapped entry, tagged with CALLBACKID_CONTACT_TEACHERS, and
            // its position.
            callBack.notify(data, AppConstants.CALLBACKID_CONTACT_TEACHERS, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView_name;
        public TextView textView_subject;
        public ImageView imageView_person;

        public CustomOnClickListener customOnClickListener;

        public ViewHolder(View view, CustomOnClickListener listener) {
            super(view);
            customOnClickListener = listener;
            textView_name = (TextView) view.findViewById(R.id.textView_name);
            textView_subject = (TextView) view.findViewById(R.id.textView_subject);
            imageView_person = view.findViewById(R.id.imageView_person);
            // The whole row is the tap target, and taps go to this holder's own listener.
            view.setOnClickListener(listener);

        }
    }

}
