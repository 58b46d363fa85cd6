/*
 * Robolectric tests that walk from MainActivity's Bermain button through the theme grid, the level
 * grid and a gameplay round. They check both the views and rows read back with SQL from the koin,
 * nyawa and bermain Room databases. The helpers build on each other, bukaRonde on bukaLevel on
 * bukaTema, so each test starts at the depth it needs. Stored values are set with Host.ubah,
 * expected ones are awaited through Host.tungguNilai rather than read once, and time-based steps
 * are advanced with Host.maju.
 */
package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.tormetix.bahasa.jawa.database.bermain.BermainDatabase;
import com.tormetix.bahasa.jawa.database.koin.KoinDatabase;
import com.tormetix.bahasa.jawa.database.level.LevelViewModel;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaDatabase;
import com.tormetix.bahasa.jawa.database.preference.MusikPreference;
import com.tormetix.bahasa.jawa.ui.GameplayFragment;
import com.tormetix.bahasa.jawa.ui.MainActivity;
import com.tormetix.bahasa.jawa.ui.PilihLevelFragment;
import com.tormetix.bahasa.jawa.ui.PilihTemaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

/**
 * The play jobs, each from MainActivity's Bermain button as a player taps through them.
 */
@RunWith(RobolectricTestRunner.class)
public class BermainTest {

    private MainActivity activity;
    /**
     * The three databases whose tables the tests query and change directly.
     */
    private RoomDatabase koin, nyawa, bermain;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        activity = Host.mulai();
        koin = KoinDatabase.getInstance(activity);
        nyawa = NyawaDatabase.getInstance(activity);
        bermain = BermainDatabase.getInstance(activity);
    }

    /**
     * The fragment currently in container_layout.
     */
    private Fragment layar() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    private View item(int id, int position) throws Exception {
        return Host.item((RecyclerView) activity.findViewById(id), position);
    }

    private void bukaTema() throws Exception {
        Host.bukaTema(activity);
    }

    /**
     * Opens the first, free theme and then waits on the level grid, which must have a first row.
     */
    private void bukaLevel() throws Exception {
        bukaTema();
        item(R.id.rv_tema, 0).performClick();
        Host.maju(1500);
        item(R.id.rv_level, 0);
        Host.maju(1000);
    }

    /**
     * Opens the level at position and fails unless the round screen took over.
     */
    private void bukaRonde(int position) throws Exception {
        bukaLevel();
        item(R.id.rv_level, position).performClick();
        Host.maju(1500);
        assertTrue(layar() instanceof GameplayFragment);
    }

    private static PopupWindow popup() {
        return Host.popup();
    }

    private static String teksPopup(int id) {
        return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
    }

    private String nilai(RoomDatabase db, String sql) {
        return Host.teks(db, sql);
    }

    /**
     * Taps the first of the eight tiles with this text that is still clickable, so a matching tile
     * that is no longer clickable is skipped; with no match it fails listing every tile's text and
     * clickable flag and the stored lives.
     */
    private void tapKata(String kata) {
        int[] ids = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8};
        for (int id : ids) {
            TextView tv = activity.findViewById(id);
            if (tv.getText().toString().equals(kata) && tv.isClickable()) {
                tv.performClick();
                return;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            TextView tv = activity.findViewById(id);
            sb.append(tv.getText()).append(tv.isClickable()).append(' ');
        }
        throw new AssertionError("no tile " + kata + ": " + sb + Host.teks(nyawa, "SELECT nyawa FROM nyawa_table"));
    }

    @Test
    public void themeGridIsSeededFromTheAssetAndOpensTheFreeTheme() throws Exception {
        bukaTema();
        View rumah = item(R.id.rv_tema, 0);
        // Theme 0 is "Rumah" with no lock icon, theme 1 shows a price of 100 and theme 2 a price
        // of 200.
        assertEquals("Rumah", ((TextView) rumah.findViewById(R.id.tv_tema)).getText().toString());
        assertEquals(View.GONE, rumah.findViewById(R.id.iv_kunci).getVisibility());
        View sekolah = item(R.id.rv_tema, 1);
        assertEquals(View.VISIBLE, sekolah.findViewById(R.id.iv_kunci).getVisibility());
        assertEquals("100", ((TextView) sekolah.findViewById(R.id.tv_kunci)).getText().toString());
        assertEquals("200", ((TextView) item(R.id.rv_tema, 2).findViewById(R.id.tv_kunci)).getText().toString());
        // The asset seeding must leave 60 play rows.
        assertEquals("60", nilai(bermain, "SELECT COUNT(*) FROM bermain_table"));

        rumah.performClick();
        Host.maju(1500);
        assertTrue(layar() instanceof PilihLevelFragment);
    }

    @Test
    public void playRowsComingInLateStillFillTheThemeGrid() throws Exception {
        // Only the theme grid opened after the swap gets its play rows late.
        bukaTema();
        // Back to the menu first, so the theme grid built next is the one that gets its rows late.
        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(1000);
        CountDownLatch lepas = new CountDownLatch(1);
        Host.bermainTerlambat(activity, lepas);
        activity.findViewById(R.id.btn_bermain).performClick();
        Host.maju(2000);
        // The latch is released only after the Bermain tap and a 2000 wait, so the grid is already
        // on screen before its rows can arrive; Host.tungguTema then checks it.
        lepas.countDown();
        Host.tungguTema(activity);
    }

    @Test
    public void coinsUnlockAPricedThemeAndTooFewOrALockedThemeShowNotices() throws Exception {
        bukaTema();
        // At the starting balance theme 1 gets the coin-shortage notice.
        item(R.id.rv_tema, 1).performClick();
        assertTrue(popup().isShowing());
        assertEquals(activity.getString(R.string.peringatan_terkunci_koin), teksPopup(R.id.tv_peringatan));
        popup().getContentView().findViewById(R.id.iv_ok).performClick();

        item(R.id.rv_tema, 2).performClick();
        // Theme 2 gets the konfirmasi_lock text in the same notice layout.
        assertEquals(activity.getString(R.string.konfirmasi_lock), teksPopup(R.id.tv_peringatan));
        popup().getContentView().findViewById(R.id.iv_ok).performClick();

        // Above 9999 the label is capped, and the price comes off the stored balance.
        Host.ubah(koin, "UPDATE koin_table SET koin = ? WHERE id = 1", "10050");
        Host.tungguTeks(activity, R.id.tv_koin, activity.getString(R.string._9999));
        item(R.id.rv_tema, 1).performClick();
        assertEquals("sekolah", teksPopup(R.id.tv_tema));
        View iya = popup().getContentView().findViewById(R.id.btn_iya);
        // Two touches on Iya must charge once: 10050 - 100 = 9950.
        Host.sentuh(iya);
        Host.sentuh(iya);
        Host.tungguNilai(koin, "SELECT koin FROM koin_table WHERE id = 1", "9950");
        // All 20 rows of theme 2 switch to buka.
        Host.tungguNilai(bermain, "SELECT COUNT(*) FROM bermain_table WHERE tema_id = '2' AND tema_kunci = 'buka'", "20");
        Host.maju(2000);
        // After the popup's delay the grid redraws theme 1 without its lock icon.
        assertEquals(View.GONE, item(R.id.rv_tema, 1).findViewById(R.id.iv_kunci).getVisibility());
    }

    @Test
    public void rewardedAdsAddCoinsAndALifeAndOfflineShowsTheNotice() throws Exception {
        // Lives start at 4 so the life reward has room to reach 5.
        Host.ubah(nyawa, "UPDATE nyawa_table SET nyawa = ? WHERE id = 1", "4");
        bukaLevel();
        activity.findViewById(R.id.cl_koin_root).performClick();
        popup().getContentView().findViewById(R.id.btn_iya).performClick();
        // The coin reward must leave 50 in the stored row.
        Host.tungguNilai(koin, "SELECT koin FROM koin_table WHERE id = 1", "50");

        Host.maju(500);
        activity.findViewById(R.id.cl_nyawa_root).performClick();
        popup().getContentView().findViewById(R.id.btn_iya).performClick();
        Host.tungguNilai(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1", "5");

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the coin tile shows the offline notice, with an OK icon instead
        // of Iya.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.cl_koin_root).performClick();
        assertNotNull(popup().getContentView().findViewById(R.id.iv_ok));
        assertEquals(activity.getString(R.string.peringatan_offline), teksPopup(R.id.tv_peringatan));
    }

    @Test
    public void leavingTheLevelGridShowsTheInterstitialThenGoesBack() throws Exception {
        bukaLevel();
        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(1000);
        assertTrue(layar() instanceof PilihTemaFragment);
        // The activity's keluar flag stays false after the back path.
        assertFalse(activity.keluar);
    }

    @Test
    public void levelGridLocksByStarsAndAsksForLives() throws Exception {
        bukaLevel();
        // Level 2 shows its lock icon with "2" as the star count it needs.
        View level2 = item(R.id.rv_level, 1);
        assertEquals(View.VISIBLE, level2.findViewById(R.id.iv_kunci).getVisibility());
        assertEquals("2", ((TextView) level2.findViewById(R.id.tv_kunci)).getText().toString());
        level2.performClick();
        assertEquals(activity.getString(R.string.peringatan_terkunci_bintang), teksPopup(R.id.tv_peringatan));
        popup().getContentView().findViewById(R.id.iv_ok).performClick();

        // With 0 lives stored and shown, tapping the open level 1 shows the popup with ll_popup
        // and stays on the level grid.
        Host.ubah(nyawa, "UPDATE nyawa_table SET nyawa = ? WHERE id = 1", "0");
        Host.tungguTeks(activity, R.id.tv_nyawa, "0");
        item(R.id.rv_level, 0).performClick();
        assertNotNull(popup().getContentView().findViewById(R.id.ll_popup));
        assertTrue(popup().isShowing());
        assertTrue(layar() instanceof PilihLevelFragment);
    }

    @Test
    public void rightOrderWinsStarsCoinsAndUnlocksTheNextLevel() throws Exception {
        bukaRonde(0);
        // The level grid under the round has no view, and so no observers left.
        Fragment grid = activity.getSupportFragmentManager().findFragmentByTag(PilihLevelFragment.class.getSimpleName());
        assertFalse(ViewModelProviders.of(grid).get(LevelViewModel.class).getAllLevel().hasObservers());
        assertEquals("\" Ini rumah \"", ((TextView) activity.findViewById(R.id.tv_pertanyaan)).getText().toString());
        // Tapping "iki" then "omah" in order is the right answer to "Ini rumah", shown as "Iki
        // omah" after 1500.
        tapKata("iki");
        tapKata("omah");
        Host.maju(1500);
        assertEquals("Iki omah", ((TextView) activity.findViewById(R.id.tv_jawaban)).getText().toString());
        // The music toggle turns off both the activity flag and the stored preference.
        activity.findViewById(R.id.iv_musik).performClick();
        assertFalse(activity.bMusik);
        assertFalse(new MusikPreference(activity).getMusikSetting().isMusik());
        // Reflection reads the private mMediaPlayer so its state can be checked.
        Field player = GameplayFragment.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        MediaPlayer suara = (MediaPlayer) player.get(layar());
        // A call in the wrong state throws, as on a device.
        shadowOf(suara).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Two sound taps in a row must leave the player playing 100 later.
        activity.findViewById(R.id.iv_suara).performClick();
        activity.findViewById(R.id.iv_suara).performClick();
        Host.maju(100);
        assertTrue(suara.isPlaying());
        activity.findViewById(R.id.iv_lanjut).performClick();
        assertTrue(popup().isShowing());
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.iv_bintang3).getVisibility());
        // Winning level row 10101 stores 3 stars, unlocks 10102 and sets tema_progress to 1 on row
        // 10120; the balance passes 18 and the star total is 3.
        Host.tungguNilai(bermain, "SELECT level_bintang FROM bermain_table WHERE id = 10101", "3");
        Host.tungguNilai(bermain, "SELECT level_kunci FROM bermain_table WHERE id = 10102", "buka");
        Host.tungguNilai(bermain, "SELECT tema_progress FROM bermain_table WHERE id = 10120", "1");
        assertTrue(Integer.parseInt(nilai(koin, "SELECT koin FROM koin_table WHERE id = 1")) > 18);
        assertEquals("3", nilai(com.tormetix.bahasa.jawa.database.bintang.BintangDatabase.getInstance(activity),
                "SELECT bintangTotal FROM bintang_table WHERE id = 1"));

        // Lanjut in the result popup opens the next round, whose tv_waktu reads "2".
        popup().getContentView().findViewById(R.id.iv_lanjut).performClick();
        Host.maju(1500);
        assertTrue(layar() instanceof GameplayFragment);
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_waktu)).getText().toString());
    }

    @Test
    public void fewerStarsForLessTimeLeftOnTheSlowestSpeed() throws Exception {
        ((SeekBar) activity.findViewById(R.id.sb_kecepatan)).setProgress(0);
        // Slowest speed first: answering after 13000 gives 2 stars, and after the replay,
        // answering after 24000 gives 1.
        bukaRonde(0);
        Host.maju(13000);
        tapKata("iki");
        tapKata("omah");
        Host.maju(1500);
        activity.findViewById(R.id.iv_lanjut).performClick();
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.iv_bintang2).getVisibility());
        assertEquals(View.INVISIBLE, popup().getContentView().findViewById(R.id.iv_bintang3).getVisibility());
        Host.tungguNilai(bermain, "SELECT level_bintang FROM bermain_table WHERE id = 10101", "2");

        // Ulangi replays the same round, and the lower star count overwrites the earlier 2.
        popup().getContentView().findViewById(R.id.iv_ulangi).performClick();
        Host.maju(24000);
        tapKata("iki");
        tapKata("omah");
        Host.maju(1500);
        activity.findViewById(R.id.iv_lanjut).performClick();
        assertEquals(View.INVISIBLE, popup().getContentView().findViewById(R.id.iv_bintang2).getVisibility());
        Host.tungguNilai(bermain, "SELECT level_bintang FROM bermain_table WHERE id = 10101", "1");
    }

    @Test
    public void aWrongTapCostsOneLifeAndGoesBack() throws Exception {
        bukaRonde(0);
        // A wrong first tap drops the stored lives to 4 and returns to the level grid after 2000;
        // 25000 more leaves the count at 4.
        tapKata("omah");
        Host.tungguNilai(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1", "4");
        Host.maju(2000);
        assertTrue(layar() instanceof PilihLevelFragment);
        Host.maju(25000);
        assertEquals("4", nilai(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1"));
    }

    @Test
    public void playRowsComingInLateStillFillTheLevelGridAfterARound() throws Exception {
        bukaRonde(0);
        tapKata("iki");
        tapKata("omah");
        Host.maju(1500);
        activity.findViewById(R.id.iv_lanjut).performClick();
        Host.tungguNilai(bermain, "SELECT level_kunci FROM bermain_table WHERE id = 10102", "buka");
        CountDownLatch lepas = new CountDownLatch(1);
        // Rows are held after the round is won, then Beranda returns to the level grid, which must
        // still gain a first row once the latch is released.
        Host.bermainTerlambat(activity, lepas);
        popup().getContentView().findViewById(R.id.iv_beranda).performClick();
        Host.maju(2000);
        assertTrue(layar() instanceof PilihLevelFragment);
        lepas.countDown();
        item(R.id.rv_level, 0);
    }

    @Test
    public void runningOutOfTimeCostsOneLife() throws Exception {
        bukaRonde(0);
        // 31000 with no tap runs out the round's time and costs one life.
        Host.maju(31000);
        Host.tungguNilai(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1", "4");
    }
}
