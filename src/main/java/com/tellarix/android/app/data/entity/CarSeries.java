/*
 * Holds one car series record as parsed from JSON by Gson, flattening series, brand, price and
 * spec fields into one bean. Most fields are bound to short JSON keys through @SerializedName. The
 * block from serie_id to miit_battery_range, carConfigs and isChoice instead use their own field
 * names as keys. objectFromData and arrayCarSeriesFromData are the parsing entry points. Every
 * other method is a plain getter or setter with no checks, so each value read is whatever the JSON
 * or the last setter call put there.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarSeries extends BaseEntity implements Serializable {
    /**
     * A fixed id keeps Java serialization from computing one from the class shape. Without it,
     * adding or removing a field would make older serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 871238749032L;

    /**
     * Read from "cxid" as a long, and 0 when that key is absent.
     */
    @SerializedName("cxid")
    private long id;
    @SerializedName("focus")
    private String img;
    /**
     * These abbreviated JSON keys double as field and getter names, so getCgcd, getKcsj and the
     * others map one for one to the keys in the payload.
     */
    @SerializedName("cgcd")
    private String cgcd;
    @SerializedName("cmsj")
    private String cmsj;
    @SerializedName("kcsj")
    private String kcsj;

    public String getKcsj() {
        return kcsj;
    }

    public void setKcsj(String kcsj) {
        this.kcsj = kcsj;
    }

    public String getCmsj() {

        return cmsj;
    }

    public void setCmsj(String cmsj) {
        this.cmsj = cmsj;
    }

    @SerializedName("kscd")
    private String kscd;
    @SerializedName("zdgl")
    private String zdgl;
    @SerializedName("zdml")
    private String zdml;
    @SerializedName("zhzdnj")
    private String zhzdnj;
    @SerializedName("zczbnf")
    private String zczbnf;
    @SerializedName("zczblc")
    private String zczblc;
    @SerializedName("dcrl")
    private String dcrl;
    @SerializedName("img_count")
    private String imgCount;
    @SerializedName("cx_name")
    private String name;

    public int getSale_status_sort() {
        return sale_status_sort;
    }

    public void setSale_status_sort(int sale_status_sort) {
        this.sale_status_sort = sale_status_sort;
    }

    /**
     * Prices, ratios and amounts in this class are Strings, so Gson accepts either quoted text or
     * a bare number and keeps its text form. No arithmetic is done on them here.
     */
    @SerializedName("per")
    private String helpRatio;       //补贴百分比
    @SerializedName("amount")
    private String helpAmount;      //补贴额
    @SerializedName("type")
    private String level;           //车型
    @SerializedName("min_actual_price")
    private String minActualPrice; //最小价
    @SerializedName("max_actual_price")
    private String maxActualPrice;    //最高价
    @SerializedName("cximg_link")
    private String img2;            //图片
    @SerializedName("xhlc")
    private String endurance;         //续航能力
    /**
     * An int field: it is 0 when "product_status" is missing, and digits in quotes such as "1"
     * still parse.
     */
    @SerializedName("product_status")
    private int productStatus;

    /**
     * Stored as an int, so the JSON must carry a number or quoted digits. A JSON true or false
     * here makes parsing fail.
     */
    @SerializedName("has_subsidy")
    private int has_subsidy;//是否有补贴
    @SerializedName("sale_status_sort")
    private int sale_status_sort;

    /**
     * Gson builds CarSeries through its no-arg constructor, so this initializer runs and the count
     * stays 0 when "peizhi_count" is absent.
     */
    @SerializedName("peizhi_count")
    private int carCount = 0;   //配置数

    /**
     * Not bound to a renamed key. It is false until setChoice is called, unless the JSON happens
     * to carry an "isChoice" key.
     */
    private boolean isChoice = false;

    @SerializedName("min_guide_price")
    private String minGuidePrice;
    @SerializedName("max_guide_price")
    private String maxGuidePrice;

    @SerializedName("pp_id")
    private long brandId;
    @SerializedName("pp_name")
    private String brandName;
    @SerializedName("pp_img")
    private String brandImg;

    /**
     * Starts as an empty list, so getCarConfigs returns a list when the JSON has no "carConfigs"
     * key. An explicit JSON null replaces it with null.
     */
    private List<CarConfig> carConfigs = new ArrayList<>(); //车的配置项

    @SerializedName("pinyin")
    private String pinyin;

    @SerializedName("logo")
    private String logo;

    @SerializedName("jiage")
    private String price;

    /**
     * From here on there are no annotations, so each key must match the field name exactly, such
     * as "serie_id" or "miit_battery_range".
     */
    private int serie_id;
    /**
     * Each element is read as text, so numeric entries in the JSON array come back as their string
     * form.
     */
    private List<String> energy_type;
    private String serie_name;
    private String serie_img;
    private String brand_name;
    private String model_name;
    private String max_price;              //车系对应的最高价
    private String min_price;              //车系对应的最低价
    private String miit_battery_range;

    public int getSerie_id() {
        return serie_id;
    }

    public void setSerie_id(int serie_id) {
        this.serie_id = serie_id;
    }

    public String getSerie_name() {
        return serie_name;
    }

    public void setSerie_name(String serie_name) {
        this.serie_name = serie_name;
    }

    public String getSerie_img() {
        return serie_img;
    }

    public void setSerie_img(String serie_img) {
        this.serie_img = serie_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public List<String> getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(List<String> energy_type) {
        this.energy_type = energy_type;
    }

    public String getMiit_battery_range() {
        return miit_battery_range;
    }

    public void setMiit_battery_range(String miit_battery_range) {
        this.miit_battery_range = miit_battery_range;
    }

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static CarSeries objectFromData(String str) {
        return new Gson().fromJson(str, CarSeries.class);
    }

    /**
     * The TypeToken subclass preserves ArrayList<CarSeries> past erasure, so Gson builds CarSeries
     * elements rather than generic maps.
     */
    public static List<CarSeries> arrayCarSeriesFromData(String str) {
        Type listType = new TypeToken<ArrayList<CarSeries>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getBrandImg() {
        return brandImg;
    }

    public void setBrandImg(String brandImg) {
        this.brandImg = brandImg;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getImgCount() {
        return imgCount;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public String getZdgl() {
        return zdgl;
    }

    public void setZdgl(String zdgl) {
        this.zdgl = zdgl;
    }

    public String getDcrl() {
        return dcrl;
    }

    public void setDcrl(String dcrl) {
        this.dcrl = dcrl;
    }

    public String getCgcd() {
        return cgcd;
    }

    public void setCgcd(String cgcd) {
        this.cgcd = cgcd;
    }

    public String getKscd() {
        return kscd;
    }

    public void setKscd(String kscd) {
        this.kscd = kscd;
    }

    public String getZdml() {
        return zdml;
    }

    public void setZdml(String zdml) {
        this.zdml = zdml;
    }

    public String getZhzdnj() {
        return zhzdnj;
    }

    public void setZhzdnj(String zhzdnj) {
        this.zhzdnj = zhzdnj;
    }

    public String getZczbnf() {
        return zczbnf;
    }

    public void setZczbnf(String zczbnf) {
        this.zczbnf = zczbnf;
    }

    public String getZczblc() {
        return zczblc;
    }

    public void setZczblc(String zczblc) {
        this.zczblc = zczblc;
    }

    public List<CarConfig> getCarConfigs() {
        return carConfigs;
    }

    public void setCarConfigs(List<CarConfig> carConfigs) {
        this.carConfigs = carConfigs;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getHelpRatio() {
        return helpRatio;
    }

    public void setHelpRatio(String helpRatio) {
        this.helpRatio = helpRatio;
    }

    public String getHelpAmount() {
        return helpAmount;
    }

    public void setHelpAmount(String helpAmount) {
        this.helpAmount = helpAmount;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMinActualPrice() {
        return minActualPrice;
    }

    public void setMinActualPrice(String minActualPrice) {
        this.minActualPrice = minActualPrice;
    }

    public String getMaxActualPrice() {
        return maxActualPrice;
    }

    public void setMaxActualPrice(String maxActualPrice) {
        this.maxActualPrice = maxActualPrice;
    }

    public String getMinGuidePrice() {
        return minGuidePrice;
    }

    public void setMinGuidePrice(String minGuidePrice) {
        this.minGuidePrice = minGuidePrice;
    }

    public String getMaxGuidePrice() {
        return maxGuidePrice;
    }

    public void setMaxGuidePrice(String maxGuidePrice) {
        this.maxGuidePrice = maxGuidePrice;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getHas_subsidy() {
        return has_subsidy;
    }

    public void setHas_subsidy(int has_subsidy) {
        this.has_subsidy = has_subsidy;
    }
}
