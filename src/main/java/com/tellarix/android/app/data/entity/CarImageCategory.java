package com.tellarix.android.app.data.entity;

/**
 * Picture category of a car (getImageById). No caller reads its content.
 */
public class CarImageCategory {
}
