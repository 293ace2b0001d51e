/*
 * Shows tuition fees as one Fragment_TuitionFee page per tab, each page getting only the fee rows
 * whose TYPE equals that tab's ID. Titles and page count come from list_idDesc, while the filter
 * reads the tab ID from feeData.tabs at the same position. Both lists must therefore hold the same
 * tabs in the same order.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_TuitionFee;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee;
import com.lorvevan.fortesvle.models.response.tuition_fee.Response_GetTuitionFee_Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_TuitionFee extends FragmentPagerAdapter implements Serializable {

    private List<Response_IdDesc> list_idDesc;
    private Response_GetTuitionFee feeData;

    FragmentActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_TuitionFee(FragmentActivity context, FragmentManager fm, List<Response_IdDesc> idDesc, Response_GetTuitionFee feeData) {
        super(fm);
        this.list_idDesc = idDesc;
        this.feeData = feeData;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        synchronized (this) {
            // Each call builds a new filtered list, so pages never share a list instance.
            Fragment obj = Fragment_TuitionFee.newInstance(position, parentActivity, getDataArray(position));
            viewArray.add(obj);
            return obj;
        }
    }

    // Collects the fee entries whose TYPE matches the tab's ID
    private ArrayList<Response_GetTuitionFee_Data> getDataArray(int position) {

        // Starting from an empty list means a tab with no matching rows gets an empty list rather
        // than null.
        ArrayList<Response_GetTuitionFee_Data> array = new ArrayList<>();
        String tabId = this.feeData.tabs.get(position).ID;
        for (int i = 0; i < this.feeData.data.size(); i++) {
            // For example, with tab ID "A" and rows typed A, B, A, rows 0 and 2 are kept in their
            // original order. Because equals is called on tabId, a row with a null TYPE is simply
            // skipped.
            if (tabId.equals(this.feeData.data.get(i).TYPE)) {
                array.add(this.feeData.data.get(i));
            }
        }

        return array;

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
        return null;
    }


}
