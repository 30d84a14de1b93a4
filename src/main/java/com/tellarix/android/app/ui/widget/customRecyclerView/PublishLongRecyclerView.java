/*
 * Hosts the editor for a long post as a vertical list of EditModule entries, with item touch
 * handling supplied by PublishLongOntouchCallBack. Modules and uploaded images come in through
 * addModule and notifyImageUploaded, both forwarded to the adapter after a null check.
 * getTitleData and getData read the edited content back from the same adapter. Image-add requests
 * go out through OnAddImageListener, which is registered on the adapter. Unlike several lists in
 * this package, it extends RecyclerView directly.
 */
package com.tellarix.android.app.ui.widget.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.PublishLongAdapter;
import com.tellarix.android.app.data.entity.EditModule;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.ui.widget.recycler.DDBDividerItemDecoration;
import com.tellarix.android.app.ui.widget.recycler.PublishLongOntouchCallBack;

import java.util.List;

public class PublishLongRecyclerView extends RecyclerView {

    private PublishLongAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;//线性Manager,竖向
    private Context mContext;

    public PublishLongRecyclerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PublishLongRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PublishLongRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView(){
        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mAdapter = new PublishLongAdapter(mContext);

        // Adapter changes are declared not to resize this view, so RecyclerView can skip relaying
        // out itself.
        setHasFixedSize(true);
        // With nested scrolling off, an enclosing scrolling parent handles the scroll instead of
        // this list.
        setNestedScrollingEnabled(false);
        setLayoutManager(mLayoutManager);
        setAdapter(mAdapter);
        // Uses the whole_spacing dimension where the article list uses whole_lines.
        addItemDecoration(new DDBDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                mContext.getResources().getDimensionPixelOffset(R.dimen.whole_spacing),R.color.line_deep));

        // The callback is built on the same adapter instance the view displays.
        PublishLongOntouchCallBack publishLongOntouchCallBack = new PublishLongOntouchCallBack(mAdapter);

        ItemTouchHelper mItemtouchHelper = new ItemTouchHelper(publishLongOntouchCallBack);
        // Attaching registers the helper's touch listener and decoration on this view; without it
        // the callback never receives gestures.
        mItemtouchHelper.attachToRecyclerView(this);

    }

    /**
     * Null modules are silently dropped.
     */
    public void addModule(EditModule module){

        if(module != null){
            mAdapter.addModule(module);
        }
    }

    /**
     * Forwards the image to the adapter's addImageToItem; a null image does nothing.
     */
    public void notifyImageUploaded(ImageDetail imageDetail){

        if(imageDetail != null){
            mAdapter.addImageToItem(imageDetail);
        }
    }
    /*******************************获取数据******************************************/

    /**
     * 获取标题数据
     */
    public EditModule getTitleData(){
        return mAdapter.getTitleData();
    }

    /***
     * 获取全部数据
     */
    public List<EditModule> getData(){
        return mAdapter.getData();
    }

    /******************************Listener*************************************************************************************/

    public interface  OnAddImageListener{
        void onAdd(long postion);
    }

    /**
     * A null listener is skipped, so this method cannot clear a listener that is already set.
     */
    public void setAddImageListener(OnAddImageListener listener){
        if(listener != null){
            mAdapter.setAddImageListener(listener);
        }
    }
}
