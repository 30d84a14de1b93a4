package com.tellarix.android.app.data.bean;

import java.util.List;

/**
 * Picture page of a car series: the image URLs of the chosen tab, the tabs and the series' videos.
 */
public class PictureDetailsBean {

    private List<String> list;
    private List<TabBean> tab;
    private List<VideoBean> video;

    public List<String> getList() {
        return list;
    }

    public List<TabBean> getTab() {
        return tab;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public static class TabBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class VideoBean {
        private int contentid;
        private String title;

        public int getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }
    }
}
