/*
 * Checks that new Room databases receive their default rows from their creation callbacks, and
 * that an aksara file already on disk at version 2 opens with its rows kept. Host.setUp clears
 * every database singleton first, so each test opens fresh instances.
 */
package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.tormetix.bahasa.jawa.database.aksara.AksaraDatabase;
import com.tormetix.bahasa.jawa.database.bintang.BintangDatabase;
import com.tormetix.bahasa.jawa.database.koin.KoinDatabase;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newDatabasesAreSeededByTheirCallbacks() throws Exception {
        final KoinDatabase koin = KoinDatabase.getInstance(app);
        final NyawaDatabase nyawa = NyawaDatabase.getInstance(app);
        final BintangDatabase bintang = BintangDatabase.getInstance(app);
        // Room opens a file lazily; getWritableDatabase forces the open that runs the seeding
        // callbacks.
        koin.getOpenHelper().getWritableDatabase();
        nyawa.getOpenHelper().getWritableDatabase();
        bintang.getOpenHelper().getWritableDatabase();
        // Seeding runs off the main thread, so this polls until there are 1 coin row, 1 lives row
        // and 20 star rows.
        Host.tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(koin, "koin_table") == 1 && count(nyawa, "nyawa_table") == 1
                        && count(bintang, "bintang_table") == 20;
            }
        });
        assertEquals("0", text(koin, "SELECT koin FROM koin_table WHERE id = 1"));
        assertEquals("5", text(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1"));
        // All twenty star rows start at 0, so their sum is 0.
        assertEquals("0", text(bintang, "SELECT SUM(bintangTotal) FROM bintang_table WHERE id BETWEEN 1 AND 20"));
    }

    @Test
    public void anAksaraFileStoredAtVersionTwoKeepsItsRows() {
        SQLiteDatabase file = app.openOrCreateDatabase("aksara_database", Context.MODE_PRIVATE, null);
        file.execSQL("CREATE TABLE `aksara_table` (`id` INTEGER NOT NULL, `materi_id` TEXT, `modul_id` TEXT, `modul_nama` TEXT, `kegunaan` TEXT, `penulisan` TEXT, `contoh` TEXT, PRIMARY KEY(`id`))");
        // Room reads the identity hash kept in row 42 of room_master_table when it opens a file,
        // so the hand-made file carries one together with user version 2.
        file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        file.execSQL("INSERT INTO room_master_table VALUES(42, 'c89f59be9dfab11a35db644b1e8f313c')");
        file.execSQL("INSERT INTO aksara_table (id, materi_id, modul_id, modul_nama) VALUES(1, '1', '1', 'ha')");
        file.setVersion(2);
        file.close();
        // getInstance opens the hand-made file; a count of 1 means the row inserted above survived
        // the open.
        assertEquals(1, count(AksaraDatabase.getInstance(app), "aksara_table"));
    }

    /**
     * Parses the COUNT(*) text that Host.teks returns for the whole table.
     */
    private static int count(androidx.room.RoomDatabase db, String table) {
        return Integer.parseInt(Host.teks(db, "SELECT COUNT(*) FROM " + table));
    }

    private static String text(androidx.room.RoomDatabase db, String sql) {
        return Host.teks(db, sql);
    }
}
