/*
 * Parses the update-check reply with Gson: a build version, a force flag, a description and one
 * package URL per channel.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 版本更新信息 (app/android_build.json)
 */
public class NewVersionEntity {

    private String buildVersion;
    /**
     * Null or any text other than "1" is not a forced update.
     */
    private String force_update;    //"1"强制更新
    private String updateDesc;
    /**
     * Each entry pairs a channel name with its URL; null when the key is missing.
     */
    private List<PackageUrlBean> packageUrl;    //各渠道安装包

    /**
     * Builds a new Gson for each call; null or empty input returns null.
     */
    public static NewVersionEntity objectFromData(String str) {

        return new Gson().fromJson(str, NewVersionEntity.class);
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public List<PackageUrlBean> getPackageUrl() {
        return packageUrl;
    }

    public static class PackageUrlBean {
        private String name;    //渠道名
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
