/*
 * Room entity for aksara_table: one row per record, with an int primary key and six string
 * columns. It also implements Parcelable, so a record can be passed whole between Android
 * components. writeToParcel and the Parcel constructor must keep their fields in the same order,
 * or values land in the wrong fields.
 */
package com.tormetix.bahasa.jawa.database.aksara;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "aksara_table")
public class Aksara implements Parcelable {
    /**
     * Row key: inserting another Aksara with the same id replaces the stored row, since the DAO
     * inserts with REPLACE.
     */
    @PrimaryKey
    private int id;

    private String materi_id;

    private String modul_id;

    private String modul_nama;

    private String kegunaan;

    private String penulisan;

    private String contoh;

    public int getId(){ return id; }

    public void setId(int id) { this.id = id; }

    public String getMateri_id(){ return materi_id; }

    public void setMateri_id(String materi_id) { this.materi_id = materi_id; }

    public String getModul_id(){ return modul_id; }

    public void setModul_id(String modul_id) { this.modul_id = modul_id; }

    public String getModul_nama(){ return modul_nama; }

    public void setModul_nama(String modul_nama) { this.modul_nama = modul_nama; }

    public String getContoh(){ return contoh; }

    public void setContoh(String contoh) { this.contoh = contoh; }

    public String getKegunaan(){ return kegunaan; }

    public void setKegunaan(String kegunaan) { this.kegunaan = kegunaan; }

    public String getPenulisan(){ return penulisan; }

    public void setPenulisan(String penulisan) { this.penulisan = penulisan; }

    /**
     * Room builds each row through this no-arg constructor and then fills it through the setters.
     */
    public Aksara() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field has to be added at
     * the same spot in both methods.
     */
    protected Aksara(Parcel in) {
        id = in.readInt();
        materi_id = in.readString();
        modul_id = in.readString();
        modul_nama = in.readString();
        kegunaan = in.readString();
        penulisan = in.readString();
        contoh = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(materi_id);
        dest.writeString(modul_id);
        dest.writeString(modul_nama);
        dest.writeString(kegunaan);
        dest.writeString(penulisan);
        dest.writeString(contoh);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android framework rebuild Aksara objects and arrays of them from a Parcel.
     */
    public static final Creator<Aksara> CREATOR = new Creator<Aksara>() {
        @Override
        public Aksara createFromParcel(Parcel in) {
            return new Aksara(in);
        }

        @Override
        public Aksara[] newArray(int size) {
            return new Aksara[size];
        }
    };
}
