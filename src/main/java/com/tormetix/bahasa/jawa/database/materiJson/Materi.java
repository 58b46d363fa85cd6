/*
 * Describes one lesson unit with an id, a name, a status, a coin string and its list of Modul
 * entries, and flattens that whole tree into a Parcel. writeToParcel sends the four scalar fields
 * and then the module list, with each Modul written through its own writeToParcel. The protected
 * Parcel constructor reads them back in the same order, using Modul.CREATOR to rebuild the list.
 */
package com.tormetix.bahasa.jawa.database.materiJson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Materi implements Parcelable {
    private int materi_id;
    private String materi_nama;
    private String materi_status;
    private String materi_koin;

    /**
     * Stays null until setModul or parceling assigns it; getModul returns this same list
     * reference, so callers share it with this object.
     */
    private List<Modul> modul = null;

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

    public List<Modul> getModul() {
        return modul;
    }

    public void setModul(List<Modul> modul) {
        this.modul = modul;
    }

    public String getMateri_status() {
        return materi_status;
    }

    public void setMateri_status(String materi_status) {
        this.materi_status = materi_status;
    }

    public Materi() {

    }

    @Override
    public String toString() {
        return "Materi{" +
                "materi_id=" + materi_id +
                ", materi_nama='" + materi_nama + '\'' +
                ", materi_status='" + materi_status + '\'' +
                ", materi_koin='" + materi_koin + '\'' +
                ", modul=" + modul +
                '}';
    }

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

    protected Materi(Parcel in) {
        materi_id = in.readInt();
        materi_nama = in.readString();
        materi_status = in.readString();
        materi_koin = in.readString();
        // Rebuilds each Modul through Modul.CREATOR; a list written as null by writeTypedList
        // comes back null here, not empty.
        modul = in.createTypedArrayList(Modul.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(materi_id);
        dest.writeString(materi_nama);
        dest.writeString(materi_status);
        dest.writeString(materi_koin);
        // Must stay last, matching the read order in the Parcel constructor.
        dest.writeTypedList(modul);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
