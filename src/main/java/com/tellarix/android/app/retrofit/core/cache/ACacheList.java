/*
 * Serializable holder that exposes a list of items as a public field.
 */
package com.tellarix.android.app.retrofit.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable{

	public List<T> list;

}
