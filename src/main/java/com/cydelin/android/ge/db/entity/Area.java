package com.cydelin.android.ge.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked in the area tables: province p, city c and zone z, each null if not picked or
 * not found. Passed between screens as a Parcelable extra.
 */
public class Area implements Parcelable {

    public Province p;
    public City c;
    public Zone z;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(p);
        dest.writeSerializable(c);
        dest.writeSerializable(z);
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            Area area = new Area();
            area.p = (Province) source.readSerializable();
            area.c = (City) source.readSerializable();
            area.z = (Zone) source.readSerializable();
            return area;
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
