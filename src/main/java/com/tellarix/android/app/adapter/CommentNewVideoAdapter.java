/*
 * Shows a list of top-level comments with their author, time, text, like state, image grid and
 * nested replies, and routes taps out through two listeners. addCommentItem inserts new comments
 * into the shared mData list that convert reads when each row is bound. A top-level comment goes
 * first, and a reply goes under its parent. Reply taps, whether from the reply button or from a
 * nested reply row, set the tapped item's parentId to its own replyid before calling
 * OnItemClickListener. That replyid is the id addCommentItem later matches a new reply against.
 */
package com.tellarix.android.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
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

public class CommentNewVideoAdapter extends BaseQuickAdapter<CommentItem, BaseViewHolder> {
    /**
     * Receives reply requests; while it is null, reply taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Receives like taps; while it is null, like taps are ignored.
     */
    private OnThumbsListener mOnThumbsListener;

    public CommentNewVideoAdapter() {
        super(R.layout.item_video_comment);
    }

    /**
     * A null item is ignored. No notify call is made here, so the change shows only once the
     * adapter is refreshed from outside.
     */
    public void addCommentItem(CommentItem commentItem) {
        if (commentItem != null) {
            // A non-zero parentId marks a reply, which is appended to the reply list of every
            // top-level item in mData whose replyid equals it; if none matches, nothing is added.
            // A zero parentId puts the comment at position 0 so it appears first.
            if (commentItem.getParentId() != 0) {
                //如果是回复
                for (int i = 0; i < mData.size(); i++) {
                    CommentItem item = mData.get(i);
                    if (item.getReplyid() == commentItem.getParentId()) {
                        item.getReplyList().add(commentItem);
                    }
                }
            } else {
                //不是回复
                mData.add(0, commentItem);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentItem commentItem) {
        // Falls back to the default avatar when the icon URL is null or empty.
        if (TextUtils.isEmpty(commentItem.getHeadIcon()) || TextUtils.equals("", commentItem.getHeadIcon())){
            ImageLoaderUtil.loadCircleImage(mContext, R.mipmap.ic_default_head, ((ImageView) helper.getView(R.id.item_comment_head)));
        }else{
            ImageLoaderUtil.loadCircleImage(mContext, commentItem.getHeadIcon(), ((ImageView) helper.getView(R.id.item_comment_head)));
        }
        helper.setText(R.id.item_comment_name, commentItem.getNickName());

        // When the feed time cannot be turned into a display string, the raw value is shown
        // instead.
        String date = DateUtils.parseDateToShowTime(commentItem.getFeedTime());
        if (TextUtils.isEmpty(date)) {
            helper.setText(R.id.item_comment_time, commentItem.getFeedTime());
        } else {
            helper.setText(R.id.item_comment_time, date);
        }

        String content = commentItem.getContent();
        // Link spans in the text respond to taps only once LinkMovementMethod is set on the view.
        helper.setText(R.id.item_comment_comment, DDBTextViewURLSpan.HighlightSpan(mContext, content));
        ((TextView) helper.getView(R.id.item_comment_comment)).setMovementMethod(LinkMovementMethod.getInstance());

        String thumbsCount = commentItem.getThumbsCount();
        // A count that parses to zero or less, such as "0", leaves the label blank; "12" is shown
        // as is.
        if (Utils.getStringToInt(thumbsCount) <= 0) {
            helper.setText(R.id.item_comment_thumbs_count, "");
        } else {
            helper.setText(R.id.item_comment_thumbs_count, thumbsCount);
        }

        List<CommentItem> replyList = commentItem.getReplyList();
        if (replyList == null || replyList.size() == 0) {
            helper.setText(R.id.item_comment_reply_count, "");
            helper.setGone(R.id.item_comment_reply_count, false);
            helper.setGone(R.id.item_comment_reply_layout, false);
        } else {
            // The count is shown with a trailing space, so 3 replies give "3 "; with no replies
            // the text is emptied and both views get setGone false.
            helper.setText(R.id.item_comment_reply_count, replyList.size() + " ");
            helper.setGone(R.id.item_comment_reply_count, true);
            helper.setGone(R.id.item_comment_reply_layout, true);
        }

        // Liked means the string "1"; any other value, including null, counts as not liked.
        final boolean isSupportFlag = TextUtils.equals(commentItem.getIs_support(), "1");
        if (isSupportFlag) {
            helper.setTextColor(R.id.item_comment_thumbs_count, mContext.getResources().getColor(R.color.font_red));
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_thumbs_selection, ((ImageView) helper.getView(R.id.item_comment_thumbs)));
        } else {
            helper.setTextColor(R.id.item_comment_thumbs_count, mContext.getResources().getColor(R.color.font_tips));
            ImageLoaderUtil.loadImage(mContext, R.mipmap.ic_thumbs_normal, ((ImageView) helper.getView(R.id.item_comment_thumbs)));
        }

        // The listener gets the like state from bind time so it can tell a like from an unlike;
        // the index passed is always 0.
        helper.getView(R.id.item_comment_thumbs_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnThumbsListener != null) {
                    mOnThumbsListener.onThumbs(isSupportFlag, commentItem, 0);
                }
            }
        });

        final List<String> images = commentItem.getImgList();
        RecyclerView imgRecycler = ((RecyclerView) helper.getView(R.id.item_comment_img_recycler));
        if (images == null || images.size() == 0) {
            helper.setGone(R.id.item_comment_img_recycler, false);
        } else {
            helper.setGone(R.id.item_comment_img_recycler, true);
        }
        // A new layout manager is set on every bind. The spacing decoration is added only when
        // none exists, because recycled rows keep their decorations and repeated adds would stack
        // the spacing.
        imgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (imgRecycler.getItemDecorationCount() == 0) {
            imgRecycler.addItemDecoration(new GridSpacingItemDecoration(3, mContext.getResources().getDimensionPixelOffset(R.dimen.whole_spacing), false));
        }
        // A fresh adapter is set even with no images, so a recycled row never keeps the previous
        // comment's pictures. Null is replaced by an empty list because the picture adapter copies
        // its input.
        CommentPictureAdapter pictureAdapter = new CommentPictureAdapter(mContext, images != null ? images : new ArrayList<String>());
        imgRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new DDBOnItemClickListener<String>() {
            @Override
            public void OnItemClick(String s) {
                // Whichever picture is tapped, the whole image list is converted and passed to the
                // browser, not just the tapped URL.
                if (images != null && images.size() != 0) {
                    List<ImageDetail> imageData = Utils.stringListToImageList(images);
                    Intent intent = new Intent(mContext, ImageBrowseActivity.class);
                    intent.putExtra("INTENT_IMAGE_LIST", (Serializable) imageData);
                    mContext.startActivity(intent);
                }
            }
        });

        RecyclerView replyRecycler = ((RecyclerView) helper.getView(R.id.item_comment_reply_layout));
        replyRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested replies are shown in a vertical list backed by this comment's reply list.
        ReplyVideoAdapter replyAdapter = new ReplyVideoAdapter(mContext, commentItem.getReplyList());
        replyRecycler.setAdapter(replyAdapter);
        replyAdapter.setOnItemClickListener(new ReplyVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem item,int index) {
                if (mOnItemClickListener != null && item != null) {
                    // Marks the tapped reply as the target by giving it its own replyid as
                    // parentId, then forwards it with index 0.
                    item.setParentId(item.getReplyid());
                    mOnItemClickListener.onItemClick(item,0);
                }
            }
        });

        helper.getView(R.id.item_comment_reply_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Setting parentId to the comment's own replyid makes a reply later added
                    // through addCommentItem land under this comment.
                    commentItem.setParentId(commentItem.getReplyid());
                    mOnItemClickListener.onItemClick(commentItem,0);
                }
            }
        });
    }

    /**
     * Only one like listener is kept; a later call replaces it.
     */
    public void setOnThumbsListener(OnThumbsListener onThumbsListener) {
        mOnThumbsListener = onThumbsListener;
    }

    public interface OnThumbsListener {
        void onThumbs(boolean isSupported, CommentItem item,int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CommentItem item,int index);
    }
}
