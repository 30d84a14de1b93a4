package com.tellarix.permission;

import java.util.Map;

public interface PermissionRequestListener {

    /**
     * @param result every requested permission with its answer, in the order they were added
     */
    void onGrant(Map<String, GrantResult> result);

    /**
     * The request was interrupted before the user answered.
     *
     * @param permission the first of the permissions that were being asked for
     */
    void onCancel(String permission);
}
