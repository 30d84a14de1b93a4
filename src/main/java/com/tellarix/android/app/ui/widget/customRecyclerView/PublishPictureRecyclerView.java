/*
 * Shows a three-column grid of images picked for a post and tracks their upload state. Callers add
 * images with addData, report finished uploads with notifyImageUploaded, and remove images by
 * object or by position; all of these are forwarded to the adapter. hasLoadingImage scans the
 * adapter's list so a caller can tell whether any upload is still pending. Picture-action
 * callbacks are registered on the adapter.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.PublishPictureAdapter;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemDecoration;

import java.util.List;

public class PublishPictureRecyclerView extends RecyclerView {

    private PublishPictureAdapter mAdapter;
    private LayoutManager mLayoutManager;
    private Context mContext;

    public PublishPictureRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PublishPictureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PublishPictureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){

        // The column count 3 is also given to the spacing decoration and the adapter; all three
        // must change together or they disagree.
        mLayoutManager = new GridLayoutManager(mContext, 3);

        // Spacing comes from whole_spacing via getDimensionPixelSize, which rounds a nonzero size
        // up to at least one pixel.
        addItemDecoration(new GridSpacingItemDecoration(3,mContext.getResources().getDimensionPixelSize(R.dimen.whole_spacing),false));

        mAdapter = new PublishPictureAdapter(mContext,3);

        setLayoutManager(mLayoutManager);

        setAdapter(mAdapter);
    }

    /**
     * A null list is ignored.
     */
    public void addData(List<ImageDetail> items){
        if(items != null){
            mAdapter.addData(items);
        }
    }

    public void notifyImageUploaded(ImageDetail imageDetail){
        if(imageDetail != null){
            mAdapter.notifyImageUploaded(imageDetail);
        }
    }

    public List<ImageDetail> getData(){
        return mAdapter.getData();
    }

    /**
     * Returns at the first item with status 0, so statuses [1, 0, 1] give true at index 1, and an
     * empty list gives false.
     */
    public boolean hasLoadingImage(){
        List<ImageDetail> items = mAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            // status 0: image still uploading
            if(items.get(i).getStatus() == 0){
                return true;
            }
        }
        return false;
    }


    /**
     * Unlike the add methods there is no null check, so detail goes to the adapter exactly as
     * given.
     */
    public void removedData(ImageDetail detail){
        mAdapter.removedData(detail);
    }

    public void removedPictureByPostion(int position){
        mAdapter.removedPictureByPostion(position);
    }
    /************************************Listener*************************************************************************/

    public void setOnAddListener(PublishPictureAdapter.OnActionPictureListener listener){
        if(listener != null){
            mAdapter.setOnActionPictureListener(listener);
        }
    }
}
