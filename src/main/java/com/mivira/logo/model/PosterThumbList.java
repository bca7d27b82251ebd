package com.mivira.logo.model;

/**
 * One poster template: its id, its category id, a thumbnail and the full image.
 */
public class PosterThumbList {
    private String id;
    private String cat_id;
    private String thumb_url;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
