/*
 * Pairs an index letter with the WechatGroupDetail entries filed under it; both fields are filled
 * through setters.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * 车主群按字母分组
 */
public class WechatGroupCarIndex {

    private String letter;
    private List<WechatGroupDetail> list;

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<WechatGroupDetail> getList() {
        return list;
    }

    public void setList(List<WechatGroupDetail> list) {
        this.list = list;
    }
}
