/*
 * Holds a single string flag that FirstInstallPreference saves to and loads from shared
 * preferences, and lets it be passed between Android components in a Parcel. The field is
 * package-private, so FirstInstallPreference reads it directly instead of through the getter.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstInstallPrefModel implements Parcelable {

    String firstInstall;

    public String getFirstInstall() {
        return firstInstall;
    }

    public void setFirstInstall(String firstInstall) {
        this.firstInstall = firstInstall;
    }

    /**
     * Package-private, so code outside this package gets instances only from
     * FirstInstallPreference.getFirstSetting or from CREATOR.
     */
    FirstInstallPrefModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds just this one string, and a null value survives the round trip through
        // writeString and readString.
        dest.writeString(this.firstInstall);
    }

    private FirstInstallPrefModel(Parcel in) {
        this.firstInstall = in.readString();
    }

    public static final Parcelable.Creator<FirstInstallPrefModel> CREATOR = new Parcelable.Creator<FirstInstallPrefModel>() {
        @Override
        public FirstInstallPrefModel createFromParcel(Parcel source) {
            return new FirstInstallPrefModel(source);
        }

        @Override
        public FirstInstallPrefModel[] newArray(int size) {
            return new FirstInstallPrefModel[size];
        }
    };
}
