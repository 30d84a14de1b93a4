/*
 * Unchecked exception, a NullPointerException subtype, carrying only a message string.
 */
package com.tellarix.adapter.base.util;

public class ItemProviderException extends NullPointerException {
    public ItemProviderException(String s) {
        super(s);
    }
}
