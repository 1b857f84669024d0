package com.app.learning.english.home.model;

/**
 * One banner page: the image it shows and the link a tap on it opens.
 */
public class BannerItem {
    private String imageUrl;
    private String url;

    public BannerItem(String imageUrl, String url) {
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
