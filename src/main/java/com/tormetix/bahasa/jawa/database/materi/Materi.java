/*
 * Materi is one row of materi_table in Room, and it can also be passed between Android components
 * as a Parcelable. Each field maps one-to-one to a column. materi_id is the primary key, and the
 * four String fields are nullable TEXT columns. The parcel constructor and writeToParcel read and
 * write the same fields in the same order, which is what lets an instance rebuild itself from a
 * Parcel.
 */
package com.tormetix.bahasa.jawa.database.materi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "materi_table")
public class Materi implements Parcelable {

    @PrimaryKey
    private int materi_id;
    private String materi_nama;
    private String materi_status;
    private String materi_koin;
    private String materi_kunci;

    public int getMateri_id() {
        return materi_id;
    }

    public void setMateri_id(int materi_id) {
        this.materi_id = materi_id;
    }

    public String getMateri_nama() {
        return materi_nama;
    }

    public void setMateri_nama(String materi_nama) {
        this.materi_nama = materi_nama;
    }

    public String getMateri_koin() {
        return materi_koin;
    }

    public void setMateri_koin(String materi_koin) {
        this.materi_koin = materi_koin;
    }

    public String getMateri_kunci() {
        return materi_kunci;
    }

    public void setMateri_kunci(String materi_kunci) {
        this.materi_kunci = materi_kunci;
    }

    public String getMateri_status() {
        return materi_status;
    }

    public void setMateri_status(String materi_status) {
        this.materi_status = materi_status;
    }

    public Materi(){}

    /**
     * Reads the int id, then nama, status, koin and kunci, in the exact order writeToParcel writes
     * them. If only one side is reordered, each value lands in the wrong field.
     */
    protected Materi(Parcel in) {
        materi_id = in.readInt();
        materi_nama = in.readString();
        materi_status = in.readString();
        materi_koin = in.readString();
        materi_kunci = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR so Android can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<Materi> CREATOR = new Creator<Materi>() {
        @Override
        public Materi createFromParcel(Parcel in) {
            return new Materi(in);
        }

        @Override
        public Materi[] newArray(int size) {
            return new Materi[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(materi_id);
        dest.writeString(materi_nama);
        dest.writeString(materi_status);
        dest.writeString(materi_koin);
        dest.writeString(materi_kunci);
    }
}
