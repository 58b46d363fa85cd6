/*
 * Shows the level grid for one Tema, with the player's Nyawa, Koin and Bintang counts above it,
 * and sends taps to gameplay screens, popups or rewarded ads. ViewModel LiveData observers fill
 * the fields. Each level-list emission runs setup(), which reads the Tema and a flag from the
 * arguments and, after the title animation, builds a three-column LevelAdapter grid from that
 * Tema's Level rows and its Bermain rows. The Nyawa and Koin taps open popups whose rewarded ad
 * adds one Nyawa (capped at five) or 50 Koin through the ViewModels, and the observers then redraw
 * the header. Ads load when the view is created and again on connectivity broadcasts, and the back
 * button may show an interstitial before leaving.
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
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.adapter.LevelAdapter;
import com.tormetix.bahasa.jawa.database.bermain.Bermain;
import com.tormetix.bahasa.jawa.database.bermain.BermainViewModel;
import com.tormetix.bahasa.jawa.database.bintang.Bintang;
import com.tormetix.bahasa.jawa.database.bintang.BintangViewModel;
import com.tormetix.bahasa.jawa.database.koin.Koin;
import com.tormetix.bahasa.jawa.database.koin.KoinViewModel;
import com.tormetix.bahasa.jawa.database.level.Level;
import com.tormetix.bahasa.jawa.database.level.LevelViewModel;
import com.tormetix.bahasa.jawa.database.nyawa.Nyawa;
import com.tormetix.bahasa.jawa.database.nyawa.NyawaViewModel;
import com.tormetix.bahasa.jawa.database.tema.Tema;
import com.tormetix.bahasa.jawa.database.tema.TemaViewModel;
import com.tormetix.bahasa.jawa.utils.Constan;
import com.tormetix.bahasa.jawa.utils.MyBounceInterpolator;
import com.tormetix.bahasa.jawa.utils.NetworkUtil;
import com.tormetix.bahasa.jawa.view.GetWaktuView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The three header views use this class as their click listener. It is also handed to
 * MainActivity.setListener in onCreateView as the WaktuInterfaceFragment, and mulaiWaktu copies
 * each string it receives into tvWaktu.
 */
public class PilihLevelFragment extends Fragment implements View.OnClickListener, GetWaktuView.WaktuInterfaceFragment {
    private static String TAG = "lifecycle";
    private ConstraintLayout rootView, clBintang, clNyawa, clKoin;
    private RecyclerView rvLevel;
    private CircleImageView ivKembali;
    private TextView tvNyawa, tvBintang, tvJudul, tvWaktu, tvKoin;
    /**
     * Each popup is built once in onCreateView (the emoji popup is rebuilt before each use) and
     * passed to Constan.popupDismiss in onStop.
     */
    private PopupWindow mPopupWindowNyawa, mPopupWindowKoin, mPopupWindowBintang, mPopupWindowEmoji, mPopupWindowOffline, mPopupWindowOfflineNyawa;
    private List<Level> levelList;
    private List<Tema> temaList;
    /**
     * Latest rows from the Nyawa and Koin observers, null until the first emission. The Nyawa
     * tile, the Iya buttons, tambahKoin and tambahNyawa parse their strings directly, so they
     * depend on the observers having delivered first.
     */
    private Nyawa mNyawa;
    private Koin mKoin;
    /**
     * Every Bermain row, unfiltered. setup() keeps those whose tema_id matches the current Tema,
     * and its delayed build keeps polling until this is non-null.
     */
    private List<Bermain> mBermain;
    private List<Bintang> mBintang;
    private NyawaViewModel nyawaViewModel;
    private KoinViewModel koinViewModel;
    private LevelViewModel levelViewModel;
    private BermainViewModel bermainViewModel;
    private BintangViewModel bintangViewModel;
    private TemaViewModel temaViewModel;
    private AnimatorSet animatorSetAwal;
    /**
     * Used in milliseconds as the intro and title animation length, the delay before the header
     * becomes clickable again, and the delay and retry period of the grid build in setup().
     */
    private long animationDuration = 500;
    private RewardedAd rewardedAd;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * The Bermain list passed in under the key "PilihTemaFragment2". It is used for the grid only
     * when bLevelBackpress has been set to false.
     */
    private ArrayList<Bermain> mLevel;
    private Tema mTema, mTemaBackspace;
    private ImageView ivPlusNyawa, ivbgNyawa;
    /**
     * Registered on the activity in setupCekNetwork and unregistered in onDestroyView.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every connectivity broadcast unless the banner is still loading. admob()
            // checks for a network itself, so a broadcast received while offline loads nothing.
            if (!adView.isLoading()) admob();
        }
    };
    /**
     * Defaults to true, which means the grid is built from filtered mBermain. setup() can set it
     * to false from the key "PilihTemaFragment3", and the grid build sets it back to true after
     * one use of mLevel.
     */
    private boolean bLevelBackpress = true;
    /**
     * Popup buttons shrink to 0.9 while pressed and go back to the rest scale of 1 on release or
     * cancel.
     */
    private final float xKecil = 0.9f, yKecil = 0.9f;
    final float x = 1f, y = 1f;

    /**
     * The framework recreates fragments through this no-argument constructor, so data must come in
     * through arguments rather than constructor parameters.
     */
    public PilihLevelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: PilihLevelFragment");
        View v = inflater.inflate(R.layout.fragment_pilih_level, container, false);
        ((MainActivity) Objects.requireNonNull(getActivity())).setListener(this);
        // Hides the status and navigation bars and lays content out behind them. The sticky
        // immersive flag lets a swipe show the bars only for a moment.
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        rootView = v.findViewById(R.id.root_view);
        // ViewModels are scoped to this fragment, while each observer is bound to the view
        // lifecycle. When the view is destroyed on the back stack and later recreated, the old
        // observers are removed and new ones are added, so handlers are not doubled.
        nyawaViewModel = ViewModelProviders.of(this).get(NyawaViewModel.class);
        nyawaViewModel.getAllNyawa().observe(getViewLifecycleOwner(), new Observer<Nyawa>() {
            @Override
            public void onChanged(Nyawa nyawa) {
                // The field is stored before the header is redrawn so that the click handlers and
                // tambahNyawa see the same value that is displayed.
                mNyawa = nyawa;
                setupNyawa(nyawa);
            }
        });
        koinViewModel = ViewModelProviders.of(this).get(KoinViewModel.class);
        koinViewModel.getAllKoin().observe(getViewLifecycleOwner(), new Observer<Koin>() {
            @Override
            public void onChanged(Koin koin) {
                mKoin = koin;
                setupKoin(koin);
            }
        });
        bermainViewModel = ViewModelProviders.of(this).get(BermainViewModel.class);
        bermainViewModel.getAllBermain().observe(getViewLifecycleOwner(), new Observer<List<Bermain>>() {
            @Override
            public void onChanged(List<Bermain> bermains) {
                // Only stored here. The delayed grid build in setup() reads it when it runs.
                mBermain = bermains;
            }
        });
        temaViewModel = ViewModelProviders.of(this).get(TemaViewModel.class);
        temaViewModel.getAllTema().observe(getViewLifecycleOwner(), new Observer<List<Tema>>() {
            @Override
            public void onChanged(List<Tema> temas) {
                temaList = temas;
            }
        });
        rvLevel = v.findViewById(R.id.rv_level);
        ivKembali = v.findViewById(R.id.iv_kembali);
        clKoin = v.findViewById(R.id.cl_koin_root);
        clNyawa = v.findViewById(R.id.cl_nyawa_root);
        tvJudul = v.findViewById(R.id.tv_judul);
        clBintang = v.findViewById(R.id.cl_bintang);
        tvNyawa = v.findViewById(R.id.tv_nyawa);
        tvWaktu = v.findViewById(R.id.tv_waktu);
        ivbgNyawa = v.findViewById(R.id.iv_bg_waktu);
        tvKoin = v.findViewById(R.id.tv_koin);
        tvBintang = v.findViewById(R.id.tv_bintang);
        ivPlusNyawa = v.findViewById(R.id.iv_plus_nyawa);
        adView = v.findViewById(R.id.ads_level);
        // Loads ads right away. After that, setupCekNetwork's receiver triggers further loads when
        // connectivity changes.
        admob();
        setupCekNetwork();
        // setOnClickListener also makes each view clickable, so setupAnimationAwal, which turns
        // clickability off, has to run after these three calls to keep taps blocked during the
        // intro.
        ivKembali.setOnClickListener(this);
        clNyawa.setOnClickListener(this);
        clKoin.setOnClickListener(this);
        levelViewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        levelViewModel.getAllLevel().observe(getViewLifecycleOwner(), new Observer<List<Level>>() {
            @Override
            public void onChanged(List<Level> levels) {
                levelList = levels;
                // Every emission replays the title animation and schedules a new grid build, so a
                // change to the Level table rebuilds the adapter.
                setup();
            }
        });
        bintangViewModel = ViewModelProviders.of(this).get(BintangViewModel.class);
        bintangViewModel.getAllBintang().observe(getViewLifecycleOwner(), new Observer<List<Bintang>>() {
            @Override
            public void onChanged(List<Bintang> bintangs) {
                mBintang = bintangs;
                // Delayed 300 ms so that setup(), run by the level observer, has had time to read
                // mTema from the arguments. setupBintang shows nothing while mTema is null, and
                // setup() shows these stars when it reads mTema later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setupBintang(bintangs);
                    }
                }, 300);
            }
        });
        setupAnimationAwal();
        // All popups are built up front so the click handlers only need to show them. This first
        // emoji popup also starts its 1500 ms dismiss timer, which has no visible effect while it
        // is not showing.
        setupPopupEmoji();
        setupPopupNyawa();
        setupPopupKoin();
        setupPopupOffline();
        setupPopupOfflineNyawa();
        setupPopupBintang();
        return v;
    }

    /**
     * Does nothing without a network. When online, it starts MobileAds initialization and then
     * loads the rewarded and interstitial ads. Each of those repeats the network check and also
     * loads the banner adView.
     */
    private void admob() {
        if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            // The completion listener is empty, so the loads below start without waiting for
            // initialization to finish.
            MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            reward();
            interstitial();
        }
    }

    /**
     * Each call replaces rewardedAd with a new instance and begins loading it with empty
     * callbacks. The Iya buttons check isLoaded() before showing it, and onRewardedAdClosed calls
     * this again so another ad is loading for the next request.
     */
    private void reward() {
        if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            rewardedAd = new RewardedAd(Objects.requireNonNull(getContext()), getResources().getString(R.string.admob_reward_id));
            AdRequest adRequest2 = new AdRequest.Builder().build();
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

                @Override
                public void onRewardedAdLoaded() {
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                }
            };
            rewardedAd.loadAd(adRequest2, adLoadCallback);
        }
    }

    /**
     * Each call replaces interstitialAd with a new instance and starts loading it. onClick shows
     * it only if isLoaded() is true by the time the back button is tapped.
     */
    private void interstitial() {
        if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitialAd = new InterstitialAd(Objects.requireNonNull(getContext()));
            interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inters_id));
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    /**
     * The receiver is registered on the activity, so it outlives this view unless onDestroyView
     * unregisters it. Every pass through onCreateView registers it again.
     */
    private void setupCekNetwork() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        Objects.requireNonNull(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: PilihLevelFragment");
        super.onStart();
        // Returning false leaves the event unconsumed, so the tap still reaches onClick. The
        // button grows to 1.15 while pressed and returns to 1 on release or cancel.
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
                return false;
            }
        });
    }

    /**
     * Runs on every Level emission. It replays the title bounce, reads the Tema, Bermain list and
     * flag from the arguments, sets the title and stars, and schedules the grid build.
     */
    private void setup() {
        // Over 500 ms, X scales from 0.87 to 1 while Y scales from 1 to 0.87, both through
        // MyBounceInterpolator(0.2, 20).
        ObjectAnimator objectAnimatorJudul = ObjectAnimator.ofPropertyValuesHolder(tvJudul,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f));
        objectAnimatorJudul.setInterpolator(new MyBounceInterpolator(0.2, 20));
        objectAnimatorJudul.setDuration(animationDuration);
        objectAnimatorJudul.start();
        Bundle bundle = getArguments();
        // Argument keys are PilihTemaFragment's simple name plus a suffix: none for the Tema, "2"
        // for the Bermain list, "3" for the flag. Renaming that class changes all three keys.
        if (getArguments().containsKey(PilihTemaFragment.class.getSimpleName() + "3")) {
            bLevelBackpress = bundle.getBoolean(PilihTemaFragment.class.getSimpleName() + "3");
            // Removing the key makes the flag one-shot. A later setup() in this fragment keeps
            // bLevelBackpress as the build left it, which is true.
            getArguments().remove(PilihTemaFragment.class.getSimpleName() + "3");
        }
        mLevel = bundle.getParcelableArrayList(PilihTemaFragment.class.getSimpleName() + "2");
        mTema = bundle.getParcelable(PilihTemaFragment.class.getSimpleName());
        if (mTema != null) {
            Log.d(TAG, "setup: PilihLevelFragment");
            // Capitalizes only the first letter: a name "aBC" becomes "Abc". An empty name throws
            // StringIndexOutOfBoundsException at charAt(0).
            String sUpperCase = String.valueOf(mTema.getTema_nama().charAt(0)).toUpperCase();
            String sLowerCase = mTema.getTema_nama().substring(1).toLowerCase();
            String comp = sUpperCase + sLowerCase;
            tvJudul.setText(comp);
            // Stars that came before the tema was read are shown now.
            if (mBintang != null) {
                setupBintang(mBintang);
            }
            // Waits out the title animation (animationDuration, 500 ms) before building the grid.
            // The last branch needs mBermain from the bermain observer; until it has come, the
            // build waits another animationDuration.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the flag came in false, the Bermain list passed by the caller is used
                    // as given, without filtering by tema.
                    if (!bLevelBackpress) {
                        setupRVlevel(mTema, levelList, mLevel);
                        bLevelBackpress = true;
                    } else if (mBermain == null) {
                        new Handler().postDelayed(this, animationDuration);
                    } else {
                        ArrayList<Bermain> bermainArrayList = new ArrayList<>();
                        for (int i = 0; i < mBermain.size(); i++) {
                            // tema_id is stored as a String and compared to String.valueOf of the
                            // numeric id, so tema 3 matches "3" but not "03".
                            if (mBermain.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                                bermainArrayList.add(mBermain.get(i));
                            }
                        }
                        setupRVlevel(mTema, levelList, bermainArrayList);
                    }
                }
            }, animationDuration);

        }
    }

    /**
     * Matches each Bintang's getId() against the Tema's id and writes its total into tvBintang. If
     * several match, the last one is shown. If none match, or mTema is null, tvBintang keeps its
     * current text and visibility.
     */
    private void setupBintang(List<Bintang> bintangs) {
        if (mTema != null) {
            for (int i = 0; i < bintangs.size(); i++) {
                if (bintangs.get(i).getId() == mTema.getTema_id()) {
                    tvBintang.setVisibility(View.VISIBLE);
                    tvBintang.setText(String.valueOf(bintangs.get(i).getBintangTotal()));
                }
            }
        }
    }

    private void setupKoin(Koin koin) {
        // Skips null, empty and the literal "null". Any other non-numeric string makes parseInt
        // throw NumberFormatException.
        if (koin.getKoin() != null && !koin.getKoin().equals("") && !koin.getKoin().equals("null")) {
            tvKoin.setVisibility(View.VISIBLE);
            // Values above 9999 show the R.string._9999 text instead. For example, "12000" shows
            // that text, and "250" shows "250".
            if (Integer.parseInt(koin.getKoin()) > 9999) {
                tvKoin.setText(getString(R.string._9999));
            } else {
                tvKoin.setText(koin.getKoin());
            }
        }
    }

    private void setupNyawa(Nyawa nyawa) {
        if (nyawa.getNyawa() != null && !nyawa.getNyawa().equals("") && !nyawa.getNyawa().equals("null")) {
            tvNyawa.setVisibility(View.VISIBLE);
            // Below 5, the count is shown with the timer background, tvWaktu and the plus icon. At
            // 5 or more, the text is forced to "5" and those three views are hidden, so "7"
            // displays as "5".
            if (Integer.parseInt(nyawa.getNyawa()) < 5) {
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

    /**
     * Makes the three tappable header views unclickable, plays four bounce animations together for
     * animationDuration, and makes the views clickable again after the same delay. Taps during the
     * intro are ignored.
     */
    private void setupAnimationAwal() {
        ivKembali.setClickable(false);
        clNyawa.setClickable(false);
        clKoin.setClickable(false);
        ObjectAnimator objectAnimatorKoin = ObjectAnimator.ofPropertyValuesHolder(clKoin,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f)
        );
        objectAnimatorKoin.setInterpolator(new MyBounceInterpolator(0.2, 20));
        ObjectAnimator objectAnimatorNyawa = ObjectAnimator.ofPropertyValuesHolder(clNyawa,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f)
        );
        objectAnimatorNyawa.setInterpolator(new MyBounceInterpolator(0.2, 20));
        ObjectAnimator objectAnimatorKembali = ObjectAnimator.ofPropertyValuesHolder(ivKembali,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f));
        objectAnimatorKembali.setInterpolator(new MyBounceInterpolator(0.2, 20));
        ObjectAnimator objectAnimatorBintang = ObjectAnimator.ofPropertyValuesHolder(clBintang,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f)
        );
        objectAnimatorBintang.setInterpolator(new MyBounceInterpolator(0.2, 20));
        animatorSetAwal = new AnimatorSet();
        animatorSetAwal.playTogether(objectAnimatorKoin, objectAnimatorNyawa, objectAnimatorKembali, objectAnimatorBintang);
        animatorSetAwal.setDuration(animationDuration);
        animatorSetAwal.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivKembali.setClickable(true);
                clNyawa.setClickable(true);
                clKoin.setClickable(true);
            }
        }, animationDuration);
    }

    /**
     * Keeps the Level rows whose tema_id string equals the Tema's id. If that list or bermainList
     * is empty, nothing is set and the grid keeps its previous adapter, or stays empty.
     */
    private void setupRVlevel(Tema mTema, List<Level> levelList, final ArrayList<Bermain> bermainList) {
        List<Level> levelListReal = new ArrayList<>();
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                levelListReal.add(levelList.get(i));
            }
        }
        if (levelListReal.size() != 0 && bermainList.size() != 0) {
            LevelAdapter levelAdapter = new LevelAdapter(getContext(), levelListReal, bermainList, getActivity());
            rvLevel.setAdapter(levelAdapter);
            // Three columns, with the last item spanning two. With 20 levels, positions 0 to 17
            // fill six rows, and position 18 (span 1) plus position 19 (span 2) fill the seventh.
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    return pos == levelListReal.size() - 1 ? 2 : 1;
                }
            });
            rvLevel.setLayoutManager(layoutManager);
            levelAdapter.setCallback(new LevelAdapter.Callback() {
                @Override
                public void onItemClick(Level level, int position, Bermain bermain, View view) {
                    // A Bermain whose level_kunci is "kunci" opens the Bintang popup instead of a
                    // level.
                    if (!bermain.getLevel_kunci().equals("kunci")) {
                        // Reads the count from tvNyawa's text, which setupNyawa caps at "5", not
                        // from mNyawa. With zero, the emoji popup is shown instead.
                        if (Integer.parseInt(tvNyawa.getText().toString()) > 0) {
                            // The item at position 19, the twentieth, opens GameplayBossFragment,
                            // and every other position opens GameplayFragment. Both receive the
                            // Level under "PilihLevelFragment2" and the Tema under
                            // "PilihLevelFragment".
                            if (position == 19) {
                                FragmentManager fragmentManager = getFragmentManager();
                                Fragment fragment = new GameplayBossFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(PilihLevelFragment.class.getSimpleName() + "2", level);
                                bundle.putParcelable(PilihLevelFragment.class.getSimpleName(), mTema);
                                fragment.setArguments(bundle);
                                String title = PilihLevelFragment.class.getSimpleName();
                                if (fragmentManager != null) {
                                    // replace plus addToBackStack destroys only this fragment's
                                    // view. Back recreates it through onCreateView, and because
                                    // onDetach is not reached, the arguments read by setup() are
                                    // still present.
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.container_layout, fragment, GameplayBossFragment.class.getSimpleName())
                                            .addToBackStack(title)
                                            .commit();
                                }
                            } else {
                                FragmentManager fragmentManager = getFragmentManager();
                                Fragment fragment = new GameplayFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(PilihLevelFragment.class.getSimpleName() + "2", level);
                                bundle.putParcelable(PilihLevelFragment.class.getSimpleName(), mTema);
                                fragment.setArguments(bundle);
                                String title = PilihLevelFragment.class.getSimpleName();
                                if (fragmentManager != null) {
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.container_layout, fragment, GameplayFragment.class.getSimpleName())
                                            .addToBackStack(title)
                                            .commit();
                                }
                            }
                        } else {
                            // Rebuilding the emoji popup starts a new 1500 ms timer, so the popup
                            // shown next is dismissed about 1.5 s after this tap.
                            setupPopupEmoji();
                            showPopup(mPopupWindowEmoji, rootView);
                        }
                    } else {
                        showPopup(mPopupWindowBintang, rootView);
                    }
                }
            });
        }
    }


    /**
     * Reuses the popup_iklan_nyawa layout, changing only the confirmation text to the Koin
     * wording.
     */
    private void setupPopupKoin() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_iklan_nyawa, null);
        mPopupWindowKoin = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowKoin.setFocusable(true);
        mPopupWindowKoin.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowKoin.setOutsideTouchable(false);
        LinearLayout llPopup = popupView.findViewById(R.id.ll_popup);
        ConstraintLayout cvBg = popupView.findViewById(R.id.cv_bg);
        Button btnIya = popupView.findViewById(R.id.btn_iya);
        Button btnTidak = popupView.findViewById(R.id.btn_tidak);
        TextView tvKonfirmasi = popupView.findViewById(R.id.tv_konfirmasi);
        tvKonfirmasi.setText(R.string.konfirmasi_iklan_koin);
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
        // Empty listeners make the background and container clickable, so taps on them are
        // consumed by the popup instead of doing nothing special or reaching other handlers.
        cvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no rewarded ad is loaded, the tap does nothing and the popup stays open.
                if (rewardedAd.isLoaded()) {
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            ((MainActivity) Objects.requireNonNull(getActivity())).keluar = true;
                            ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                            mPopupWindowKoin.dismiss();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            ((MainActivity) Objects.requireNonNull(getActivity())).keluar = false;
                            ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                            // A new RewardedAd is loaded for the next request, since each one is
                            // shown only once.
                            reward();
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            tambahKoin();
                        }

                        @Override
                        public void onRewardedAdFailedToShow(AdError adError) {
                            // A failed show grants the same 50 Koin as a completed ad.
                            tambahKoin();
                        }
                    };
                    rewardedAd.show(getActivity(), adCallback);
                }
            }
        });
        btnTidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowKoin.dismiss();
            }
        });
    }

    /**
     * Shown in place of the Koin popup when NetworkUtil reports no network. Only the OK image
     * dismisses it.
     */
    private void setupPopupOffline() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_offline, null);
        mPopupWindowOffline = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowOffline.setFocusable(true);
        mPopupWindowOffline.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowOffline.setOutsideTouchable(false);
        LinearLayout llPopup = popupView.findViewById(R.id.ll_popup);
        ImageView btnIya = popupView.findViewById(R.id.iv_ok);
        ImageView ivBg = popupView.findViewById(R.id.iv_bg);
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
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowOffline.dismiss();
            }
        });
    }

    /**
     * The same offline layout as the Koin version, with tv_peringatan replaced by the Nyawa
     * warning text. onClick shows it when the Nyawa tile is tapped offline.
     */
    private void setupPopupOfflineNyawa() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_offline, null);
        mPopupWindowOfflineNyawa = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowOfflineNyawa.setFocusable(true);
        mPopupWindowOfflineNyawa.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowOfflineNyawa.setOutsideTouchable(false);
        LinearLayout llPopup = popupView.findViewById(R.id.ll_popup);
        ImageView btnIya = popupView.findViewById(R.id.iv_ok);
        ImageView ivBg = popupView.findViewById(R.id.iv_bg);
        TextView tvPeringatan = popupView.findViewById(R.id.tv_peringatan);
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
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowOfflineNyawa.dismiss();
            }
        });
    }

    /**
     * Parses the stored Koin, adds 50 and writes the result back through koinViewModel.update. For
     * example, "120" becomes "170", and the Koin observer then redraws tvKoin.
     */
    private void tambahKoin() {
        mKoin.setKoin(String.valueOf(Integer.parseInt(mKoin.getKoin()) + 50));
        koinViewModel.update(mKoin);
    }

    /**
     * Shown when a locked level is tapped. Its OK image is the only control that dismisses it.
     */
    private void setupPopupBintang() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_terkunci, null);
        mPopupWindowBintang = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowBintang.setFocusable(true);
        mPopupWindowBintang.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowBintang.setOutsideTouchable(false);
        LinearLayout llPopup = popupView.findViewById(R.id.ll_popup);
        ImageView btnIya = popupView.findViewById(R.id.iv_ok);
        ImageView ivBg = popupView.findViewById(R.id.iv_bg);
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
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowBintang.dismiss();
            }
        });
    }


    /**
     * Each call inflates a new popup into mPopupWindowEmoji and starts a 1500 ms CountDownTimer
     * with 100 ms ticks. onFinish reads the field when the timer ends, so it dismisses whichever
     * emoji popup is current at that moment.
     */
    private void setupPopupEmoji() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_emoji_sedih, null);
        mPopupWindowEmoji = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowEmoji.setFocusable(true);
        mPopupWindowEmoji.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowEmoji.setOutsideTouchable(false);
        LinearLayout llPopup = popupView.findViewById(R.id.ll_popup);
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        new CountDownTimer(1500, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mPopupWindowEmoji.dismiss();
            }
        }.start();
    }

    /**
     * Uses the layout's own text. Iya shows a rewarded ad only while Nyawa is below 5 and an ad is
     * loaded, and Tidak just dismisses the popup.
     */
    private void setupPopupNyawa() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_iklan_nyawa, null);
        mPopupWindowNyawa = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowNyawa.setFocusable(true);
        mPopupWindowNyawa.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowNyawa.setOutsideTouchable(false);
        LinearLayout llPopup = popupView.findViewById(R.id.ll_popup);
        ConstraintLayout cvBg = popupView.findViewById(R.id.cv_bg);
        Button btnIya = popupView.findViewById(R.id.btn_iya);
        Button btnTidak = popupView.findViewById(R.id.btn_tidak);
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
        cvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the count may have reached 5 after the popup was
                // opened.
                if (Integer.parseInt(mNyawa.getNyawa()) < 5) {
                    if (rewardedAd.isLoaded()) {
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                ((MainActivity) Objects.requireNonNull(getActivity())).keluar = true;
                                ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                                mPopupWindowNyawa.dismiss();
                            }

                            @Override
                            public void onRewardedAdClosed() {
                                ((MainActivity) Objects.requireNonNull(getActivity())).keluar = false;
                                ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                                reward();
                            }

                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                tambahNyawa();
                            }

                            @Override
                            public void onRewardedAdFailedToShow(AdError adError) {
                                // A failed show grants the Nyawa just as a completed ad does.
                                tambahNyawa();
                            }
                        };
                        rewardedAd.show(getActivity(), adCallback);
                    }
                }
            }
        });
        btnTidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowNyawa.dismiss();
            }
        });
    }

    /**
     * Adds one Nyawa up to a cap of 5 and saves it through nyawaViewModel.update. For example, "4"
     * becomes "5", and "5" stays "5".
     */
    private void tambahNyawa() {
        if (Integer.parseInt(mNyawa.getNyawa()) < 5) {
            mNyawa.setNyawa(String.valueOf(Integer.parseInt(mNyawa.getNyawa()) + 1));
        } else {
            mNyawa.setNyawa("5");
        }
        nyawaViewModel.update(mNyawa);
    }

    /**
     * The window is shown while not focusable and given the immersive flags on its content, then
     * made focusable again, so the popup opens in the same full-screen mode as the activity while
     * still receiving key input.
     */
    private void showPopup(PopupWindow mPopupWindow, View view) {
        mPopupWindow.setFocusable(false);
        mPopupWindow.update();
        // The windows were created with MATCH_PARENT, so getWidth() and getHeight() return -1. For
        // a 200×100 anchor, x = -(-1)/2 + 100 = 0 + 100 = 100, and y = 1 - 100 = -99.
        PopupWindowCompat.showAsDropDown(mPopupWindow,
                view,
                -mPopupWindow.getWidth() / 2 + view.getWidth() / 2,
                -mPopupWindow.getHeight() - view.getHeight(),
                Gravity.CENTER);
        fullScreenImmersive(mPopupWindow.getContentView());
        mPopupWindow.setFocusable(true);
        mPopupWindow.update();
    }

    private void fullScreenImmersive(View v) {
        v.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_kembali) {
            // With a loaded interstitial, going back waits for onAdClosed, which also loads
            // another ad. Without one, the fragment goes back at once.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                //noinspection deprecation
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    @Override
                    public void onAdOpened() {
                        ((MainActivity) Objects.requireNonNull(getActivity())).keluar = true;
                        ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                    }

                    @Override
                    public void onAdClosed() {
                        ((MainActivity) Objects.requireNonNull(getActivity())).keluar = false;
                        ((MainActivity) Objects.requireNonNull(getActivity())).checkPlayMusik();
                        AdRequest request = new AdRequest.Builder().build();
                        interstitialAd.loadAd(request);
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }
                });
            } else {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        } else if (v.getId() == R.id.cl_nyawa_root) {
            // At 5 Nyawa or more, the tile does nothing. Below 5, it opens the ad popup when
            // online or the offline warning otherwise.
            if (Integer.parseInt(mNyawa.getNyawa()) < 5) {
                if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                    showPopup(mPopupWindowNyawa, v);
                } else {
                    showPopup(mPopupWindowOfflineNyawa, v);
                }
            }
        } else if (v.getId() == R.id.cl_koin_root) {
            // The Koin tile has no upper limit. It opens the ad popup whenever a network is
            // reported, and the offline popup otherwise.
            if (NetworkUtil.getInstance().isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                showPopup(mPopupWindowKoin, v);
            } else {
                showPopup(mPopupWindowOffline, v);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach: PilihLevelFragment");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: PilihLevelFragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: PilihLevelFragment");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: PilihLevelFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: PilihLevelFragment");
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: PilihLevelFragment");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: PilihLevelFragment");
        super.onStop();
        // The popups are closed when the fragment stops, for example when an ad or another screen
        // takes over, so none is left over when it returns.
        Constan.popupDismiss(mPopupWindowNyawa);
        Constan.popupDismiss(mPopupWindowKoin);
        Constan.popupDismiss(mPopupWindowBintang);
        Constan.popupDismiss(mPopupWindowEmoji);
        Constan.popupDismiss(mPopupWindowOffline);
        Constan.popupDismiss(mPopupWindowOfflineNyawa);
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: PilihLevelFragment");
        super.onDestroyView();
        // Balances the registration in setupCekNetwork. unregisterReceiver throws
        // IllegalArgumentException when the receiver is not registered, and that case is only
        // logged.
        try {
            Objects.requireNonNull(getActivity()).unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: PilihLevelFragment");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach: PilihLevelFragment");
        super.onDetach();
        // Drops the Bermain list and Tema arguments once the fragment is detached. The flag key
        // was already removed by setup().
        getArguments().remove(PilihTemaFragment.class.getSimpleName() + "2");
        getArguments().remove(PilihTemaFragment.class.getSimpleName());
    }

    @Override
    public void mulaiWaktu(String waktu) {
        // tvWaktu is only visible while Nyawa is below 5, so updates made at 5 or more are written
        // but not shown.
        tvWaktu.setText(waktu);
    }
}
