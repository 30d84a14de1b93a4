/*
 * Stores and loads one clue record per user in preferences. The record is keyed by the saved user
 * id. It also checks whether that record holds a down-notice entry for a given serie id.
 */
package com.tellarix.android.app.util;

import android.content.Context;

import com.tellarix.android.app.data.entity.clue.UserClueInfoEntity;

import java.util.List;
import java.util.stream.Collectors;

public class ClueUtils {


    /**
     * 获取用户线索数据信息
     */
    public static UserClueInfoEntity getUserClueInfo(Context ctx) {
        String userId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
        // The key joins the storage prefix and the current user id with an underscore, so user id
        // 42 gives "USER_CLUE_INFO_STORAGE_42". Switching users therefore switches records without
        // clearing the old one.
        return PreferenceUtil.getInstance().readObject(ctx, String.format("%s_%s", "USER_CLUE_INFO_STORAGE", userId), UserClueInfoEntity.class);
    }


    /**
     * 更新用户线索数据信息
     */
    public static void setUserClueInfo(Context ctx, UserClueInfoEntity entity) {
        String userId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
        PreferenceUtil.getInstance().saveObject(ctx, String.format("%s_%s", "USER_CLUE_INFO_STORAGE", userId), entity);
    }


    /**
     * Returns the whole stored record, not a flag, when at least one down-notice car has exactly
     * this int serie id. It returns null when there is no record, the list is null or empty, or
     * nothing matches.
     */
    public static UserClueInfoEntity hasOrderDownNotice(Context ctx, int serieId) {
        UserClueInfoEntity userClueInfo = ClueUtils.getUserClueInfo(ctx);
        if (userClueInfo != null) {
            List<UserClueInfoEntity.ClueCarInfo> downNoticeCarInfo = userClueInfo.getDownNoticeCarInfo();
            if (downNoticeCarInfo != null && downNoticeCarInfo.size() > 0) {
                List<UserClueInfoEntity.ClueCarInfo> collect = downNoticeCarInfo.stream().filter(c -> c.getSerieId() == serieId).collect(Collectors.toList());
                if (collect != null && collect.size() > 0) {
                    return userClueInfo;
                }
            }
        }
        return null;
    }
}
