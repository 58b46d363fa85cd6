/*
 * Represents one row of bermain_table. It is also a Parcelable value, so it can be passed between
 * Android components. Room maps each private field to a column of the same name through the
 * getters, the setters and the all-arguments constructor. writeToParcel and the Parcel constructor
 * move the same seven fields in one fixed order.
 */
package com.tormetix.bahasa.jawa.database.bermain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity (tableName = "bermain_table")
public class Bermain implements Parcelable {

    @PrimaryKey
    private int id;
    // This field and the five after it are plain strings stored as nullable TEXT; null is written
    // as SQL NULL and read back as null.
    private String tema_id;
    private String tema_kunci;
    private String tema_progress;
    private String level_id;
    private String level_kunci;
    private String level_bintang;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTema_id() {
        return tema_id;
    }

    public void setTema_id(String tema_id) {
        this.tema_id = tema_id;
    }

    public String getTema_kunci() {
        return tema_kunci;
    }

    public void setTema_kunci(String tema_kunci) {
        this.tema_kunci = tema_kunci;
    }

    public String getTema_progress() {
        return tema_progress;
    }

    public void setTema_progress(String tema_progress) {
        this.tema_progress = tema_progress;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_kunci() {
        return level_kunci;
    }

    public void setLevel_kunci(String level_kunci) {
        this.level_kunci = level_kunci;
    }

    public String getLevel_bintang() {
        return level_bintang;
    }

    public void setLevel_bintang(String level_bintang) {
        this.level_bintang = level_bintang;
    }

    // BermainDao_Impl uses this constructor to build each object from a query row, passing the
    // column values in this parameter order.
    public Bermain(int id, String tema_id, String tema_kunci, String tema_progress, String level_id, String level_kunci, String level_bintang) {
        this.id = id;
        this.tema_id = tema_id;
        this.tema_kunci = tema_kunci;
        this.tema_progress = tema_progress;
        this.level_id = level_id;
        this.level_kunci = level_kunci;
        this.level_bintang = level_bintang;
    }

    // Reads the fields in exactly the order that writeToParcel writes them. Adding or reordering a
    // field in only one of the two methods shifts values into the wrong fields.
    protected Bermain(Parcel in) {
        id = in.readInt();
        tema_id = in.readString();
        tema_kunci = in.readString();
        tema_progress = in.readString();
        level_id = in.readString();
        level_kunci = in.readString();
        level_bintang = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tema_id);
        dest.writeString(tema_kunci);
        dest.writeString(tema_progress);
        dest.writeString(level_id);
        dest.writeString(level_kunci);
        dest.writeString(level_bintang);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    // Parcelable requires CREATOR to rebuild instances. newArray only allocates an array of nulls
    // of the requested size.
    public static final Creator<Bermain> CREATOR = new Creator<Bermain>() {
        @Override
        public Bermain createFromParcel(Parcel in) {
            return new Bermain(in);
        }

        @Override
        public Bermain[] newArray(int size) {
            return new Bermain[size];
        }
    };
}
