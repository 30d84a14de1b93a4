/*
 * Renders notification rows through BaseQuickAdapter, which supplies the holder and calls convert
 * for each NotificationEntity using notification_center_layout. convert fills in the time and the
 * read marker, picks which of two content blocks shows, and sets the sender info. It then sets a
 * row tap that hands the entity to the registered listener.
 */
package com.tellarix.android.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.adapter.base.BaseViewHolder;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.NotificationContent;
import com.tellarix.android.app.data.entity.NotificationEntity;
import com.tellarix.android.app.inter.BaseOnItemMultipleClickListener;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;

public class NotificationCenterAdapter extends BaseQuickAdapter<NotificationEntity, BaseViewHolder> {
    private BaseOnItemMultipleClickListener<NotificationEntity> mOnItemClickListener;

    public NotificationCenterAdapter() {
        super(R.layout.notification_center_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationEntity commentItem) {
        // Uses the formatted time when parseShowTime returns text, and falls back to the raw time
        // string when it returns an empty one.
        final String mTime = DateUtils.parseShowTime(commentItem.getTime());
        if (TextUtils.isEmpty(mTime)) {
            helper.setText(R.id.time_notification_center, commentItem.getTime());
        } else {
            helper.setText(R.id.time_notification_center, mTime);
        }
        // Only the string "1" counts as read. Any other value, including null, gets the unread
        // icon and the other time color.
        if (TextUtils.equals("1", commentItem.getIs_read())) {
            helper.setImageResource(R.id.read_img_notification_center, R.mipmap.icon_already_read_img);
            helper.setTextColor(R.id.time_notification_center, mContext.getResources().getColor(R.color._FFBBBBBB));
        } else {
            helper.setImageResource(R.id.read_img_notification_center, R.mipmap.icon_no_read_img);
            helper.setTextColor(R.id.time_notification_center, mContext.getResources().getColor(R.color._FFD0021B));
        }
        // Type 3 turns the like block on and the content block off. Type 2 and every other type
        // get the opposite pair, so only type 3 needs its own branch.
        if (commentItem.getType() == 2) {//帖子回复通知
            helper.setGone(R.id.fabulous_notification_center_linear, false);
            helper.setGone(R.id.content_linear_notification_center, true);
        } else if (commentItem.getType() == 3) {//帖子点赞通知
            helper.setGone(R.id.fabulous_notification_center_linear, true);
            helper.setGone(R.id.content_linear_notification_center, false);
        } else {
            helper.setGone(R.id.fabulous_notification_center_linear, false);
            helper.setGone(R.id.content_linear_notification_center, true);
        }
        NotificationContent notificationContent = commentItem.getInfo();
        // With null info, the name, avatar, reply text and post text are not set during this bind.
        if (notificationContent != null) {
            helper.setText(R.id.nice_name_notification_center, notificationContent.getNickName());//用户昵称
            ImageLoaderUtil.loadImage(mContext, notificationContent.getHeadUrl(), (ImageView) helper.getView(R.id.notification_center_photo));
            helper.setText(R.id.content_notification_center, notificationContent.getReplyContent());//回复内容
            helper.setText(R.id.title_notification_center, notificationContent.getContent());//贴子内容
        }

        // A new listener is set on each bind; with no listener registered, the tap does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemMultipleClick(commentItem);
                }

            }
        });
    }

    public void setBaseOnItemMultipleListener(BaseOnItemMultipleClickListener<NotificationEntity> listener) {
        this.mOnItemClickListener = listener;
    }
}
