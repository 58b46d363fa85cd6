/*
 * Drives the real MainActivity into the boss round of the first theme, then checks what a won or
 * failed round leaves in the play, star, coin and lives databases. setUp resets the singletons
 * through Host and unlocks play row 10120. It then walks menu, theme grid and level grid to the
 * boss screen and maps each question text to its expected answer from the level table. jawab uses
 * that map to steer every answer right or wrong. Time moves only through Host.maju and
 * Host.tunggu.
 */
package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.tormetix.bahasa.jawa.database.bermain.BermainDatabase;
import com.tormetix.bahasa.jawa.database.bintang.BintangDatabase;
import com.tormetix.bahasa.jawa.database.koin.KoinDatabase;
import com.tormetix.bahasa.jawa.database.level.LevelDatabase;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaDatabase;
import com.tormetix.bahasa.jawa.ui.GameplayBossFragment;
import com.tormetix.bahasa.jawa.ui.MainActivity;
import com.tormetix.bahasa.jawa.ui.PilihLevelFragment;
import com.tormetix.bahasa.jawa.ui.PilihTemaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The boss round, reached from MainActivity through the theme and level grids.
 */
@RunWith(RobolectricTestRunner.class)
public class BossTest {

    private MainActivity activity;
    /**
     * Question text to the answer a button shows for it; filled once in setUp and read by jawab.
     */
    private final Map<String, String> jawaban = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        activity = Host.mulai();
        // bukaTema waits until the theme grid lists three themes, so the app's data is loaded
        // before the play row below is edited.
        Host.bukaTema(activity);
        // A player who has reached the boss of the first theme, back at the theme grid later.
        Host.ubah(BermainDatabase.getInstance(activity), "UPDATE bermain_table SET level_kunci = 'buka' WHERE id = ?", 10120);
        // Back to the main menu and then into a newly created theme grid, with 100 ms for the pop
        // to finish.
        activity.onBackPressed();
        Host.maju(100);
        RecyclerView rvTema = Host.bukaTema(activity);
        Host.item(rvTema, 0).performClick();
        Host.maju(1500);
        // Position 19, the twentieth level cell, is the boss; Host.item scrolls it into view
        // first, and 1000 ms lets the round replace the grid.
        Host.item((RecyclerView) activity.findViewById(R.id.rv_level), 19).performClick();
        Host.maju(1000);
        assertTrue(layar() instanceof GameplayBossFragment);

        // The answer of every question, as the player would know it.
        Cursor c = LevelDatabase.getInstance(activity).query("SELECT pertanyaan, kosakata FROM level_table WHERE tema_id = '1'", null);
        while (c.moveToNext()) {
            // All but the last two comma parts are joined with spaces and the first letter is
            // upper-cased: "aku,mangan,x,y" gives "Aku mangan". A row with two parts or fewer
            // leaves the builder empty, and substring then throws.
            String[] kata = c.getString(1).split(",");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < kata.length - 2; i++) {
                sb.append(i == 0 ? "" : " ").append(kata[i]);
            }
            jawaban.put(c.getString(0), sb.substring(0, 1).toUpperCase() + sb.substring(1));
        }
        c.close();
    }

    private Fragment layar() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /**
     * Clicks the first button whose text equals the answer when betul is true, or the first that
     * differs when false, then moves 50 ms on for the next question. A question missing from the
     * map gives null, which no text equals, so a right answer then ends in the AssertionError.
     */
    private void jawab(boolean betul) throws Exception {
        String soal = ((TextView) activity.findViewById(R.id.tv_pertanyaan)).getText().toString();
        String benar = jawaban.get(soal);
        int[] ids = {R.id.btn_jawaban1, R.id.btn_jawaban2, R.id.btn_jawaban3, R.id.btn_jawaban4};
        for (int id : ids) {
            Button button = activity.findViewById(id);
            if (button.getText().toString().equals(benar) == betul) {
                button.performClick();
                Host.maju(50);
                return;
            }
        }
        throw new AssertionError(soal);
    }

    private static String nilai(RoomDatabase db, String sql) {
        return Host.teks(db, sql);
    }

    @Test
    public void aWonRoundStoresStarsProgressAndCoinsAndTheReviewPlaysSounds() throws Exception {
        // After one wrong answer, progress still lists all ten questions while the review holds
        // one row per answer so far.
        jawab(false);
        RecyclerView progress = activity.findViewById(R.id.rv_proggress);
        assertEquals(10, progress.getAdapter().getItemCount());
        RecyclerView review = activity.findViewById(R.id.rv_jawaban);
        assertEquals(1, review.getAdapter().getItemCount());
        View baris = Host.item(review, 0);
        String soal = ((TextView) baris.findViewById(R.id.tv_pertanyaan)).getText().toString();
        // The review row shows the right answer even though a wrong one was picked.
        assertEquals(jawaban.get(soal), ((TextView) baris.findViewById(R.id.tv_jawaban)).getText().toString());
        baris.findViewById(R.id.iv_suara).performClick();
        Host.maju(100);
        // Host gives every sound 100000 ms, so the private player is still playing 100 ms after
        // the tap.
        Field player = GameplayBossFragment.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(layar())).isPlaying());

        // Nine right answers finish the round; one miss in ten shows the second star but not the
        // third.
        for (int i = 1; i < 10; i++) {
            jawab(true);
        }
        assertEquals(10, review.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Host.popup().getContentView().findViewById(R.id.iv_bintang2).getVisibility());
        assertEquals(View.INVISIBLE, Host.popup().getContentView().findViewById(R.id.iv_bintang3).getVisibility());
        RoomDatabase bermain = BermainDatabase.getInstance(activity);
        Host.tungguNilai(bermain, "SELECT level_bintang FROM bermain_table WHERE id = 10120", "2");
        Host.maju(200);
        assertEquals("1", nilai(bermain, "SELECT tema_progress FROM bermain_table WHERE id = 10101"));
        assertEquals("buka", nilai(bermain, "SELECT level_kunci FROM bermain_table WHERE id = 10102"));
        assertEquals("2", nilai(BintangDatabase.getInstance(activity), "SELECT bintangTotal FROM bintang_table WHERE id = 1"));
        // 9 coins matches the nine right answers, from the seeded 0.
        assertEquals("9", nilai(KoinDatabase.getInstance(activity), "SELECT koin FROM koin_table WHERE id = 1"));

        Host.popup().getContentView().findViewById(R.id.iv_beranda).performClick();
        Host.maju(1500);
        assertTrue(layar() instanceof PilihLevelFragment);
        // Kembali twice: the theme grid, then the main menu, as before the round.
        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(1500);
        assertTrue(layar() instanceof PilihTemaFragment);
        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(1500);
        // An empty container means the main menu is showing.
        assertNull(layar());
    }

    @Test
    public void theThirdWrongAnswerCostsOneLife() throws Exception {
        // Wrong, right, wrong: two misses still leave the seeded 5 lives.
        jawab(false);
        jawab(true);
        jawab(false);
        assertEquals("5", nilai(NyawaDatabase.getInstance(activity), "SELECT nyawa FROM nyawa_table WHERE id = 1"));
        // The third miss ends the round: the lives row drops to 4, and after 2000 ms the level
        // grid is back.
        jawab(false);
        RoomDatabase nyawa = NyawaDatabase.getInstance(activity);
        Host.tungguNilai(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1", "4");
        Host.maju(2000);
        assertTrue(layar() instanceof PilihLevelFragment);
        assertEquals("4", nilai(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1"));
    }
}
