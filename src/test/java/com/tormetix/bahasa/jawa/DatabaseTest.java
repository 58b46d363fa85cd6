package com.tormetix.bahasa.jawa;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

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
        koin.getOpenHelper().getWritableDatabase();
        nyawa.getOpenHelper().getWritableDatabase();
        bintang.getOpenHelper().getWritableDatabase();
        Host.tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(koin, "koin_table") == 1 && count(nyawa, "nyawa_table") == 1
                        && count(bintang, "bintang_table") == 20;
            }
        });
        assertEquals("0", text(koin, "SELECT koin FROM koin_table WHERE id = 1"));
        assertEquals("5", text(nyawa, "SELECT nyawa FROM nyawa_table WHERE id = 1"));
        assertEquals("0", text(bintang, "SELECT SUM(bintangTotal) FROM bintang_table WHERE id BETWEEN 1 AND 20"));
    }

    private static int count(androidx.room.RoomDatabase db, String table) {
        return Integer.parseInt(Host.teks(db, "SELECT COUNT(*) FROM " + table));
    }

    private static String text(androidx.room.RoomDatabase db, String sql) {
        return Host.teks(db, sql);
    }
}
