/*
 * Immutable holder for one content item: an image URL, a title and a body text, set once by the
 * constructor and read back through three getters.
 */
package com.velterio.attickgyzde.Data;

public class Data {
    private String mImageUrl;
    private String mTitle;
    private String mtext;

    public Data(String imageUrl, String title, String text) {
        mImageUrl = imageUrl;
        mTitle = title;
        mtext = text;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getMtext() {
        return mtext;
    }
}
