/*
 * Pairs a string setting and an int setting that KeluarPreference stores, and makes them passable
 * in a Parcel. Unlike the other preference models here, its fields are private and its no-argument
 * constructor is public, so KeluarPreference goes through the getters and setters.
 */
package com.tormetix.bahasa.jawa.database.preference;

import android.os.Parcel;
import android.os.Parcelable;

public class KeluarPrefModel implements Parcelable {

    private String keluar;
    private int jumlah;

    /**
     * Reads the string first and then the int, the same order writeToParcel writes them; if the
     * two orders differed, the fields would be read from the wrong bytes.
     */
    private KeluarPrefModel (Parcel in) {
        this.keluar = in.readString();
        this.jumlah = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keluar);
        dest.writeInt(jumlah);
    }

    public String getKeluar() {
        return keluar;
    }

    public void setKeluar(String keluar) {
        this.keluar = keluar;
    }

    public int getJumlah() {
        return jumlah;
    }

    public void setJumlah(int jumlah) {
        this.jumlah = jumlah;
    }

    public KeluarPrefModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KeluarPrefModel> CREATOR = new Parcelable.Creator<KeluarPrefModel> () {
        @Override
        public KeluarPrefModel createFromParcel(Parcel source) {
            return new KeluarPrefModel(source);
        }

        @Override
        public KeluarPrefModel[] newArray(int size) {
            return new KeluarPrefModel[size];
        }
    };
}
