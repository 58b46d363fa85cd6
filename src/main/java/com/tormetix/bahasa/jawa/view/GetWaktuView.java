/*
 * Outer class that only holds a callback which receives remaining time as a string.
 */
package com.tormetix.bahasa.jawa.view;

public class GetWaktuView {
    public interface WaktuInterfaceFragment {

        public void mulaiWaktu(String sisaWaktu);
    }

}
