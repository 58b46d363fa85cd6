/*
 * Carries one string setting between KecepatanPreference and its callers, and can be passed in a
 * Parcel. The field is package-private, so KecepatanPreference reads it without the getter.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.os.Parcel;
import android.os.Parcelable;

public class KecepatanPrefModel implements Parcelable {

    String kecepatan;

    public String getKecepatan() {
        return kecepatan;
    }

    public void setKecepatan(String kecepatan) {
        this.kecepatan = kecepatan;
    }

    /**
     * Package-private constructor, so code outside this package gets instances from
     * KecepatanPreference.getKecepatanSetting or from CREATOR.
     */
    KecepatanPrefModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole parcel layout, and the Parcel constructor reads it back
        // the same way.
        dest.writeString(this.kecepatan);
    }

    private KecepatanPrefModel(Parcel in) {
        this.kecepatan = in.readString();
    }

    public static final Parcelable.Creator<KecepatanPrefModel> CREATOR = new Parcelable.Creator<KecepatanPrefModel>() {
        @Override
        public KecepatanPrefModel createFromParcel(Parcel source) {
            return new KecepatanPrefModel(source);
        }

        @Override
        public KecepatanPrefModel[] newArray(int size) {
            return new KecepatanPrefModel[size];
        }
    };
}
