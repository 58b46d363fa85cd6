/*
 * Describes one row of tembung_table with an integer key and four nullable text columns, and is
 * also Parcelable so a row can be passed between Android components. Room reads and writes it
 * through the getters, setters and no-argument constructor. The Parcel constructor and
 * writeToParcel copy the same five fields in the same order.
 */
package com.tormetix.bahasa.jawa.database.tembung;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tembung_table")
public class Tembung implements Parcelable {
    @PrimaryKey
    private int tembung_id;

    @ColumnInfo(name = "indonesia")
    private String indonesia;

    @ColumnInfo(name = "ngoko")
    private String ngoko;

    @ColumnInfo(name = "krama_madya")
    private String krama_madya;

    @ColumnInfo(name = "krama_inggil")
    private String krama_inggil;

    public int getTembung_id() {
        return tembung_id;
    }

    public void setTembung_id(int tembung_id) {
        this.tembung_id = tembung_id;
    }

    public String getIndonesia() {
        return indonesia;
    }

    public void setIndonesia(String indonesia) {
        this.indonesia = indonesia;
    }

    public String getNgoko() {
        return ngoko;
    }

    public void setNgoko(String ngoko) {
        this.ngoko = ngoko;
    }

    public String getKrama_madya() {
        return krama_madya;
    }

    public void setKrama_madya(String krama_madya) {
        this.krama_madya = krama_madya;
    }

    public String getKrama_inggil() {
        return krama_inggil;
    }

    public void setKrama_inggil(String krama_inggil) {
        this.krama_inggil = krama_inggil;
    }

    public Tembung() {
    }

    @Override
    public String toString() {
        return "Tembung{" +
                "tembung_id=" + tembung_id +
                ", indonesia='" + indonesia + '\'' +
                ", ngoko='" + ngoko + '\'' +
                ", krama_madya='" + krama_madya + '\'' +
                ", krama_inggil='" + krama_inggil + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order in one place
     * and not the other shifts every value into the wrong field.
     */
    private Tembung(Parcel in) {
        tembung_id = in.readInt();
        indonesia = in.readString();
        ngoko = in.readString();
        krama_madya = in.readString();
        krama_inggil = in.readString();
    }

    public static final Creator<Tembung> CREATOR = new Creator<Tembung>() {
        @Override
        public Tembung createFromParcel(Parcel in) {
            return new Tembung(in);
        }

        @Override
        public Tembung[] newArray(int size) {
            return new Tembung[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(tembung_id);
        parcel.writeString(indonesia);
        parcel.writeString(ngoko);
        parcel.writeString(krama_madya);
        parcel.writeString(krama_inggil);
    }
}
