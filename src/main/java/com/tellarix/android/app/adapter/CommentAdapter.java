/*
 * Shows top-level comments in a RecyclerView. Each row has an avatar, name, display time,
 * highlighted text, like count, a three-column image grid and a nested reply list. setData and
 * addCommentItem fill the shared mData list, which getItemCount and onBindViewHolder read. A new
 * top-level comment goes to the front of that list. An item with a non-zero parent id is appended
 * to the reply list of the comment whose reply id matches. Each bind builds fresh child adapters
 * for images and replies and wires the taps: likes go to OnThumbsListener, reply taps go to
 * OnItemClickListener after a parent id is set, and image taps open ImageBrowseActivity.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemDecoration;
import com.tellarix.android.app.util.DDBTextViewURLSpan;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论adapter
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to inflate rows, load images, read colors and dimensions, and start
     * ImageBrowseActivity.
     */
    private Context mContext;
    /**
     * Holds only top-level comments in display order; replies live inside each item's reply list,
     * not as rows here.
     */
    private List<CommentItem> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnThumbsListener mOnThumbsListener;
    private int typeId=0;

    public CommentAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * 设置@对象id
     */
    public void setTypeCommentId(int typeId){
        this.typeId = typeId;
    }

    /**
     * 设置数据，clear为true时先清空原有数据
     */
    public void setData(List<CommentItem> list, boolean clear){
        // A null list is ignored entirely, so setData(null, true) keeps the old rows instead of
        // clearing them.
        if(null != list){
            if(clear){
                mData.clear();
            }
            // Only the backing list changes here; the RecyclerView shows the new rows once one of
            // this adapter's notify methods is called.
            mData.addAll(list);
        }
    }

    public void addCommentItem(CommentItem item){
        if(item != null){
            // A parent id of 0 marks a top-level comment; any other value names the reply id of
            // the comment it answers.
            long parentId = item.getParentId();
            if(parentId != 0){
                // Only top-level rows are searched. Every row whose reply id equals parentId gets
                // the item, so a duplicated id adds the reply more than once. When nothing
                // matches, the item is not stored at all.
                for(int i = 0; i < mData.size(); i++){
                    CommentItem commentItem = mData.get(i);
                    if(commentItem.getReplyid() == item.getParentId()){
                        commentItem.getReplyList().add(item);
                    }
                }
            } else {
                // Index 0 puts the newest top-level comment first and shifts every existing row's
                // position by one.
                mData.add(0, item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_comment, whatever the viewType.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        CommentViewHolder holder = new CommentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentItem comment = mData.get(position);
        // onCreateViewHolder only ever returns CommentViewHolder, so this cast holds for every
        // row.
        CommentViewHolder commentHolder = (CommentViewHolder)holder;
        //加载头像
        if(TextUtils.isEmpty(comment.getHeadIcon())){
            ImageLoaderUtil.loadCircleImage(mContext, R.mipmap.ic_default_head, commentHolder.ivHead);
        } else {
            ImageLoaderUtil.loadCircleImage(mContext, comment.getHeadIcon(), commentHolder.ivHead);
        }
        //加载名称
        commentHolder.tvName.setText(comment.getNickName());
        //评论时间
        String time = DateUtils.parseDateToShowTime(comment.getFeedTime());
        // When the time cannot be turned into a display string (empty result), the raw feed time
        // text is shown instead.
        if(TextUtils.isEmpty(time)){
            commentHolder.tvTime.setText(comment.getFeedTime());
        } else {
            commentHolder.tvTime.setText(time);
        }
        final String commentContent = comment.getContent();
// 高亮评论内容中的@文本
        commentHolder.tvComment.setText(DDBTextViewURLSpan.HighlightSpan(mContext, commentContent));
// 开始响应点击事件
        commentHolder.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
        //点赞数量
        int thumbsNumber = Utils.getStringToInt(comment.getThumbsCount());
        // A count of "12" shows "12", while 0 or less shows an empty label, so no "0" appears next
        // to the like icon.
        if(thumbsNumber <= 0){
            commentHolder.tvThumbsCount.setText("");
        } else {
            commentHolder.tvThumbsCount.setText(thumbsNumber + "");
        }
        List<CommentItem> mList = comment.getReplyList();
        // Three replies show "3 " and reveal the reply list; a null or empty list blanks the count
        // and hides the list with GONE so it takes no space.
        if(mList == null || mList.size() == 0){
            commentHolder.item_comment_reply_count.setText("");
            commentHolder.rvReply.setVisibility(View.GONE);
        }else{
            commentHolder.item_comment_reply_count.setText(mList.size()+" ");
            commentHolder.rvReply.setVisibility(View.VISIBLE);
        }
        //是否点过赞
        if(comment.isThumbs()){
            commentHolder.tvThumbsCount.setTextColor(mContext.getResources().getColor(R.color.font_red));
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_thumbs_selection, commentHolder.ivThumbs);
        } else {
            commentHolder.tvThumbsCount.setTextColor(mContext.getResources().getColor(R.color._f88888));
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_thumbs_white, commentHolder.ivThumbs);
        }
        // The listener receives the current liked state so it can decide between liking and
        // unliking. position is the value captured at this bind.
        commentHolder.llThumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnThumbsListener != null){
                    mOnThumbsListener.onThumbs(comment.isThumbs(), comment, position);
                }
            }
        });
        //图片集合
        final List<String> imgList = comment.getImgList();
        if(imgList == null || imgList.size() == 0){
            commentHolder.rvImages.setVisibility(View.GONE);
        } else {
            commentHolder.rvImages.setVisibility(View.VISIBLE);
        }
        // 设置布局管理器
        commentHolder.rvImages.setLayoutManager(new GridLayoutManager(mContext,3));
        // 添加分隔线
        if(commentHolder.rvImages.getItemDecorationCount() == 0){
            commentHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(3,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.whole_spacing), false));
        }
        // 设置adapter
        CommentPictureAdapter adapter = new CommentPictureAdapter(mContext, imgList != null ? imgList : new ArrayList<String>());
        commentHolder.rvImages.setAdapter(adapter);
        adapter.setOnItemClickListener(new DDBOnItemClickListener<String>() {
            @Override
            public void OnItemClick(String data) {
                // A tap opens the browser with the whole image list; the tapped string itself is
                // not used, and an empty list does nothing.
                if(imgList == null || imgList.size() == 0){
                } else {
                    List<ImageDetail> mImageList = Utils.stringListToImageList(imgList);
                    Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                    // The converted list is stored under the key INTENT_IMAGE_LIST as a
                    // Serializable extra, so its runtime type must be serializable.
                    intent.putExtra("INTENT_IMAGE_LIST", (Serializable) mImageList);
                    mContext.startActivity(intent);
                }
            }
        });
        //评论回复的view展示
        // 设置布局管理器
        commentHolder.rvReply.setLayoutManager(new LinearLayoutManager(mContext,  LinearLayoutManager.VERTICAL, false));
        // 设置adapter
        ReplyAdapter reAdapter = new ReplyAdapter(mContext, comment.getReplyList());
        commentHolder.rvReply.setAdapter(reAdapter);
        reAdapter.setOnItemClickListener(new ReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem reply, int pos) {
                if(mOnItemClickListener != null){
                    // Tapping a reply sets its parent id to the top-level comment's reply id. A
                    // response written from there is then threaded under the top-level comment
                    // when addCommentItem runs.
                    reply.setParentId(comment.getReplyid());
                    mOnItemClickListener.onItemClick(reply, position);
                }
            }
        });
        commentHolder.comment_reply_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // Tapping the reply area on the comment itself points its parent id at its own
                    // reply id, so addCommentItem files the answer under this row.
                    comment.setParentId(comment.getReplyid());
                    mOnItemClickListener.onItemClick(comment, position);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public List<CommentItem> getData(){
        // Returns the live backing list, not a copy; changes made through it change what the
        // adapter shows.
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views, looked up once by id so that binding does not search the layout
     * again.
     */
    class CommentViewHolder extends BaseViewHolder{
        private ImageView ivHead, ivPublish, ivThumbs;   //头像、发布、点赞
        private TextView tvName, tvTime, tvComment/*评论内容*/, tvThumbsCount
            ,item_comment_reply_count;   //名称、时间、评论内容、点赞数量、回复数量
        private RecyclerView rvImages, rvReply;  //图片集合、评论展示
        private LinearLayout llThumbs,comment_reply_linear;   //点赞布局、回复布局

        public CommentViewHolder(View view){
            super(view);
            ivHead = view.findViewById(R.id.item_comment_head);
            tvName = view.findViewById(R.id.item_comment_name);
            tvTime = view.findViewById(R.id.item_comment_time);
            tvComment = view.findViewById(R.id.item_comment_comment);
            ivPublish = view.findViewById(R.id.item_comment_reply);
            comment_reply_linear = view.findViewById(R.id.item_comment_reply_linear);
            item_comment_reply_count = view.findViewById(R.id.item_comment_reply_count);
            rvImages = view.findViewById(R.id.item_comment_img_recycler);
            rvReply = view.findViewById(R.id.item_comment_reply_layout);
            llThumbs = view.findViewById(R.id.item_comment_thumbs_layout);
            ivThumbs = view.findViewById(R.id.item_comment_thumbs);
            tvThumbsCount = view.findViewById(R.id.item_comment_thumbs_count);
        }
    }

    public void setOnThumbsListener(OnThumbsListener listener){
        mOnThumbsListener = listener;
    }

    public interface OnThumbsListener{
        void onThumbs(boolean isThumbs, CommentItem comment, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(CommentItem comment, int pos);
    }

}
