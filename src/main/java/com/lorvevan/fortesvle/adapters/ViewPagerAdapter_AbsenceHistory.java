/*
 * Shows absence history in a FragmentStatePagerAdapter, one Fragment_AbsenceHistory page per
 * Response_IdDesc tab. Each tab's ID picks which list of the shared Response_GetAbsenceHistory the
 * page receives. The tab's DESC is used as the page title. Every fragment this adapter creates is
 * also appended to viewArray, which callers read through getViewArray.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_AbsenceHistory;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory;
import com.lorvevan.fortesvle.models.response.absence.Response_GetAbsenceHistory_Data;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_AbsenceHistory extends FragmentStatePagerAdapter implements Serializable {

    private List<Response_IdDesc> list_idDesc;
    private Response_GetAbsenceHistory dataArray;

    FragmentActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_AbsenceHistory(FragmentActivity context, FragmentManager fm, List<Response_IdDesc> idDesc, Response_GetAbsenceHistory dataArray) {
        super(fm);
        this.list_idDesc = idDesc;
        this.dataArray = dataArray;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The cast requires the selected list to be an ArrayList or null; any other List type
        // throws ClassCastException here.
        Fragment obj = Fragment_AbsenceHistory.newInstance(position, parentActivity, (ArrayList<Response_GetAbsenceHistory_Data>) getDataArray(position));
        // This adapter type destroys pages that leave the offscreen window and calls getItem again
        // when they come back. As a result, viewArray can gather several fragments for one
        // position, and nothing in this class removes them.
        viewArray.add(obj);
        return obj;
    }

    private List<Response_GetAbsenceHistory_Data>getDataArray(int position){
        // ID "S" selects school_absence and "B" selects bus_absence. Any other ID returns null,
        // and a null ID throws NullPointerException.
        if(list_idDesc.get(position).ID.equals("S")){
            return dataArray.school_absence;
        }else if(list_idDesc.get(position).ID.equals("B")){
            return dataArray.bus_absence;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_idDesc.get(position).DESC;
    }


    @Override
    public int getCount() {
        return list_idDesc.size();
    }

    public ArrayList getViewArray() {
        return viewArray;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the saved states of the page fragments are not handed back to this
        // adapter on restore.
        return null;
    }


}
