/*
 * Holds one row of level_table as a Room entity and lets it be passed between Android components
 * as a Parcelable. Room fills and reads the six columns through the no-argument constructor,
 * getters and setters, while the Parcel constructor and writeToParcel copy the same six fields in
 * one fixed order.
 */
package com.tormetix.bahasa.jawa.database.level;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "level_table")
public class Level implements Parcelable {

    /**
     * autoGenerate is false, so the caller must set id before inserting; an unset id stays 0, so
     * two new Levels inserted without setIds both land on id 0 and the DAO's REPLACE strategy
     * keeps only the second.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "tema_id")
    private String tema_id;

    @ColumnInfo(name = "level_id")
    private String level_id;

    @ColumnInfo(name = "level_bintang")
    private String level_bintang;

    @ColumnInfo(name = "pertanyaan")
    private String pertanyaan;

    @ColumnInfo(name = "kosakata")
    private String kosakata;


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

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_bintang() {
        return level_bintang;
    }

    public void setLevel_bintang(String level_bintang) {
        this.level_bintang = level_bintang;
    }

    public String getPertanyaan() {
        return pertanyaan;
    }

    public void setPertanyaan(String pertanyaan) {
        this.pertanyaan = pertanyaan;
    }

    public String getKosakata() {
        return kosakata;
    }

    public void setKosakata(String kosakata) {
        this.kosakata = kosakata;
    }

    /**
     * Room builds rows read from a cursor with this constructor and then the setters.
     */
    public Level() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, then five strings; changing the
     * order on one side without the other shifts every later field into the wrong member.
     */
    protected Level(Parcel in) {
        id = in.readInt();
        tema_id = in.readString();
        level_id = in.readString();
        level_bintang = in.readString();
        pertanyaan = in.readString();
        kosakata = in.readString();

    }

    /**
     * Android looks up this static field by name to rebuild single Levels and arrays from a
     * Parcel.
     */
    public static final Creator<Level> CREATOR = new Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel in) {
            return new Level(in);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(tema_id);
        dest.writeString(level_id);
        dest.writeString(level_bintang);
        dest.writeString(pertanyaan);
        dest.writeString(kosakata);
    }
}
