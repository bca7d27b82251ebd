/*
 * Callback that reports a position together with an integer code and a name.
 */
package com.mivira.logo.maker.sticker_fragment;

public interface GetSnapListener {
    void onSnapFilter(int position, int code, String name);
}
