/*
 * Checked exception for permission failures, built from a message or by wrapping a cause.
 */
package com.tellarix.android.app.permission;

public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }

    public PermissionException(Throwable throwable){
        super(throwable);
    }
}
