/*
 * Room entity for koin_table with an int primary key and a string value, and also Parcelable so a
 * row can be passed between components. Room uses the public no-arg constructor and setters to
 * build rows from a cursor. The private Parcel constructor reads the fields in writeToParcel's
 * order.
 */
package com.tormetix.bahasa.jawa.database.koin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "koin_table")
public class Koin  implements Parcelable {

    @PrimaryKey
    private int id;
    /**
     * Stored as nullable TEXT, for example the seeded value "0".
     */
    private String koin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKoin() {
        return koin;
    }

    public void setKoin(String koin) {
        this.koin = koin;
    }

    public Koin(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(koin);
    }

    private Koin(Parcel in) {
        id = in.readInt();
        koin = in.readString();
    }

    public static final Creator<Koin> CREATOR = new Creator<Koin>() {
        @Override
        public Koin createFromParcel(Parcel in) {
            return new Koin(in);
        }

        @Override
        public Koin[] newArray(int size) {
            return new Koin[size];
        }
    };
}
