package com.tellarix.permission;

/**
 * The answer for one permission.
 */
public enum GrantResult {
    GRANT,
    DENIED
}
