package com.tellarix.xbanner.transformers;

/**
 * How a banner's pages move when they change. Default is the plain sideways slide.
 */
public enum Transformer {
    Default
}
