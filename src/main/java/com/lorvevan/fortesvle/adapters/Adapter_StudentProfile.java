/*
 * Binds a list of student profile rows to a RecyclerView, where each row's CONTROL_TYPE picks the
 * one input that is shown: a read-only label, a free-text field, a single-choice spinner, a
 * multi-choice popup list, a three-part phone number or a date picker. Every edit path (text
 * watcher, spinner selection, date dialog and the multi-choice popup via notify) ends in
 * updateData. updateData writes the new string into the row's Value and copies it into the
 * matching field of the host activity's userData. Each holder owns one click listener and one text
 * watcher, and these are pointed at the current position on every bind before any text is set.
 * Option lists come from the shared dropdowns object, and the flags on multi-choice lists are
 * rewritten from the row's Value each time they are fetched.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.activities.Activity_StudentProfile;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.fragments.Fragment_StudentProfile;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile_Dropdowns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Adapter_StudentProfile extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICallBack {

    /**
     * Host activity; its userData object is where updateData copies every edit.
     */
    private Activity_StudentProfile parentActivity;
    private ArrayList<Response_IdDesc> dataList;
    /**
     * prevCallBack keeps the caller's callback; callBack is this adapter itself, handed to the
     * multi-choice popup so its selections come back through notify.
     */
    private ICallBack prevCallBack,callBack;
    /**
     * Source lists for the spinners and multi-choice popups, picked by row ID in
     * getDropDownArrays.
     */
    private Response_GetStudentProfile_Dropdowns dropdowns;
    /**
     * The popup opened most recently; each click on a multi-choice area replaces it, and the
     * outside-touch interceptor dismisses whatever this field holds.
     */
    PopupWindow pw;
    /**
     * The activity must be an Activity_StudentProfile and the list an ArrayList, or the casts
     * throw ClassCastException. The list is kept by reference, so Value edits made here are seen
     * by whoever passed it in.
     */
    public Adapter_StudentProfile(Activity activity, ICallBack callBack, List<Response_IdDesc> dataList, Response_GetStudentProfile_Dropdowns dropdowns) {
        parentActivity = (Activity_StudentProfile) activity;
        this.dataList = (ArrayList<Response_IdDesc>) dataList;
        prevCallBack = callBack;
        this.callBack = Adapter_StudentProfile.this;
        this.dropdowns = dropdowns;
        // Stable IDs depend on getItemId below, which takes each row's ID from its item's
        // hashCode.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return dataList.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the live row object, so changing it changes the adapter's data.
     */
    public Response_IdDesc getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each holder gets its own listener and watcher instances here; they are tied to a row
        // only later, in onBindViewHolder.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rowitem_student_profile, viewGroup, false);
        return new ViewHolder(view,
                new CustomOnClickListener(),
                new CustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Positions must be set before any setText below. setText runs the watcher at once, and
        // the watcher writes to dataList at its stored position, so a recycled holder would
        // otherwise write into the row it showed before.
        holder.customOnClickListener.updatePosition(position, holder);
        holder.customEditTextListener.updatePosition(position, holder);
        final Response_IdDesc item = dataList.get(position);

        holder.textView_title.setText(item.DESC);
        holder.textView_subTitle.setText(item.Value);

        if (item.CONTROL_TYPE == Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT) //For Displaying EditText
        {
            // Clears any length filter left on a recycled holder that last showed the insurance
            // policy row, so other text rows are not cut to 10 characters.
            holder.editText_profile.setFilters(new InputFilter[0]);
            // This setText runs the watcher, which stores the same text back through updateData.
            holder.editText_profile.setText(item.Value);
            if (item.CONTROL_INPUT_TYPE == Activity_StudentProfile.CONTROL_INPUT_TYPE_PHONE_NUMBER) {
                holder.editText_profile.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (item.CONTROL_INPUT_TYPE == Activity_StudentProfile.CONTROL_INPUT_TYPE_EMAIL) {
                holder.editText_profile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else if (item.CONTROL_INPUT_TYPE == Activity_StudentProfile.CONTROL_INPUT_TYPE_NUMBER) {
                holder.editText_profile.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                holder.editText_profile.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // The insurance policy value (insurance_value in updateData) is capped at 10 characters.
            // ID must be non-null here.
            if (item.ID.equals(Fragment_StudentProfile.ID_INSURANCE_POLICY_VALUE)) {
                holder.editText_profile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
        }

        if (item.CONTROL_TYPE == Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS) //For Phone Numbers
        {
            //value format: countryCode-areaCode-number

            int indexCode = item.Value.indexOf("-");
            // The second search starts just after the first dash; when no dash exists, indexCode +
            // 1 is 0 and the result is never used.
            int indexCode1 = item.Value.indexOf("-", indexCode+1);
            String countryCode = "",areaCode="",mobileNumber="";

            // Example: "1-22-333" gives indexCode 1 and indexCode1 4, so the country code is "1",
            // the area code is "22" and the mobile number is "333". A value with one dash gives
            // only a country code, and a value with no dash leaves all three parts empty. Value
            // must be non-null here.
            if (indexCode != -1)
            {
                countryCode = item.Value.substring(0,indexCode);

                if (indexCode1 != -1)
                {
                    areaCode = item.Value.substring(indexCode + 1,indexCode1);
                    mobileNumber = item.Value.substring(indexCode1 + 1,item.Value.length());
                }
            }


            // The parts are split into locals first because each setText on the phone
            // fields fires the watcher. The watcher rewrites item.Value from the three fields, so
            // the write after the mobile number holds the full value.
            holder.editText_countryCode.setText(countryCode);
            holder.editText_areaCode.setText(areaCode);
            holder.editText_mobileNumber.setText(mobileNumber);
            // The mobile part takes at most 7 characters of input.
            holder.editText_mobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

            holder.editText_areaCode.setInputType(InputType.TYPE_CLASS_PHONE);
            holder.editText_mobileNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        if (item.CONTROL_TYPE == Activity_StudentProfile.CONTROL_TYPE_DATE) //For Date Pickers
        {
            // Date rows show the stored string as it is; values picked in the dialog arrive in
            // dd-MMM-yyyy form.
            holder.textView_date.setText(item.Value);
        }

        if (item.CONTROL_TYPE == Activity_StudentProfile.CONTROL_TYPE_MULTI_CHOICE_SPINNER) //For Multiselect items
        {
            setDropDownText(holder, item, position);
        }

        // Runs for every row after the per-type setup, so the correct control group is shown
        // whatever the holder displayed before.
        setControlsVisibility(item.CONTROL_TYPE, holder,item,position);
    }

    @Override
    public void notify(Object response, String additionalParameter, int position) {
        // Only results from the multi-choice popup are handled; any other callback ID is ignored.
        // additionalParameter must be non-null.
        if (additionalParameter.equals(AppConstants.CALLBACKID_PROFILE_UPDATE_MULTI_CHOICE)) {
            // The response must be the full option list with its isSelected flags; the cast throws
            // if another type arrives.
            updateDropDownData(position,(ArrayList<Response_IdDesc>) response);
        }
    }

    /**
     * One instance serves both the multi-choice area and the date text of a holder; onClick tells
     * them apart by comparing the clicked view with the holder's fields.
     */
    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int pos, ViewHolder vh) {
            position = pos;
            viewHolder = vh;
        }

        @Override
        public void onClick(View view) {
            if (view == viewHolder.relativeLayout_multiChoiceDropDown) {
                // getDropDownArrays re-marks the options from the row's current Value, so the
                // popup opens with the stored choices ticked.
                Response_IdDesc item = dataList.get(position);
                ArrayList<Response_IdDesc> arrayList = (ArrayList<Response_IdDesc>) getDropDownArrays(item.ID, position);
                initiatePopUp(viewHolder, arrayList, viewHolder.textView_multiChoiceDropDown, position);
            } else if (view == viewHolder.textView_date) {
                showDatePicker(viewHolder,position);
            }
        }
    }

    private void showDatePicker(final ViewHolder viewHolder, final int position)
    {
        // The dialog always opens on today's date, not on the row's stored date.
        final Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        DatePickerDialog dialog = new DatePickerDialog(parentActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected =  Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                selected.set(year,month, dayOfMonth);
                // The pattern gives a two-digit day, the short month name in the default locale
                // and a four-digit year, joined by dashes.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                String value = sdf.format(selected.getTime());
                // The label is updated at once, and the same string is stored for the row through
                // updateData.
                viewHolder.textView_date.setText(value);
                updateData(position, value);
            }
        }, year, month, date);

        dialog.setOwnerActivity(parentActivity);
        dialog.show();
    }

    /**
     * Joins the IDs of checked options with "|". Example: with options 3 and 7 checked the loop
     * builds "3|7|", the trailing bar is cut and "3|7" is stored; with nothing checked the empty
     * string is stored. Each isSelected must be non-null.
     */
    private void updateDropDownData(int position, ArrayList<Response_IdDesc> list)
    {
        String ids = "";
        int size = list.size();

        for (int i = 0; i < size; i++) {
            Response_IdDesc mData = list.get(i);
            if (mData.isSelected.equals("1")) {
                ids += mData.ID + "|";
            }
        }

        // Only one trailing bar is removed; the length check keeps substring from running on an
        // empty string.
        if (ids.length() > 0 && ids.lastIndexOf("|") == (ids.length() - 1))
            ids = ids.substring(0, ids.length() - 1);

        updateData(position, ids);
    }

    /**
     * Shows "Select Any" for an empty value; otherwise it shows the first stored token as it is,
     * plus a count of the rest. Example: "3|7|9" splits into three parts and shows "3 & 2more". If
     * the split gives no parts, the label is set to an empty string.
     */
    private void setDropDownText(ViewHolder holder, Response_IdDesc item, int position) {
        String text = "";

        if (TextUtils.isEmpty(item.Value)) {
            text = "Select Any";
        } else {
            // resItem is the same row object as item, so this reads the same Value.
            Response_IdDesc resItem = dataList.get(position);
            String stuff[] = resItem.Value.split("\\|");
            if (stuff.length == 1) {
                text = stuff[0];
            } else if (stuff.length > 1) {
                text = String.format("%s & %dmore", stuff[0], (stuff.length - 1));
            }
        }

        holder.textView_multiChoiceDropDown.setText(text);
    }

    /**
     * Each handled case makes one of six control groups visible and hides the other five. A
     * control type with no case leaves the visibility from the holder's previous row.
     */
    private void setControlsVisibility(int controlType, ViewHolder holder, Response_IdDesc item, int position) {
        switch (controlType) {
            case Activity_StudentProfile.CONTROL_TYPE_LABEL: //Text
                holder.textView_subTitle.setVisibility(View.VISIBLE);
                holder.linearLayout_phoneNumbers.setVisibility(View.GONE);
                holder.editText_profile.setVisibility(View.GONE);
                holder.spinner_profile.setVisibility(View.GONE);
                holder.relativeLayout_multiChoiceDropDown.setVisibility(View.GONE);
                holder.textView_date.setVisibility(View.GONE);
                break;

            case Activity_StudentProfile.CONTROL_TYPE_EDIT_TEXT: //EditText
                holder.editText_profile.setVisibility(View.VISIBLE);
                holder.linearLayout_phoneNumbers.setVisibility(View.GONE);
                holder.textView_subTitle.setVisibility(View.GONE);
                holder.spinner_profile.setVisibility(View.GONE);
                holder.relativeLayout_multiChoiceDropDown.setVisibility(View.GONE);
                holder.textView_date.setVisibility(View.GONE);
                break;
            case Activity_StudentProfile.CONTROL_TYPE_DROP_DOWN: //Dropdown
                holder.spinner_profile.setVisibility(View.VISIBLE);
                holder.linearLayout_phoneNumbers.setVisibility(View.GONE);
                holder.editText_profile.setVisibility(View.GONE);
                holder.textView_subTitle.setVisibility(View.GONE);
                holder.relativeLayout_multiChoiceDropDown.setVisibility(View.GONE);
                holder.textView_date.setVisibility(View.GONE);
                // Spinner rows are refilled on every bind. The index is -1 when the stored value
                // matches no option's DESC or ID.
                List<Response_IdDesc> dropDownList = getDropDownArrays(item.ID, position);
                int selectedPosition = getPositionForSelectedItem(dropDownList, item);
                populateSpinner(holder.spinner_profile, dropDownList, selectedPosition, true, position);
                break;
            case Activity_StudentProfile.CONTROL_TYPE_MULTI_CHOICE_SPINNER: //MultiChoice DropDown
                holder.relativeLayout_multiChoiceDropDown.setVisibility(View.VISIBLE);
                holder.linearLayout_phoneNumbers.setVisibility(View.GONE);
                holder.spinner_profile.setVisibility(View.GONE);
                holder.editText_profile.setVisibility(View.GONE);
                holder.textView_subTitle.setVisibility(View.GONE);
                holder.textView_date.setVisibility(View.GONE);
                break;
            case Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS: //Phone Numbers
                holder.editText_profile.setVisibility(View.GONE);
                holder.linearLayout_phoneNumbers.setVisibility(View.VISIBLE);
                holder.textView_subTitle.setVisibility(View.GONE);
                holder.spinner_profile.setVisibility(View.GONE);
                holder.relativeLayout_multiChoiceDropDown.setVisibility(View.GONE);
                holder.textView_date.setVisibility(View.GONE);
                break;
            case Activity_StudentProfile.CONTROL_TYPE_DATE: //Date Picker
                holder.textView_date.setVisibility(View.VISIBLE);
                holder.relativeLayout_multiChoiceDropDown.setVisibility(View.GONE);
                holder.linearLayout_phoneNumbers.setVisibility(View.GONE);
                holder.spinner_profile.setVisibility(View.GONE);
                holder.editText_profile.setVisibility(View.GONE);
                holder.textView_subTitle.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds every control that any row type can use. The constructor wires the watcher to all four
     * edit fields, and the click listener to the multi-choice area and the date text, once for the
     * life of the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public CustomEditTextListener customEditTextListener;
        public TextView textView_title, textView_subTitle;
        public EditText editText_profile;
        public Spinner spinner_profile;
        public TextView textView_date;
        public LinearLayout linearLayout_phoneNumbers;
        public EditText editText_countryCode, editText_areaCode, editText_mobileNumber;
        public RelativeLayout relativeLayout_multiChoiceDropDown;
        public TextView textView_multiChoiceDropDown;
        public Button button_multiChoiceDropDownArrow;

        public ViewHolder(View itemView, CustomOnClickListener onClickListener, CustomEditTextListener customEditTextListener) {
            super(itemView);
            customOnClickListener = onClickListener;
            this.customEditTextListener = customEditTextListener;
            textView_title = (TextView) itemView.findViewById(R.id.textView_title);
            textView_subTitle = (TextView) itemView.findViewById(R.id.textView_subTitle);
            editText_profile = (EditText) itemView.findViewById(R.id.editText_profile);
            spinner_profile = (Spinner) itemView.findViewById(R.id.spinner_profile);
            textView_date =  (TextView) itemView.findViewById(R.id.textView_date);
            linearLayout_phoneNumbers = (LinearLayout) itemView.findViewById(R.id.linearLayout_phoneNumbers);
            editText_countryCode = (EditText) itemView.findViewById(R.id.editText_countryCode);
            editText_areaCode = (EditText) itemView.findViewById(R.id.editText_areaCode);
            editText_mobileNumber = (EditText) itemView.findViewById(R.id.editText_mobile);
            relativeLayout_multiChoiceDropDown = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_multiChoiceDropDown);
            textView_multiChoiceDropDown = (TextView) itemView.findViewById(R.id.textView_multiChoiceDropDownText);
            button_multiChoiceDropDownArrow = (Button) itemView.findViewById(R.id.button_multiChoiceDropDownArrow);
            // Because one watcher sits on four fields, afterTextChanged chooses what to store by
            // the row's control type, not by which field changed.
            editText_profile.addTextChangedListener(customEditTextListener);
            editText_countryCode.addTextChangedListener(customEditTextListener);
            editText_areaCode.addTextChangedListener(customEditTextListener);
            editText_mobileNumber.addTextChangedListener(customEditTextListener);
            relativeLayout_multiChoiceDropDown.setOnClickListener(onClickListener);
            textView_date.setOnClickListener(onClickListener);
        }
    }

    /**
     * A single watcher is shared by the profile, country code, area code and mobile fields of one
     * holder.
     */
    private class CustomEditTextListener implements TextWatcher {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int pos, ViewHolder vh) {
            position = pos;
            viewHolder = vh;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Phone rows are rebuilt from all three fields, so typing in any of them stores the
            // whole "country-area-mobile" string. Example: fields "1", "22" and "333" store
            // "1-22-333", and empty fields keep their dashes, giving "--". Every other row type
            // stores the changed field's text as it is.
            if (dataList.get(position).CONTROL_TYPE == Activity_StudentProfile.CONTROL_TYPE_PHONE_NUMBERS)
            {
                String countryCode = viewHolder.editText_countryCode.getText().toString();
                String areaCode = viewHolder.editText_areaCode.getText().toString();
                String mobileNumber = viewHolder.editText_mobileNumber.getText().toString();
                String data = String.format("%s-%s-%s",countryCode,areaCode,mobileNumber);
                updateData(position, data);
            }
            else
                updateData(position, s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * The spinner's tag holds the index last accepted, starting at selectedPosition. A selection
     * callback for that same index returns early and stores nothing, which keeps binding from
     * rewriting the row.
     */
    private void populateSpinner(final Spinner spinner, List arrayList, int selectedPosition, boolean addChooseText, final int parentPosition) {
        Adapter_Spinner spinnerAdapter = new Adapter_Spinner(parentActivity, R.layout.rowitem_spinner, (List) arrayList);
        spinner.setAdapter(spinnerAdapter);

        spinner.setSelection(selectedPosition, false);
        spinner.setTag(selectedPosition);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentAdapterView, View view, int position, long id) {
                if ((Integer) spinner.getTag() == position) {
                    return;
                }

                // With a tag of -1 (no stored match), the first callback only blanks the shown
                // text and stores nothing. The tag is then set to that index, so later choices are
                // stored.
                if ((Integer) spinner.getTag() == -1) {
                    TextView textView = (TextView) view.findViewById(R.id.textview_spinner);
                    textView.setText("");
                } else {
                    // The chosen option's ID is stored, not its text. An option with an empty ID
                    // is still stored, and its view is marked with an error.
                    Response_IdDesc itemSelected = (Response_IdDesc) spinner.getAdapter().getItem(position);
                    updateData(parentPosition, itemSelected.ID);
                    if (TextUtils.isEmpty(itemSelected.ID)) {
                        TextView selView = (TextView) spinner.getSelectedView();
                        selView.setError("Please Select");
                    }
                }
                // Records the handled index so the next callback for the same index is skipped.
                spinner.setTag(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Single-choice rows get the shared list as it is. Multi-choice rows get it after their
     * isSelected flags are rewritten from the row's Value, and unknown IDs get a new empty list. A
     * switch on a String throws NullPointerException when ID is null.
     */
    private List<Response_IdDesc> getDropDownArrays(String ID, int position) {
        switch (ID) {
            case Fragment_StudentProfile.ID_BLOOD_GROUP:
                return dropdowns.blood_group;
            case Fragment_StudentProfile.ID_DIETARY_NEEDS:
                return getMultiChoiceDropDownArray(dropdowns.dietary_needs, position);
            case Fragment_StudentProfile.ID_PARAMEDICAL_SUPPORT:
                return getMultiChoiceDropDownArray(dropdowns.paramedical_support, position);
            case Fragment_StudentProfile.ID_ADDRESS_AREA:
                return dropdowns.address_area;
            case Fragment_StudentProfile.ID_ADDRESS_EMIRATE:
                return dropdowns.emirates;
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Marks the shared option objects in place and returns the same list, so the flags stay in
     * dropdowns after the call. Each option is reset to KEY_0, then set to KEY_1 when any stored
     * token equals its ID or its DESC. Example: Value "3|B" ticks the option with ID 3 and the
     * option whose DESC is B. An empty Value splits into one empty token, so only options with an
     * empty ID or DESC are ticked.
     */
    private List<Response_IdDesc> getMultiChoiceDropDownArray(List<Response_IdDesc> dropdowns, int position) {
        // The cast requires the list in dropdowns to be an ArrayList.
        ArrayList<Response_IdDesc> dropdownList = (ArrayList<Response_IdDesc>) dropdowns;

        Response_IdDesc item = dataList.get(position);
        String values[] = item.Value.split("\\|");
        int size = dropdownList.size();
        for (int i = 0; i < size; i++) {
            Response_IdDesc mData = dropdownList.get(i);
            mData.isSelected = AppConstants.KEY_0;
            for (String value : values) {
                if (value.equals(mData.ID) || value.equals(mData.DESC)) {
                    mData.isSelected = AppConstants.KEY_1;
                }
            }
        }
        return dropdownList;
    }

    /**
     * Builds a focusable popup as wide as its parent, shown below the row's multi-choice area, and
     * fills its list with the marked options. Changes in that list come back through notify with
     * the row position passed here.
     */
    private void initiatePopUp(final ViewHolder holder, final ArrayList<Response_IdDesc> mData,
                               TextView filterTextView, final int position) {
        LayoutInflater inflater = (LayoutInflater) parentActivity
                .getSystemService(parentActivity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_up_window,
                null);

        RelativeLayout view = holder.relativeLayout_multiChoiceDropDown;
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the popup reacts to touches outside it.
        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setTouchable(true);
        pw.setOutsideTouchable(true);

        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A touch outside the popup dismisses it and consumes the event; other touches go on to
        // the list.
        pw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });

        pw.setContentView(layout);
        // Anchored below the multi-choice area, shifted 5 pixels to the left.
        pw.showAsDropDown(view, -5, 0);

        ListView dropDownList = (ListView) layout.findViewById(R.id.dropDownList);
        // The list adapter gets the row's label view, this adapter as callback and the row
        // position, which notify later hands to updateDropDownData.
        Adapter_StudentProfile_MultiChoiceDropDown mLog = new Adapter_StudentProfile_MultiChoiceDropDown(parentActivity, mData, filterTextView, callBack, position, false);
        dropDownList.setAdapter(mLog);
    }

    /**
     * Compares the stored value with each entry's DESC and ID. Returns -1 when the value is empty
     * or no entry matches.
     */
    private int getPositionForSelectedItem(List<Response_IdDesc> arrayList, Response_IdDesc selectedItem) {
        if (!TextUtils.isEmpty(selectedItem.Value)) {
            int length = arrayList.size();
            // Options are checked in list order, and the first match wins.
            for (int i = 0; i < length; i++) {
                Response_IdDesc mData = arrayList.get(i);
                if (selectedItem.Value.equals(mData.DESC) || selectedItem.Value.equals(mData.ID))
                    return i;
            }
        }
        return -1;

    }

    /**
     * The single write path for every edit. The item is changed in place and set back at the same
     * index, then the value is copied to the userData field chosen by ID. Rows whose ID has no
     * case only change in dataList. A null ID throws in the switch.
     */
    private void updateData(int position, String value) {
        Response_IdDesc item = dataList.get(position);
        item.Value = value;
        // set stores the same object back; the new Value is already on it.
        dataList.set(position, item);

        switch (item.ID) {
            case Fragment_StudentProfile.ID_BLOOD_GROUP:
                parentActivity.userData.blood_group = value; break;
            case Fragment_StudentProfile.ID_DIETARY_NEEDS:
                parentActivity.userData.dietary_needs = value; break;
            case Fragment_StudentProfile.ID_PARAMEDICAL_SUPPORT:
                parentActivity.userData.paramedical_support = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_1_EMAIL:
                parentActivity.userData.guardian_1_email = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_1_MOBILE:
                parentActivity.userData.guardian_1_mobile = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_1_HOME_TEL:
                parentActivity.userData.guardian_1_tel = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_1_FAX:
                parentActivity.userData.guardian_1_fax = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_1_OFFICE_TEL:
                parentActivity.userData.guardian_1_office_tel = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_1_OFFICE_EMAIL:
                parentActivity.userData.guardian_1_office_email = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_2_EMAIL:
                parentActivity.userData.guardian_2_email = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_2_MOBILE:
                parentActivity.userData.guardian_2_mobile = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_2_HOME_TEL:
                parentActivity.userData.guardian_2_tel = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_2_FAX:
                parentActivity.userData.guardian_2_fax = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_2_OFFICE_TEL:
                parentActivity.userData.guardian_2_office_tel = value; break;
            case Fragment_StudentProfile.ID_GUARDIAN_2_OFFICE_EMAIL:
                parentActivity.userData.guardian_2_office_email = value; break;
            case Fragment_StudentProfile.ID_APARTMENT:
                parentActivity.userData.apartment = value; break;
            case Fragment_StudentProfile.ID_BUILDING:
                parentActivity.userData.building = value; break;
            case Fragment_StudentProfile.ID_ADDRESS_AREA:
                parentActivity.userData.address_area = value; break;
            case Fragment_StudentProfile.ID_COMMUNITY:
                parentActivity.userData.community = value; break;
            case Fragment_StudentProfile.ID_ADDRESS_EMIRATE:
                parentActivity.userData.address_emirate = value; break;
            case Fragment_StudentProfile.ID_PO_BOX:
                parentActivity.userData.po_box = value; break;
            case Fragment_StudentProfile.ID_INSURED_PERSON_NAME:
                parentActivity.userData.insured_person_name = value; break;
            case Fragment_StudentProfile.ID_INSURANCE_COMPANY_NAME:
                parentActivity.userData.insurance_company = value; break;
            case Fragment_StudentProfile.ID_INSURANCE_POLICY_VALUE:
                parentActivity.userData.insurance_value = value; break;
            case Fragment_StudentProfile.ID_INSURANCE_START_DATE:
                parentActivity.userData.insurance_start = value; break;
            case Fragment_StudentProfile.ID_INSURANCE_END_DATE:
                parentActivity.userData.insurance_end = value; break;

        }
    }
}
