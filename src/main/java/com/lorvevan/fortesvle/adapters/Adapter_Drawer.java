/*
 * Backs the navigation drawer's RecyclerView of menu items, each row showing an icon and the
 * item's menu_name. onBindViewHolder picks the icon source by image_type. Type 0 uses imageString
 * either as a URL loaded by Picasso or as input to Utils.base64ToBitmap; type 1 loads image_url;
 * type 2 uses the drawable resource imageId. A tap sends the item at the holder's last bound
 * position to the host callback with the drawer id and that position.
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
import com.lorvevan.fortesvle.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapter_Drawer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Model_MenuItem> menuItems;
    private FragmentActivity activity;
    private ICallBack callBack;

    public Adapter_Drawer(FragmentActivity activity, ICallBack requestCallBack, List<Model_MenuItem> menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.callBack = requestCallBack;
        // With stable ids on, RecyclerView uses getItemId to keep rows matched to their items when
        // the list is reported as changed.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so items with equal hash codes share an id.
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
                .inflate(R.layout.rowitem_drawer, parent, false);
        return new ViewHolder(itemLayoutView, new Adapter_Drawer.CustomOnClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The position is refreshed on every bind, so a recycled holder's tap refers to the item
        // it now shows.
        viewHolder.customOnClickListener.updatePosition(position, viewHolder);

        Model_MenuItem item = menuItems.get(position);
        // Any image_type other than 0, 1 or 2 leaves the ImageView untouched, so a recycled row
        // keeps the icon from its previous item.
        if (item.image_type == 0) {
            // Utils.isContainsUrl chooses between the two forms of imageString. When it returns
            // true the string is loaded as a URL; otherwise the string goes to
            // Utils.base64ToBitmap and the result is set as a bitmap.
            if (Utils.isContainsUrl(item.imageString)) {
                Picasso.get().load(item.imageString).into(viewHolder.imageView_menuImage);
            } else {
                viewHolder.imageView_menuImage.setImageBitmap(Utils.base64ToBitmap(item.imageString));
            }
        } else if (item.image_type == 1) {
            Picasso.get().load(item.image_url).into(viewHolder.imageView_menuImage);
        } else if (item.image_type == 2) {
            // For this case, imageId has to be a drawable resource id.
            viewHolder.imageView_menuImage.setImageResource(item.imageId);
        }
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
            // The host receives the tapped Model_MenuItem, the drawer callback id and the item's
            // index in menuItems.
            callBack.notify(getItem(position), AppConstants.CALLBACKID_DRAWER, position);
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
