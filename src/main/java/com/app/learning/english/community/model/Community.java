/*
 * Holds one community post (title, time text, body, icon, label list and its author as a Friend)
 * and lets it travel between screens as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: friend, title, content, timer, icon, labels. That
 * order differs from the declaration order, and changing one side without the other shifts every
 * field that is read back.
 */
package com.app.learning.english.community.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 话题
 */
public class Community implements Parcelable {
    private String title;
    private String timer;
    private String content;
    private String icon;
    private List<String> labels;
    private Friend friend;

    public Community() {
    }

    /**
     * Rebuilds a post by reading in exactly the order writeToParcel wrote. The Friend class loader
     * is passed so the author's own CREATOR can be found.
     */
    protected Community(Parcel in) {
        friend = in.readParcelable(Friend.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        timer = in.readString();
        icon = in.readString();
        labels = in.createStringArrayList();
    }

    public static final Creator<Community> CREATOR = new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel in) {
            return new Community(in);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };

    public Friend getFriend() {
        return friend;
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The author is written first and may be null; writeParcelable records the null, so the
        // reading side gets null back rather than a Friend.
        dest.writeParcelable(friend, flags);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(timer);
        dest.writeString(icon);
        dest.writeStringList(labels);
    }
}
