/*
 * Builds the student profile pager, one page per Response_IdDesc tab, titled by its DESC. A tab
 * whose ID matches the upload-documents menu id gets a Fragment_UploadDocs page; every other tab
 * gets a Fragment_StudentProfile page. Both kinds receive the same whole
 * Response_GetStudentProfile plus their position. Each fragment created is appended to viewArray
 * in creation order.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevan.fortesvle.activities.Activity_StudentProfile;
import com.lorvevan.fortesvle.fragments.Fragment_StudentProfile;
import com.lorvevan.fortesvle.fragments.Fragment_UploadDocs;
import com.lorvevan.fortesvle.models.response.common.Response_IdDesc;
import com.lorvevan.fortesvle.models.response.student_profile.Response_GetStudentProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_StudentProfile extends FragmentPagerAdapter implements Serializable {

    private List<Response_IdDesc> list_idDesc;
    private Response_GetStudentProfile data;

    FragmentActivity parentActivity;
    public ArrayList<Fragment> viewArray;

    public ViewPagerAdapter_StudentProfile(FragmentActivity context, FragmentManager fm, List<Response_IdDesc> idDesc, Response_GetStudentProfile data) {
        super(fm);
        this.list_idDesc = idDesc;
        this.data = data;
        this.parentActivity = context;
        viewArray = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Holds the adapter lock while choosing, creating and recording the fragment. The int menu
        // id is compared as its decimal string because tab IDs are strings, and a null tab ID
        // would throw NullPointerException.
        synchronized (this) {

            // Tab with ID MENU_ID_UPLOAD_DOCS ("7") is the document upload page
            if (list_idDesc.get(position).ID.equals(String.valueOf(Activity_StudentProfile.MENU_ID_UPLOAD_DOCS))) {
                Fragment obj = Fragment_UploadDocs.newInstance(position, parentActivity, data);
                viewArray.add(obj);
                return obj;
            } else {
                // Every other tab, whatever its ID, gets a Fragment_StudentProfile, so a new tab
                // ID needs a change here only if it needs its own fragment type.
                Fragment obj = Fragment_StudentProfile.newInstance(position, parentActivity, data);
                viewArray.add(obj);
                return obj;
            }
        }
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
