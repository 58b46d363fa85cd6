/*
 * Wraps one list of Tembung entries in a bean with a no-argument constructor, getter and setter;
 * the list stays null until setTembung is called.
 */
package com.tormetix.bahasa.jawa.database.tembungJson;

import com.tormetix.bahasa.jawa.database.tembung.Tembung;

import java.util.List;

public class TembungJson {

    private List<Tembung> tembung;

    public TembungJson(){
    }

    public List<Tembung> getTembung() {
        return tembung;
    }

    public void setTembung(List<Tembung> tembung) {
        this.tembung = tembung;
    }

    @Override
    public String toString() {
        return "TembungJson{" +
                "tembung=" + tembung +
                '}';
    }
}
