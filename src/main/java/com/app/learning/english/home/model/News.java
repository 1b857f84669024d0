/*
 * A news item that can be passed between Android components as a Parcelable. The constructor sets
 * only the id; the other fields are filled through setters, and getPtime trims the time text when
 * it is read.
 */
package com.app.learning.english.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class News implements Parcelable {

    private String id;
    private String title;
    private String icon;
    private String url;
    private String ptime;
    private String desc;
    private String source;

    public News(String id) {

        this.id = id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field needs the same change in both places, or values land in the wrong fields.
     */
    protected News(Parcel in) {

        id = in.readString();
        title = in.readString();
        icon = in.readString();
        url = in.readString();
        ptime = in.readString();
        desc = in.readString();
        source = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild News objects and arrays from a Parcel.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {

            return new News(in);
        }

        @Override
        public News[] newArray(int size) {

            return new News[size];
        }
    };

    @Override
    public int describeContents() {

        // 0 means no special contents, such as file descriptors, are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeString(ptime);
        dest.writeString(desc);
        dest.writeString(source);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPtime() {

        // Null or empty becomes null, and longer text keeps only its first 10 characters. A
        // 19-character value returns characters 0 to 9, and an 8-character one is returned whole.
        if (TextUtils.isEmpty(ptime))
            return null;

        if (ptime.length() > 10)
            return ptime.substring(0, 10);

        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
