package com.tormetix.bahasa.jawa;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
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

import com.tormetix.bahasa.jawa.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host's part under Robolectric: media info for every sound, fresh databases for each test, and waiting for Room's background threads.
 */
public final class Host {

    private Host() {}

    public static void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(100000, 0);
            }
        });
        // Frames wait for the clock, so a view animation takes its own time, as on a device.
        ShadowChoreographer.setPaused(true);
        // The ViewModel factory keeps the first Application it is given; each test has its own.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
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
     * Launches MainActivity as the host does and waits until the coin and lives rows are seeded.
     */
    public static MainActivity mulai() throws Exception {
        return mulai(Robolectric.buildActivity(MainActivity.class));
    }

    public static MainActivity mulai(ActivityController<MainActivity> controller) throws Exception {
        MainActivity activity = controller.setup().get();
        final RoomDatabase koin = KoinDatabase.getInstance(activity);
        final RoomDatabase nyawa = NyawaDatabase.getInstance(activity);
        tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return teks(koin, "SELECT COUNT(*) FROM koin_table").equals("1")
                        && teks(nyawa, "SELECT COUNT(*) FROM nyawa_table").equals("1");
            }
        });
        return activity;
    }

    /**
     * Taps Bermain and waits until the theme grid is seeded and shows its three themes.
     */
    public static RecyclerView bukaTema(MainActivity activity) throws Exception {
        activity.findViewById(R.id.btn_bermain).performClick();
        maju(100);
        return tungguTema(activity);
    }

    /**
     * Waits until the theme grid shows its three themes.
     */
    public static RecyclerView tungguTema(MainActivity activity) throws Exception {
        final RecyclerView rv = activity.findViewById(R.id.rv_tema);
        tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                maju(500);
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3;
            }
        });
        return rv;
    }

    /**
     * The row at a position of a list, scrolled to and laid out.
     */
    public static View item(final RecyclerView rv, final int position) throws Exception {
        rv.scrollToPosition(position);
        tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger's tap on the middle of a view: unlike performClick, it does nothing on a view that
     * is not clickable. A round icon takes touches inside its circle only.
     */
    public static void sentuh(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The popup shown last.
     */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The first column of the first row of a query.
     */
    public static String teks(RoomDatabase db, String sql) {
        Cursor c = db.query(sql, null);
        try {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    /**
     * Puts in a play database whose queries wait until the latch opens, as on a device where the
     * play rows come in late.
     */
    public static void bermainTerlambat(Context context, final CountDownLatch lepas) throws Exception {
        final ExecutorService io = Executors.newCachedThreadPool();
        BermainDatabase terlambat = Room.databaseBuilder(context.getApplicationContext(), BermainDatabase.class, "bermain_database")
                .setQueryExecutor(new Executor() {
                    @Override
                    public void execute(final Runnable perintah) {
                        io.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    lepas.await();
                                    perintah.run();
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                        });
                    }
                }).build();
        Field instance = BermainDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, terlambat);
    }

    /**
     * Runs SQL on a database, as a player's earlier games would have left it.
     */
    public static void ubah(RoomDatabase db, String sql, Object... args) {
        db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
        db.getInvalidationTracker().refreshVersionsAsync();
    }

    /**
     * Runs the main looper a frame at a time, with short real sleeps for Room's threads, until the condition holds.
     */
    public static void tunggu(Callable<Boolean> kondisi) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (kondisi.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /**
     * Waits until the first value of a query is the given text.
     */
    public static void tungguNilai(final RoomDatabase db, final String sql, final String harapan) throws Exception {
        tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return harapan.equals(teks(db, sql));
            }
        });
    }

    /**
     * Waits until a text view on the screen shows the given text.
     */
    public static void tungguTeks(Activity activity, int id, final String teks) throws Exception {
        final TextView tv = activity.findViewById(id);
        tunggu(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tv.getText().toString().equals(teks);
            }
        });
    }

    /**
     * Moves the main looper's clock on a frame at a time, running what falls due, with pauses for
     * Room's threads. A view animation steps once a frame, so its time keeps up with the clock.
     */
    public static void maju(long millis) throws Exception {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long t = 0, n = 0; t < millis; t += frame, n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, millis - t)));
            if (n % 10 == 0) {
                Thread.sleep(20);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
