package com.lorvevan.fortesvle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvevan.fortesvle.R;
import com.lorvevan.fortesvle.custom_controls.stickyheaders.StickyHeadersAdapter;
import com.lorvevan.fortesvle.models.response.eshop.Response_GetEShopCart_Data;

import java.util.List;

/**
 * Supplies the sticky section headers for the cart list. Rows of the same child fall under one
 * header, titled with the child's name.
 */
public class AdapterHeader_EShopCart implements StickyHeadersAdapter<AdapterHeader_EShopCart.ViewHolder> {

    private List<Response_GetEShopCart_Data> items;

    public AdapterHeader_EShopCart(List<Response_GetEShopCart_Data> items){
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new AdapterHeader_EShopCart.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        viewholder.title.setText(items.get(position).StudentName);
    }

    /**
     * Rows of the same child get the same header id, so consecutive rows of one child share a
     * single header.
     */
    @Override
    public long getHeaderId(int position) {
        return items.get(position).ChilID.hashCode();
    }
}
