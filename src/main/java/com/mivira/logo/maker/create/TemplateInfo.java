package com.mivira.logo.maker.create;

/**
 * One saved poster: its id, the path of its image and its type ("USER" for the user's own).
 */
public class TemplateInfo {
    int TEMPLATE_ID;
    String THUMB_URI;
    String TYPE;

    public TemplateInfo(int TEMPLATE_ID, String THUMB_URI, String TYPE) {
        this.TEMPLATE_ID = TEMPLATE_ID;
        this.THUMB_URI = THUMB_URI;
        this.TYPE = TYPE;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }
}
