package com.tellarix.android.app.data.entity;

/**
 * Advert of a city (getAdvert). No caller reads its content.
 */
public class Advert {
}
