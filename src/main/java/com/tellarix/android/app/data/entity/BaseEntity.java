package com.tellarix.android.app.data.entity;

import java.io.Serializable;

/**
 * Envelope of the server's replies: {"code": .., "message": .., "data": ..}. code 0 or 200 means
 * success; the converters fill code and message themselves when a reply fails. Serializable because
 * entities extending it (CommentItem) are put into Intents.
 */
public class BaseEntity<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }
}
