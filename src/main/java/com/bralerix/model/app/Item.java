/*
 * A plain entry of key, package name, display name and icon that can be written to a Parcel.
 * writeToParcel writes the four strings in constructor order, and CREATOR reads them back in that
 * same order. Adding a field therefore means changing both in step.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public final String key;
    public final String pkgName;
    public final String name;
    public final String icon;

    public Item(String key, String pkgName, String name, String icon) {
        this.key = key;
        this.pkgName = pkgName;
        this.name = name;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeString(pkgName);
        out.writeString(name);
        out.writeString(icon);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
