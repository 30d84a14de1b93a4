/*
 * Shows comment replies in a RecyclerView, one item_comment_layout row per CommentItem. The
 * constructor copies the given items into a private list, so later adds or removals on the
 * caller's list are not seen here, and the class has no method to replace them. For each row,
 * onBindViewHolder chooses between a plain layout and one that also shows the replied-to name. It
 * also wires a row tap to the listener from setOnItemClickListener; that listener is read at tap
 * time, so it may be registered before or after binding.
 */
package com.tellarix.android.app.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.ui.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter {

    /**
     * Private copy of the items; its size is the row count and its order is the row order.
     */
    private List<CommentItem> mData;
    private Context             mContext;

    public interface OnItemClickListener {
        void onItemClick(CommentItem item, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * A null data list would make addAll throw, so callers must pass a list, even an empty one.
     */
    public ReplyAdapter(Context context, List<CommentItem> data) {
        mData = new ArrayList<>();
        mData.addAll(data);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout_ attributes without
        // adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position indexes mData directly, so it must lie in 0 to getItemCount() - 1.
        final CommentItem commentItem = mData.get(position);
        final ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;

        String replayName = commentItem.getReplyto();
        String nickName = commentItem.getNickName();
        String content = commentItem.getContent();

        // The target name is shown only when both names are non-empty and differ: nickName "A"
        // with replyto "B" shows both, while replyto "A" or an empty replyto hides the second
        // name.
        if (!TextUtils.isEmpty(replayName) && !TextUtils.isEmpty(nickName) && !TextUtils.equals(nickName, replayName)) {
            replyViewHolder.nickName.setText(nickName);
            replyViewHolder.replayNickName.setVisibility(View.VISIBLE);
            // The trailing space separates the replied-to name from what follows it in the row.
            replyViewHolder.replayNickName.setText(replayName + " ");
            replyViewHolder.contentTxt.setTextColor(mContext.getResources().getColor(R.color._FF333333));
            replyViewHolder.contentTxt.setText(content);
        } else {
            replyViewHolder.nickName.setText(nickName);
            // Both branches set every view, and GONE removes the space as well, so a recycled
            // holder never keeps a reply name from an earlier row.
            replyViewHolder.replayNickName.setVisibility(View.GONE);
            replyViewHolder.contentTxt.setTextColor(mContext.getResources().getColor(R.color._FF333333));
            replyViewHolder.contentTxt.setText(content);
        }

        // A new listener replaces the previous row's one on each bind, and it captures the
        // position as it was at bind time.
        replyViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check makes registering a listener optional; taps are dropped until one
                // is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(commentItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById; rootView comes from BaseViewHolder.
     */
    class ReplyViewHolder extends BaseViewHolder {

        TextView nickName;
        TextView replay;
        TextView replayNickName;
        TextView contentTxt;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            nickName = itemView.findViewById(R.id.item_comment_nick_name);
            replay = itemView.findViewById(R.id.item_comment_replay);
            replayNickName = itemView.findViewById(R.id.item_reply_nick_name);
            contentTxt = itemView.findViewById(R.id.item_content_txt);
        }
    }

    /**
     * 自定义click
     */
    private final class TextSpanClick extends ClickableSpan {
        private boolean status;

        public TextSpanClick(boolean status) {
            this.status = status;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Clickable spans draw underlined text by default; this keeps the rest of the link
            // styling from super and removes only the underline.
            ds.setUnderlineText(false);// 设置无下划线
        }

        @Override
        public void onClick(View view) {
            if (status) {

            } else {

            }
        }
    }
}
