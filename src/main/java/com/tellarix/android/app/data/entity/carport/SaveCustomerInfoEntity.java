/*
 * Reply whose data carries the new booking's int id; a missing key leaves it 0.
 */
package com.tellarix.android.app.data.entity.carport;

import com.tellarix.android.app.data.entity.BaseEntity;

/**
 * 降价通知：预约结果，id 为预约id
 */
public class SaveCustomerInfoEntity extends BaseEntity<SaveCustomerInfoEntity.DataBean> {

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
