/*
 * Holds one numbered example entry and lets it travel between Android components as a Parcel.
 * writeToParcel flattens the id and then the name, and CREATOR rebuilds an object by reading them
 * back in that same order.
 */
package com.tormetix.bahasa.jawa.database.materiJson;

import android.os.Parcel;
import android.os.Parcelable;

public class Contoh implements Parcelable {
    private int contoh_id;
    private String contoh_nama;

    public int getContoh_id() {
        return contoh_id;
    }

    public void setContoh_id(int contoh_id) {
        this.contoh_id = contoh_id;
    }

    public String getContoh_nama() {
        return contoh_nama;
    }

    public void setContoh_nama(String contoh_nama) {
        this.contoh_nama = contoh_nama;
    }

    public Contoh() {

    }

    @Override
    public String toString() {
        return "Contoh{" +
                "contoh_id=" + contoh_id +
                ", contoh_nama='" + contoh_nama + '\'' +
                '}';
    }

    public static final Creator<Contoh> CREATOR = new Creator<Contoh>() {
        @Override
        public Contoh createFromParcel(Parcel in) {
            return new Contoh(in);
        }

        @Override
        public Contoh[] newArray(int size) {
            return new Contoh[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly, int first and then string, or the fields
     * come back shifted or garbled.
     */
    private Contoh(Parcel in) {
        contoh_id = in.readInt();
        contoh_nama = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contoh_id);
        dest.writeString(contoh_nama);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
}
