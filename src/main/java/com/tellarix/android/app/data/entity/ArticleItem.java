/*
 * Describes one feed item built by Gson from JSON. Most keys map to fields of the same name, and a
 * block of fields further down is renamed through @SerializedName. The item may also carry a list
 * of stream addresses in the nested AlitvUrl type, and four entity objects of other types, each
 * reachable only through its own getter and setter. It reports a fixed item type to the multi-item
 * interface it implements. Some fields start with set values, and Gson keeps them when a key is
 * absent because it builds the object through the implicit no-argument constructor.
 */
package com.tellarix.android.app.data.entity;

import com.tellarix.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArticleItem extends BaseEntity implements MultiItemEntity {
    private String author_img;
    private String tag_name;
    private int bid;
    private String alitv_id;
    /**
     * Gson builds a list of AlitvUrl from the JSON array under "alitv_url". The getter for it is
     * named getAlitvUrl, while the setter is setAlitv_url.
     */
    private List<AlitvUrl> alitv_url; //直播视频地址
    /**
     * Because the field name is capitalised, the JSON key must be "SpecialFlag" exactly. The
     * setter assigns without this. because its parameter is lower-case and so does not hide the
     * field.
     */
    private boolean SpecialFlag;
    private String author;
    private String num_str;
    /**
     * Counts such as praise_num, pv and num_str are kept as strings, so they show exactly as sent
     * but need parsing before any arithmetic.
     */
    private String praise_num;
    private String url_mobile;
    private String pv;
    private String thumb;
    private String description;
    /**
     * A primitive long, so a missing "platid" leaves 0.
     */
    private long platid;
    private String share_url;
    private String type;
    /**
     * These four objects stay null unless the JSON has keys with these exact field names or their
     * setters are called.
     */
    private HotDataItemEntity hotDataItemEntity;
    private PriceDataItemEntity priceDataItemEntity;
    private UnlistedItemEntity unlistedItemEntity;
    private VideoItem videoItem;
    private List<String> tag_name_arr;
    /**
     * Starts as "0", and this initial value survives when the JSON has no "flagType" key, because
     * Gson builds the object through the no-argument constructor, which runs field initializers.
     */
    private String flagType = "0";

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getBid() {
        return bid;
    }

    public void setAuthor_img(String author_img) {
        this.author_img = author_img;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_name_arr(List<String> tag_name_arr) {
        this.tag_name_arr = tag_name_arr;
    }

    public List<String> getTag_name_arr() {
        return tag_name_arr;
    }

    public String getAlitv_id() {
        return alitv_id;
    }

    public void setAlitv_id(String alitv_id) {
        this.alitv_id = alitv_id;
    }

    public void setAlitv_url(List<AlitvUrl> alitv_url) {
        this.alitv_url = alitv_url;
    }

    public List<AlitvUrl> getAlitvUrl() {
        return alitv_url;
    }

    /**
     * Each entry pairs a stream url with its definition label, read from the keys "url" and
     * "definition".
     */
    public static class AlitvUrl{
        private String url;
        private String definition;

        /**
         * Returns null for a null or empty string; absent keys leave url or definition null.
         */
        public static AlitvUrl objectFromData(String str) {

            return new Gson().fromJson(str, AlitvUrl.class);
        }

        /**
         * Needs a JSON array. The TypeToken subclass keeps the element type, so Gson creates
         * AlitvUrl elements and not generic maps.
         */
        public static List<AlitvUrl> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AlitvUrl>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getDefinition() {
            return definition;
        }
    }

    public String getFlagType() {
        return flagType;
    }

    public void setFlagType(String flagType) {
        this.flagType = flagType;
    }

    public boolean isSpecialFlag() {
        return SpecialFlag;
    }

    public void setSpecialFlag(boolean specialFlag) {
        SpecialFlag = specialFlag;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNum_str() {
        return num_str;
    }

    public void setNum_str(String num_str) {
        this.num_str = num_str;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getUrl_mobile() {
        return url_mobile;
    }

    public void setUrl_mobile(String url_mobile) {
        this.url_mobile = url_mobile;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPlatid() {
        return platid;
    }

    public void setPlatid(long platid) {
        this.platid = platid;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PriceDataItemEntity getPriceDataItemEntity() {
        return priceDataItemEntity;
    }

    public void setPriceDataItemEntity(PriceDataItemEntity priceDataItemEntity) {
        this.priceDataItemEntity = priceDataItemEntity;
    }

    public UnlistedItemEntity getUnlistedItemEntity() {
        return unlistedItemEntity;
    }

    public void setUnlistedItemEntity(UnlistedItemEntity unlistedItemEntity) {
        this.unlistedItemEntity = unlistedItemEntity;
    }

    public HotDataItemEntity getHotDataItemEntity() {
        return hotDataItemEntity;
    }

    public void setHotDataItemEntity(HotDataItemEntity hotDataItemEntity) {
        this.hotDataItemEntity = hotDataItemEntity;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    @SerializedName("contentid")
    private long articleId = 0;
    @SerializedName("title")
    private String title;
    @SerializedName("img_link")
    private String img_link;
    @SerializedName("published")
    private String publishedDate;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("thirdparty_name")
    private String sourceName;
    @SerializedName("date")
    private String date;
    @SerializedName("read_num")
    private String readCount;
    @SerializedName("playtime")
    private String playtime;
    @SerializedName("url")
    private String url;
    /**
     * Starts as an empty list, so getImgs returns a list and not null when "img_list" is missing.
     * An explicit JSON null still replaces it with null, because Gson assigns null to fields that
     * are not primitive.
     */
    @SerializedName("img_list")
    private List<String> imgs = new ArrayList<>();
    /**
     * The JSON "img_type" value is kept as a raw string here. Nothing in this class reads it.
     */
    @SerializedName("img_type")
    private String viewType;
    /**
     * Filled from the JSON key "modelid" and kept as a string, so any check on it must compare
     * strings.
     */
    @SerializedName("modelid")
    private String isArticleOrVideo;

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }


    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getIsArticleOrVideo() {
        return isArticleOrVideo;
    }

    public void setIsArticleOrVideo(String isArticleOrVideo) {
        this.isArticleOrVideo = isArticleOrVideo;
    }

    /**
     * Returns the constant 0 for every instance, whatever type, viewType or isArticleOrVideo hold,
     * so all ArticleItems report the same item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
