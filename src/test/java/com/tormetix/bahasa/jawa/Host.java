package com.tormetix.bahasa.jawa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.room.RoomDatabase;

import com.tormetix.bahasa.jawa.database.aksara.AksaraDatabase;
import com.tormetix.bahasa.jawa.database.bermain.BermainDatabase;
import com.tormetix.bahasa.jawa.database.bintang.BintangDatabase;
import com.tormetix.bahasa.jawa.database.koin.KoinDatabase;
import com.tormetix.bahasa.jawa.database.level.LevelDatabase;
import com.tormetix.bahasa.jawa.database.materi.MateriDatabase;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaDatabase;
import com.tormetix.bahasa.jawa.database.tema.TemaDatabase;
import com.tormetix.bahasa.jawa.database.tembung.TembungDatabase;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The host's part under Robolectric: media info for every sound, fresh database singletons for
 * each test, and waiting for Room's background threads.
 */
public final class Host {

    private Host() {}

    public static void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(400, 0);
            }
        });
        Class<?>[] databases = {AksaraDatabase.class, BermainDatabase.class, BintangDatabase.class,
                KoinDatabase.class, LevelDatabase.class, MateriDatabase.class, NyawaDatabase.class,
                TemaDatabase.class, TembungDatabase.class};
        for (Class<?> database : databases) {
            Field instance = database.getDeclaredField("instance");
            instance.setAccessible(true);
            RoomDatabase open = (RoomDatabase) instance.get(null);
            if (open != null) {
                open.close();
            }
            instance.set(null, null);
        }
    }

    /**
     * Runs the main looper, with short real sleeps for Room's threads, until the condition holds.
     */
    public static void tunggu(Callable<Boolean> kondisi) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kondisi.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /**
     * Moves the main looper's clock on, running what falls due, with a pause for Room's threads.
     */
    public static void maju(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
