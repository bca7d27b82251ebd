package com.mivira.logo.maker.create;

import java.io.Serializable;

/**
 * An image's encoded bytes, stored serialized in a saved poster's "raw" file.
 */
public class BitmapDataObject implements Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] imageByteArray;
}
