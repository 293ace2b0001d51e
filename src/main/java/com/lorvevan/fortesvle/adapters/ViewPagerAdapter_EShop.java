/*
 * Shows one Fragment_EShop page per sibling, titled by the sibling's StdName. Each page's list
 * comes from the dataArray map, keyed by that sibling's current_year, so siblings sharing a
 * current_year receive the same list instance. The page count follows siblingsArray. Each fragment
 * created is appended to viewArray.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_EShop;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_Siblings;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopData_Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewPagerAdapter_EShop extends FragmentPagerAdapter implements Serializable {

    private HashMap<String, ArrayList> dataArray;
    private ArrayList<Response_GetDashboardInfo_Siblings> siblingsArray;


    FragmentActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_EShop(FragmentActivity context, FragmentManager fm, HashMap<String, ArrayList> dataArray,
                                  ArrayList<Response_GetDashboardInfo_Siblings> siblings) {
        super(fm);
        this.dataArray = dataArray;
        this.siblingsArray = siblings;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        synchronized (this) {
            // The map values are raw ArrayLists, so this cast is unchecked; elements of another
            // type fail only when the fragment reads them.
            Fragment obj = Fragment_EShop.newInstance(position, parentActivity, (ArrayList<Response_GetEShopData_Data>) getDataArray(position), siblingsArray.get(position));
            viewArray.add(obj);
            return obj;
        }
    }

    private List<Response_GetEShopData_Data> getDataArray(int position) {
        // For example, if the sibling at position 2 has a current_year equal to some key K, the
        // page gets dataArray.get(K). A year with no entry in the map yields null.
        ArrayList<Response_GetEShopData_Data> array = dataArray.get(siblingsArray.get(position).current_year);

        return array;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and count come from siblingsArray, not from the map, so a sibling whose year has
        // no data still gets a tab.
        return siblingsArray.get(position).StdName;
    }


    @Override
    public int getCount() {
        return siblingsArray.size();
    }

    public ArrayList getViewArray() {
        return viewArray;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


}
