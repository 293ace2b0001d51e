/*
 * Shows one Fragment_Attendance page per entry of dataArray.data, titled with that entry's
 * TermDesc, so page count, order and titles all follow that list. Each fragment created is
 * appended to viewArray for callers of getViewArray.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_Attendance;
import com.lorvevan.fortesvle.models.response.attendance.Response_GetAttendance;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewPagerAdapter_Attendance extends FragmentPagerAdapter implements Serializable {

    private Response_GetAttendance dataArray;

    FragmentActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_Attendance(FragmentActivity context, FragmentManager fm, Response_GetAttendance dataArray) {
        super(fm);
        this.dataArray = dataArray;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Locks on the adapter, so creating the fragment and appending it to viewArray run as one
        // step relative to other code synchronized on this adapter.
        synchronized (this) {
            // Each page gets only its own term entry plus its position.
            Fragment obj = Fragment_Attendance.newInstance(position, dataArray.data.get(position));
            viewArray.add(obj);
            return obj;
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataArray.data.get(position).TermDesc;
    }


    @Override
    public int getCount() {
        return dataArray.data.size();
    }

    public ArrayList getViewArray() {
        return viewArray;
    }

    @Override
    public Parcelable saveState() {
        // FragmentPagerAdapter keeps its pages in the FragmentManager, so the adapter has no state
        // of its own to save.
        return null;
    }


}
