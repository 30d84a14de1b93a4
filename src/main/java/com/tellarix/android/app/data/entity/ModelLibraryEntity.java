/*
 * Holds just the brand list of a model library reply; the list is null when the brand key is
 * missing.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

public class ModelLibraryEntity {

    private List<BrandEntity> brand;

    public List<BrandEntity> getBrand() {
        return brand;
    }
}
