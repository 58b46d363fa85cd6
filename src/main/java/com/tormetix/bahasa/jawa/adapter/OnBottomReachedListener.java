/*
 * No-argument callback interface that both adapters accept through setOnBottomReachedListener and
 * keep in a field.
 */
package com.tormetix.bahasa.jawa.adapter;

public interface OnBottomReachedListener {
    void onBottomReached();
}
