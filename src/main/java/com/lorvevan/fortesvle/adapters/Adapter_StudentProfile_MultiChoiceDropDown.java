/*
 * Backs a drop-down list of Response_IdDesc options where several can be ticked. Each row shows a
 * DESC and a CheckBox that reflects the item's isSelected flag. A tap on the text or the box flips
 * that flag, rebuilds the summary shown in selectedTextView and held in the static selected
 * string, and sends the whole list to the ICallBack. In view mode the boxes are disabled and no
 * click listeners are set. Because selected is static, all instances share one value, and
 * getSelected returns whatever the last adapter to change a selection wrote.
 */
package com.lorvevan.fortesvle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.util.ArrayList;

public class Adapter_StudentProfile_MultiChoiceDropDown extends BaseAdapter {

    public static String ID_NONE = "11286";

    private ICallBack callBack;

    private static String firstSelected = "";

    private static String selected = "";

    /**
     * Not used for lookup; it is passed unchanged as the third argument of every callback, so the
     * receiver can tell which drop-down sent the update.
     */
    private int dropDownPositionInFooter;

    private boolean isViewMode;

    public static String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        Adapter_StudentProfile_MultiChoiceDropDown.selected = selected;
    }

    /**
     * Filled with a copy of the results list. Ticking items changes the Response_IdDesc objects,
     * which are shared with the caller, but adding to or removing from the caller's list does not
     * reach this adapter.
     */
    private ArrayList<Response_IdDesc> mListItems = new ArrayList<Response_IdDesc>();
    private LayoutInflater mInflater;
    private TextView selectedTextView;
    private ViewHolder holder;

    public Adapter_StudentProfile_MultiChoiceDropDown(Context context, ArrayList<Response_IdDesc> results,
                                                      TextView selectedTextView, ICallBack callBack, int dropDownPositionInFooter,
                                                      boolean isViewMode
    ) {
        mListItems.addAll(results);
        mInflater = LayoutInflater.from(context);
        this.selectedTextView = selectedTextView;
        this.isViewMode = isViewMode;
        this.callBack = callBack;
        this.dropDownPositionInFooter = dropDownPositionInFooter;
    }

    @Override
    public int getCount() {
        return mListItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard convertView reuse: the holder is kept in the row's tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drop_down_list_row, null);

            holder = new ViewHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Response_IdDesc dbItem = mListItems.get(position);
        holder.textView.setText(dbItem.DESC);

        if (isViewMode) {
            holder.checkBox.setEnabled(false);
        } else {

            holder.checkBox.setEnabled(true);

            // A text tap toggles the model, then sets the box from the new flag and rebinds every
            // row, because the box itself was not touched.
            holder.textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onControlsClick(position);
                    checkCheckBox(holder, position);
                    notifyDataSetChanged();
                }
            });

            // A box tap only updates the model. The CheckBox has already toggled its own checked
            // state, and the next bind sets it again from isSelected.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onControlsClick(position);
                }
            });
        }

        checkCheckBox(holder, position);

        return convertView;
    }

    private void checkCheckBox(ViewHolder holder, int position) {
        Response_IdDesc options = mListItems.get(position);

        // isSelected must not be null, because equals is called on it; any value other than KEY_1
        // shows as unchecked.
        if (options.isSelected.equals(AppConstants.KEY_1)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    private void onControlsClick(int position) {
        setText(position);
        // The full list is sent after each toggle, not just the item that changed.
        callBack.notify(mListItems, AppConstants.CALLBACKID_PROFILE_UPDATE_MULTI_CHOICE, dropDownPositionInFooter);
    }

    private void setText(int position) {

        // Flips the tapped item: KEY_1 becomes KEY_0, and any other value becomes KEY_1.
        if (!mListItems.get(position).isSelected.equals(AppConstants.KEY_1)) {
            mListItems.get(position).isSelected = AppConstants.KEY_1;
        } else {
            mListItems.get(position).isSelected = AppConstants.KEY_0;
        }

        int size = mListItems.size();

        String selectedValue = "";
        int selectionCount = 0;
        // Counts ticked items in list order, so selectedValue ends as the DESC of the last ticked
        // one. For example, with three items ticked and the last of them being "Music",
        // selectionCount is 3 and the summary is "Music & 2more". The text is rewritten inside the
        // loop, but only the value left after the final pass remains.
        for (int i = 0; i < size; i++) {
            Response_IdDesc dbItem = mListItems.get(i);
            if (dbItem.isSelected.equals(AppConstants.KEY_1)) {
                selectedValue = dbItem.DESC;
                selectionCount++;
            }

            // Update the text in the drop down control.
            if (selectionCount == 1) {
                selectedTextView.setText(selectedValue);
                setSelected(selectedValue);
            } else if (selectionCount > 1) {
                String summary = String.format("%s & %dmore", selectedValue, (selectionCount - 1));

                setSelected(summary);
                selectedTextView.setText(summary);
            }
        }
        // With nothing checked, selectedTextView and selected are cleared.
        if (selectionCount == 0) {
            selectedTextView.setText("");
            setSelected("");

            size = mListItems.size();

            // Resets every flag to KEY_0. This also turns any value that was neither KEY_1 nor
            // KEY_0 into KEY_0.
            for (int i = 0; i < size; i++) {
                mListItems.get(i).isSelected = AppConstants.KEY_0;
                Response_IdDesc dbItem = mListItems.get(i);
            }
        }
    }

    private class ViewHolder {
        TextView textView;
        CheckBox checkBox;
    }
}
