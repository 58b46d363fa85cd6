/*
 * Wraps one boolean setting so MusikPreference can return it and Android components can pass it in
 * a Parcel.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.os.Parcel;
import android.os.Parcelable;

public class MusikPrefModel implements Parcelable {

    private boolean musik;

    public boolean isMusik() {
        return musik;
    }

    public void setMusik(boolean musik) {
        this.musik = musik;
    }

    public MusikPrefModel() {}

    private MusikPrefModel(Parcel in) {
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // here any nonzero byte reads as true.
        this.musik = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.musik ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<MusikPrefModel> CREATOR = new Parcelable.Creator<MusikPrefModel>() {
        @Override
        public MusikPrefModel createFromParcel(Parcel source) {
            return new MusikPrefModel(source);
        }

        @Override
        public MusikPrefModel[] newArray(int size) {
            return new MusikPrefModel[size];
        }
    };
}
