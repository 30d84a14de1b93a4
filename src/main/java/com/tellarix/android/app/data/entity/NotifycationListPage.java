/*
 * A page of notifications, with page and total inherited from Pagination plus the list and an
 * unread count.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

public class NotifycationListPage extends Pagination {

    /**
     * An int, so a missing key gives 0 unread.
     */
    private int unread_message;
    private List<NotificationEntity> list;

    public int getUnread_message() {
        return unread_message;
    }

    public List<NotificationEntity> getList() {
        return list;
    }
}
