/*
 * Lists shop products with image, title, subject, publisher and price, and shows a tick on those
 * already added to the cart. Each holder gets one click listener whose position is refreshed on
 * every bind. A tap on the row or on its add button marks the item as added and redraws that row
 * so the tick appears. It then passes the item to the host through an ICallBack with the
 * add-to-cart id.
 */
package com.lorvevan.fortesvle.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData_Data;
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class Adapter_EShopData extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity activity;
    private List<Response_GetEShopData_Data> dataList;
    private ICallBack callBack;

    public Adapter_EShopData(FragmentActivity activity, ICallBack callBack, List<Response_GetEShopData_Data> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetEShopData_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_eshop_data, parent, false);
        return new ViewHolder(row, new CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Refreshed on each bind because a holder is reused for other positions; otherwise a tap
        // would add whichever item the holder showed earlier.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Response_GetEShopData_Data data = dataList.get(position);

        Picasso.get().load(data.ImageURL).into(viewHolder.imageView_product);
        viewHolder.textView_title.setText(Html.fromHtml(data.PNAME));
        viewHolder.textView_subject.setText(Utils.capitalize(data.SUBJECT));
        // A missing publisher still shows the prefix with nothing after it: null or "" both become
        // "By: ".
        viewHolder.textView_publisher.setText(String.format(Locale.ENGLISH, "By: %s", (TextUtils.isEmpty(data.PUBLISHER)) ? "" : data.PUBLISHER));
        // price is a string parsed here, so non-numeric text throws. For example, "45" is shown as
        // "45.00 AED".
        viewHolder.textView_price.setText(String.format(Locale.ENGLISH, "%.2f AED", Double.parseDouble(data.price)));

        setTickVisibility(viewHolder, data);
    }

    /**
     * Sets both states explicitly because a recycled holder may still show the tick from an
     * earlier item.
     */
    private void setTickVisibility(ViewHolder holder, Response_GetEShopData_Data data) {
        if(data.isAddedToCart) {
            holder.imageView_tick.setVisibility(View.VISIBLE);
        } else {
            holder.imageView_tick.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;
        public ImageView imageView_product;
        public TextView textView_title, textView_subject, textView_publisher;
        public ImageView imageView_tick;
        public TextView textView_price;
        public Button button_addToCart;

        public ViewHolder(@NonNull View view, CustomOnClickListener customOnClickListener) {
            super(view);
            this.customOnClickListener = customOnClickListener;

            imageView_product = view.findViewById(R.id.imageView_left);
            textView_title = view.findViewById(R.id.textView_title);
            textView_subject = view.findViewById(R.id.textview_subject);
            textView_publisher = view.findViewById(R.id.textview_publisher);
            imageView_tick = view.findViewById(R.id.imageview_tick);
            textView_price = view.findViewById(R.id.textview_price);
            button_addToCart = view.findViewById(R.id.button_addToCart);

            // ScrollingMovementMethod lets a long title scroll within its own TextView; it works
            // together with the touch handling below.
            textView_title.setMovementMethod(new ScrollingMovementMethod());

            view.setOnClickListener(customOnClickListener);
            button_addToCart.setOnClickListener(customOnClickListener);

            // Let the title scroll inside the list without the list intercepting the touch
            textView_title.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The request is made on the title's grandparent, and
                    // requestDisallowInterceptTouchEvent passes up through its ancestors,
                    // including the list. Returning false leaves the event to the TextView's own
                    // scrolling.
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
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
            Response_GetEShopData_Data data = dataList.get(position);
            // The flag is set on the shared list item before notifyItemChanged, so the rebind
            // reads true and shows the tick. Repeated taps on the same row fire the add callback
            // again each time.
            data.isAddedToCart = true;
            Adapter_EShopData.this.notifyItemChanged(position);
            callBack.notify(data, AppConstants.CALLBACKID_ESHOP_ADD, position);
        }
    }
}
