/*
 * Covers MainActivity's own screen: the menu buttons with back navigation, the music switch, the
 * speed slider and the countdown that refills lives. setUp keeps the controller so a test can stop
 * and restart the activity. Private state is reached by reflection on mMediaPlayer and by setting
 * keluar directly. Lives are written into the Room row and then awaited, since Room applies
 * changes off the main thread.
 */
package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import com.tormetix.bahasa.jawa.database.nyawa.NyawaDatabase;
import com.tormetix.bahasa.jawa.database.preference.KecepatanPreference;
import com.tormetix.bahasa.jawa.database.preference.KeluarPreference;
import com.tormetix.bahasa.jawa.database.preference.MusikPreference;
import com.tormetix.bahasa.jawa.ui.AboutFragment;
import com.tormetix.bahasa.jawa.ui.MainActivity;
import com.tormetix.bahasa.jawa.ui.PilihMateriFragment;
import com.tormetix.bahasa.jawa.ui.PilihTemaFragment;
import com.tormetix.bahasa.jawa.ui.TembungKramaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The start: MainActivity's menu, music, speed setting and lives refill countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = Host.mulai(controller);
    }

    private Fragment layar() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /**
     * The activity's private background-music player, read by reflection.
     */
    private MediaPlayer musik() throws Exception {
        Field player = MainActivity.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(activity);
    }

    private void nyawa(String nilai) throws Exception {
        final RoomDatabase db = NyawaDatabase.getInstance(activity);
        Host.ubah(db, "UPDATE nyawa_table SET nyawa = ? WHERE id = 1", nilai);
    }

    private void tungguNyawa(String nilai) throws Exception {
        Host.tungguNilai(NyawaDatabase.getInstance(activity), "SELECT nyawa FROM nyawa_table WHERE id = 1", nilai);
    }

    @Test
    public void theMenuOpensEachScreenAndBackReturns() throws Exception {
        // Button i opens screen i; after each, back empties the container so the menu shows again.
        int[] tombol = {R.id.btn_bermain, R.id.btn_materi, R.id.btn_tembung, R.id.btn_about};
        Class<?>[] layarnya = {PilihTemaFragment.class, PilihMateriFragment.class, TembungKramaFragment.class, AboutFragment.class};
        for (int i = 0; i < tombol.length; i++) {
            activity.findViewById(tombol[i]).performClick();
            Host.maju(1000);
            assertEquals(layarnya[i], layar().getClass());
            activity.onBackPressed();
            Host.maju(100);
            assertNull(layar());
        }
        // Back on the bare menu finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicIsSwitchedAndStoredAndPausesWhileAway() throws Exception {
        assertTrue(musik().isPlaying());
        activity.findViewById(R.id.btn_musik).performClick();
        assertFalse(musik().isPlaying());
        // Each switch is stored in MusikPreference as well as applied to the player.
        assertFalse(new MusikPreference(activity).getMusikSetting().isMusik());
        activity.findViewById(R.id.btn_musik).performClick();
        assertTrue(musik().isPlaying());
        assertTrue(new MusikPreference(activity).getMusikSetting().isMusik());

        // keluar is set by hand: checkPlayMusik pauses the music while it is true and plays again
        // once it is false.
        activity.keluar = true;
        activity.checkPlayMusik();
        assertFalse(musik().isPlaying());
        activity.keluar = false;
        activity.checkPlayMusik();
        assertTrue(musik().isPlaying());
    }

    @Test
    public void theSpeedIsStoredForTheRound() {
        SeekBar kecepatan = activity.findViewById(R.id.sb_kecepatan);
        // The slider starts at 50; moving it to 80 stores "80" as text and relabels tv_kecepatan.
        assertEquals(50, kecepatan.getProgress());
        kecepatan.setProgress(80);
        assertEquals("80", new KecepatanPreference(activity).getKecepatanSetting().getKecepatan());
        assertEquals(activity.getString(R.string.kecepatan, 80), ((TextView) activity.findViewById(R.id.tv_kecepatan)).getText().toString());
    }

    @Test
    public void livesRefillOneAPeriodUpToFive() throws Exception {
        nyawa("3");
        activity.findViewById(R.id.btn_bermain).performClick();
        Host.maju(2000);
        TextView tvWaktu = activity.findViewById(R.id.tv_waktu);
        // With 3 lives, two seconds in, the countdown shows 09:5x, just under ten minutes.
        assertTrue(tvWaktu.getText().toString().startsWith("09:5"));
        // 598 s more plus the 2 s already spent make ten minutes, which adds one life (3 to 4),
        // and the countdown starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(598));
        tungguNyawa("4");
        Host.maju(2000);
        assertTrue(tvWaktu.getText().toString().startsWith("09:5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(598));
        tungguNyawa("5");
        Host.maju(1000);
        // At 5 lives the countdown is hidden, and 700 s more add nothing.
        assertEquals(View.GONE, tvWaktu.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(700));
        Host.maju(100);
        assertEquals("5", Host.teks(NyawaDatabase.getInstance(activity), "SELECT nyawa FROM nyawa_table WHERE id = 1"));
    }

    @Test
    public void aCountdownLeftWithTheAppGoesOnAtTheNextStart() throws Exception {
        nyawa("2");
        Host.maju(500);
        // About 100 s into a countdown at 2 lives, the activity is paused and stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        controller.pause().stop();
        assertEquals("ya", new KeluarPreference(activity).getKeluarSetting().getKeluar());
        // KeluarPreference records that the app was left, with about 500 s still to go, allowing a
        // difference of 2.
        assertEquals(500, new KeluarPreference(activity).getKeluarSetting().getJumlah(), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1000));
        // 1000 s while stopped add no life.
        assertEquals("2", Host.teks(NyawaDatabase.getInstance(activity), "SELECT nyawa FROM nyawa_table WHERE id = 1"));

        controller.start().resume();
        // Resuming clears the flag, and the countdown continues from about 500 s. After the 1.5 s
        // spent opening the grid it shows 08:1x, and a life arrives within 500 s more.
        assertEquals("tidak", new KeluarPreference(activity).getKeluarSetting().getKeluar());
        activity.findViewById(R.id.btn_bermain).performClick();
        Host.maju(1500);
        String waktu = ((TextView) activity.findViewById(R.id.tv_waktu)).getText().toString();
        assertTrue(waktu, waktu.startsWith("08:1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(500));
        tungguNyawa("3");
    }
}
