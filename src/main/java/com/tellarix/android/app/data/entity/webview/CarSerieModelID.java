/*
 * Holds a car series id paired with a model id; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.tellarix.android.app.data.entity.webview;

import lombok.Data;

@Data
public class CarSerieModelID {

    private int serieId;
    private int modelId;
}
