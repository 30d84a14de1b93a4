/*
 * Returns the ten decimal digits, in order, as one character list.
 */
package com.tellarix.ticker;

public class TickerUtils {

    public static String provideNumberList() {
        return "0123456789";
    }
}
