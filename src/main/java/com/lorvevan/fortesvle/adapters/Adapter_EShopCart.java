/*
 * Shows shopping-cart rows in a RecyclerView and reports each row's edits back to the host through
 * an ICallBack. Each row shows a product image, title, subject, line total and an editable
 * quantity. Every view holder owns one click listener and one focus listener, created in
 * onCreateViewHolder, and onBindViewHolder points both at the holder's current position so later
 * events read the right list entry. When the quantity field loses focus, the typed value is
 * written into the shared data object and an update callback fires. The delete button sends a
 * delete callback, and a tap elsewhere on the row asks the host to clear focus.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.custom_controls.CustomEditText;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Data;
import com.lorvevan.fortesvle.utils.Tooltip;
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class Adapter_EShopCart extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<Response_GetEShopCart_Data> dataList;
    private ICallBack callBack;
    /**
     * When true, rows are read-only. It drives both the bind-time enabling of controls and whether
     * the view holder attaches listeners at all, so it must be set before any holder is created.
     */
    private boolean isViewMode;

    public Adapter_EShopCart(Activity activity, ICallBack callBack, List<Response_GetEShopCart_Data> dataList, boolean isViewMode) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
        this.isViewMode = isViewMode;
        // Stable IDs let RecyclerView keep a holder tied to the same product across notify calls,
        // so getItemId must return the same value for an item every time it is asked.
        setHasStableIds(true);
    }

    // Stable ID derived from the product ID of the item at the given position
    @Override
    public long getItemId(int position) {
        return dataList.get(position).ProductID.hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_GetEShopCart_Data getItem(int position) {
        return dataList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_eshop_cart, parent, false);
        // A new pair of listeners is made per holder, not per bind. They start at position 0 with
        // no holder and only get real values in onBindViewHolder.
        return new ViewHolder(row, new CustomOnClickListener(), new CustomOnFocusChangeListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Holders are recycled, so both listeners' positions must be refreshed on every bind, or
        // their events would act on the row the holder showed before.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);
        viewHolder.customOnFocusChangeListener.updatePosition(position, viewHolder);

        Response_GetEShopCart_Data data = dataList.get(position);

        Picasso.get().load(data.Image).into(viewHolder.imageView_product);
        viewHolder.textView_title.setText(Html.fromHtml(data.Name));
        viewHolder.textView_subject.setText(String.format(Locale.ENGLISH, "%s", Utils.capitalize(data.Subject)));
        // LineTotal and Quantity arrive as strings, and parseDouble throws on null or non-numeric
        // text. Example: LineTotal "12.5" shows as "12.50 AED", and Quantity "3.0" shows as "3"
        // because %.0f prints no fraction.
        viewHolder.textView_lineTotal.setText(String.format(Locale.ENGLISH, "%.2f AED", Double.parseDouble(data.LineTotal)));
        viewHolder.editText_quantity.setText(String.format(Locale.ENGLISH, "%.0f", Double.parseDouble(data.Quantity)));
        if (isViewMode) {
            viewHolder.editText_quantity.setEnabled(false);
            viewHolder.button_delete.setVisibility(View.GONE);
        } else {
            viewHolder.editText_quantity.setEnabled(true);
            viewHolder.button_delete.setVisibility(View.VISIBLE);
        }

        viewHolder.imageView_product.setContentDescription(getImageContentDescription());
        Tooltip.setup(viewHolder.imageView_product);
    }

    private String getImageContentDescription() {
        return "Product";
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CustomOnClickListener customOnClickListener;
        public CustomOnFocusChangeListener customOnFocusChangeListener;
        public ImageView imageView_product;
        public TextView textView_title, textView_subject, textView_lineTotal;
        public CustomEditText editText_quantity;
        public Button button_delete;
        public RelativeLayout relativeLayout_main;

        public ViewHolder(@NonNull View view, CustomOnClickListener customOnClickListener, CustomOnFocusChangeListener customOnFocusChangeListener) {
            super(view);
            this.customOnClickListener = customOnClickListener;
            this.customOnFocusChangeListener = customOnFocusChangeListener;

            imageView_product = view.findViewById(R.id.imageView_left);
            textView_title = view.findViewById(R.id.textView_title);
            textView_subject = view.findViewById(R.id.textview_subject);
            textView_lineTotal = view.findViewById(R.id.textview_lineTotal);
            editText_quantity = view.findViewById(R.id.edittext_quantity);
            button_delete = view.findViewById(R.id.button_delete);
            relativeLayout_main = view.findViewById(R.id.relativelayout_main);

            // Listeners are attached only outside view mode, so in view mode no click or focus
            // event from these rows ever reaches the callback.
            if (!isViewMode) {
                editText_quantity.setOnFocusChangeListener(customOnFocusChangeListener);
                button_delete.setOnClickListener(customOnClickListener);
                view.setOnClickListener(customOnClickListener);
            }
        }
    }

    /**
     * Commits the quantity only when the field loses focus; gaining focus reads the text but does
     * nothing with it.
     */
    private class CustomOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            EditText editText = (EditText) view;
            String quantity = editText.getText().toString();
            if (!hasFocus) {
                Response_GetEShopCart_Data data = dataList.get(position);
                // Empty text or exactly "0" is reset to 1 in both the model and the field, while
                // any other text, such as "4", is stored as typed. The update callback fires on
                // every focus loss, even when the value did not change.
                if (TextUtils.isEmpty(quantity) || quantity.equals("0")) {
                    data.Quantity = "1";
                    editText.setText("1");
                } else {
                    data.Quantity = quantity;
                }

                callBack.notify(data, AppConstants.CALLBACKID_ESHOP_UPDATE_CART, position);
            }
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
            // One listener serves both the delete button and the whole row, so the clicked view is
            // compared with this holder's delete button to tell them apart. A row tap sends a null
            // payload.
            if (view == viewHolder.button_delete) {
                Response_GetEShopCart_Data data = dataList.get(position);
                callBack.notify(data, AppConstants.CALLBACKID_ESHOP_DELETE_CART_ROW, position);
            } else {
                callBack.notify(null, AppConstants.CALLBACKID_ESHOP_CLEAR_FOCUS, position);
            }
        }
    }
}
