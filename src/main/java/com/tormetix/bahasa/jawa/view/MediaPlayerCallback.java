/*
 * Callback for playback start and stop, a volume change and maximum volume.
 */
package com.tormetix.bahasa.jawa.view;

public interface MediaPlayerCallback {
    void onPlay();

    void onStop();

    void onVolume();

    void onVolumeMax();
}
