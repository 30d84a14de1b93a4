/*
 * Video home reply with two lists: carousel items and tag chips. Each TagInfoBean also carries a
 * flag with a setter, the only field that can change after parsing.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * 视频首页：轮播和标签
 */
public class VideoEntity {

    private List<FocusListBean> focus_list;
    private List<TagInfoBean> tag_info;

    public List<FocusListBean> getFocus_list() {
        return focus_list;
    }

    public List<TagInfoBean> getTag_info() {
        return tag_info;
    }

    public static class FocusListBean {
        /**
         * A long, so content ids larger than the int range still parse.
         */
        private long contentid;
        private String title;
        private String img_url;

        public long getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    public static class TagInfoBean {
        private String type;
        private String type_id;
        private String type_name;
        private String img_url;
        /**
         * Stays false unless the JSON has a flag key; setFlag changes only this item, so clearing
         * an earlier choice is up to the caller.
         */
        private boolean flag;   //选中

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
