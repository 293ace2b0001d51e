/*
 * Fills a dashboard RecyclerView with menu items, each row showing an image loaded by Picasso from
 * image_url and the item's menu_name. Each holder keeps one listener whose position
 * onBindViewHolder refreshes. A tap sends the item at that position to the host callback with the
 * dashboard grid id and the position. The item list is used as given, without copying.
 */
package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.constants.AppConstants;
import com.lorvevan.fortesvle.interfaces.ICallBack;
import com.lorvevan.fortesvle.models.misc.Model_MenuItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_Dashboard extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Model_MenuItem> menuItems;
    private FragmentActivity activity;
    private ICallBack callBack;

    public Adapter_Dashboard(FragmentActivity activity, ICallBack requestCallBack, List<Model_MenuItem> menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.callBack = requestCallBack;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's hashCode. This class never calls setHasStableIds, so
        // RecyclerView consults these ids only if the owner turns stable ids on.
        return menuItems.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public Model_MenuItem getItem(int index) {
        return menuItems.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowitem_dashboard, parent, false);
        return new ViewHolder(itemLayoutView, new Adapter_Dashboard.CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Refreshing the position on every bind keeps a recycled holder's tap tied to the item it
        // now shows.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Model_MenuItem item = menuItems.get(position);
        // The image is fetched from item.image_url through the shared Picasso instance into this
        // row's ImageView.
        Picasso.get().load(item.image_url).into(viewHolder.imageView_menuImage);
        viewHolder.textView_menuName.setText(item.menu_name);
    }

    private class CustomOnClickListener implements View.OnClickListener {
        private int position;
        private ViewHolder viewHolder;

        public void updatePosition(int position, ViewHolder viewHolder) {
            this.position = position;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // getItem reads the same menuItems list, so the host receives the item object itself
            // together with its index.
            callBack.notify(getItem(position), AppConstants.CALLBACKID_DASBOARD_GRIDVIEW, position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public CustomOnClickListener customOnClickListener;
        public ImageView imageView_menuImage;
        public TextView textView_menuName;

        public ViewHolder(View itemView, CustomOnClickListener listener) {
            super(itemView);
            this.customOnClickListener = listener;

            this.imageView_menuImage = (ImageView) itemView.findViewById(R.id.imageView_menuImage);
            this.textView_menuName = (TextView) itemView.findViewById(R.id.textView_menuName);

            itemView.setOnClickListener(listener);
        }
    }
}
