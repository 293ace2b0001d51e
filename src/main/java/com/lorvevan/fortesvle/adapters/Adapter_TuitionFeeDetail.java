/*
 * Shows a list of Response_IdDesc items as label rows, full-width label rows, editable text rows
 * or checkbox rows, choosing the kind from each item's TYPE string. getItemViewType and
 * onBindViewHolder run the same TYPE tests in the same order, so the layout inflated for a holder
 * matches the populate method that fills it. Each holder carries its own click, text and check
 * listeners, and every bind stores the row's position in them before any view is filled. Text
 * edits and check changes write the new value into the item's DESC in the shared list and pass the
 * item to the callback with the update id. Row taps pass it with the details id.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.List;

/**
 * Items are read and changed in place in the list given to the constructor, so the caller sees
 * edited DESC values in its own list as well as through the callback.
 */
public class Adapter_TuitionFeeDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Response_IdDesc> dataList;
    private Activity activity;
    private ICallBack callBack;

    private static final int VIEW_TYPE_LABELS = 0;
    private static final int VIEW_TYPE_TEXTBOX = 1;
    private static final int VIEW_TYPE_CHECKBOX = 2;
    private static final int VIEW_TYPE_FULL_LABEL = 3;

    public Adapter_TuitionFeeDetail(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Response_IdDesc getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The TYPE groups share no strings, so a TYPE matches at most one group and the order of
        // the tests does not change the result.
        Response_IdDesc model = dataList.get(position);
        if (isLabelData(model)) {
            return VIEW_TYPE_LABELS;
        } else if (isFullLabelData(model)) {
            return VIEW_TYPE_FULL_LABEL;
        } else if (isTextBoxData(model) || isTextBoxDataMandatory(model)) {
            return VIEW_TYPE_TEXTBOX;
        } else if (isCheckboxData(model) || isCheckboxDataMandatory(model)) {
            return VIEW_TYPE_CHECKBOX;
        } else {
            // An unmatched TYPE, say "X", gets the base adapter's default type 0, which equals
            // VIEW_TYPE_LABELS. It is therefore inflated as a label row, but onBindViewHolder
            // fills none of its views.
            return super.getItemViewType(position);
        }
    }

    /**
     * Every classifier compares exact strings, so TYPE must be non-null and must match in case and
     * spacing; "HR" and "BR" count as labels here and are styled as a divider or a blank row in
     * setControlsVisibility.
     */
    public static boolean isLabelData(Response_IdDesc model) {
        return (model.TYPE.equals("L") || model.TYPE.equals("L-C") || model.TYPE.equals("L-P") ||
                model.TYPE.equals("L-CP") || model.TYPE.equals("HR") || model.TYPE.equals("L-B") ||
                model.TYPE.equals("BR"));
    }

    public static boolean isFullLabelData(Response_IdDesc model) {
        if (model.TYPE.equals("L-F"))
            return true;
        else
            return false;
    }

    public static boolean isTextBoxData(Response_IdDesc model) {
        return (model.TYPE.equals("T") || model.TYPE.equals("T-E") || model.TYPE.equals("T-T") ||
                model.TYPE.equals("T-N"));
    }

    /**
     * Within this adapter the "-M" forms get the same layout, binding and keyboard as their base
     * forms.
     */
    public static boolean isTextBoxDataMandatory(Response_IdDesc model) {
        return (model.TYPE.equals("T-M") || model.TYPE.equals("T-E-M") || model.TYPE.equals("T-T-M") ||
                model.TYPE.equals("T-N-M"));
    }

    public static boolean isCheckboxData(Response_IdDesc model) {
        if (model.TYPE.equals("C"))
            return true;
        else
            return false;
    }

    public static boolean isCheckboxDataMandatory(Response_IdDesc model) {
        if (model.TYPE.equals("C-M"))
            return true;
        else
            return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The final branch serves every view type other than 0, 1 and 3, which in practice is only
        // the checkbox type 2, since getItemViewType returns nothing else.
        View v = null;
        if (viewType == VIEW_TYPE_LABELS) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_tuition_fee_detail, parent, false);
        } else if (viewType == VIEW_TYPE_FULL_LABEL) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_tuition_fee_detail_full_label, parent, false);
        } else if (viewType == VIEW_TYPE_TEXTBOX) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_tuition_fee_detail_text_boxes, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowitem_tuition_fee_detail_checkbox, parent, false);
        }
        // Fresh listener instances are created for each holder, so each one can remember the
        // position of the row its holder is currently showing.
        return new ViewHolder(v, viewType,
                new CustomOnClickListener(),
                new CustomEditTextListener(),
                new CustomCheckChangedListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        // Positions are stored before populating because setText on the EditText and setChecked on
        // the CheckBox fire these listeners synchronously; with a stale position they would write
        // this row's value into the previously bound item.
        vh.customOnClickListener.updatePosition(position, vh);
        vh.customEditTextListener.updatePosition(position);
        vh.customCheckChangedListener.updatePosition(position, vh);

        // This uses the same branch order as getItemViewType, so each populate method only touches
        // the holder fields that were looked up for its type.
        Response_IdDesc model = dataList.get(position);
        if (isLabelData(model)) {
            populateLabelsData(vh, model);
        } else if (isFullLabelData(model)) {
            populateFullLabelsData(vh, model);
        } else if (isTextBoxData(model) || isTextBoxDataMandatory(model)) {
            populateTextBoxesData(vh, model);
        } else if (isCheckboxData(model) || isCheckboxDataMandatory(model)) {
            populateCheckboxData(vh, model);
        }
    }

    private void populateLabelsData(ViewHolder vh, Response_IdDesc model) {
        vh.textView_title.setText(model.ID);
        vh.textView_value.setText(model.DESC);
        // The currency text is always set here; setControlsVisibility decides whether it is shown.
        vh.textView_currencySymbol.setText("AED");

        // Remarks are hidden for a null or empty REMARKS and shown otherwise. Both states are set,
        // so a recycled holder never keeps the previous row's remark.
        if (TextUtils.isEmpty(model.REMARKS)) {
            vh.textView_remarks.setVisibility(View.GONE);
        } else {
            vh.textView_remarks.setVisibility(View.VISIBLE);
            vh.textView_remarks.setText(model.REMARKS);
        }
        // This runs after the texts are set and only changes styling and visibility.
        setControlsVisibility(vh, model);
    }

    private void populateFullLabelsData(ViewHolder vh, Response_IdDesc model) {
        vh.textView_fullLabel.setText(model.DESC);
    }

    private void populateTextBoxesData(ViewHolder vh, Response_IdDesc model) {
        vh.textView_title_textBox.setText(TextUtils.isEmpty(model.ID) ? "" : model.ID);
        // A null or empty DESC becomes "". This setText itself fires afterTextChanged, so on every
        // bind of a text row the item's DESC is rewritten and the callback is notified.
        vh.editText.setText(!TextUtils.isEmpty(model.DESC) ? model.DESC : "");
        setTextBoxKeyboardType(vh, model);
    }

    private void populateCheckboxData(ViewHolder vh, Response_IdDesc model) {
        vh.checkbox.setText(TextUtils.isEmpty(model.ID) ? "" : model.ID);
        // DESC must be non-null, and only exactly "1" checks the box, so "0", "" or "true" all
        // show it unchecked. If the checked state changes, the listener fires and rewrites DESC as
        // "1" or "0".
        vh.checkbox.setChecked(model.DESC.equals("1"));
    }

    /**
     * "T" and "T-M" fall to the final branch and get the layout's default multi-line text
     * keyboard back, so a recycled holder does not keep the input type of an earlier bind.
     */
    private void setTextBoxKeyboardType(ViewHolder vh, Response_IdDesc response_idDesc) {
        // Each "-M" form shares the keyboard of its base type; for example, "T-N-M" gets the
        // number keyboard just like "T-N".
        if (response_idDesc.TYPE.equals("T-E") || response_idDesc.TYPE.equals("T-E-M")) {
            vh.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (response_idDesc.TYPE.equals("T-N") || response_idDesc.TYPE.equals("T-N-M")) {
            vh.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (response_idDesc.TYPE.equals("T-T") || response_idDesc.TYPE.equals("T-T-M")) {
            vh.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            vh.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    /**
     * Only the fields for the holder's own view type are looked up and the others stay null, so a
     * holder must only be filled by the populate method for its type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout_main;
        public RelativeLayout linearLayout_data;
        public View view_line;
        public TextView textView_title;
        public TextView textView_currencySymbol;
        public TextView textView_value;
        public TextView textView_remarks;
        public TextView textView_fullLabel;
        public TextView textView_title_textBox;
        public EditText editText;
        public CheckBox checkbox;

        public CustomOnClickListener customOnClickListener;
        public CustomEditTextListener customEditTextListener;
        public CustomCheckChangedListener customCheckChangedListener;

        public ViewHolder(View v, int viewType, CustomOnClickListener customOnClickListener,
                          CustomEditTextListener customEditTextListener,
                          CustomCheckChangedListener customCheckChangedListener) {
            super(v);
            this.customOnClickListener = customOnClickListener;
            this.customEditTextListener = customEditTextListener;
            this.customCheckChangedListener = customCheckChangedListener;

            if (viewType == VIEW_TYPE_LABELS) {
                relativeLayout_main = v.findViewById(R.id.relativeLayout_main);
                linearLayout_data = v.findViewById(R.id.linearLayout_data);
                view_line = v.findViewById(R.id.view_line);
                textView_title = v.findViewById(R.id.textView_title);
                textView_currencySymbol = v.findViewById(R.id.textView_currencySymbol);
                textView_value = v.findViewById(R.id.textView_value);
                textView_remarks = v.findViewById(R.id.textView_remarks);
                // In label rows the title forwards taps to the same listener as the row itself, so
                // tapping the title also reports the item.
                textView_title.setOnClickListener(customOnClickListener);
            } else if (viewType == VIEW_TYPE_FULL_LABEL) {
                textView_fullLabel = v.findViewById(R.id.textView_fullLabel);
            } else if (viewType == VIEW_TYPE_TEXTBOX) {
                // The text box layout reuses the textView_title id, but its view is kept in
                // textView_title_textBox, which is the field populateTextBoxesData reads.
                textView_title_textBox = v.findViewById(R.id.textView_title);
                editText = v.findViewById(R.id.editText);
                // The watcher stays attached for the holder's lifetime, so it also reacts to the
                // programmatic setText done during binding.
                editText.addTextChangedListener(customEditTextListener);
            } else if (viewType == VIEW_TYPE_CHECKBOX) {
                checkbox = v.findViewById(R.id.checkbox);
                checkbox.setOnCheckedChangeListener(customCheckChangedListener);
            }
            // Every row type reports taps on the row through the click listener, text and checkbox
            // rows included.
            v.setOnClickListener(customOnClickListener);
        }
    }


    /**
     * Holds the position from the latest bind. onClick reads the item at that position at tap
     * time, so it reports the item currently shown rather than the one the holder was created for.
     */
    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            Response_IdDesc student = dataList.get(position);
            // Taps pass the item with the details callback id, while edits use the update id in
            // updateParentData, so the parent can tell the two apart.
            callBack.notify(student, AppConstants.CALLBACKID_TUTION_FEES_DETAILS, position);
        }
    }

    /**
     * Only afterTextChanged acts, so each edit produces one write and one callback, once the
     * Editable already holds the new text.
     */
    private class CustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The full current text replaces DESC, so deleting every character stores "".
            updateComments(position, s.toString());
        }
    }

    /**
     * The check state is written in the "1"/"0" encoding that populateCheckboxData reads back, so
     * a rebind shows what the user ticked.
     */
    private class CustomCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Response_IdDesc model = dataList.get(position);
            model.DESC = isChecked ? "1" : "0";
            dataList.set(position, model);
            updateParentData(position);
        }
    }

    /**
     * The text goes into DESC, the same field the text row displays. The list entry is set back to
     * the same object and the parent is then notified.
     */
    private void updateComments(int position, String remarks) {
        Response_IdDesc studentDocument = dataList.get(position);
        studentDocument.DESC = remarks;
        dataList.set(position, studentDocument);
        updateParentData(position);
    }

    /**
     * Sends the changed item, read again from the list, together with the update id and its
     * position.
     */
    private void updateParentData(int position) {
        //callBack to parent
        callBack.notify(getItem(position), AppConstants.CALLBACKID_TUTION_FEE_DETAILS_UPDATE, position);
    }


    private void setControlsVisibility(ViewHolder vh, Response_IdDesc model) {
        // The underline is cleared before the branches because only the link types "L-P" and
        // "L-CP" set it; without this step, a holder recycled from a link row would keep an
        // underlined title.
        vh.textView_title.setPaintFlags(vh.textView_title.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        // Every branch sets the background, the currency visibility, the data container and the
        // divider line, so a recycled holder does not keep these from an earlier TYPE.
        if (model.TYPE.equals("L")) { //labels
            vh.textView_title.setTypeface(Typeface.DEFAULT);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.black));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.white));
            vh.textView_currencySymbol.setVisibility(View.GONE);
            vh.linearLayout_data.setVisibility(View.VISIBLE);
            vh.view_line.setVisibility(View.GONE);
        } else if (model.TYPE.equals("L-C")) { // Labels with currency
            vh.textView_title.setTypeface(Typeface.DEFAULT);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.black));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.white));
            vh.textView_currencySymbol.setVisibility(View.VISIBLE);
            vh.linearLayout_data.setVisibility(View.VISIBLE);
            vh.view_line.setVisibility(View.GONE);
        } else if (model.TYPE.equals("L-P")) { // labels in links
            vh.textView_title.setPaintFlags(vh.textView_title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.blue));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.white));
            vh.textView_currencySymbol.setVisibility(View.GONE);
            vh.linearLayout_data.setVisibility(View.VISIBLE);
            vh.view_line.setVisibility(View.GONE);
        } else if (model.TYPE.equals("L-CP")) { // labels with currency in links
            vh.textView_title.setPaintFlags(vh.textView_title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.blue));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.white));
            vh.textView_currencySymbol.setVisibility(View.VISIBLE);
            vh.linearLayout_data.setVisibility(View.VISIBLE);
            vh.view_line.setVisibility(View.GONE);
        } else if (model.TYPE.equals("HR")) { // Horizontal Line
            vh.textView_title.setTypeface(Typeface.DEFAULT);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.black));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.white));
            vh.textView_currencySymbol.setVisibility(View.GONE);
            // Only the divider shows; the title, value and currency are hidden along with the data
            // container.
            vh.linearLayout_data.setVisibility(View.GONE);
            vh.view_line.setVisibility(View.VISIBLE);
        } else if (model.TYPE.equals("L-B")) { // labels on gray background
            vh.textView_title.setTypeface(Typeface.DEFAULT);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.black));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.light_gray));
            vh.textView_currencySymbol.setVisibility(View.GONE);
            vh.view_line.setVisibility(View.GONE);
            vh.linearLayout_data.setVisibility(View.VISIBLE);
        } else if (model.TYPE.equals("BR")) { // Add blank row
            vh.textView_title.setTypeface(Typeface.DEFAULT);
            vh.textView_title.setTextColor(activity.getResources().getColor(R.color.black));
            vh.relativeLayout_main.setBackgroundColor(activity.getResources().getColor(R.color.white));
            vh.textView_currencySymbol.setVisibility(View.GONE);
            vh.linearLayout_data.setVisibility(View.GONE);
            vh.view_line.setVisibility(View.GONE);
        }
    }
}
