/*
 * Binds comment rows through BaseQuickAdapter's convert callback, using the same item_comment
 * layout and view ids as the holder-based comment adapter. Each row shows an avatar, name, display
 * time, highlighted text, like count, an image grid and nested replies. addCommentItem edits the
 * base adapter's mData: top-level comments go first, and items with a non-zero parent id are
 * attached to the matching comment's reply list. Liked state comes from getIs_support being "1".
 * Every callback passes 0 as the position, so listeners must work from the CommentItem they
 * receive.
 */
package com.tellarix.android.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.adapter.base.BaseViewHolder;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.activity.ImageBrowseActivity;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemDecoration;
import com.tellarix.android.app.util.DDBTextViewURLSpan;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentArticleNewVideoAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {

    private OnThumbsListener mOnThumbsListener;
    private OnItemClickListener mOnItemClickListener;

    public CommentArticleNewVideoAdapter() {
        // The base adapter inflates this layout for every row and hands each bound row to convert.
        super(R.layout.item_comment);
    }

    public void addCommentItem(CommentItem item) {
        if (item != null) {
            long parentId = item.getParentId();
            // Parent id 0 means a top-level comment; any other value is the reply id of the
            // comment being answered.
            if (parentId != 0) {
                // 回复：加入对应父评论的回复列表
                for (int i = 0; i < mData.size(); i++) {
                    CommentItem commentItem = mData.get(i);
                    // Each top-level comment with a matching reply id gets the item. When none
                    // matches, the item is dropped, and the caller must notify the adapter to
                    // redraw.
                    if (commentItem.getReplyid() == item.getParentId()) {
                        commentItem.getReplyList().add(item);
                    }
                }
            } else {
                // Index 0 shows the newest top-level comment first.
                mData.add(0, item);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final CommentItem commentItem) {
        //加载头像
        if (TextUtils.isEmpty(commentItem.getHeadIcon()) || TextUtils.equals("", commentItem.getHeadIcon())) {
            // With no avatar URL the default head icon is drawn, cropped to a circle like real
            // avatars.
            ImageLoaderUtil.loadCircleImage(mContext, R.mipmap.ic_default_head, holder.getView(R.id.item_comment_head));
        } else {
            ImageLoaderUtil.loadCircleImage(mContext, commentItem.getHeadIcon(), holder.getView(R.id.item_comment_head));
        }
        //加载名称
        holder.setText(R.id.item_comment_name, commentItem.getNickName());
        //评论时间
        String time = DateUtils.parseDateToShowTime(commentItem.getFeedTime());
        // An empty display string falls back to the raw feed time text.
        if (TextUtils.isEmpty(time)) {
            holder.setText(R.id.item_comment_time, commentItem.getFeedTime());
        } else {
            holder.setText(R.id.item_comment_time, time);
        }
        final String commentContent = commentItem.getContent();
        //高亮评论内容中的@文本
        holder.setText(R.id.item_comment_comment, DDBTextViewURLSpan.HighlightSpan(mContext, commentContent));
        //开始响应点击事件
        ((TextView)holder.getView(R.id.item_comment_comment)).setMovementMethod(LinkMovementMethod.getInstance());
        //点赞数量
        String thumbsNumberStr = commentItem.getThumbsCount();
        int thumbsNumber = Utils.getStringToInt(thumbsNumberStr);
        // The parsed number only decides whether to show the count. The text shown is the original
        // string, so "7" shows "7" and anything parsing to 0 or less shows nothing.
        if (thumbsNumber <= 0) {
            holder.setText(R.id.item_comment_thumbs_count, "");
        } else {
            holder.setText(R.id.item_comment_thumbs_count, thumbsNumberStr);
        }
        List<CommentItem> mList = commentItem.getReplyList();
        if (mList == null || mList.size() == 0) {
            holder.setText(R.id.item_comment_reply_count, "");
            // false is passed when there are no replies, hiding both the count and the reply list;
            // true reveals them.
            holder.setGone(R.id.item_comment_reply_count,false);
            holder.setGone(R.id.item_comment_reply_layout,false);
        }else{
            holder.setText(R.id.item_comment_reply_count,mList.size()+" ");
            holder.setGone(R.id.item_comment_reply_count,true);
            holder.setGone(R.id.item_comment_reply_layout,true);
        }
        //是否点过赞
        final boolean isSupportFlag = TextUtils.equals(commentItem.getIs_support(), "1");
        if (isSupportFlag) {
            holder.setTextColor(R.id.item_comment_thumbs_count, mContext.getResources().getColor(R.color.font_red));
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_thumbs_selection, holder.getView(R.id.item_comment_thumbs));
        } else {
            holder.setTextColor(R.id.item_comment_thumbs_count, mContext.getResources().getColor(R.color._f88888));
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_thumbs_white, holder.getView(R.id.item_comment_thumbs));
        }
        holder.getView(R.id.item_comment_thumbs_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnThumbsListener != null) {
                    // Passes the bind-time liked state and always 0 as the position.
                    mOnThumbsListener.onThumbs(isSupportFlag, commentItem, 0);
                }
            }
        });
        //图片集合
        final List<String> imgList = commentItem.getImgList();
        RecyclerView imgRecycler = holder.getView(R.id.item_comment_img_recycler);
        if (imgList == null || imgList.size() == 0) {
            holder.setGone(R.id.item_comment_img_recycler,false);
        } else {
            holder.setGone(R.id.item_comment_img_recycler,true);
        }
        //设置布局管理器
        imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        //添加分隔线
        if (imgRecycler.getItemDecorationCount() == 0) {
            imgRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.whole_spacing), false));
        }
        //设置Adapter
        CommentPictureAdapter adapter = new CommentPictureAdapter(mContext, imgList != null ? imgList : new ArrayList<String>());
        imgRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new DDBOnItemClickListener<String>() {
            @Override
            public void OnItemClick(String data) {
                // Any tap opens the browser with the full image list; an empty list does nothing.
                if (imgList == null || imgList.size() == 0) {
                } else {
                    List<ImageDetail> mImageList = Utils.stringListToImageList(imgList);
                    Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                    intent.putExtra("INTENT_IMAGE_LIST", (Serializable) mImageList);
                    mContext.startActivity(intent);
                }
            }
        });
        //评论回复的view展示
        RecyclerView replyRecycler = holder.getView(R.id.item_comment_reply_layout);
        //设置布局管理器
        replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //设置Adapter
        ReplyAdapter reAdapter = new ReplyAdapter(mContext, commentItem.getReplyList());
        replyRecycler.setAdapter(reAdapter);
        reAdapter.setOnItemClickListener(new ReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem comment, int pos) {
                if (mOnItemClickListener != null && comment != null) {
                    // The tapped reply's parent id is set to its own reply id, so a response is
                    // filed by addCommentItem under the top-level comment with that id.
                    comment.setParentId(comment.getReplyid());
                    mOnItemClickListener.onItemClick(comment, 0);
                }
            }
        });

        holder.getView(R.id.item_comment_reply_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // The reply area on the comment sets the comment's parent id to its own reply
                    // id, so the answer is attached to this row.
                    commentItem.setParentId(commentItem.getReplyid());
                    mOnItemClickListener.onItemClick(commentItem, 0);
                }
            }
        });
    }

    public void setOnThumbsListener(OnThumbsListener listener) {
        mOnThumbsListener = listener;
    }

    public interface OnThumbsListener {
        void onThumbs(boolean isThumbs, CommentItem comment, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CommentItem comment, int pos);
    }
}
