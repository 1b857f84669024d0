/*
 * Describes a selectable category node: a key and display name, an optional icon and item count,
 * child nodes in subItems and the chosen children in selecteds. It is Parcelable so a tree of
 * these can be passed between Android components, with subItems and selecteds written recursively
 * through the same CREATOR.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterItem implements Parcelable {
    public String key;//分类id
    public String name;//分类名字

    public String icon;//分类图标
    public int count;
    public List<FilterItem> subItems;//子项

    public List<FilterItem> selecteds = new ArrayList<>();//子选中项
    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later value into the wrong field.
     */
    protected FilterItem(Parcel in) {
        key = in.readString();
        name = in.readString();
        icon = in.readString();
        subItems = in.createTypedArrayList(CREATOR);
        selecteds = in.createTypedArrayList(CREATOR);
    }

    public FilterItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeTypedList(subItems);
        dest.writeTypedList(selecteds);
    }

    /**
     * Items with the same key count as equal, so List.contains, indexOf and remove on these lists
     * match by key rather than by instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FilterItem) {
            return ((FilterItem) obj).key.equals(this.key);
        }
        return super.equals(obj);
    }
}
