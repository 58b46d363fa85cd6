/*
 * Holds one row of tema_table, an int id and three strings, which TemaDao_Impl reads and writes
 * through the getters and setters. It also implements Parcelable so a row can be passed between
 * Android components. The parcel layout is tema_id, tema_nama, tema_status, tema_koin, and the
 * protected constructor must read them in that same order.
 */
package com.tormetix.bahasa.jawa.database.tema;

import android.os.Parcel;
import android.os.Parcelable;

public class Tema implements Parcelable {

    /**
     * Primary key of tema_table, so inserting a Tema whose id already exists replaces that row.
     */
    private int tema_id;

    /**
     * All three are stored as nullable TEXT columns, so each may come back null.
     */
    private String tema_nama, tema_status, tema_koin;

    public int getTema_id() {
        return tema_id;
    }

    public void setTema_id(int tema_id) {
        this.tema_id = tema_id;
    }

    public String getTema_nama() {
        return tema_nama;
    }

    public void setTema_nama(String tema_nama) {
        this.tema_nama = tema_nama;
    }

    public String getTema_koin() {
        return tema_koin;
    }

    public void setTema_koin(String tema_koin) {
        this.tema_koin = tema_koin;
    }

    public String getTema_status() {
        return tema_status;
    }

    public void setTema_status(String tema_status) {
        this.tema_status = tema_status;
    }

    public Tema() {}

    protected Tema(Parcel in) {
        this.tema_id = in.readInt();
        this.tema_nama = in.readString();
        this.tema_status = in.readString();
        this.tema_koin = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tema_id);
        dest.writeString(this.tema_nama);
        dest.writeString(this.tema_status);
        dest.writeString(this.tema_koin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tema> CREATOR = new Creator<Tema>() {
        @Override
        public Tema createFromParcel(Parcel in) {
            return new Tema(in);
        }

        @Override
        public Tema[] newArray(int size) {
            return new Tema[size];
        }
    };
}
