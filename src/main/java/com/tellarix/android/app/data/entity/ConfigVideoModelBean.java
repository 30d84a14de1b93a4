/*
 * Holds one configuration video record in ten String fields. Each field is read and written only
 * through its own getter and setter, with no checks, parsing or derived values. The fields are the
 * same as in DetailsVehicleEntity.ModelConfigVideoBean. This class, however, does not implement
 * Serializable and has no Gson factory methods, so any JSON mapping depends on a caller passing
 * the class to Gson directly.
 */
package com.tellarix.android.app.data.entity;

public class ConfigVideoModelBean {
        private String type_id;
        private String title;
        private String intro;
        /**
         * The five video_*_url fields are independent of one another. Nothing here picks one of
         * them, or falls back to another when a value is null, so callers must make that choice.
         */
        private String video_fd_url;
        private String video_ld_url;
        private String video_sd_url;
        private String video_hd_url;
        private String cover_url;
        private String video_od_url;
        private String category_name;

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
        public String getType_id() {
            return type_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
        public String getIntro() {
            return intro;
        }

        public void setVideo_fd_url(String video_fd_url) {
            this.video_fd_url = video_fd_url;
        }
        public String getVideo_fd_url() {
            return video_fd_url;
        }

        public void setVideo_ld_url(String video_ld_url) {
            this.video_ld_url = video_ld_url;
        }
        public String getVideo_ld_url() {
            return video_ld_url;
        }

        public void setVideo_sd_url(String video_sd_url) {
            this.video_sd_url = video_sd_url;
        }
        public String getVideo_sd_url() {
            return video_sd_url;
        }

        public void setVideo_hd_url(String video_hd_url) {
            this.video_hd_url = video_hd_url;
        }
        public String getVideo_hd_url() {
            return video_hd_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }
        public String getCover_url() {
            return cover_url;
        }

        public void setVideo_od_url(String video_od_url) {
            this.video_od_url = video_od_url;
        }
        public String getVideo_od_url() {
            return video_od_url;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
        public String getCategory_name() {
            return category_name;
        }

    }
