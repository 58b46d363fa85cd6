package com.tormetix.bahasa.jawa.database.json;

import java.util.List;

/**
 * The question asset as Gson reads it: {"tema": [...]}, each Tema with its levels.
 */
public class SoalJson {
    private List<Tema> tema;

    public List<Tema> getTema() {
        return tema;
    }
}
