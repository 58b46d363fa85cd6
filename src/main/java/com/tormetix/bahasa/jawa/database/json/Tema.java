/*
 * Holds a theme with an id, three string fields and its list of Level objects, and makes the whole
 * tree Parcelable. writeToParcel writes the scalar fields first and then the list as a typed list.
 * The Parcel constructor reads them back in the same order, using Level.CREATOR to rebuild each
 * element.
 */
package com.tormetix.bahasa.jawa.database.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Tema  implements Parcelable {

    private int tema_id;
    private String tema_nama;
    private String tema_status;
    private String tema_koin;
    /**
     * May be null. writeTypedList and createTypedArrayList carry a null list through as null.
     */
    private List<Level> level;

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

    public List<Level> getLevel() {
        return level;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public String getTema_status() {
        return tema_status;
    }

    public void setTema_status(String tema_status) {
        this.tema_status = tema_status;
    }

    public Tema(){}

    @Override
    public String toString() {
        // The level list is printed through the list's own toString, which calls Level.toString
        // for each element.
        return "Tema{" +
                "tema_id=" + tema_id +
                ", tema_nama='" + tema_nama + '\'' +
                ", tema_status='" + tema_status + '\'' +
                ", tema_koin='" + tema_koin + '\'' +
                ", level=" + level +
                '}';
    }

    /**
     * Protected rather than private, so a subclass can reuse it. The read order must match
     * writeToParcel field for field.
     */
    protected Tema(Parcel in) {
        tema_id = in.readInt();
        tema_nama = in.readString();
        tema_status = in.readString();
        tema_koin = in.readString();
        // createTypedArrayList returns a new ArrayList, so after unparcelling the list is an
        // ArrayList, or null, whatever List type was set before.
        level = in.createTypedArrayList(Level.CREATOR);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tema_id);
        dest.writeString(tema_nama);
        dest.writeString(tema_status);
        dest.writeString(tema_koin);
        // Each Level is written by its own writeToParcel, so changing Level's field order also
        // changes this parcel's layout.
        dest.writeTypedList(level);
    }
}
