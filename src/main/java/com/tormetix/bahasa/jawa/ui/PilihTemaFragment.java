/*
 * Shows a two-column grid of tema cards under Nyawa and Koin counters, seeds empty tables from a
 * bundled JSON asset, and lets the user unlock a tema with Koin or earn Koin and Nyawa through
 * rewarded ads. onCreateView subscribes five observers that cache the tema, level, Bermain, Nyawa
 * and Koin data in fields that later steps read. After the intro animation, setupJson seeds any
 * empty table. setupRVtema retries on Handler delays until the first-level Bermain rows match the
 * tema count, then builds the adapter. A card tap opens PilihLevelFragment, offers a Koin
 * exchange, or shows a locked notice.
 */
package com.tormetix.bahasa.jawa.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.adapter.TemaAdapter;
import com.tormetix.bahasa.jawa.database.bermain.Bermain;
import com.tormetix.bahasa.jawa.database.bermain.BermainViewModel;
import com.tormetix.bahasa.jawa.database.json.SoalJson;
import com.tormetix.bahasa.jawa.database.koin.Koin;
import com.tormetix.bahasa.jawa.database.koin.KoinViewModel;
import com.tormetix.bahasa.jawa.database.level.Level;
import com.tormetix.bahasa.jawa.database.level.LevelViewModel;
import com.tormetix.bahasa.jawa.database.nyawa.Nyawa;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaViewModel;
import com.tormetix.bahasa.jawa.database.tema.Tema;
import com.tormetix.bahasa.jawa.database.tema.TemaViewModel;
import com.tormetix.bahasa.jawa.utils.Constan;
import com.tormetix.bahasa.jawa.utils.JsonUtils;
import com.tormetix.bahasa.jawa.utils.MyBounceInterpolator;
import com.tormetix.bahasa.jawa.utils.NetworkUtil;
import com.tormetix.bahasa.jawa.view.GetWaktuView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements View.OnClickListener for the back button and the Nyawa and Koin headers. It also
 * implements GetWaktuView.WaktuInterfaceFragment, so MainActivity can push timer text through
 * mulaiWaktu once onCreateView has passed this fragment to setListener.
 */
public class PilihTemaFragment extends Fragment implements View.OnClickListener, GetWaktuView.WaktuInterfaceFragment{

    /**
     * Tag shared by the Log.d calls in every lifecycle method below, so the fragment's lifecycle
     * can be followed in the log.
     */
    private static String TAG = "lifecycle";
    private CircleImageView ivKembali;
    private ConstraintLayout clNyawa, clKoin, rootView;
    private TextView tvJudul, tvNyawa, tvWaktu, tvKoin;
    private ImageView ivbgNyawa, ivPlusNyawa;
    /**
     * In milliseconds. It is the intro animation length, the delay before the header controls
     * become clickable again, and the retry interval in setupJson.
     */
    private long animationDuration = 500;
    private TemaViewModel temaViewModel;
    private LevelViewModel levelViewModel;
    private BermainViewModel bermainViewModel;
    private NyawaViewModel nyawaViewModel;
    private KoinViewModel koinViewModel;
    private RecyclerView rvTema;
    private TemaAdapter adapter;
    /**
     * Latest tema list from the observer; null until the first delivery. Delayed runnables read
     * this field rather than a captured list, so a retry works with whatever arrived most
     * recently.
     */
    private List<Tema> mTema;
    /**
     * Cached Nyawa row. The header click handler, the Nyawa popup and tambahNyawa parse its value,
     * so they depend on the observer having delivered first.
     */
    private Nyawa mNyawa;
    /**
     * Seven popups. All but mPopupWindowTukarKoin are built in onCreateView; that one is rebuilt
     * for each exchange tap so it shows the tapped tema's name.
     */
    private PopupWindow mPopupWindowNyawa, mPopupWindowTukarKoin, mPopupWindowTerkunci,
            mPopupWindowLock, mPopupWindowOffline, mPopupWindowOfflineNyawa, mPopupWindowKoin;
    /**
     * Shared by the Koin and Nyawa popups. reward() replaces it with a fresh instance, so the
     * popups check isLoaded on whichever instance is current when the tap happens.
     */
    private RewardedAd rewardedAd;
    /**
     * Cached Koin row, read when a tema price is compared, when the price is subtracted, and when
     * 50 are added.
     */
    private Koin mKoin;
    private List<Level> mLevel;
    /**
     * Cached Bermain rows for every tema and level. setupRVtema filters the first-level rows from
     * it, and tukarKoin edits its elements directly.
     */
    private List<Bermain> mBermain;
    private AdView adView;
    /**
     * Raised by tukarKoin so the next Bermain delivery pushes the refreshed first-level rows to
     * the adapter and closes the exchange popup; the observer lowers it again.
     */
    private boolean ubah = false;
    /**
     * Records the grid position of the last tapped card.
     */
    private int mPosition = 0;
    /**
     * Holds the intro animation set built by setupAnimationAwal.
     */
    private AnimatorSet animatorSetAwal;
    /**
     * Result of parsing the question asset in setupJson; when it comes back null, no table is
     * seeded.
     */
    private SoalJson mSoalJson;

    /**
     * Fires on connectivity broadcasts. Ads are requested again only when the banner is not
     * already loading, and admob itself does nothing while no network is reported.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A banner load already in progress is left alone rather than restarted.
            if(!adView.isLoading()){
                admob();
            }
        }
    };
    /**
     * Set after the last Bermain insert of a seeding run, so the next Bermain delivery schedules a
     * grid rebuild 500 ms later. The flag is cleared inside that runnable, so deliveries arriving
     * within the 500 ms each post their own rebuild.
     */
    private boolean bJson = false;
    /**
     * Scale applied to popup buttons while a finger is down.
     */
    private final float xKecil = 0.9f, yKecil = 0.9f;
    /**
     * Rest scale restored on release or cancel, for the popup buttons and the back button.
     */
    final float x = 1f, y = 1f;

    /**
     * Builds the view, then wires the observers, ads, connectivity receiver, click handlers, intro
     * animation and six popups. Observers bound to the view lifecycle deliver only once it is
     * started, after this method returns. So every view lookup below is in place before any
     * callback touches it.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: PilihTemaFragment");
        // After inflating, the fragment hands itself to MainActivity.setListener so that
        // mulaiWaktu receives the timer text.
        View view = inflater.inflate(R.layout.fragment_pilih_tema, container, false);

        ((MainActivity) Objects.requireNonNull(getActivity())).setListener(this);
        // Immersive flags go on the activity's decor view; showPopup applies the same flags to
        // each popup's content view.
        fullScreenImmersive(Objects.requireNonNull(getActivity()).getWindow().getDecorView());

        // Anchor for the exchange, terkunci and lock popups opened from the grid.
        rootView = view.findViewById(R.id.root_view);

        // All ViewModels are scoped to this fragment, and the observers use the fragment's view as
        // lifecycle owner, so a view rebuilt on return from the back stack does not stack them.
        nyawaViewModel = ViewModelProviders.of(this).get(NyawaViewModel.class);
        // Each Nyawa change is cached in mNyawa before setupNyawa redraws the counter, so click
        // handlers read the same value that is shown.
        nyawaViewModel.getAllNyawa().observe(getViewLifecycleOwner(), new Observer<Nyawa>() {
            @Override
            public void onChanged(Nyawa nyawa) {
                mNyawa = nyawa;
                setupNyawa(nyawa);
            }
        });

        koinViewModel = ViewModelProviders.of(this).get(KoinViewModel.class);
        // Same pattern for Koin: cache first, then redraw, since setupKoin reads mKoin as well as
        // its argument.
        koinViewModel.getAllKoin().observe(getViewLifecycleOwner(), new Observer<Koin>() {
            @Override
            public void onChanged(Koin koin) {
                mKoin = koin;
                setupKoin(koin);
            }
        });

        levelViewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        // Levels are only cached; setupJson uses the list to decide whether the level table needs
        // seeding.
        levelViewModel.getAllLevel().observe(getViewLifecycleOwner(), new Observer<List<Level>>() {
            @Override
            public void onChanged(List<Level> levels) {
                mLevel = levels;
            }
        });

        bermainViewModel = ViewModelProviders.of(this).get(BermainViewModel.class);
        // Besides caching the rows, this observer finishes two flows: a Koin exchange, flagged by
        // ubah, and a first-run seeding, flagged by bJson.
        bermainViewModel.getAllBermain().observe(getViewLifecycleOwner(), new Observer<List<Bermain>>() {
            @Override
            public void onChanged(List<Bermain> bermainList) {
                mBermain = bermainList;
                // After a purchase, the first-level rows are filtered the same way as in
                // setupRVtema. The adapter exists here because the exchange can only start from
                // the adapter's own callback.
                if(ubah){
                    List<Bermain> bermains = new ArrayList<>();
                    for(int i = 0; i < bermainList.size(); i++){
                        if(bermainList.get(i).getLevel_id().equals("1")){
                            bermains.add(bermainList.get(i));
                        }
                    }
                    // Only the Bermain rows are swapped on the existing adapter; the tema list it
                    // was built with stays as it was.
                    adapter.setBermainList(bermains);
                    ubah = false;
                    // The exchange popup stays on screen for one more second after the refreshed
                    // rows reach the grid.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This closes the popup instance built for the exchange that raised
                            // ubah.
                            mPopupWindowTukarKoin.dismiss();
                        }
                    }, 1000);
                }
                // Once seeding has inserted the last Bermain row, the grid is rebuilt from the
                // latest mTema after a short delay.
                if(bJson){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setupRVtema(mTema);
                            bJson = false;
                        }
                    }, 500);

                }
            }
        });

        temaViewModel = ViewModelProviders.of(this).get(TemaViewModel.class);
        // Every tema delivery caches the list and schedules a grid build.
        temaViewModel.getAllTema().observe(getViewLifecycleOwner(), new Observer<List<Tema>>() {
            @Override
            public void onChanged(final List<Tema> temas) {
                mTema = temas;
                // The build is deferred by 400 ms and runs only when the tema list is non-empty
                // and the play list is not empty. A play list still to come is waited for by
                // setupRVtema.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The guard passes when mBermain has not arrived yet (null) or is
                        // non-empty. Only an empty delivered Bermain list stops it, and that case
                        // is left to the seeding path in setupJson, which schedules its own
                        // rebuild.
                        if(temas.size() != 0 && (mBermain == null || mBermain.size() !=0)){
                            setupRVtema(temas);
                        }
                    }
                }, 400);
            }
        });

        ivKembali = view.findViewById(R.id.iv_kembali);
        clKoin = view.findViewById(R.id.cl_koin_root);
        clNyawa = view.findViewById(R.id.cl_nyawa_root);
        tvJudul = view.findViewById(R.id.tv_judul);
        rvTema = view.findViewById(R.id.rv_tema);
        tvNyawa = view.findViewById(R.id.tv_nyawa);
        tvWaktu = view.findViewById(R.id.tv_waktu);
        // This ImageView is the background behind the timer text, and setupNyawa toggles it
        // together with tvWaktu.
        ivbgNyawa = view.findViewById(R.id.iv_bg_waktu);
        tvKoin = view.findViewById(R.id.tv_koin);
        ivPlusNyawa = view.findViewById(R.id.iv_plus_nyawa);
        // Banner view, loaded by reward() together with the rewarded ad.
        adView = view.findViewById(R.id.ads_tema);
        // Starts ad loading right away when online. Otherwise, the connectivity receiver
        // registered next retries when the network changes.
        admob();
        setupCekNetwork();

        ivKembali.setOnClickListener(this);
        clNyawa.setOnClickListener(this);
        clKoin.setOnClickListener(this);

        // Disables the header controls until the intro ends, then starts seeding through
        // setupJson.
        setupAnimationAwal();

        // Popups are inflated now so a click can show them at once. The exchange popup is left for
        // the tap that needs it.
        setupPopupNyawa();
        setupPopupKoin();
        setupPopupOffline();
        setupPopupOfflineNyawa();
        setupPopupTerkunci();
        setupPopupLock();

        return view;
    }

    /**
     * Initializes the Mobile Ads SDK with an empty completion listener and then starts loading
     * ads. Nothing happens when no network is reported.
     */
    private void admob() {
        if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))){
            MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

                }
            });

            reward();
        }
    }

    /**
     * Requests a new banner and a new rewarded ad on every call, including after each rewarded ad
     * closes. The load callbacks are empty, so readiness is read later through isLoaded.
     */
    private void reward() {
        if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))){
            // The banner is reloaded here too, so every call refreshes both ad slots.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // The previous RewardedAd is dropped here. Until this one loads, the Iya buttons in
            // the Koin and Nyawa popups do nothing.
            rewardedAd = new RewardedAd(Objects.requireNonNull(getContext()),
                    getResources().getString(R.string.admob_reward_id));

            AdRequest adRequest2 = new AdRequest.Builder().build();
            RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback(){
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    // Ad failed to load.
                }
            };
            rewardedAd.loadAd(adRequest2, rewardedAdLoadCallback);
        }
    }

    /**
     * Registers broadcastReceiver with the activity, so reloading ads is tied to connectivity
     * changes rather than to a timer.
     */
    private void setupCekNetwork() {
        IntentFilter intentFilter = new IntentFilter();
        // The connectivity-change action is given by its string name rather than a constant.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // This is registered in onCreateView and unregistered in onDestroyView.
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The back button's touch listener is set on each start. It enlarges the button to 1.15 while
     * pressed and restores it on release or cancel.
     */
    @Override
    public void onStart() {
        Log.d(TAG, "onStart: PilihTemaFragment");
        super.onStart();

        ivKembali.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivKembali.setScaleX(1.15f);
                    ivKembali.setScaleY(1.15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivKembali.setScaleX(x);
                    ivKembali.setScaleY(y);
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // and onClick handles the back press.
                return false;
            }
        });
    }

    private void setupJson(){
        // This reads the asset only while at least one table is empty. Each table is seeded on its
        // own below, so a table that already has rows is left as it is. It needs all three lists
        // delivered by their observers; setupAnimationAwal calls it only after the intro
        // animation has run, and a list still to come is waited for here.
        if (mTema == null || mLevel == null || mBermain == null) {
            // Retries every animationDuration (500 ms) until all three observers have delivered,
            // with no limit on attempts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupJson();
                }
            }, animationDuration);
        } else if(mTema.size() == 0 || mLevel.size() == 0 || mBermain.size() == 0) {
            // The whole asset is read and parsed once per seeding run, even when only one table is
            // empty.
            String mJson = JsonUtils.getJsonFromAssets(Objects.requireNonNull(getContext()), "soal_tormetix_bahasa_jawa.json");
            Type listTypeTema = new TypeToken<SoalJson>() {
            }.getType();
            mSoalJson = new Gson().fromJson(mJson, listTypeTema);

            if(mSoalJson != null) {
                // Each JSON tema becomes one Tema row, with id, name, Koin price and status copied
                // as they are.
                if(mTema.size() == 0){
                    /*
                        Insert Data Tema
                     */
                    for (int tem = 0; tem < mSoalJson.getTema().size(); tem++) {
                        com.tormetix.bahasa.jawa.database.json.Tema tema = mSoalJson.getTema().get(tem);

                        Tema tema1 = new Tema();
                        tema1.setTema_id(tema.getTema_id());
                        tema1.setTema_nama(tema.getTema_nama());
                        tema1.setTema_koin(tema.getTema_koin());
                        tema1.setTema_status(tema.getTema_status());

                        temaViewModel.insert(tema1);
                    }
                }

                // Levels are flattened across all tema. Each row keeps its tema id and level id as
                // unpadded strings, which is how other code matches them, for example level id
                // "1".
                if(mLevel.size() == 0){
                    /*

                        Insert Data Level

                     */

                    for (int tem = 0; tem < mSoalJson.getTema().size(); tem++) {
                        com.tormetix.bahasa.jawa.database.json.Tema tema = mSoalJson.getTema().get(tem);

                        for (int lev = 0; lev < mSoalJson.getTema().get(tem).getLevel().size(); lev++) {
                            com.tormetix.bahasa.jawa.database.json.Level level =
                                    tema.getLevel().get(lev);

                            String sTema, sLevel;
                            // The tema and level ids are zero-padded to two digits, so the
                            // combined key has a fixed layout for ids from 0 to 99.
                            if (tema.getTema_id() < 10) {
                                sTema = "0" + tema.getTema_id();
                            } else {
                                sTema = "" + tema.getTema_id();
                            }

                            if (level.getLevel_id() < 10) {
                                sLevel = "0" + level.getLevel_id();
                            } else {
                                sLevel = "" + level.getLevel_id();
                            }

                            Level level1 = new Level();
                            // The key is "1" followed by the padded tema id and the padded level
                            // id. Tema 3 with level 12 gives "10312", stored as 10312, and the
                            // Bermain row for the same pair gets the same number.
                            level1.setId(Integer.parseInt("1" + sTema + sLevel));
                            level1.setTema_id(String.valueOf(tema.getTema_id()));
                            level1.setLevel_id(String.valueOf(level.getLevel_id()));
                            level1.setLevel_bintang(level.getLevel_bintang());
                            level1.setPertanyaan(level.getPertanyaan());
                            level1.setKosakata(level.getKosakata());

                            levelViewModel.insert(level1);
                        }
                    }
                }
                // Bermain rows reuse the key scheme above and take their open state from the JSON,
                // so every tema/level pair gets exactly one row.
                if(mBermain.size() == 0){
                /*
                        Insert Data Permainan
                */

                    for (int tem = 0; tem < mSoalJson.getTema().size(); tem++) {
                        com.tormetix.bahasa.jawa.database.json.Tema tema = mSoalJson.getTema().get(tem);

                        for (int lev = 0; lev < mSoalJson.getTema().get(tem).getLevel().size(); lev++) {
                            com.tormetix.bahasa.jawa.database.json.Level level =
                                    tema.getLevel().get(lev);

                            String sTema, sLevel;
                            if (tema.getTema_id() < 10) {
                                sTema = "0" + tema.getTema_id();
                            } else {
                                sTema = "" + tema.getTema_id();
                            }

                            if (level.getLevel_id() < 10) {
                                sLevel = "0" + level.getLevel_id();
                            } else {
                                sLevel = "" + level.getLevel_id();
                            }

                            // Four cases. The tema flag follows tema_koin and the level flag
                            // follows level_bintang, with "0" giving "buka" and anything else
                            // giving "kunci". A priced tema whose level has level_bintang "0" gets
                            // "kunci" for the tema and "buka" for the level.
                            if (tema.getTema_koin().equals("0")) {
                                if (level.getLevel_bintang().equals("0")) {
                                    Bermain bermain = new Bermain(Integer.parseInt("1" + sTema + sLevel),
                                            "" + tema.getTema_id(), "buka", "0",
                                            "" + level.getLevel_id(), "buka", "0");
                                    bermainViewModel.insert(bermain);
                                } else {
                                    Bermain bermain = new Bermain(Integer.parseInt("1" + sTema + sLevel),
                                            "" + tema.getTema_id(), "buka", "0",
                                            "" + level.getLevel_id(), "kunci", "0");

                                    bermainViewModel.insert(bermain);
                                }
                            } else {
                                if (level.getLevel_bintang().equals("0")) {
                                    Bermain bermain = new Bermain(Integer.parseInt("1" + sTema + sLevel),
                                            "" + tema.getTema_id(), "kunci", "0",
                                            "" + level.getLevel_id(), "buka", "0");
                                    bermainViewModel.insert(bermain);
                                } else {
                                    Bermain bermain = new Bermain(Integer.parseInt("1" + sTema + sLevel),
                                            "" + tema.getTema_id(), "kunci", "0",
                                            "" + level.getLevel_id(), "kunci", "0");
                                    bermainViewModel.insert(bermain);
                                }
                            }

                            // Reached only at the last level of the last tema. If that tema has no
                            // levels, the condition is never met, bJson stays false and no rebuild
                            // is posted from here.
                            if(tem == (mSoalJson.getTema().size() - 1) && lev == (mSoalJson.getTema().get(tem).getLevel().size() - 1)){
                                bJson = true;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses mTema so the rebuild sees tema rows inserted during
                                        // this run; setupRVtema keeps retrying until the Bermain
                                        // inserts have arrived too.
                                        setupRVtema(mTema);
                                    }
                                }, 1500);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Draws the Koin counter. The value must parse as an int: 12500 shows the _9999 string
     * resource, while 350 is shown as it is.
     */
    private void setupKoin(Koin koin){
        if(koin.getKoin() != null){
            // mKoin is the same object as koin here, because the observer assigns the field just
            // before this call.
            if(!mKoin.getKoin().equals("") && !koin.getKoin().equals("null")) {

                tvKoin.setVisibility(View.VISIBLE);
                // Balances up to 9999 are shown as they are; anything larger shows a fixed string
                // resource instead.
                if (Integer.parseInt(koin.getKoin()) <= 9999) {
                    tvKoin.setText(koin.getKoin());
                } else {
                    tvKoin.setText(getString(R.string._9999));
                }
            }
        }
    }

    /**
     * Draws the Nyawa counter. Below 5, the number shows with the timer background, timer text and
     * plus icon. At 5 or above, the text is fixed at "5" and those three views are hidden. For
     * example, "3" shows 3 with the timer, and "7" shows 5 without it.
     */
    private void setupNyawa(Nyawa nyawa){
        if(nyawa.getNyawa() !=null){
            if(!nyawa.getNyawa().equals("") && !nyawa.getNyawa().equals("null")){
                tvNyawa.setVisibility(View.VISIBLE);
                // A value that does not parse as an int throws here; the empty and "null" strings
                // are filtered out just above.
                if(Integer.parseInt(nyawa.getNyawa()) < 5){
                    tvNyawa.setText(nyawa.getNyawa());
                    ivbgNyawa.setVisibility(View.VISIBLE);
                    tvWaktu.setVisibility(View.VISIBLE);
                    ivPlusNyawa.setVisibility(View.VISIBLE);
                } else {
                    tvNyawa.setText("5");
                    ivbgNyawa.setVisibility(View.GONE);
                    tvWaktu.setVisibility(View.GONE);
                    ivPlusNyawa.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Plays the intro bounce on the title, Koin, Nyawa and back views together. After the same
     * duration it re-enables the three controls and starts setupJson, so clicks are blocked for
     * those 500 ms.
     */
    private void setupAnimationAwal() {
        ivKembali.setClickable(false);
        clNyawa.setClickable(false);
        clKoin.setClickable(false);

        // X grows from 0.87 to 1 while Y shrinks from 1 to 0.87, with the bounce interpolator
        // applied on top.
        ObjectAnimator scaleXY1 = ObjectAnimator.ofPropertyValuesHolder(
                tvJudul,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f));
        scaleXY1.setInterpolator(new MyBounceInterpolator(0.2, 20));

        ObjectAnimator scaleXY3 = ObjectAnimator.ofPropertyValuesHolder(
                clKoin,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f));
        scaleXY3.setInterpolator(new MyBounceInterpolator(0.2, 20));

        ObjectAnimator scaleXY6 = ObjectAnimator.ofPropertyValuesHolder(
                clNyawa,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f));
        scaleXY6.setInterpolator(new MyBounceInterpolator(0.2, 20));

        ObjectAnimator scaleXY = ObjectAnimator.ofPropertyValuesHolder(
                ivKembali,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f));
        scaleXY.setInterpolator(new MyBounceInterpolator(0.2, 20));

        animatorSetAwal = new AnimatorSet();
        // All four animators start at once and share the duration set on the set.
        animatorSetAwal.playTogether(scaleXY3, scaleXY6, scaleXY, scaleXY1);

        animatorSetAwal.setDuration(animationDuration);
        animatorSetAwal.start();

        // The delay equals the animation duration, so seeding starts and the controls come back as
        // the set finishes, without an animator listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivKembali.setClickable(true);
                clNyawa.setClickable(true);
                clKoin.setClickable(true);
                setupJson();
            }
        }, animationDuration);

    }

    private void setupRVtema(List<Tema> temas) {
        // The grid needs one first-level Bermain row per tema. Until the play list has come and
        // the counts match, the method calls itself again every 1500 ms with the latest mTema, and
        // keeps retrying until the data settles.
        if(temas.size() != 0 && mBermain != null && mBermain.size() != 0){
            // Only rows with level id "1" are kept, giving one row per tema when the data is
            // complete.
            List<Bermain> bermains = new ArrayList<>();

            for(int i = 0; i < mBermain.size(); i++){
                if(mBermain.get(i).getLevel_id().equals("1")){
                    bermains.add(mBermain.get(i));
                }
            }
            // For example, 8 tema with 8 first-level rows builds the grid, while 8 tema with only
            // 5 rows so far waits another 1500 ms.
            if(bermains.size() == temas.size()) {

                // A new adapter is set on every successful call, replacing any earlier grid,
                // including during the rebuild after seeding.
                adapter = new TemaAdapter(getContext(), temas, bermains, getActivity());
                rvTema.setAdapter(adapter);
                // Two columns; the layout manager is replaced along with the adapter on each
                // build.
                rvTema.setLayoutManager(new GridLayoutManager(getContext(), 2));
                adapter.setCallback(new TemaAdapter.Callback() {
                    @Override
                    public void onItemClick(Tema tema, int position, Bermain bermain, View v) {
                        mPosition = position;
                        // The Bermain row's tema_kunci flag decides the first branch: anything
                        // other than "kunci" opens the level list.
                        if (!bermain.getTema_kunci().equals("kunci")) {
                            FragmentManager fragmentManager = getFragmentManager();
                            PilihLevelFragment pilihLevelFragment = new PilihLevelFragment();

                            // This list holds every level row of the tapped tema, unlike the
                            // grid's first-level filter, and it goes to PilihLevelFragment.
                            ArrayList<Bermain> bermains = new ArrayList<>();
                            for (int i = 0; i < mBermain.size(); i++) {
                                if (mBermain.get(i).getTema_id().equals(bermain.getTema_id())) {
                                    bermains.add(mBermain.get(i));
                                }
                            }

                            // The keys are this class's simple name, that name plus "2", and that
                            // name plus "3". PilihLevelFragment has to read them under those
                            // names.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(PilihTemaFragment.class.getSimpleName(), tema);
                            bundle.putParcelableArrayList(PilihTemaFragment.class.getSimpleName() + "2", bermains);
                            bundle.putBoolean(PilihTemaFragment.class.getSimpleName() + "3", false);
                            pilihLevelFragment.setArguments(bundle);
                            // The transaction is added to the back stack under this class's simple
                            // name, so going back returns to the grid.
                            String backstack = PilihTemaFragment.class.getSimpleName();

                            // getFragmentManager returns null once the fragment is detached, and
                            // the tap is then ignored.
                            if (fragmentManager != null) {
                                fragmentManager.beginTransaction()
                                        .replace(R.id.container_layout, pilihLevelFragment,
                                                PilihLevelFragment.class.getSimpleName())
                                        .addToBackStack(backstack).commit();
                            }

                        } else if (tema.getTema_status().equals("open")) {
                            // The stored balance in mKoin is compared, not the label, which
                            // shows a capped text above 9999.
                            if (Integer.parseInt(mKoin.getKoin()) >= Integer.parseInt(tema.getTema_koin())) {
                                // With 150 stored and a price of 100, the exchange popup is built
                                // for this tema and shown. With 80 stored, the terkunci popup
                                // appears instead.
                                setupPopupTukarKoin(tema, bermain);
                                showPopup(mPopupWindowTukarKoin, rootView);
                            } else {
                                showPopup(mPopupWindowTerkunci, rootView);
                            }
                        } else if (tema.getTema_status().equals("lock")) {
                            // A locked tema whose status is neither "open" nor "lock" gets no
                            // popup.
                            showPopup(mPopupWindowLock, rootView);
                        }
                    }

                });
            } else {
                // The counts differ, so the call is retried with the latest tema list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupRVtema(mTema);
                    }
                }, 1500);
            }

        } else {
            // The data is not ready yet, so the same 1500 ms retry applies.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupRVtema(mTema);
                }
            }, 1500);

        }

    }

    /**
     * Builds the Koin ad popup from the popup_iklan_nyawa layout, with the Koin confirmation text.
     * Iya shows the rewarded ad and credits 50 Koin; Tidak closes the popup.
     */
    private void setupPopupKoin() {
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_iklan_nyawa, null);

        // Full-screen and focusable, and not closed by outside touches; a plain ColorDrawable
        // serves as the popup background.
        mPopupWindowKoin = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowKoin.setFocusable(true);
        mPopupWindowKoin.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowKoin.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);
        final ConstraintLayout clBg = popUpView.findViewById(R.id.cv_bg);
        final Button btnIya = popUpView.findViewById(R.id.btn_iya);
        final Button btnTidak = popUpView.findViewById(R.id.btn_tidak);
        final TextView tvKonfirmasi = popUpView.findViewById(R.id.tv_konfirmasi);

        tvKonfirmasi.setText(R.string.konfirmasi_iklan_koin);

        // Press feedback shrinks the button to xKecil and restores x and y. Returning false lets
        // the click listener still run; the same pattern repeats in every popup.
        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });
        btnTidak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnTidak.setScaleX(xKecil);
                    btnTidak.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnTidak.setScaleX(x);
                    btnTidak.setScaleY(y);
                }
                return false;
            }
        });

        // Empty click listeners make the background and panel clickable, so taps on them are
        // consumed and the popup stays open.
        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // If no ad has loaded yet, the tap does nothing and the popup stays open.
                if(rewardedAd.isLoaded()){
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        // When the ad opens, the popup closes and MainActivity.keluar is set
                        // before checkPlayMusik is called; the close callback clears the flag and
                        // calls it again.
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                            ((MainActivity) Objects.requireNonNull(getActivity())).keluar = true;
                            ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                            mPopupWindowKoin.dismiss();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            ((MainActivity) Objects.requireNonNull(getActivity())).keluar = false;
                            ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                            // A shown rewarded ad is not reused, so reward() loads a fresh one and
                            // a new banner for the next request.
                            reward();
                        }

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem reward) {
                            // User earned reward.
                            tambahKoin();
                        }

                        // A failed display also credits the reward, so the Koin balance grows by
                        // 50 either way.
                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            // Ad failed to display.
                            tambahKoin();
                        }
                    };
                    // The ad is shown over the activity; from here on, the callbacks above drive
                    // the popup and the Koin balance.
                    rewardedAd.show(getActivity(), adCallback);
                }

            }
        });
        btnTidak.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowKoin.dismiss();
            }
        });
    }

    /**
     * Offline notice for the Koin header; its OK image only dismisses it.
     */
    private void setupPopupOffline(){
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_offline, null);

        mPopupWindowOffline = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowOffline.setFocusable(true);
        mPopupWindowOffline.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowOffline.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);

        final ImageView btnIya = popUpView.findViewById(R.id.iv_ok);
        final ImageView clBg = popUpView.findViewById(R.id.iv_bg);

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });

        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowOffline.dismiss();
            }
        });

    }

    /**
     * Same offline layout as setupPopupOffline, with the text switched to the Nyawa warning
     * string. It is shown when Nyawa is tapped without a network.
     */
    private void setupPopupOfflineNyawa() {
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_offline, null);

        mPopupWindowOfflineNyawa = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowOfflineNyawa.setFocusable(true);
        mPopupWindowOfflineNyawa.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowOfflineNyawa.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);

        final ImageView btnIya = popUpView.findViewById(R.id.iv_ok);
        final ImageView clBg = popUpView.findViewById(R.id.iv_bg);
        final TextView tvPeringatan = popUpView.findViewById(R.id.tv_peringatan);

        tvPeringatan.setText(getString(R.string.teks_peringatan_nyawa));

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });

        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowOfflineNyawa.dismiss();
            }
        });
    }

    /**
     * Edits the cached Koin row in place and passes it to the ViewModel's update; a balance of 120
     * becomes 170.
     */
    private void tambahKoin() {
        mKoin.setKoin(String.valueOf(Integer.parseInt(mKoin.getKoin()) + 50));
        koinViewModel.update(mKoin);
    }

    /**
     * Builds the Nyawa ad popup: Iya shows the rewarded ad and adds one Nyawa, and Tidak closes
     * it.
     */
    private void setupPopupNyawa() {
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_iklan_nyawa, null);

        mPopupWindowNyawa = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowNyawa.setFocusable(true);
        mPopupWindowNyawa.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowNyawa.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);
        final ConstraintLayout clBg = popUpView.findViewById(R.id.cv_bg);
        final Button btnIya = popUpView.findViewById(R.id.btn_iya);
        final Button btnTidak = popUpView.findViewById(R.id.btn_tidak);

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });
        btnTidak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnTidak.setScaleX(xKecil);
                    btnTidak.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnTidak.setScaleX(x);
                    btnTidak.setScaleY(y);
                }
                return false;
            }
        });

        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });

        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Re-checks the cap at tap time, since Nyawa may have reached 5 after the popup
                // opened; at 5 the tap does nothing.
                if(Integer.parseInt(mNyawa.getNyawa()) < 5){
                    if(rewardedAd.isLoaded()){
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                // Ad opened.
                                ((MainActivity) Objects.requireNonNull(getActivity())).keluar = true;
                                ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                                mPopupWindowNyawa.dismiss();
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                // Ad closed.
                                ((MainActivity) Objects.requireNonNull(getActivity())).keluar = false;
                                ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                                reward();
                            }

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                // User earned reward.
                                tambahNyawa();
                            }

                            // A failed display also grants the Nyawa, matching the Koin popup.
                            @Override
                            public void onRewardedAdFailedToShow(AdError adError) {
                                // Ad failed to display.
                                tambahNyawa();

                            }
                        };
                        rewardedAd.show(getActivity(), adCallback);
                    }
                }

            }
        });
        btnTidak.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowNyawa.dismiss();
            }
        });
    }

    /**
     * Adds one Nyawa, never going above 5: 4 becomes 5, and 5 or more is written back as "5". The
     * cached row is edited in place, then saved.
     */
    private void tambahNyawa() {
        if(Integer.parseInt(mNyawa.getNyawa()) < 5){
            mNyawa.setNyawa(String.valueOf(Integer.parseInt(mNyawa.getNyawa()) + 1));
        } else {
            mNyawa.setNyawa("5");
        }
        nyawaViewModel.update(mNyawa);
    }

    /**
     * Rebuilds the exchange popup for one tema, showing its name. Iya charges the price through
     * tukarKoin. The popup is closed by the Bermain observer one second after the unlock arrives.
     */
    private void setupPopupTukarKoin(final Tema tema, final Bermain bermain) {
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_tukar_koin, null);

        mPopupWindowTukarKoin = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowTukarKoin.setFocusable(true);
        mPopupWindowTukarKoin.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowTukarKoin.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);
        final ConstraintLayout clBg = popUpView.findViewById(R.id.cv_bg);
        final Button btnIya = popUpView.findViewById(R.id.btn_iya);
        final Button btnTidak = popUpView.findViewById(R.id.btn_tidak);
        final TextView tvKonfirmasi = popUpView.findViewById(R.id.tv_tema);

        tvKonfirmasi.setText(tema.getTema_nama());

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });
        btnTidak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnTidak.setScaleX(xKecil);
                    btnTidak.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnTidak.setScaleX(x);
                    btnTidak.setScaleY(y);
                }
                return false;
            }
        });

        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                tukarKoin(tema, bermain);
                // Disabled right after charging, so a second tap on this popup instance cannot
                // charge again; the next exchange builds a fresh button.
                btnIya.setClickable(false);
            }
        });
        btnTidak.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowTukarKoin.dismiss();
            }
        });
    }

    private void tukarKoin(Tema tema, Bermain bermain) {
        // A fresh Koin with id 1 overwrites the stored coin row with that id. The new balance is
        // the stored balance minus the price; for example, 120 stored and a price of 100 stores
        // 20.
        Koin mKoin = new Koin();
        mKoin.setId(1);
        // this.mKoin is the cached field, since the local mKoin declared above shadows it; only
        // this expression reads the stored balance.
        mKoin.setKoin(String.valueOf(Integer.parseInt(this.mKoin.getKoin()) - Integer.parseInt(tema.getTema_koin())));
        koinViewModel.update(mKoin);

        // Set before the updates, so the Bermain observer treats the next delivery as coming from
        // this exchange.
        ubah = true;

        // mBermain is the list the observer holds, so the rows are changed in place before each
        // update is sent.
        for(int i = 0; i < mBermain.size(); i++){
            // Every row of the bought tema, one per level, gets its tema flag set to "buka" and is
            // saved one at a time; the level flags stay as they are.
            if(mBermain.get(i).getTema_id().equals(bermain.getTema_id())){
                mBermain.get(i).setTema_kunci("buka");
                bermainViewModel.update(mBermain.get(i));
            }
        }

    }
    /**
     * Notice shown when the balance is below the tema price; OK only dismisses it.
     */
    private void setupPopupTerkunci(){
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_terkunci, null);

        mPopupWindowTerkunci = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowTerkunci.setFocusable(true);
        mPopupWindowTerkunci.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowTerkunci.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);

        final ImageView btnIya = popUpView.findViewById(R.id.iv_ok);
        final ImageView clBg = popUpView.findViewById(R.id.iv_bg);
        final TextView tvPeringatan = popUpView.findViewById(R.id.tv_peringatan);

        tvPeringatan.setText(R.string.peringatan_terkunci_koin);

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });

        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowTerkunci.dismiss();
            }
        });
    }

    /**
     * Same layout as setupPopupTerkunci with the konfirmasi_lock text, shown for a tema whose
     * status is "lock".
     */
    private void setupPopupLock(){
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_terkunci, null);

        mPopupWindowLock = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowLock.setFocusable(true);
        mPopupWindowLock.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowLock.setOutsideTouchable(false);

        LinearLayout llPopup = popUpView.findViewById(R.id.ll_popup);

        final ImageView btnIya = popUpView.findViewById(R.id.iv_ok);
        final ImageView clBg = popUpView.findViewById(R.id.iv_bg);
        final TextView tvPeringatan = popUpView.findViewById(R.id.tv_peringatan);

        tvPeringatan.setText(R.string.konfirmasi_lock);

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(xKecil);
                    btnIya.setScaleY(yKecil);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnIya.setScaleX(x);
                    btnIya.setScaleY(y);
                }
                return false;
            }
        });

        clBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mPopupWindowLock.dismiss();
            }
        });
    }
    private void showPopup(PopupWindow window, View view) {
        // Shown unfocused first so the immersive flags can be applied before focus returns
        window.setFocusable(false);
        window.update();

        // For a MATCH_PARENT popup, getWidth and getHeight return -1. So the x offset is 0 plus
        // half the anchor width, and the y offset is 1 minus the anchor height; a 200 by 80 anchor
        // gives (100, -79).
        PopupWindowCompat.showAsDropDown(window, view, -window.getWidth() / 2 + view.getWidth() / 2, -window.getHeight() - view.getHeight(), Gravity.CENTER);
        fullScreenImmersive(window.getContentView());
        // Focus is given back after the flags are applied, so the popup receives key events again.
        window.setFocusable(true);
        window.update();
    }

    /**
     * Hides the status and navigation bars with sticky immersive mode and lays content out behind
     * them, on whatever view is passed.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The flags are combined into one mask and set in a single call.
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * Handles the three header controls. For Nyawa and Koin, the network check chooses between the
     * ad popup and the offline notice, anchored at the tapped view.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_kembali:
                // Delegates to the activity's back handling.
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;
            case R.id.cl_nyawa_root:
                // At 5 Nyawa a tap is ignored, so neither the ad popup nor the offline notice
                // opens.
                if(Integer.parseInt(mNyawa.getNyawa()) < 5){
                    if(NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))){
                        showPopup(mPopupWindowNyawa, v);
                    } else {
                        showPopup(mPopupWindowOfflineNyawa, v);
                    }

                }
                break;
            case R.id.cl_koin_root:
                if(NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))){
                    showPopup(mPopupWindowKoin, v);
                } else {
                    showPopup(mPopupWindowOffline, v);
                }
                break;
        }

    }

    /**
     * Apart from onStop and onDestroyView, the lifecycle overrides here only log under TAG and
     * call through to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach: PilihTemaFragment");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: PilihTemaFragment");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: PilihTemaFragment");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: PilihTemaFragment");
        super.onResume();

    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: PilihTemaFragment");
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: PilihTemaFragment");
        super.onSaveInstanceState(outState);
    }

    /**
     * Closes the popups when the fragment stops by passing all seven fields to
     * Constan.popupDismiss. This includes mPopupWindowTukarKoin, which is null until the first
     * exchange tap.
     */
    @Override
    public void onStop() {
        Log.d(TAG, "onStop: PilihTemaFragment");
        super.onStop();
        Constan.popupDismiss(mPopupWindowNyawa);
        Constan.popupDismiss(mPopupWindowKoin);
        Constan.popupDismiss(mPopupWindowTukarKoin);
        Constan.popupDismiss(mPopupWindowTerkunci);
        Constan.popupDismiss(mPopupWindowLock);
        Constan.popupDismiss(mPopupWindowOffline);
        Constan.popupDismiss(mPopupWindowOfflineNyawa);
    }

    /**
     * Undoes the registration made in setupCekNetwork. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and that exception is caught
     * and printed here.
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: PilihTemaFragment");
        super.onDestroyView();
        try {
            Objects.requireNonNull(getActivity()).unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: PilihTemaFragment");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach: PilihTemaFragment");
        super.onDetach();

    }

    /**
     * Receives timer text from MainActivity. The text is visible only while Nyawa is below 5,
     * since setupNyawa hides tvWaktu otherwise.
     */
    @Override
    public void mulaiWaktu(String s) {
        tvWaktu.setText(s);
    }
}
