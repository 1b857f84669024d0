package com.app.learning.english.home.model;

import java.util.Objects;

/**
 * Tag object for home entries; only tag decides equality.
 */
public class HomeTag {

    public int iconRes;
    private Object tag;
    private String subtitle;
    private String title;

    public HomeTag(Object tag, String title, String subtitle) {

        this.tag = tag;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        if ((o == null) || (getClass() != o.getClass()))
            return false;

        HomeTag homeTag = (HomeTag) o;
        // iconRes, title and subtitle are ignored, so two tags with the same tag object are equal
        // even with different titles.
        return Objects.equals(tag, homeTag.tag);
    }

    @Override
    public int hashCode() {

        return Objects.hashCode(tag);
    }

    public Object getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
