/*
 * Shows a grid of picked images for publishing, followed by an add tile while fewer than the
 * maximum are present. getItemCount reserves one extra slot for that tile, and onBindViewHolder
 * treats the position equal to the data size as the tile and every lower position as an image.
 * Callers feed images through addData, report finished uploads through notifyImageUploaded, and
 * remove entries by dateline or by position. Each of these changes the one shared list and redraws
 * all rows. User actions go out through OnActionPictureListener, which may be left unset.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishPictureAdapter extends RecyclerView.Adapter {

    private List<ImageDetail> mData = new ArrayList<>();
    private Context mContext;

    //图片最大张数
    private int mPictureCount = 3;

    public PublishPictureAdapter(Context mContext, int mPictureCount) {
        this.mContext = mContext;
        this.mPictureCount = mPictureCount;
    }

    public PublishPictureAdapter(Context mContext) {
        this(mContext, 9);
    }

    /**
     * Appends rather than replaces, so images picked in several rounds build up in order; a null
     * list is ignored without a redraw.
     */
    public void addData(List<ImageDetail> imageList) {
        if (imageList == null) {
            return;
        }

        mData.addAll(imageList);
        notifyDataSetChanged();
    }

    /**
     * 通知单张图片上传成功
     */
    public void notifyImageUploaded(ImageDetail uploadImage) {
        // Finds local entries with an equal dateline value and copies the server id and url onto
        // them. It then sets status 1, which onBindViewHolder renders from the url without the
        // loading label.
        for (int i = 0; i < mData.size(); i++) {
            ImageDetail imageFile = mData.get(i);

            if (imageFile.getDateLine() == uploadImage.getDateLine()) {
                imageFile.setId(uploadImage.getId());
                imageFile.setUrl(uploadImage.getUrl());
                imageFile.setStatus(1);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list itself, so changes made through it do not trigger
     * notifyDataSetChanged.
     */
    public List<ImageDetail> getData() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_publish_image, parent, false);
        return new PublishImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PublishImageViewHolder vh = (PublishImageViewHolder) holder;
        //添加元素图标
        if (position == mData.size()) {
            // The slot after the last image is the add tile: it hides the loading label and the
            // remove button, and a tap calls onAdd.
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_fabu_addimg, vh.ivImage);
            vh.tvLoading.setVisibility(View.GONE);
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionPictureListener != null) {
                        mOnActionPictureListener.onAdd();
                    }
                }
            });
            vh.ivRemoved.setVisibility(View.GONE);

        } else {
            // A tap on any image passes the whole list to toDetail, not just the tapped entry.
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionPictureListener != null && mData != null && mData.size() != 0) {
                        mOnActionPictureListener.toDetail(mData);
                    }
                }
            });

            // Here position is below mData.size(), because the position equal to the size is
            // handled as the add tile above.
            final ImageDetail entity = mData.get(position);
            //删除按钮
            vh.ivRemoved.setVisibility(View.VISIBLE);
            // The position is captured at bind time and handed to onRemoved, where a caller can
            // pass it to removedPictureByPostion.
            vh.ivRemoved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnActionPictureListener != null) {
                        mOnActionPictureListener.onRemoved(entity, position);
                    }
                }
            });
            //上传状态显示
            switch (entity.getStatus()) {
                // Status 0 shows the local path with the loading label, and 1 shows the uploaded
                // url without it. Any other value loads an empty string and hides the label.
                case 0:
                    ImageLoaderUtil.loadRoundImage(mContext, entity.getPath(), vh.ivImage,2);
                    vh.tvLoading.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ImageLoaderUtil.loadRoundImage(mContext, entity.getUrl(),vh.ivImage,2);
                    vh.tvLoading.setVisibility(View.GONE);
                    break;
                default:
                    ImageLoaderUtil.loadRoundImage(mContext, "",vh.ivImage,2);
                    vh.tvLoading.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        int count = mData.size();
        // Example with a maximum of 9: four images give five items, the fifth being the add tile;
        // nine images give nine items and no tile.
        if (count < mPictureCount) {
            return ++count;
        }
        return count;
    }

    /**
     * 删除图片数据源
     */
    public void removedData(ImageDetail deleted) {
        if (deleted == null) {
            return;
        }

        // Removes entries whose dateline equals the given one, then redraws once after the loop; a
        // null argument returns before any redraw.
        for (int i = 0; i < mData.size(); i++) {
            ImageDetail imageFile = mData.get(i);

            if (deleted.getDateLine() == imageFile.getDateLine()) {
                mData.remove(i);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 根据postion删除图片数据源
     */
    public void removedPictureByPostion(int postion) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside the list, so
        // the add tile's position must not be passed here.
        mData.remove(postion);
        notifyDataSetChanged();
    }

    class PublishImageViewHolder extends BaseViewHolder {

        ImageView ivImage, ivRemoved;
        TextView tvLoading;

        public PublishImageViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.item_publish_image);
            tvLoading = (TextView) itemView.findViewById(R.id.item_publish_image_loading);
            ivRemoved = (ImageView) itemView.findViewById(R.id.item_publish_remove);
        }
    }

    public interface OnActionPictureListener {
        void onAdd();

        void onRemoved(ImageDetail imageFile, int position);

        void toDetail(List<ImageDetail> list);
    }

    /**
     * Stays null until set, and every click handler checks for null before calling it.
     */
    private OnActionPictureListener mOnActionPictureListener;

    public void setOnActionPictureListener(OnActionPictureListener onActionPictureListener) {
        mOnActionPictureListener = onActionPictureListener;
    }
}
