/*
 * Hosts the menu and the app-wide state that fragments call into: one looping music player, the
 * speed slider and the lives refill countdown. onCreate wires the menu and reads the music and
 * speed settings. It also opens the coin database, loads the JSON assets on the first start, and
 * observes the lives row. Every change to the lives row re-runs setupWaktuNyawa. The countdown
 * reports its time to a registered listener and writes one more life when it ends. It is saved to
 * preferences in onStop and resumed in onStart.
 */
package com.tormetix.bahasa.jawa.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.aksara.Aksara;
import com.tormetix.bahasa.jawa.database.aksara.AksaraViewModel;
import com.tormetix.bahasa.jawa.database.koin.KoinDatabase;
import com.tormetix.bahasa.jawa.database.materi.Materi;
import com.tormetix.bahasa.jawa.database.materi.MateriViewModel;
import com.tormetix.bahasa.jawa.database.materiJson.Modul;
import com.tormetix.bahasa.jawa.database.nyawa.Nyawa;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaViewModel;
import com.tormetix.bahasa.jawa.database.preference.FirstInstallPrefModel;
import com.tormetix.bahasa.jawa.database.preference.FirstInstallPreference;
import com.tormetix.bahasa.jawa.database.preference.KecepatanPrefModel;
import com.tormetix.bahasa.jawa.database.preference.KecepatanPreference;
import com.tormetix.bahasa.jawa.database.preference.KeluarPrefModel;
import com.tormetix.bahasa.jawa.database.preference.KeluarPreference;
import com.tormetix.bahasa.jawa.database.preference.MusikPrefModel;
import com.tormetix.bahasa.jawa.database.preference.MusikPreference;
import com.tormetix.bahasa.jawa.database.tembung.Tembung;
import com.tormetix.bahasa.jawa.database.tembung.TembungViewModel;
import com.tormetix.bahasa.jawa.database.tembungJson.TembungJson;
import com.tormetix.bahasa.jawa.utils.JsonUtils;
import com.tormetix.bahasa.jawa.view.GetWaktuView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * The main screen: the menu, the background music, the speed setting and the lives refill
 * countdown. On the first start it loads the materi and tembung assets. The fragments replace each other in R.id.container_layout, over the menu.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private static String TAG = "lifecycle";
    /**
     * Seconds until one life comes back.
     */
    private static final int WAKTU_NYAWA = 600;

    /**
     * Music on or off. It is loaded from MusikPreference in onCreate and flipped by the music
     * button.
     */
    public boolean bMusik = true;
    /**
     * True while the player is away from the game (an ad is showing); the music pauses.
     */
    public boolean keluar = false;

    /**
     * Created once in onCreate and released in onDestroy. The play, pause and volume calls from
     * fragments all act on it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Receives the mm:ss text on each tick; it is null while no screen has registered.
     */
    private GetWaktuView.WaktuInterfaceFragment listener;
    private NyawaViewModel nyawaViewModel;
    private Nyawa mNyawa;
    /**
     * Non-null only while a countdown runs. setupWaktuNyawa checks it, so a repeated observer
     * update never starts a second timer.
     */
    private CountDownTimer cTimer;
    /**
     * Seconds left in the current countdown, updated on each tick. A positive value makes the next
     * timer resume from it instead of from 600.
     */
    private int sisaWaktu = 0;
    private Button btnMusik;
    private TextView tvKecepatan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: MainActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_bermain).setOnClickListener(this);
        findViewById(R.id.btn_materi).setOnClickListener(this);
        findViewById(R.id.btn_tembung).setOnClickListener(this);
        findViewById(R.id.btn_about).setOnClickListener(this);
        btnMusik = findViewById(R.id.btn_musik);
        btnMusik.setOnClickListener(this);
        tvKecepatan = findViewById(R.id.tv_kecepatan);

        bMusik = new MusikPreference(this).getMusikSetting().isMusik();
        btnMusik.setText(bMusik ? R.string.musik_hidup : R.string.musik_mati);
        setupKecepatan();

        // The coin row is seeded when its database is first created. Creating it at start means
        // the screens that read the row, from their first value on, find it.
        KoinDatabase.getInstance(this).getOpenHelper().getWritableDatabase();

        // MediaPlayer.create returns a prepared player, so play can call start directly.
        mMediaPlayer = MediaPlayer.create(this, R.raw.musik_latar);
        mMediaPlayer.setLooping(true);

        FirstInstallPreference firstInstallPreference = new FirstInstallPreference(this);
        FirstInstallPrefModel firstInstallPrefModel = firstInstallPreference.getFirstSetting();
        // Set to "sudah" after loading, so the assets are inserted only while the flag still reads
        // "pertama".
        if (firstInstallPrefModel.getFirstInstall().equals("pertama")) {
            setupMateri();
            setupTembung();
            firstInstallPrefModel.setFirstInstall("sudah");
            firstInstallPreference.setFirstSetting(firstInstallPrefModel);
        }

        // Fires with the current row and on each change. A life lost in a round, or added by the
        // timer, therefore starts or stops the countdown.
        nyawaViewModel = ViewModelProviders.of(this).get(NyawaViewModel.class);
        nyawaViewModel.getAllNyawa().observe(this, new Observer<Nyawa>() {
            @Override
            public void onChanged(Nyawa nyawa) {
                mNyawa = nyawa;
                setupWaktuNyawa();
            }
        });
    }

    /**
     * Loads the materi asset into materi_table and its modules into aksara_table. A free materi
     * starts open ("buka"), a priced one locked ("kunci").
     */
    private void setupMateri() {
        String mJson = JsonUtils.getJsonFromAssets(this, "materi_tormetix_bahasa_jawa.json");
        Type listTypeMateri = new TypeToken<List<com.tormetix.bahasa.jawa.database.materiJson.Materi>>() {
        }.getType();
        List<com.tormetix.bahasa.jawa.database.materiJson.Materi> materiList = new Gson().fromJson(mJson, listTypeMateri);
        MateriViewModel materiViewModel = ViewModelProviders.of(this).get(MateriViewModel.class);
        AksaraViewModel aksaraViewModel = ViewModelProviders.of(this).get(AksaraViewModel.class);
        // Aksara ids run 1, 2, 3 across all materi in file order, not per materi. Two materi with
        // 3 modules each give ids 1 to 6.
        int id = 1;
        for (com.tormetix.bahasa.jawa.database.materiJson.Materi materiJson : materiList) {
            Materi materi = new Materi();
            materi.setMateri_id(materiJson.getMateri_id());
            materi.setMateri_nama(materiJson.getMateri_nama());
            materi.setMateri_status(materiJson.getMateri_status());
            materi.setMateri_koin(materiJson.getMateri_koin());
            // Example: materi_koin "0" opens the materi, while "25" locks it.
            materi.setMateri_kunci(materiJson.getMateri_koin().equals("0") ? "buka" : "kunci");
            materiViewModel.insert(materi);

            for (Modul modul : materiJson.getModul()) {
                Aksara aksara = new Aksara();
                aksara.setId(id++);
                aksara.setMateri_id(String.valueOf(materiJson.getMateri_id()));
                aksara.setModul_id(String.valueOf(modul.getModul_id()));
                aksara.setModul_nama(modul.getModul_nama());
                aksara.setKegunaan(modul.getKegunaan());
                aksara.setPenulisan(modul.getPenulisan());
                aksara.setContoh(modul.getContoh());
                aksaraViewModel.insert(aksara);
            }
        }
    }

    /**
     * Loads the tembung asset into tembung_table.
     */
    private void setupTembung() {
        String mJson = JsonUtils.getJsonFromAssets(this, "tembung_tormetix_bahasa_jawa.json");
        TembungJson tembungJson = new Gson().fromJson(mJson, TembungJson.class);
        TembungViewModel tembungViewModel = ViewModelProviders.of(this).get(TembungViewModel.class);
        for (Tembung tembung : tembungJson.getTembung()) {
            tembungViewModel.insert(tembung);
        }
    }

    private void setupKecepatan() {
        final KecepatanPreference kecepatanPreference = new KecepatanPreference(this);
        String kecepatan = kecepatanPreference.getKecepatanSetting().getKecepatan();
        SeekBar sbKecepatan = findViewById(R.id.sb_kecepatan);
        // An unset speed counts as 50, as GameplayFragment reads it.
        sbKecepatan.setProgress(kecepatan.equals("") ? 50 : Integer.parseInt(kecepatan));
        tvKecepatan.setText(getString(R.string.kecepatan, sbKecepatan.getProgress()));
        // Each move of the bar saves its value at once, reading the stored model and changing only
        // its speed.
        sbKecepatan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvKecepatan.setText(getString(R.string.kecepatan, progress));
                KecepatanPrefModel kecepatanPrefModel = kecepatanPreference.getKecepatanSetting();
                kecepatanPrefModel.setKecepatan(String.valueOf(progress));
                kecepatanPreference.setKecepatanSetting(kecepatanPrefModel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bermain) {
            bukaFragment(new PilihTemaFragment());
        } else if (v.getId() == R.id.btn_materi) {
            bukaFragment(new PilihMateriFragment());
        } else if (v.getId() == R.id.btn_tembung) {
            bukaFragment(new TembungKramaFragment());
        } else if (v.getId() == R.id.btn_about) {
            bukaFragment(new AboutFragment());
        } else if (v.getId() == R.id.btn_musik) {
            // The new state is saved and then applied at once through play.
            bMusik = !bMusik;
            MusikPrefModel musikPrefModel = new MusikPrefModel();
            musikPrefModel.setMusik(bMusik);
            new MusikPreference(this).setMusikSetting(musikPrefModel);
            btnMusik.setText(bMusik ? R.string.musik_hidup : R.string.musik_mati);
            play();
        }
    }

    /**
     * Each screen is pushed under MainActivity's simple name, so every menu press adds one entry
     * that back removes.
     */
    private void bukaFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_layout, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(MainActivity.class.getSimpleName())
                .commit();
    }

    /**
     * The screen that shows the refill countdown registers itself here.
     */
    public void setListener(GetWaktuView.WaktuInterfaceFragment listener) {
        this.listener = listener;
    }

    /**
     * While lives are below 5 a countdown runs; each time it ends one life is added. It goes on
     * from sisaWaktu when that was kept, else it starts a full period.
     */
    private void setupWaktuNyawa() {
        // Returns until the lives row has been observed; onStart can call this earlier.
        if (mNyawa == null) {
            return;
        }
        // At 5 or more lives any running timer stops and the kept remainder is cleared.
        if (Integer.parseInt(mNyawa.getNyawa()) >= 5) {
            hentiWaktu();
            sisaWaktu = 0;
        } else if (cTimer == null) {
            // Reached only when no timer runs. Example: a sisaWaktu of 245 restored in onStart
            // gives a 245-second timer, and 0 gives 600.
            int detik = sisaWaktu > 0 ? sisaWaktu : WAKTU_NYAWA;
            // Set at once so that onStop can save it even before the first tick.
            sisaWaktu = detik;
            cTimer = new CountDownTimer(detik * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounded up: 59,300 ms left gives 60, shown as 01:00.
                    sisaWaktu = (int) Math.ceil(millisUntilFinished / 1000.0);
                    if (listener != null) {
                        listener.mulaiWaktu(String.format(Locale.US, "%02d:%02d", sisaWaktu / 60, sisaWaktu % 60));
                    }
                }

                @Override
                public void onFinish() {
                    // Cleared before the update. The observer then re-runs setupWaktuNyawa and,
                    // while lives stay below 5, starts a fresh full period.
                    cTimer = null;
                    sisaWaktu = 0;
                    Nyawa nyawa = new Nyawa();
                    nyawa.setId(1);
                    // Adds to the last observed count with a cap of 5, so 3 becomes 4 and 5 stays
                    // 5.
                    nyawa.setNyawa(String.valueOf(Math.min(5, Integer.parseInt(mNyawa.getNyawa()) + 1)));
                    nyawaViewModel.update(nyawa);
                }
            }.start();
        }
    }

    private void hentiWaktu() {
        if (cTimer != null) {
            cTimer.cancel();
            cTimer = null;
        }
    }

    /**
     * Starts the music when it is on, else pauses it.
     */
    public void play() {
        if (bMusik) {
            // The checks keep start and pause from being repeated on a player already in that
            // state.
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } else if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Lowers the music while a word's sound plays.
     */
    public void volume() {
        mMediaPlayer.setVolume(0.2f, 0.2f);
    }

    /**
     * Restores full music volume after a word's sound.
     */
    public void volumeMax() {
        mMediaPlayer.setVolume(1f, 1f);
    }

    /**
     * Pauses the music while the player is away or the music is off, else plays it.
     */
    public void checkPlayMusik() {
        if (keluar || !bMusik) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } else {
            play();
        }
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: MainActivity");
        super.onStart();
        // A countdown kept when the app was left goes on from its seconds.
        KeluarPreference keluarPreference = new KeluarPreference(this);
        KeluarPrefModel keluarPrefModel = keluarPreference.getKeluarSetting();
        // "ya" is saved only when onStop stopped a running countdown. It is reset here so the
        // saved seconds are used once.
        if (keluarPrefModel.getKeluar().equals("ya")) {
            sisaWaktu = keluarPrefModel.getJumlah();
            keluarPrefModel.setKeluar("tidak");
            keluarPrefModel.setJumlah(0);
            keluarPreference.setKeluarSetting(keluarPrefModel);
            // If the lives row has not arrived yet, this returns, and the observer's first call
            // then starts the timer from the restored sisaWaktu.
            setupWaktuNyawa();
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: MainActivity");
        super.onResume();
        checkPlayMusik();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: MainActivity");
        super.onPause();
        // The music pauses whenever the activity pauses, and onResume restarts it through
        // checkPlayMusik.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: MainActivity");
        super.onStop();
        // The countdown is kept while the app is left, and goes on at the next start.
        if (cTimer != null) {
            // Stopped so that no life is added while the app is away. The saved seconds resume at
            // the next start, so time away does not count toward the refill.
            hentiWaktu();
            KeluarPrefModel keluarPrefModel = new KeluarPrefModel();
            keluarPrefModel.setKeluar("ya");
            keluarPrefModel.setJumlah(sisaWaktu);
            new KeluarPreference(this).setKeluarSetting(keluarPrefModel);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: MainActivity");
        super.onDestroy();
        mMediaPlayer.release();
    }
}
