/*
 * Carries one event's data between parts of the app. Each constructor fills a different subset of
 * id, msg, message, time, position, obj, height and loadUrlFlag, and fields it does not set keep
 * 0, null or false. carId can be set only through its setter.
 */
package com.tellarix.android.app.data.entity;

public class EventMessage {
    private long time;
    private int id;
    private String msg;
    private String message;// 事件内容
    private float height;
    private long position;
    private Object obj;

    private boolean loadUrlFlag;//是否是加载地址标识

    public EventMessage() {
    }

    public EventMessage(int id, String message, Object obj, boolean loadUrlFlag) {
        this.id = id;
        this.message = message;
        this.obj = obj;
        this.loadUrlFlag = loadUrlFlag;
    }

    public EventMessage(String message, float height) {
        this.message = message;
        this.height = height;
    }

    /**
     * Overloads are chosen by argument type. new EventMessage(3, "x", 4) picks this constructor,
     * because int widens to long before boxing is tried, so time is 3, position is 4 and id stays
     * 0.
     */
    public EventMessage(long time, String message, long position) {
        this.time = time;
        this.position = position;
        this.message = message;
    }

    public EventMessage(String message) {
        this.message = message;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // 返回 time
    public long getTmie() {
        return time;
    }

    // 设置的是 time，而不是 message
    public void setMessage(long time) {
        // An int argument widens to long, so setMessage(5) stores 5 in time; only a String
        // argument reaches the other overload.
        this.time = time;
    }

    public EventMessage(int id) {
        this.id = id;
    }

    public EventMessage(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * new EventMessage(1, "a", null) does not reach this constructor. The (int, String, String)
     * constructor is more specific, so msg becomes "a" and message stays null.
     */
    public EventMessage(int id, String message, Object obj) {
        this.id = id;
        this.message = message;
        this.obj = obj;
    }

    public EventMessage(int id, String msg, String message) {
        this.id = id;
        this.msg = msg;
        this.message = message;
    }

    public EventMessage(String message, Object obj) {
        this.message = message;
        this.obj = obj;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    private String carId;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isLoadUrlFlag() {
        return loadUrlFlag;
    }

    public void setLoadUrlFlag(boolean loadUrlFlag) {
        this.loadUrlFlag = loadUrlFlag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
