/*
 * Shows icon images loaded from URLs in a RecyclerView, one URL per row, and uses Glide to fetch
 * and cache each image. The URL list is kept by reference, so its size is the row count.
 */
package com.selnevio.stark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class WebIconAdapter extends RecyclerView.Adapter<WebIconAdapter.ViewHolder> {

    private List<String> urls;
    Context mContext;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        Integer selectedImageResourceId;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.select_category_icon);
        }
    }

    public WebIconAdapter(Context context, List<String> urls)
    {
        this.urls = urls;
        mContext = context;
    }

    @Override
    public WebIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_icon, parent, false);

        // Return a new holder instance
        return new WebIconAdapter.ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final WebIconAdapter.ViewHolder holder, final int position) {
        // Glide ties the load to the context's lifecycle and, on a recycled row, replaces the
        // view's earlier request. RESOURCE caches the decoded, fitted image on disk, and the
        // gallery icon shows until the image arrives.
        Glide.with(mContext).load(urls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .fitCenter()
                .into(holder.imgIcon);
    }

    @Override
    public int getItemCount() {

        return urls.size();
    }
}
