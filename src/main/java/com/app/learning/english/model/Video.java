/*
 * Plain data holder for a video entry (id, title, url, ptime, thumb, desc) that Android components
 * can pass to one another as a Parcelable; apart from the id every field is filled through
 * setters.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    private String id;
    private String title;
    private String url;
    private String ptime;
    private String thumb;
    private String desc;

    /**
     * Only the id is set here; the other fields stay null until their setters are called.
     */
    public Video(String id) {
        this.id = id;
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, url, ptime, thumb, desc; any
     * mismatch shifts values into the wrong fields.
     */
    protected Video(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        ptime = in.readString();
        thumb = in.readString();
        desc = in.readString();
    }

    /**
     * Used by the Android Parcel machinery to rebuild single Video instances and arrays of them.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(ptime);
        dest.writeString(thumb);
        dest.writeString(desc);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPtime() {
        return ptime;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
