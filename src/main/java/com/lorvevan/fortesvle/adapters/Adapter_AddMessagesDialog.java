/*
 * Lists dashboard menu entries by name in a plain list adapter, reusing row views through
 * convertView and a holder kept in the view tag. Tapping a row sends that menu entry and its
 * position to the callback under the dialog-menu id.
 */
package com.lorvevan.fortesvle.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.response.dashboard.Response_GetDashboardInfo_MenuInfo_Menus;

import java.util.List;

public class Adapter_AddMessagesDialog extends BaseAdapter {

    private Activity activity;
    private List<Response_GetDashboardInfo_MenuInfo_Menus> dataArray;
    private ICallBack callBack;

    public Adapter_AddMessagesDialog(Activity activity,ICallBack callBack, List<Response_GetDashboardInfo_MenuInfo_Menus> dataArray) {
        this.activity = activity;
        this.dataArray = dataArray;
        this.callBack=callBack;
    }

    @Override
    public int getCount() {
        return dataArray.size();
    }

    @Override
    public Response_GetDashboardInfo_MenuInfo_Menus getItem(int position) {
        return dataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. One is inflated and its text view is
        // cached in the tag. Otherwise the cached holder is read back, which skips another
        // findViewById.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.rowitem_planning_menu, null);
            holder.textView_item = convertView.findViewById(R.id.textView_title);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final Response_GetDashboardInfo_MenuInfo_Menus menu=dataArray.get(position);
        holder.textView_item.setText(menu.MenuName);

        // A fresh listener is set on every getView, replacing the one from the row's earlier
        // position, so a tap reports the position shown now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Callback
                callBack.notify(getItem(position), AppConstants.CALLBACKID_DIALOG_MENU, position);
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up title view so a reused row can be refilled without searching its layout
     * again.
     */
    static class ViewHolder {
        public TextView textView_item;
    }
}
