/*
 * Holds one level of a theme, made of a numeric id and three strings, and is Parcelable so it can
 * travel in a Bundle or Intent and sit inside Tema's parcel. The no-arg constructor and setters
 * let callers fill the fields. The private Parcel constructor reads the fields back in the same
 * order that writeToParcel writes them.
 */
package com.tormetix.bahasa.jawa.database.json;

import android.os.Parcel;
import android.os.Parcelable;

public class Level implements Parcelable {

    private int level_id;
    private String level_bintang;
    private String pertanyaan;
    private String kosakata;

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public String getLevel_bintang() {
        return level_bintang;
    }

    public void setLevel_bintang(String level_bintang) {
        this.level_bintang = level_bintang;
    }

    public String getKosakata() {
        return kosakata;
    }

    public void setKosakata(String kosakata) {
        this.kosakata = kosakata;
    }

    public String getPertanyaan() {
        return pertanyaan;
    }

    public void setPertanyaan(String pertanyaan) {
        this.pertanyaan = pertanyaan;
    }

    public Level(){}

    @Override
    public String toString() {
        return "Level{" +
                "level_id=" + level_id +
                ", level_bintang='" + level_bintang + '\'' +
                ", pertanyaan='" + pertanyaan + '\'' +
                ", kosakata='" + kosakata + '\'' +
                '}';
    }

    /**
     * Reads the int and then the three strings in exactly writeToParcel's order. Changing either
     * side alone would shift every later field into the wrong member.
     */
    private Level(Parcel in) {
        level_id = in.readInt();
        level_bintang = in.readString();
        pertanyaan = in.readString();
        kosakata = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR. Tema uses it through createTypedArrayList to
     * rebuild its list of levels.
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
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level_id);
        dest.writeString(level_bintang);
        dest.writeString(pertanyaan);
        dest.writeString(kosakata);
    }
}
