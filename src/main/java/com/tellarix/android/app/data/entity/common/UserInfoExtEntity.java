package com.tellarix.android.app.data.entity.common;

import com.tellarix.android.app.data.entity.BaseEntity;

/**
 * 用户扩展信息，code 为 200 时登录有效
 */
public class UserInfoExtEntity extends BaseEntity<Object> {
}
