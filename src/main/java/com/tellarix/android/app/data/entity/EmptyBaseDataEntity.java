package com.tellarix.android.app.data.entity;

/**
 * Reply whose data is not read, only code and message.
 */
public class EmptyBaseDataEntity extends BaseEntity<Object> {
}
