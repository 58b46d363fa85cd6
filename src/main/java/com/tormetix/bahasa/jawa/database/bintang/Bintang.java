/*
 * Defines one row of bintang_table, an id key with an integer total, and lets the object pass
 * between Android components as a Parcelable. The parcel constructor reads fields in exactly the
 * order writeToParcel writes them, id then bintangTotal. Changing one side without the other would
 * swap or corrupt values when the object is unparceled.
 */
package com.tormetix.bahasa.jawa.database.bintang;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bintang_table")
public class Bintang implements Parcelable {
    @PrimaryKey
    private int id;

    private int bintangTotal;

    protected Bintang(Parcel in) {
        id = in.readInt();
        bintangTotal = in.readInt();
    }

    public static final Creator<Bintang> CREATOR = new Creator<Bintang>() {
        @Override
        public Bintang createFromParcel(Parcel in) {
            return new Bintang(in);
        }

        @Override
        public Bintang[] newArray(int size) {
            return new Bintang[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(bintangTotal);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBintangTotal() {
        return bintangTotal;
    }

    public void setBintangTotal(int bintangTotal) {
        this.bintangTotal = bintangTotal;
    }

    /**
     * Used when rows are built from a cursor; both fields stay 0 until the setters run.
     */
    public Bintang() {
    }

    @Override
    public String toString() {
        return "Bintang{" +
                "id=" + id +
                ", bintangTotal=" + bintangTotal +
                '}';
    }
}
