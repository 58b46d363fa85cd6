/*
 * A Room entity for nyawa_table that keeps a text value, nyawa, under an integer primary key, id.
 * It is also Parcelable, writing id and then nyawa, and reading them back in that order.
 */
package com.tormetix.bahasa.jawa.database.nyawa;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "nyawa_table")
public class Nyawa implements Parcelable {
    @PrimaryKey
    private int id;

    /**
     * Stored as nullable TEXT; the seed row puts "5" here.
     */
    private String nyawa;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNyawa() {
        return nyawa;
    }

    public void setNyawa(String nyawa) {
        this.nyawa = nyawa;
    }

    public Nyawa() {

    }

    public static final Creator<Nyawa> CREATOR = new Creator<Nyawa>() {
        @Override
        public Nyawa createFromParcel(Parcel in) {
            return new Nyawa(in);
        }

        @Override
        public Nyawa[] newArray(int size) {
            return new Nyawa[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nyawa);
    }

    private Nyawa(Parcel in) {
        id = in.readInt();
        nyawa = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
