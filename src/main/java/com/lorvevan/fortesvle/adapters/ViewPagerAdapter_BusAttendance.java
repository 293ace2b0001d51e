/*
 * Shows bus details in a FragmentStatePagerAdapter, one Fragment_BusDetails page per entry of
 * response.Tabs, titled by that entry's DESC. Every page receives the whole Response_GetBusDetails
 * plus its position, so choosing what a page shows is left to the fragment.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_BusDetails;
import com.lorvevan.fortesvle.models.response.bus_details.Response_GetBusDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewPagerAdapter_BusAttendance extends FragmentStatePagerAdapter implements Serializable {

    private Response_GetBusDetails response;

    AppCompatActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_BusAttendance(AppCompatActivity context, FragmentManager fm, Response_GetBusDetails data) {
        super(fm);
        this.response = data;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are recreated when they return to the offscreen window, so repeated calls for one
        // position each add another entry to viewArray.
        Fragment obj = Fragment_BusDetails.newInstance(position, response);
        viewArray.add(obj);
        return obj;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return response.Tabs.get(position).DESC;
    }


    @Override
    public int getCount() {
        return response.Tabs.size();
    }

    public ArrayList getViewArray() {
        return viewArray;
    }

    @Override
    public Parcelable saveState() {
        // With null returned, the saved states of the page fragments are not passed back to this
        // adapter on restore.
        return null;
    }


}
