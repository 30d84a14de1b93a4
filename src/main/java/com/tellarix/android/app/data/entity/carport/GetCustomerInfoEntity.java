/*
 * Reply whose data carries a single int id; a missing id key parses as 0, which reads as not
 * booked.
 */
package com.tellarix.android.app.data.entity.carport;

import com.tellarix.android.app.data.entity.BaseEntity;

/**
 * 降价通知：查询预约，id 大于 0 表示已预约
 */
public class GetCustomerInfoEntity extends BaseEntity<GetCustomerInfoEntity.DataBean> {

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
