/*
 * Holds one module of a lesson: an id, a name and three text fields named kegunaan, penulisan and
 * contoh, which the class only stores and returns. It is parceled field by field, so it can ride
 * inside Materi's typed list or be passed on its own between components.
 */
package com.tormetix.bahasa.jawa.database.materiJson;

import android.os.Parcel;
import android.os.Parcelable;

public class Modul implements Parcelable {
    private int modul_id;
    private String modul_nama;
    private String kegunaan;
    private String penulisan;
    /**
     * A plain String, not a Contoh object, although it shares that class's name.
     */
    private String contoh;

    public int getModul_id() {
        return modul_id;
    }

    public void setModul_id(int modul_id) {
        this.modul_id = modul_id;
    }

    public String getModul_nama() {
        return modul_nama;
    }

    public void setModul_nama(String modul_nama) {
        this.modul_nama = modul_nama;
    }

    public String getContoh() {
        return contoh;
    }

    public void setContoh(String contoh) {
        this.contoh = contoh;
    }

    public String getKegunaan() {
        return kegunaan;
    }

    public void setKegunaan(String kegunaan) {
        this.kegunaan = kegunaan;
    }

    public String getPenulisan() {
        return penulisan;
    }

    public void setPenulisan(String penulisan) {
        this.penulisan = penulisan;
    }

    public Modul() {

    }

    @Override
    public String toString() {
        return "Modul{" +
                "modul_id=" + modul_id +
                ", modul_nama='" + modul_nama + '\'' +
                ", kegunaan='" + kegunaan + '\'' +
                ", penulisan='" + penulisan + '\'' +
                ", contoh='" + contoh + '\'' +
                '}';
    }

    public static final Creator<Modul> CREATOR = new Creator<Modul>() {
        @Override
        public Modul createFromParcel(Parcel in) {
            return new Modul(in);
        }

        @Override
        public Modul[] newArray(int size) {
            return new Modul[size];
        }
    };

    /**
     * Private, so parcels rebuild objects only through CREATOR. The five reads mirror
     * writeToParcel's five writes, so any field added to one side must be added to the other at
     * the same position.
     */
    private Modul(Parcel in) {
        modul_id = in.readInt();
        modul_nama = in.readString();
        kegunaan = in.readString();
        penulisan = in.readString();
        contoh = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(modul_id);
        parcel.writeString(modul_nama);
        parcel.writeString(kegunaan);
        parcel.writeString(penulisan);
        parcel.writeString(contoh);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is zero.
        return 0;
    }
}
