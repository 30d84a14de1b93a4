/*
 * Holds arrays of manifest permission names; a group can be passed whole to
 * EasyPermission.addPermissions so that all its members go into one request.
 */
package com.tellarix.permission;

import android.Manifest;

/**
 * Runtime permissions, grouped as they are asked for together.
 */
public final class Permission {

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
    }
}
