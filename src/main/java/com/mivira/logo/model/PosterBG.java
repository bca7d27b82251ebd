package com.mivira.logo.model;

import java.util.ArrayList;

/**
 * The server backgrounds, in the shape of assets/thumbnail_bg.json.
 */
public class PosterBG {
    private ArrayList<MainBG> thumbnail_bg;

    public ArrayList<MainBG> getThumbnail_bg() {
        return thumbnail_bg;
    }
}
