/*
 * Parcelable holder of a designer's name.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The designer of a theme. */
public class Designer implements Parcelable {
    public final String name;

    public Designer(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The name is the only value written, and createFromParcel reads it back in the same
        // order. A null name survives the round trip.
        out.writeString(name);
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer(in.readString());
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
