/*
 * Tree node: a name plus a list of child nodes, initially empty.
 */
package com.tellarix.android.app.data.entity;

import java.util.ArrayList;
import java.util.List;

public class TempCarConfigParams {
    private String name;
    private List<TempCarConfigParams> list = new ArrayList<>();
}
