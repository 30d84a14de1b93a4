/*
 * Shows a comment's image URLs as rounded thumbnails and reports a tap on any one of them with
 * that image's URL. The constructor copies the given list, so later changes to the caller's list
 * do not change what is shown.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentPictureAdapter extends RecyclerView.Adapter {
    private List<String> mData;
    private Context mContext;
    private DDBOnItemClickListener<String> mOnItemClickListener;

    public CommentPictureAdapter(Context context, List<String> data) {
        // Copies the URLs into the adapter's own list; a null list would throw here.
        this.mContext = context;
        mData = new ArrayList<String>();
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply layout params from the XML
        // root.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_comment_picture, null);
        CommentPictureViewHolder vh = new CommentPictureViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentPictureViewHolder vh = (CommentPictureViewHolder) holder;
        final String url = mData.get(position);
        ImageLoaderUtil.loadRoundImage(mContext, url, vh.imageView);
        // A new click listener is set on each bind so that the callback carries the URL for the
        // current position.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes a raw listener type; it is stored as a String listener and called with the image URL.
     */
    public void setOnItemClickListener(DDBOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Finds the item layout's image view once; clicks go to the root view held by the base holder.
     */
    class CommentPictureViewHolder extends BaseViewHolder {
        ImageView imageView;

        public CommentPictureViewHolder(View itemView) {
            super(itemView);
            imageView = ((ImageView) itemView.findViewById(R.id.item_comment_picture_img));
        }
    }
}
