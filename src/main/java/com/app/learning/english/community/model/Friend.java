/*
 * Describes a post author (uid, image, name, grade and a trend list) and lets it be passed between
 * screens as a Parcelable. Identity is the uid: equals compares uids only, which is what
 * CommunityModel relies on to drop repeated authors. The nullable grade is parcelled behind a
 * presence byte so null survives the round trip, while getGrade gives callers 0 in its place.
 */
package com.app.learning.english.community.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 好友
 */
public class Friend implements Parcelable {
    private String uid;
    private String image;
    private String name;
    private Integer grade;
    private List<String> trend;

    public Friend(String uid) {
        this.uid = uid;
    }

    /**
     * Reads in the same order writeToParcel writes. The byte before the grade says whether an int
     * follows; 0 means the grade was null.
     */
    protected Friend(Parcel in) {
        uid = in.readString();
        image = in.readString();
        name = in.readString();
        trend = in.createStringArrayList();
        if (in.readByte() == 0) {
            grade = null;
        } else {
            grade = in.readInt();
        }
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unboxes with 0 as the default, so a missing grade and a grade of 0 look the same to callers.
     */
    public int getGrade() {
        return grade == null ? 0 : grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeStringList(trend);
        // writeInt cannot carry a null Integer, so a flag byte goes first and tells the reader
        // whether to read an int.
        if (grade == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(grade);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Friend) {
            Friend target = (Friend) obj;
            // Two Friend objects with equal uids count as equal whatever their name, image or
            // grade.
            return target.uid.equals(uid);
        }
        return super.equals(obj);
    }

}
