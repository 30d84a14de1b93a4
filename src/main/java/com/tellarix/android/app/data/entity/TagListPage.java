/*
 * Page wrapper holding the TagEntity list of one reply.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

public class TagListPage {

    private List<TagEntity> list;

    public List<TagEntity> getList() {
        return list;
    }
}
