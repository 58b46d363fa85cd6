/*
 * Walks MainActivity's reading screens: the Tembung krama word list, the Materi module grid with
 * its aksara list and detail panel, and buying a locked module with coins. Lists fill from Room
 * off the main thread. daftar therefore steps the clock and polls until a list holds an expected
 * count, and item scrolls to a row and waits until it is laid out. Each test starts from a fresh
 * activity and fresh databases through Host.
 */
package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.tormetix.bahasa.jawa.database.aksara.AksaraDatabase;
import com.tormetix.bahasa.jawa.database.koin.KoinDatabase;
import com.tormetix.bahasa.jawa.database.materi.MateriDatabase;
import com.tormetix.bahasa.jawa.ui.MainActivity;
import com.tormetix.bahasa.jawa.ui.MateriAksaraJawaFragment;
import com.tormetix.bahasa.jawa.ui.PilihMateriFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The reading screens, from MainActivity's Materi and Tembung krama buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MateriTembungTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        activity = Host.mulai();
    }

    private Fragment layar() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /**
     * Moves 100 ms on so the new screen is attached, then waits until the list has exactly jumlah
     * rows; an adapter not yet set counts as not ready.
     */
    private RecyclerView daftar(int id, final int jumlah) throws Exception {
        Host.maju(100);
        final RecyclerView rv = activity.findViewById(id);
        Host.tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == jumlah;
            }
        });
        return rv;
    }

    private static View item(RecyclerView rv, int position) throws Exception {
        return Host.item(rv, position);
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String teks(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        return Host.popup();
    }

    @Test
    public void tembungKramaListsTheWordsInOrderWithTheirFourForms() throws Exception {
        activity.findViewById(R.id.btn_tembung).performClick();
        // 44 word rows in stored order, the first being rumah.
        RecyclerView rv = daftar(R.id.rv_tembung, 44);
        View rumah = item(rv, 0);
        assertEquals("rumah", teks(rumah, R.id.tv_indonesia));
        assertEquals("omah", teks(rumah, R.id.tv_ngoko));
        assertEquals("griya", teks(rumah, R.id.tv_krama));
        assertEquals("dalem", teks(rumah, R.id.tv_krama_inggil));
        View banyu = item(rv, 26);
        assertEquals("banyu", teks(banyu, R.id.tv_ngoko));
        // A form the word lacks shows as "-".
        assertEquals("-", teks(banyu, R.id.tv_krama_inggil));
        // A row's view reused for an odd row loses the even rows' stripe.
        RecyclerView.ViewHolder baris = rv.getAdapter().createViewHolder(rv, 0);
        // Binding row 0 and then row 1 into one holder is what the list does when it reuses a
        // view.
        rv.getAdapter().bindViewHolder(baris, 0);
        rv.getAdapter().bindViewHolder(baris, 1);
        // The cast requires the row background to be a ColorDrawable.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) baris.itemView.findViewById(R.id.ll_item_tembung).getBackground()).getColor());

        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(100);
        assertNull(layar());
    }

    @Test
    public void materiModulesShowInTheGridAndTheDetailWrapsBothWays() throws Exception {
        activity.findViewById(R.id.btn_materi).performClick();
        RecyclerView materi = daftar(R.id.rv_materi, 2);
        assertEquals("Aksara nglegena", teks(item(materi, 0), R.id.tv_materi));
        // The first module is open, so its lock is hidden; the second is locked and priced at 100
        // coins.
        assertEquals(View.GONE, item(materi, 0).findViewById(R.id.iv_kunci).getVisibility());
        assertEquals(View.VISIBLE, item(materi, 1).findViewById(R.id.iv_kunci).getVisibility());
        assertEquals("100", teks(item(materi, 1), R.id.tv_kunci));

        item(materi, 0).performClick();
        RecyclerView aksara = daftar(R.id.rv_aksara, 20);
        assertTrue(layar() instanceof MateriAksaraJawaFragment);
        assertEquals("Ha", teks(item(aksara, 0), R.id.tv_aksara));
        item(aksara, 0).performClick();
        View detail = activity.findViewById(R.id.cl_aksara);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("Ha", teks(detail, R.id.tv_nama_aksara));
        assertEquals("hawa", teks(detail, R.id.tv_contoh4));
        // From Ha, left shows Nga; right returns to Ha and then moves on to Na.
        activity.findViewById(R.id.iv_kiri).performClick();
        assertEquals("Nga", teks(detail, R.id.tv_nama_aksara));
        activity.findViewById(R.id.iv_kanan).performClick();
        assertEquals("Ha", teks(detail, R.id.tv_nama_aksara));
        activity.findViewById(R.id.iv_kanan).performClick();
        assertEquals("Na", teks(detail, R.id.tv_nama_aksara));

        // The mode button swaps between the detail panel and the list.
        activity.findViewById(R.id.iv_mode).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, aksara.getVisibility());
        activity.findViewById(R.id.iv_mode).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        // The first back closes only the detail panel; the second leaves for the module grid.
        activity.findViewById(R.id.iv_kembali).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        activity.findViewById(R.id.iv_kembali).performClick();
        Host.maju(100);
        assertTrue(layar() instanceof PilihMateriFragment);
    }

    @Test
    public void theModeButtonOpensTheDetailBeforeAnyAksaraRowIsThere() throws Exception {
        RoomDatabase aksara = AksaraDatabase.getInstance(activity);
        // The table is awaited full, 26 rows (20 in the first module plus 6 in the second), so the
        // delete runs after the seeding.
        Host.tungguNilai(aksara, "SELECT COUNT(*) FROM aksara_table", "26");
        Host.ubah(aksara, "DELETE FROM aksara_table");
        activity.findViewById(R.id.btn_materi).performClick();
        item(daftar(R.id.rv_materi, 2), 0).performClick();
        Host.maju(1500);
        // sentuh sends a real touch, which a non-clickable view ignores, so the button must react
        // even with an empty list.
        Host.sentuh(activity.findViewById(R.id.iv_mode));
        Host.maju(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_aksara).getVisibility());
    }

    @Test
    public void aPricedMateriIsBoughtOnceWithEnoughCoins() throws Exception {
        RoomDatabase koin = KoinDatabase.getInstance(activity);
        RoomDatabase materiDb = MateriDatabase.getInstance(activity);
        activity.findViewById(R.id.btn_materi).performClick();
        RecyclerView materi = daftar(R.id.rv_materi, 2);
        // With the seeded 0 coins, the locked module shows the not-enough-coins warning.
        item(materi, 1).performClick();
        assertEquals(activity.getString(R.string.peringatan_terkunci_koin), teks(popup().getContentView(), R.id.tv_peringatan));
        popup().getContentView().findViewById(R.id.iv_ok).performClick();

        Host.ubah(koin, "UPDATE koin_table SET koin = ? WHERE id = 1", "150");
        // The header shows 150 only once the changed row reaches the screen, so the next click
        // sees the new balance.
        Host.tungguTeks(activity, R.id.tv_koin, "150");
        item(materi, 1).performClick();
        assertEquals("sandhangan", teks(popup().getContentView(), R.id.tv_tema));
        View iya = popup().getContentView().findViewById(R.id.btn_iya);
        // Two taps on iya, yet 150 − 100 leaves 50 below, so the price is taken only once.
        Host.sentuh(iya);
        Host.sentuh(iya);
        Host.tungguNilai(materiDb, "SELECT materi_kunci FROM materi_table WHERE materi_id = 2", "buka");
        Host.maju(1500);
        assertEquals("50", Host.teks(koin, "SELECT koin FROM koin_table WHERE id = 1"));
        item(materi, 1).performClick();
        // Now open, the second module lists its 6 aksara.
        daftar(R.id.rv_aksara, 6);
        assertTrue(layar() instanceof MateriAksaraJawaFragment);
    }
}
