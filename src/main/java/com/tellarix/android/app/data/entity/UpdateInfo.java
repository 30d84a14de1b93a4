/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.tellarix.android.app.data.entity;

public class UpdateInfo {
}
