/*
 * Shows school announcements as one Fragment_SchoolAnnoucements page per Response_IdDesc tab,
 * titled by the tab's DESC. The tab's ID picks which section list of the shared
 * Response_GetSchoolAnnouncements the page receives. The page count follows list_idDesc, so the
 * tabs decide which sections appear and in what order. Each fragment created is appended to
 * viewArray.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_SchoolAnnoucements;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetAnnouncements_Data;
import com.lorvevan.fortesvle.models.response.annoucements.Response_GetSchoolAnnouncements;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_SchoolAnnoucements extends FragmentPagerAdapter implements Serializable {

    private List<Response_IdDesc> list_idDesc;
    private Response_GetSchoolAnnouncements dataArray;

    FragmentActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_SchoolAnnoucements(FragmentActivity context, FragmentManager fm, List<Response_IdDesc> idDesc, Response_GetSchoolAnnouncements dataArray) {
        super(fm);
        this.list_idDesc = idDesc;
        this.dataArray = dataArray;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        synchronized (this) {
            // The cast requires the chosen section list to be an ArrayList or null.
            Fragment obj = Fragment_SchoolAnnoucements.newInstance(position, parentActivity, (ArrayList<Response_GetAnnouncements_Data>) getDataArray(position));
            viewArray.add(obj);
            return obj;
        }

    }

    private List<Response_GetAnnouncements_Data>getDataArray(int position){
        // "ENS" maps to eyfs, "PNS" to primary and "SNS" to secondary. Any other ID gives null,
        // and the page is still created with that null list. A null ID throws
        // NullPointerException.
        if(list_idDesc.get(position).ID.equals("ENS")){
            return dataArray.eyfs;
        }else if(list_idDesc.get(position).ID.equals("PNS")){
            return dataArray.primary;
        }else if(list_idDesc.get(position).ID.equals("SNS")){
            return dataArray.secondary;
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
        // FragmentPagerAdapter keeps no state of its own, so null leaves nothing to restore.
        return null;
    }


}
