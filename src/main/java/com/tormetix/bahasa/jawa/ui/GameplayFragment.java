/*
 * Runs one timed round of a word-ordering game for the Level and Tema passed in the fragment
 * arguments, and saves its result through the view models. When LevelViewModel delivers the level
 * list, setup starts the progress bar and cTimer, splits the level's kosakata at commas, shuffles
 * the words onto up to eight buttons and arms the button that holds the first expected word. A tap
 * on an armed button calls betul to arm the next word. Any other tap freezes the bar, and its end
 * callback then takes one Nyawa and leaves through a short popup. After the last expected word,
 * the time left becomes a score that sets stars, coins, unlocks and tema progress, and a result
 * popup offers retry, the next level or the level grid. The flags menang, bPopup, bTambah and
 * bKeluar decide how the timer callback, the popups, the observers and the Kembali button behave
 * at each stage.
 */
package com.tormetix.bahasa.jawa.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.tormetix.bahasa.jawa.R;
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
import com.tormetix.bahasa.jawa.database.preference.KecepatanPrefModel;
import com.tormetix.bahasa.jawa.database.preference.KecepatanPreference;
import com.tormetix.bahasa.jawa.database.preference.MusikPrefModel;
import com.tormetix.bahasa.jawa.database.preference.MusikPreference;
import com.tormetix.bahasa.jawa.database.tema.Tema;
import com.tormetix.bahasa.jawa.database.tema.TemaViewModel;
import com.tormetix.bahasa.jawa.utils.Constan;
import com.tormetix.bahasa.jawa.utils.MyBounceInterpolator;
import com.tormetix.bahasa.jawa.utils.ProgressBarAnimation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class GameplayFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag shared by every lifecycle and gameplay log line in this fragment.
     */
    private static String TAG = "lifecycle";
    private TextView tvNyawa, tvProgressBar, tvPertanyaan, tvJawaban, tvLevel, tvKoin, tvBintang;
    /**
     * The eight word buttons. setup fills them in shuffled order, and onClick judges each tap
     * through the matching flag from b1 to b8.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    /**
     * Two image layers sit behind each word button. gantiBgText picks their backgrounds by word
     * length, onClick tints both green or red after a tap, and the touch handlers scale them with
     * the button.
     */
    private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8;
    private ImageView iv1_1, iv2_1, iv3_1, iv4_1, iv5_1, iv6_1, iv7_1, iv8_1;
    private ImageView ivAksara;

    private CircleImageView ivMusik, ivKembali, ivLanjut, ivSuara;
    /**
     * Containers of the word buttons. setup makes visible only as many as the level has words, and
     * setupKosakataAkhir shrinks and hides all eight after a win.
     */
    private ConstraintLayout cl1, cl2, cl3, cl4, cl5, cl6, cl7, cl8;
    private ConstraintLayout rootView, clKosakata, clNyawa, clPertanyaan, clLevel;
    /**
     * The level's words in their stored order. betul reads the expected word from it by index,
     * while the buttons show a shuffled copy.
     */
    private List<String> pertanyaanListBoolean;
    /**
     * cTimer runs next to the progress animation only to record durasiSisa. cTimerEmoji closes the
     * wrong-answer popup after its delay.
     */
    private CountDownTimer cTimer, cTimerEmoji;
    private LevelViewModel levelViewModel;
    /**
     * The levels of the current Tema, filtered from levelList in setup. btnLanjut uses them to
     * find the next level, and tambahReward uses them for unlock thresholds.
     */
    private List<Level> levels;
    private Level mLevel;
    private Tema mTema;
    /**
     * Plays the clip for this level. It is replaced in initMediaAksara and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * isReady is true once the clip is prepared and has not been stopped since. isPreparing is
     * true while a prepareAsync call is pending.
     */
    private boolean isReady, isPreparing;

    private BermainViewModel bermainViewModel;
    /**
     * The Bermain records of every tema, kept current by the observer. tambahReward edits these
     * same objects before saving them.
     */
    private List<Bermain> mBermain;
    private TemaViewModel temaViewModel;
    private List<Tema> temaList;
    private BintangViewModel bintangViewModel;
    private List<Bintang> mBintang;
    private KoinViewModel koinViewModel;
    private Koin mKoin;
    private NyawaViewModel nyawaViewModel;
    private Nyawa mNyawa;

    /**
     * The full level list from LevelViewModel. Each new emission runs setup again.
     */
    private List<Level> levelList;

    /**
     * The progress bar animation. Its end counts as a loss unless menang is already set.
     */
    private ProgressBarAnimation pAnim;
    /**
     * Shared duration in milliseconds for the intro, word and ending animations, and for the
     * delays that unlock input after them.
     */
    private long animationDuration = 500;
    /**
     * Set just before a showPopup call and cleared by that call, so each request shows its popup
     * once.
     */
    private boolean bPopup = false;
    /**
     * betul sets the flag of the button whose text matches the expected word, and onClick treats a
     * tap on a button with a set flag as correct.
     */
    private boolean b1 = false, b2 = false, b3 = false, b4 = false, b5 = false, b6 = false, b7 = false, b8 = false;
    private ProgressBar progressBar;
    /**
     * The emoji and result popups are built when needed. mPopupWindowBintang is built once in
     * onCreateView, because btnLanjut may show it.
     */
    private PopupWindow mPopupWindowEmoji, mPopupWindowBintang, mPopupWindowGameover;

    /**
     * Once true, the progress bar's end callback no longer costs a Nyawa. It is set on a win, on
     * leaving with Kembali and in onStop.
     */
    private boolean menang = false;
    /**
     * Turns true after a win, so the koin and bintang observers may write to tvKoin and tvBintang.
     * Those labels exist only after setupPopupGameover has run.
     */
    private boolean bTambah = false;

    /**
     * durasiSisa holds the time left at the last cTimer tick, and durasiTotal holds the full round
     * length. Both feed the score in setupPopupGameover.
     */
    private long durasiSisa = 0;
    private long durasiTotal = 0;
    private AnimatorSet animatorSetAwal, animatorSetKata, animatorSetKataAkhir;

    /**
     * Index into pertanyaanListBoolean of the word that betul arms next. Each betul call that arms
     * a word moves it forward.
     */
    private int iSkarng;
    /**
     * Loaded by showMusikSetting during onCreateView. saveMusikSetting writes through this object,
     * so it must be loaded first.
     */
    private MusikPrefModel musikPrefModel;

    /**
     * These flags gate the press-scale feedback of each word button. They are false while input is
     * locked and after that button has been tapped.
     */
    private boolean tv1Touch = true;
    private boolean tv2Touch = true;
    private boolean tv3Touch = true;
    private boolean tv4Touch = true;
    private boolean tv5Touch = true;
    private boolean tv6Touch = true;
    private boolean tv7Touch = true;
    private boolean tv8Touch = true;

    public GameplayFragment() {
    }

    private final float xKecil = .9f, yKecil = .9f;
    /**
     * Base scale of buttons. The game buttons grow to 1.15 while pressed, popup buttons shrink to
     * 0.9, and both return to 1 on release or cancel.
     */
    final float x = 1f, y = 1f;

    /**
     * Builds the view, hides the system bars, connects the view models and the control listeners,
     * and starts the intro animation. Work that depends on the level waits for the LevelViewModel
     * observer, so setup runs only after the level list arrives. The locked-level popup and the
     * music preference are prepared here, because later taps rely on both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.d(TAG, "onCreateView: GameplayFragment");
        View view = inflater.inflate(R.layout.fragment_gameplay, container, false);
        // Sticky immersive mode hides the status and navigation bars and lays the content out
        // under them. showPopup applies the same flags to each popup.
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        rootView = view.findViewById(R.id.root_view);

        nyawaViewModel = ViewModelProviders.of(this).get(NyawaViewModel.class);
        // Keeps mNyawa current for penguranganNyawa and refreshes tvNyawa on every change,
        // including the one that penguranganNyawa triggers.
        nyawaViewModel.getAllNyawa().observe(this, new Observer<Nyawa>() {
            @Override
            public void onChanged(Nyawa nyawa) {
                mNyawa = nyawa;
                setupNyawa(nyawa);
            }
        });


        koinViewModel = ViewModelProviders.of(this).get(KoinViewModel.class);
        koinViewModel.getAllKoin().observe(this, new Observer<Koin>() {
            @Override
            public void onChanged(Koin koin) {
                mKoin = koin;
                // tvKoin belongs to the result popup and stays null until setupPopupGameover runs.
                // Before a win, this observer therefore only stores the value.
                if (bTambah) {
                    setupKoin(koin);
                }
            }
        });

        bintangViewModel = ViewModelProviders.of(this).get(BintangViewModel.class);
        bintangViewModel.getAllBintang().observe(this, new Observer<List<Bintang>>() {
            @Override
            public void onChanged(List<Bintang> bintangs) {
                mBintang = bintangs;
                // Works like the koin observer. mBintang is stored every time, but tvBintang is
                // written only after a win.
                if (bTambah) {
                    setupBintang(bintangs);
                }
            }
        });

        bermainViewModel = ViewModelProviders.of(this).get(BermainViewModel.class);
        // mBermain must be loaded before a win, because tambahReward and the popup buttons loop
        // over it.
        bermainViewModel.getAllBermain().observe(this, new Observer<List<Bermain>>() {
            @Override
            public void onChanged(List<Bermain> bermains) {
                mBermain = bermains;
            }
        });

        temaViewModel = ViewModelProviders.of(this).get(TemaViewModel.class);
        temaViewModel.getAllTema().observe(this, new Observer<List<Tema>>() {
            @Override
            public void onChanged(List<Tema> tema) {
                temaList = tema;
            }
        });

        ivKembali = view.findViewById(R.id.iv_kembali);
        ivMusik = view.findViewById(R.id.iv_musik);
        clNyawa = view.findViewById(R.id.cl_nyawa_root);
        tvNyawa = view.findViewById(R.id.tv_nyawa);
        progressBar = view.findViewById(R.id.progressBar);
        tvProgressBar = view.findViewById(R.id.tv_progressbar);
        tvPertanyaan = view.findViewById(R.id.tv_pertanyaan);
        clPertanyaan = view.findViewById(R.id.cl_pertanyaan);
        tvJawaban = view.findViewById(R.id.tv_jawaban);
        ivAksara = view.findViewById(R.id.iv_aksara);
        ivSuara = view.findViewById(R.id.iv_suara);
        ivLanjut = view.findViewById(R.id.iv_lanjut);
        clLevel = view.findViewById(R.id.cl_waktu_root);
        tvLevel = view.findViewById(R.id.tv_waktu);

        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        tv4 = view.findViewById(R.id.tv_4);
        tv5 = view.findViewById(R.id.tv_5);
        tv6 = view.findViewById(R.id.tv_6);
        tv7 = view.findViewById(R.id.tv_7);
        tv8 = view.findViewById(R.id.tv_8);

        cl1 = view.findViewById(R.id.cl_1);
        cl2 = view.findViewById(R.id.cl_2);
        cl3 = view.findViewById(R.id.cl_3);
        cl4 = view.findViewById(R.id.cl_4);
        cl5 = view.findViewById(R.id.cl_5);
        cl6 = view.findViewById(R.id.cl_6);
        cl7 = view.findViewById(R.id.cl_7);
        cl8 = view.findViewById(R.id.cl_8);

        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        iv4 = view.findViewById(R.id.iv4);
        iv5 = view.findViewById(R.id.iv5);
        iv6 = view.findViewById(R.id.iv6);
        iv7 = view.findViewById(R.id.iv7);
        iv8 = view.findViewById(R.id.iv8);

        iv1_1 = view.findViewById(R.id.iv1_1);
        iv2_1 = view.findViewById(R.id.iv2_1);
        iv3_1 = view.findViewById(R.id.iv3_1);
        iv4_1 = view.findViewById(R.id.iv4_1);
        iv5_1 = view.findViewById(R.id.iv5_1);
        iv6_1 = view.findViewById(R.id.iv6_1);
        iv7_1 = view.findViewById(R.id.iv7_1);
        iv8_1 = view.findViewById(R.id.iv8_1);

        clKosakata = view.findViewById(R.id.cl_kosakata);

        ivKembali.setOnClickListener(this);
        ivMusik.setOnClickListener(this);
        ivLanjut.setOnClickListener(this);
        ivSuara.setOnClickListener(this);

        levelViewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        levelViewModel.getAllLevel().observe(this, new Observer<List<Level>>() {
            @Override
            public void onChanged(List<Level> dbList) {
                levelList = dbList;
                // Every emission runs setup again, which restarts the progress animation and
                // timer, rebuilds the player and reshuffles the words.
                setup();
            }
        });

        // The intro runs at once, before the level data arrives, and keeps Kembali and musik
        // locked for animationDuration.
        setupAnimationAwal();
        // Built now so btnLanjut can show it if the next level is locked.
        setupPopupBintang();
        // Loads musikPrefModel and bMusik before any tap on musik can save them.
        showMusikSetting();
        return view;
    }

    /**
     * Attaches press-feedback touch listeners to the four control buttons and the eight word
     * buttons, then connects the word buttons to onClick. Every touch handler returns false, so
     * the event still reaches the click listener and the tap is handled there.
     */
    @Override
    public void onStart() {
        Log.d(TAG, "onStart: GameplayFragment");
        super.onStart();

        ivKembali.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivKembali.setScaleX(x + .15f);
                    ivKembali.setScaleY(y + .15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivKembali.setScaleX(x);
                    ivKembali.setScaleY(y);
                }

                return false;
            }
        });

        ivMusik.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivMusik.setScaleX(x + .15f);
                    ivMusik.setScaleY(y + .15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivMusik.setScaleX(x);
                    ivMusik.setScaleY(y);
                }

                return false;
            }
        });

        ivSuara.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivSuara.setScaleX(x + .15f);
                    ivSuara.setScaleY(y + .15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivSuara.setScaleX(x);
                    ivSuara.setScaleY(y);
                }

                return false;
            }
        });

        ivLanjut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivLanjut.setScaleX(x + .15f);
                    ivLanjut.setScaleY(y + .15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivLanjut.setScaleX(x);
                    ivLanjut.setScaleY(y);
                }

                return false;
            }
        });

        tv1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When tv1Touch is false, a press gives no feedback. Otherwise the button and both
                // of its image layers scale up by 0.15 together and return to 1 on release or
                // cancel.
                if (tv1Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv1.setScaleX(x + .15f);
                        tv1.setScaleY(y + .15f);

                        iv1.setScaleX(x + .15f);
                        iv1.setScaleY(y + .15f);

                        iv1_1.setScaleX(x + .15f);
                        iv1_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv1.setScaleX(x);
                        tv1.setScaleY(y);

                        iv1.setScaleX(x);
                        iv1.setScaleY(y);

                        iv1_1.setScaleX(x);
                        iv1_1.setScaleY(y);

                    }
                }

                return false;
            }
        });

        tv2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (tv2Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv2.setScaleX(x + .15f);
                        tv2.setScaleY(y + .15f);

                        iv2.setScaleX(x + .15f);
                        iv2.setScaleY(y + .15f);

                        iv2_1.setScaleX(x + .15f);
                        iv2_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv2.setScaleX(x);
                        tv2.setScaleY(y);

                        iv2.setScaleX(x);
                        iv2.setScaleY(y);

                        iv2_1.setScaleX(x);
                        iv2_1.setScaleY(y);

                    }
                }

                return false;
            }
        });

        tv3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tv3Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv3.setScaleX(x + .15f);
                        tv3.setScaleY(y + .15f);

                        iv3.setScaleX(x + .15f);
                        iv3.setScaleY(y + .15f);

                        iv3_1.setScaleX(x + .15f);
                        iv3_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv3.setScaleX(x);
                        tv3.setScaleY(y);

                        iv3.setScaleX(x);
                        iv3.setScaleY(y);

                        iv3_1.setScaleX(x);
                        iv3_1.setScaleY(y);

                    }
                }

                return false;
            }
        });

        tv4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tv4Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv4.setScaleX(x + .15f);
                        tv4.setScaleY(y + .15f);

                        iv4.setScaleX(x + .15f);
                        iv4.setScaleY(y + .15f);

                        iv4_1.setScaleX(x + .15f);
                        iv4_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv4.setScaleX(x);
                        tv4.setScaleY(y);

                        iv4.setScaleX(x);
                        iv4.setScaleY(y);

                        iv4_1.setScaleX(x);
                        iv4_1.setScaleY(y);

                    }
                }

                return false;
            }
        });

        tv5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tv5Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv5.setScaleX(x + .15f);
                        tv5.setScaleY(y + .15f);

                        iv5.setScaleX(x + .15f);
                        iv5.setScaleY(y + .15f);

                        iv5_1.setScaleX(x + .15f);
                        iv5_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv5.setScaleX(x);
                        tv5.setScaleY(y);

                        iv5.setScaleX(x);
                        iv5.setScaleY(y);

                        iv5_1.setScaleX(x);
                        iv5_1.setScaleY(y);

                    }
                }
                return false;
            }
        });

        tv6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tv6Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv6.setScaleX(x + .15f);
                        tv6.setScaleY(y + .15f);

                        iv6.setScaleX(x + .15f);
                        iv6.setScaleY(y + .15f);

                        iv6_1.setScaleX(x + .15f);
                        iv6_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv6.setScaleX(x);
                        tv6.setScaleY(y);

                        iv6.setScaleX(x);
                        iv6.setScaleY(y);

                        iv6_1.setScaleX(x);
                        iv6_1.setScaleY(y);

                    }
                }

                return false;
            }
        });

        tv7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tv7Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv7.setScaleX(x + .15f);
                        tv7.setScaleY(y + .15f);

                        iv7.setScaleX(x + .15f);
                        iv7.setScaleY(y + .15f);

                        iv7_1.setScaleX(x + .15f);
                        iv7_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv7.setScaleX(x);
                        tv7.setScaleY(y);

                        iv7.setScaleX(x);
                        iv7.setScaleY(y);

                        iv7_1.setScaleX(x);
                        iv7_1.setScaleY(y);

                    }
                }
                return false;
            }
        });

        tv8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tv8Touch) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tv8.setScaleX(x + .15f);
                        tv8.setScaleY(y + .15f);

                        iv8.setScaleX(x + .15f);
                        iv8.setScaleY(y + .15f);

                        iv8_1.setScaleX(x + .15f);
                        iv8_1.setScaleY(y + .15f);

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tv8.setScaleX(x);
                        tv8.setScaleY(y);

                        iv8.setScaleX(x);
                        iv8.setScaleY(y);

                        iv8_1.setScaleX(x);
                        iv8_1.setScaleY(y);

                    }
                }

                return false;
            }
        });

        // All eight word buttons share onClick. Their clickability is switched separately by the
        // intro, the end of the round and the popups.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
    }

    /**
     * True during play, when Kembali leaves the screen. After a win it turns false, and Kembali
     * then reopens the result popup.
     */
    private boolean bKeluar = true;

    /**
     * Handles taps by view id: Kembali, the eight word buttons, musik, Lanjut and suara. A word
     * tap first locks that button and its feedback, so it cannot count twice. It then either arms
     * the next word through betul or freezes the bar, which ends the round as a loss.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_kembali) {
            if (bKeluar) {
                bPopup = false;
                // menang is set before the bar is cleared, so the bar's end callback does not take
                // a Nyawa while the screen is left.
                menang = true;
                cTimer.cancel();
                progressBar.clearAnimation();
                Objects.requireNonNull(getActivity()).onBackPressed();
            } else {
                // mPopupWindowGameover exists at this point, because bKeluar turns false in the
                // same runnable that builds it.
                bPopup = true;
                showPopup(mPopupWindowGameover, rootView);
                stopMediaAksara();
            }
        } else if (view.getId() == R.id.tv_1) {
            tv1.setClickable(false);
            tv1Touch = false;
            // b1 was set by betul when this button held the expected word. A correct tap tints
            // green and arms the next word, and a wrong one tints red and stops the bar.
            if (b1) {
                iv1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv1_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv1_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                // Cancelling the bar reports its end while menang is still false. The callback
                // then takes one Nyawa and shows the emoji popup.
                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_2) {
            tv2.setClickable(false);
            tv2Touch = false;
            if (b2) {
                iv2.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv2_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv2.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv2_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_3) {
            tv3.setClickable(false);
            tv3Touch = false;
            if (b3) {
                iv3.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv3_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv3.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv3_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_4) {
            tv4.setClickable(false);
            tv4Touch = false;
            if (b4) {
                iv4.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv4_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv4.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv4_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_5) {
            tv5.setClickable(false);
            tv5Touch = false;
            if (b5) {
                iv5.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv5_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv5.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv5_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_6) {
            tv6.setClickable(false);
            tv6Touch = false;
            if (b6) {
                iv6.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv6_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv6.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv6_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_7) {
            tv7.setClickable(false);
            tv7Touch = false;
            if (b7) {
                iv7.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv7_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));


                betul(iSkarng);
            } else {
                iv7.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv7_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.tv_8) {
            tv8.setClickable(false);
            tv8Touch = false;
            if (b8) {
                iv8.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active_transparant));
                iv8_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green_active));

                betul(iSkarng);
            } else {
                iv8.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active_transparant));
                iv8_1.setColorFilter(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.red_active));

                hentiProggresBar();
            }
        } else if (view.getId() == R.id.iv_musik) {
            // Flips the stored preference and MainActivity's flag, then calls MainActivity.play so
            // the new setting takes effect.
            if (bMusik) {
                bMusik = false;
                saveMusikSetting(false);
                ((MainActivity) Objects.requireNonNull(getActivity())).bMusik = false;
            } else {
                bMusik = true;
                saveMusikSetting(true);
                ((MainActivity) Objects.requireNonNull(getActivity())).bMusik = true;
            }
            ((MainActivity) Objects.requireNonNull(getActivity())).play();
        } else if (view.getId() == R.id.iv_lanjut) {
            // Lanjut becomes visible only in setupKosakataAkhir after a win, so the result popup
            // is already built here.
            bPopup = true;
            showPopup(mPopupWindowGameover, rootView);
            stopMediaAksara();
        } else if (view.getId() == R.id.iv_suara) {
            // Plays the clip for this level. The first tap after setup or after a stop starts the
            // asynchronous preparation instead.
            playMediaAksara();
        }
    }

    private void playMediaAksara() {
        // The player is not prepared when it is created. The first tap prepares it asynchronously,
        // and onPrepared starts playback. After that, isReady lets later taps start it directly.
        // A tap while that prepare runs waits for it, since a second prepareAsync would throw.
        if (!isReady) {
            if (!isPreparing) {
                isPreparing = true;
                mMediaPlayer.prepareAsync();
            }
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).volume();
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.seekTo(0);
                mMediaPlayer.start();
            } else {
                mMediaPlayer.start();
            }
        }
    }

    /**
     * Stops the clip and clears isReady, so the next suara tap prepares it again before playing.
     * MainActivity.volumeMax is called only when the player was playing or prepared.
     */
    private void stopMediaAksara() {
        if (mMediaPlayer.isPlaying() || isReady) {
            mMediaPlayer.stop();
            isReady = false;
            ((MainActivity) Objects.requireNonNull(getActivity())).volumeMax();
        }
    }

    /**
     * Creates a new, unprepared player for the raw clip named after the tema and the level.
     * Preparation waits for the first suara tap, and the listeners set here start playback once it
     * is prepared.
     */
    private void initMediaAksara(Tema mTema, Level mLevel) {
        // A player from an earlier setup of this fragment is released before it is replaced.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        // A new player has no pending prepare call, so the next suara tap may start one.
        isPreparing = false;
        // AudioAttributes requires API 21. Older releases use the music stream type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mMediaPlayer.setAudioAttributes(audioAttributes);
        } else {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        // Example: a tema_nama of abc and level id 4 give the raw name abc_4. getIdentifier
        // returns 0 when no such resource exists, and openRawResourceFd then throws
        // Resources.NotFoundException, so every tema and level pair needs its clip.
        String audioName = mTema.getTema_nama() + "_" + mLevel.getLevel_id();
        int resId = getResources().getIdentifier(audioName, "raw", Objects.requireNonNull(getContext()).getPackageName());
        AssetFileDescriptor afd = getContext().getResources().openRawResourceFd(resId);
        try {
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs when prepareAsync finishes. It calls MainActivity.volume, marks the player ready
        // and starts it, so the tap that began preparation still plays the clip.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ((MainActivity) Objects.requireNonNull(getActivity())).volume();
                isPreparing = false;
                isReady = true;
                mMediaPlayer.start();
            }
        });
        // Returning false makes MediaPlayer call the completion listener after an error, and that
        // listener calls MainActivity.volumeMax.
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((MainActivity) Objects.requireNonNull(getActivity())).volumeMax();
            }
        });
    }

    /**
     * Saves a Nyawa row with id 1 whose value is one less than mNyawa, so "3" becomes "2". mNyawa
     * must already have come from the observer and must hold a numeric string. The Nyawa observer
     * then refreshes tvNyawa.
     */
    private void penguranganNyawa() {
        Log.d(TAG, "penguranganNyawa: Gameplay");
        Nyawa nyawa = new Nyawa();
        nyawa.setId(1);
        String hasilNyawa = mNyawa.getNyawa();
        int hasil = Integer.parseInt(hasilNyawa) - 1;
        nyawa.setNyawa(String.valueOf(hasil));
        nyawaViewModel.update(nyawa);
    }

    /**
     * Reads the arguments, starts the round timer, filters the tema's levels, prepares the clip,
     * builds the answer text and the question, shuffles the words onto the buttons and arms the
     * first expected word. It runs from the level observer, so levelList holds the latest emission
     * here.
     */
    private void setup() {
        // Starts the progress bar and cTimer before the words are shown.
        showKecepatanSetting();
        Bundle bundle = getArguments();
        // The Level is stored under PilihLevelFragment's simple name plus "2", and the Tema under
        // the plain name. btnUlangi and btnLanjut store them with the same keys.
        mLevel = bundle.getParcelable(PilihLevelFragment.class.getSimpleName() + "2");
        mTema = bundle.getParcelable(PilihLevelFragment.class.getSimpleName());
        if (mTema != null) {
            levels = new ArrayList<>();
            // tema_id is compared as a string, so levels keeps the order of levelList for this
            // tema only.
            for (int i = 0; i < levelList.size(); i++) {
                if (levelList.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                    levels.add(levelList.get(i));
                }
            }
            if (mLevel != null) {
                initMediaAksara(mTema, mLevel);
            }
        }

        if (mLevel != null) {
            // Example: a kosakata of "a,bb,cc,dd,ee" splits into five words. The loop joins all
            // but the last two into "a bb cc", which is shown as "A bb cc". At least three items
            // are needed so that jawaban is not empty when charAt(0) runs.
            String[] split = mLevel.getKosakata().split(",");

            String jawaban = "";
            for (int i = 0; i < split.length - 2; i++) {
                jawaban = String.format("%s %s", jawaban, split[i]);
            }
            jawaban = jawaban.trim();
            String kata = String.valueOf(jawaban.charAt(0)).toUpperCase()
                    + jawaban.substring(1).toLowerCase();
            tvJawaban.setText(kata);
            // The question is wrapped on both sides with the tanda_kutip string.
            tvPertanyaan.setText(String.format("%s %s %s", getString(R.string.tanda_kutip), mLevel.getPertanyaan(), getString(R.string.tanda_kutip)));
            tvLevel.setText(String.valueOf(mLevel.getLevel_id()));
            // The shuffle uses up pertanyaanList. pertanyaanListBoolean keeps the stored order
            // that betul checks against.
            List<String> pertanyaanList = new ArrayList<>(Arrays.asList(split));
            pertanyaanListBoolean = new ArrayList<>(Arrays.asList(split));
            List<String> pertanyaanListBaru = new ArrayList<>();
            // Moves a randomly chosen remaining word into pertanyaanListBaru until none are left,
            // which produces a random order of all the words.
            do {
                int q = new Random().nextInt(pertanyaanList.size());
                pertanyaanListBaru.add(pertanyaanList.get(q));
                pertanyaanList.remove(q);
            } while (pertanyaanList.size() != 0);

            // Locks the buttons and animates them in. They unlock after animationDuration.
            setupKosakataAwal();

            // Slot i receives word i of the shuffled list. Slots beyond the word count keep the
            // visibility they have in the layout.
            for (int i = 0; i < pertanyaanListBaru.size(); i++) {
                if (i == 0) {
                    cl1.setVisibility(View.VISIBLE);
                    tv1.setText(pertanyaanListBaru.get(0));
                    // With seven or more words, cl_1 is constrained to both sides of clKosakata,
                    // and cl_5 and cl_7 get a horizontal bias of 0.5. With eight words, the next
                    // branch does the same for cl_2, cl_6 and cl_8.
                    if (pertanyaanListBaru.size() >= 7) {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(clKosakata);
                        set.connect(R.id.cl_1, ConstraintSet.START, R.id.cl_kosakata, ConstraintSet.START, 0);
                        set.connect(R.id.cl_1, ConstraintSet.END, R.id.cl_kosakata, ConstraintSet.END, 0);
                        set.setHorizontalBias(R.id.cl_5, .5f);
                        set.setHorizontalBias(R.id.cl_7, .5f);
                        set.applyTo(clKosakata);
                    }
                    gantiBgText(iv1_1, iv1, pertanyaanListBaru.get(0).length());
                } else if (i == 1) {
                    cl2.setVisibility(View.VISIBLE);
                    tv2.setText(pertanyaanListBaru.get(1));
                    if (pertanyaanListBaru.size() >= 8) {
                        ConstraintSet set = new ConstraintSet();
                        set.clone(clKosakata);
                        set.connect(R.id.cl_2, ConstraintSet.START, R.id.cl_kosakata, ConstraintSet.START, 0);
                        set.connect(R.id.cl_2, ConstraintSet.END, R.id.cl_kosakata, ConstraintSet.END, 0);
                        set.setHorizontalBias(R.id.cl_6, .5f);
                        set.setHorizontalBias(R.id.cl_8, .5f);
                        set.applyTo(clKosakata);
                    }
                    gantiBgText(iv2_1, iv2, pertanyaanListBaru.get(1).length());
                } else if (i == 2) {
                    cl3.setVisibility(View.VISIBLE);
                    tv3.setText(pertanyaanListBaru.get(2));
                    gantiBgText(iv3_1, iv3, pertanyaanListBaru.get(2).length());
                } else if (i == 3) {
                    cl4.setVisibility(View.VISIBLE);
                    tv4.setText(pertanyaanListBaru.get(3));
                    gantiBgText(iv4_1, iv4, pertanyaanListBaru.get(3).length());
                } else if (i == 4) {
                    cl5.setVisibility(View.VISIBLE);
                    tv5.setText(pertanyaanListBaru.get(4));
                    gantiBgText(iv5_1, iv5, pertanyaanListBaru.get(4).length());
                } else if (i == 5) {
                    cl6.setVisibility(View.VISIBLE);
                    tv6.setText(pertanyaanListBaru.get(5));
                    gantiBgText(iv6_1, iv6, pertanyaanListBaru.get(5).length());
                } else if (i == 6) {
                    cl7.setVisibility(View.VISIBLE);
                    tv7.setText(pertanyaanListBaru.get(6));
                    gantiBgText(iv7_1, iv7, pertanyaanListBaru.get(6).length());
                } else if (i == 7) {
                    cl8.setVisibility(View.VISIBLE);
                    tv8.setText(pertanyaanListBaru.get(7));
                    gantiBgText(iv8_1, iv8, pertanyaanListBaru.get(7).length());
                }
            }
            // Starts at word 0. betul arms the button that holds that word and moves iSkarng to 1.
            iSkarng = 0;
            betul(iSkarng);
        }
    }

    /**
     * Chooses both background layers by word length. Lengths up to 6 keep the layout's images, 7
     * to 10 use set 4, 11 to 14 set 5, 15 to 17 set 6, and 18 or more set 7. For example, a
     * 12-letter word gets bg_text_oren_5 and bg_text_oren_5_2.
     */
    private void gantiBgText(ImageView iv_1, ImageView iv_2, int length) {
        if (length > 6 && length < 11) {
            iv_1.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_4));
            iv_2.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_4_2));
        } else if (length >= 11 && length < 15) {
            iv_1.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_5));
            iv_2.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_5_2));
        } else if (length >= 15 && length < 18) {
            iv_1.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_6));
            iv_2.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_6_2));
        } else if (length >= 18) {
            iv_1.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_7));
            iv_2.setImageDrawable(getResources().getDrawable(R.drawable.bg_text_oren_7_2));
        }
    }

    /**
     * Arms the button for the word at index iSkarang, or ends the round once every expected word
     * is done. Only indexes below the list size minus two are expected words, which matches the
     * part of kosakata that forms jawaban. The last two items appear as buttons but are never
     * armed.
     */
    private void betul(int iSkarang) {
        if (pertanyaanListBoolean != null) {
            // With five words, indexes 0, 1 and 2 are armed in turn. The call with 3 takes the
            // winning branch.
            if (iSkarang < pertanyaanListBoolean.size() - 2) {

                // Each button whose getText() is == to the expected entry gets its flag set, so
                // any button holding that entry counts as correct.
                if (tv1.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b1 = true;
                }
                if (tv2.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b2 = true;
                }
                if (tv3.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b3 = true;
                }
                if (tv4.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b4 = true;
                }
                if (tv5.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b5 = true;
                }
                if (tv6.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b6 = true;
                }
                if (tv7.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b7 = true;
                }
                if (tv8.getText() == pertanyaanListBoolean.get(iSkarang)) {
                    b8 = true;
                }

                // Moves the shared index forward, so the next correct tap arms the word after this
                // one.
                iSkarng++;
            } else {
                // Winning branch: every word button and its feedback is locked, and Kembali stays
                // locked until the ending animation begins.
                tv1.setClickable(false);
                tv2.setClickable(false);
                tv3.setClickable(false);
                tv4.setClickable(false);
                tv5.setClickable(false);
                tv6.setClickable(false);
                tv7.setClickable(false);
                tv8.setClickable(false);

                tv1Touch = false;
                tv2Touch = false;
                tv3Touch = false;
                tv4Touch = false;
                tv5Touch = false;
                tv6Touch = false;
                tv7Touch = false;
                tv8Touch = false;

                ivKembali.setClickable(false);
                // menang is set before the bar is stopped, so the end callback does not count the
                // win as a loss.
                menang = true;
                cTimer.cancel();
                hentiProggresBar();

                // After animationDuration, Kembali switches to reopening the result popup, the
                // observers may refresh the popup labels, the words shrink away and the result
                // popup is built with the score. The popup itself is shown later, by Kembali or
                // Lanjut.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bKeluar = false;
                        ivKembali.setClickable(true);
                        bTambah = true;
                        setupKosakataAkhir();
                        setupPopupGameover();
                    }
                }, animationDuration);

            }
        }
    }

    // setting musik
    private boolean bMusik = true;

    /**
     * Writes the flag into the shared musikPrefModel and stores it. showMusikSetting must have
     * loaded that model first.
     */
    private void saveMusikSetting(boolean bMusik) {
        MusikPreference musikPreference = new MusikPreference(Objects.requireNonNull(getContext()));
        musikPrefModel.setMusik(bMusik);
        musikPreference.setMusikSetting(musikPrefModel);
    }

    /**
     * Loads the stored preference into musikPrefModel and copies its flag into bMusik.
     */
    private void showMusikSetting() {
        MusikPreference musikPreference = new MusikPreference(Objects.requireNonNull(getContext()));
        musikPrefModel = musikPreference.getMusikSetting();
        setupMusik(musikPrefModel);
    }

    private void setupMusik(MusikPrefModel musikPrefModel) {
        bMusik = musikPrefModel.isMusik();
    }

    // setting Kecepatan
    private void showKecepatanSetting() {
        // Reads the stored kecepatan and starts the round timer from it.
        KecepatanPreference kecepatanPreference = new KecepatanPreference(Objects.requireNonNull(getContext()));
        KecepatanPrefModel kecepatanPrefModel = kecepatanPreference.getKecepatanSetting();
        setupKecepatan(kecepatanPrefModel);
    }

    private void setupKecepatan(KecepatanPrefModel kecepatanPrefModel) {
        // An empty kecepatan uses 50. Otherwise the stored value is subtracted from 100, so "20"
        // gives 80. A non-empty value must parse as an int.
        if (!kecepatanPrefModel.getKecepatan().equals("")) {
            int kecepatan = 100 - (Integer.parseInt(kecepatanPrefModel.getKecepatan()));
            progressAnimation(kecepatan);
        } else {
            progressAnimation(50);
        }
    }

    /**
     * The round lasts 10000 ms plus 200 ms per unit of kecepatan, so 50 gives 20000 ms, 0 gives
     * 10000 ms and 100 gives 30000 ms. The bar animation and cTimer run for the same length. Only
     * the animation's end decides a timeout, while the timer only records the time left.
     */
    private void progressAnimation(int kecepatan) {
        int waktuPermainan = 10000 + (kecepatan) * 200;
        durasiTotal = waktuPermainan;
        pAnim = new ProgressBarAnimation(progressBar, tvProgressBar, 1000, 0);
        pAnim.setInterpolator(new LinearInterpolator());
        pAnim.setDuration(waktuPermainan);
        pAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bar ends here both on a timeout and after hentiProggresBar. Unless the round
                // was won or left, one Nyawa is taken and the emoji popup is built and shown.
                if (!menang) {
                    bPopup = true;
                    penguranganNyawa();
                    setupPopupEmoji();
                    showPopup(mPopupWindowEmoji, rootView);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        progressBar.setAnimation(pAnim);

        // Ticks every 1000 ms, so durasiSisa is updated once a second. onFinish does nothing,
        // because the timeout is handled by the animation.
        cTimer = new CountDownTimer(waktuPermainan, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                durasiSisa = millisUntilFinished;
            }

            @Override
            public void onFinish() {
            }
        };
        cTimer.start();
    }

    /**
     * Fades in the bar and bounces the top controls together for animationDuration. Kembali and
     * musik stay unclickable until the same delay has passed.
     */
    private void setupAnimationAwal() {
        ivKembali.setClickable(false);
        ivMusik.setClickable(false);
        PropertyValuesHolder alphaProgress = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        ObjectAnimator objectAnimatorProgress = ObjectAnimator.ofPropertyValuesHolder(progressBar, alphaProgress);
        objectAnimatorProgress.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat(View.SCALE_X, .87f, 1f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        ObjectAnimator objectAnimatorMusik = ObjectAnimator.ofPropertyValuesHolder(ivMusik, scaleX2, scaleY1, scaleY2);
        objectAnimatorMusik.setInterpolator(new MyBounceInterpolator(0.20, 20));

        PropertyValuesHolder scaleXTextWaktu1 = PropertyValuesHolder.ofFloat(View.SCALE_X, .87f, 1f);
        PropertyValuesHolder scaleYTextWaktu1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f);
        ObjectAnimator objectAnimatorNyawa = ObjectAnimator.ofPropertyValuesHolder(clNyawa, scaleXTextWaktu1, scaleYTextWaktu1);
        objectAnimatorNyawa.setInterpolator(new MyBounceInterpolator(0.20, 20));

        PropertyValuesHolder scaleX3 = PropertyValuesHolder.ofFloat(View.SCALE_X, .87f, 1f);
        PropertyValuesHolder scaleY3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f);
        PropertyValuesHolder scaleY4 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        ObjectAnimator objectAnimatorKembali = ObjectAnimator.ofPropertyValuesHolder(ivKembali, scaleX3, scaleY3, scaleY4);
        objectAnimatorKembali.setInterpolator(new MyBounceInterpolator(0.20, 20));

        PropertyValuesHolder scaleXTextWaktu2 = PropertyValuesHolder.ofFloat(View.SCALE_X, .87f, 1f);
        PropertyValuesHolder scaleYTextWaktu2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .87f);
        PropertyValuesHolder scaleYTextWaktu3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f);
        ObjectAnimator objectAnimatorWaktu = ObjectAnimator.ofPropertyValuesHolder(clLevel, scaleXTextWaktu2, scaleYTextWaktu2, scaleYTextWaktu3);
        objectAnimatorWaktu.setInterpolator(new MyBounceInterpolator(0.20, 20));

        animatorSetAwal = new AnimatorSet();
        animatorSetAwal.playTogether(objectAnimatorMusik, objectAnimatorNyawa, objectAnimatorKembali, objectAnimatorProgress, objectAnimatorWaktu);
        animatorSetAwal.setDuration(animationDuration);
        animatorSetAwal.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivKembali.setClickable(true);
                ivMusik.setClickable(true);
            }
        }, animationDuration);
    }

    /**
     * Locks every word button, scales all eight boxes from 0 to 1, and fades and grows the
     * question in. The buttons unlock after animationDuration. Boxes left hidden by setup run the
     * animation as well but stay invisible.
     */
    private void setupKosakataAwal() {
        tv1.setClickable(false);
        tv2.setClickable(false);
        tv3.setClickable(false);
        tv4.setClickable(false);
        tv5.setClickable(false);
        tv6.setClickable(false);
        tv7.setClickable(false);
        tv8.setClickable(false);

        tv1Touch = false;
        tv2Touch = false;
        tv3Touch = false;
        tv4Touch = false;
        tv5Touch = false;
        tv6Touch = false;
        tv7Touch = false;
        tv8Touch = false;

        PropertyValuesHolder scaleXPertanyaan0 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan0 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan1 = ObjectAnimator.ofPropertyValuesHolder(cl1, scaleXPertanyaan0, scaleYPertanyaan0);

        PropertyValuesHolder scaleXPertanyaan1 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan2 = ObjectAnimator.ofPropertyValuesHolder(cl2, scaleXPertanyaan1, scaleYPertanyaan1);

        PropertyValuesHolder scaleXPertanyaan2 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan3 = ObjectAnimator.ofPropertyValuesHolder(cl3, scaleXPertanyaan2, scaleYPertanyaan2);

        PropertyValuesHolder scaleXPertanyaan3 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan4 = ObjectAnimator.ofPropertyValuesHolder(cl4, scaleXPertanyaan3, scaleYPertanyaan3);

        PropertyValuesHolder scaleXPertanyaan4 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan4 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan5 = ObjectAnimator.ofPropertyValuesHolder(cl5, scaleXPertanyaan4, scaleYPertanyaan4);

        PropertyValuesHolder scaleXPertanyaan5 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan5 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan6 = ObjectAnimator.ofPropertyValuesHolder(cl6, scaleXPertanyaan5, scaleYPertanyaan5);

        PropertyValuesHolder scaleXPertanyaan6 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan6 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan7 = ObjectAnimator.ofPropertyValuesHolder(cl7, scaleXPertanyaan6, scaleYPertanyaan6);

        PropertyValuesHolder scaleXPertanyaan7 = PropertyValuesHolder.ofFloat(View.SCALE_X, .0f, 1f);
        PropertyValuesHolder scaleYPertanyaan7 = PropertyValuesHolder.ofFloat(View.SCALE_Y, .0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan8 = ObjectAnimator.ofPropertyValuesHolder(cl8, scaleXPertanyaan7, scaleYPertanyaan7);

        PropertyValuesHolder alphaPertanyaan = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder scaleXPertanyaan = PropertyValuesHolder.ofFloat(View.SCALE_X, .5f, 1f);
        PropertyValuesHolder scaleYPertanyaan = PropertyValuesHolder.ofFloat(View.SCALE_Y, .5f, 1f);
        ObjectAnimator objectAnimatorPertanyaan9 = ObjectAnimator.ofPropertyValuesHolder(clPertanyaan, alphaPertanyaan, scaleXPertanyaan, scaleYPertanyaan);
        // clPertanyaan is made visible only when its animation starts, so it appears from its
        // first faded frame.
        objectAnimatorPertanyaan9.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                clPertanyaan.setVisibility(View.VISIBLE);
            }
        });

        animatorSetKata = new AnimatorSet();
        animatorSetKata.playTogether(objectAnimatorPertanyaan1, objectAnimatorPertanyaan2,
                objectAnimatorPertanyaan3, objectAnimatorPertanyaan4, objectAnimatorPertanyaan5,
                objectAnimatorPertanyaan6, objectAnimatorPertanyaan7, objectAnimatorPertanyaan8,
                objectAnimatorPertanyaan9);
        animatorSetKata.setInterpolator(new LinearInterpolator());
        animatorSetKata.setDuration(animationDuration);
        animatorSetKata.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv1.setClickable(true);
                tv2.setClickable(true);
                tv3.setClickable(true);
                tv4.setClickable(true);
                tv5.setClickable(true);
                tv6.setClickable(true);
                tv7.setClickable(true);
                tv8.setClickable(true);

                tv1Touch = true;
                tv2Touch = true;
                tv3Touch = true;
                tv4Touch = true;
                tv5Touch = true;
                tv6Touch = true;
                tv7Touch = true;
                tv8Touch = true;
            }
        }, animationDuration);
    }

    /**
     * Ending animation. It shrinks all eight boxes to 0 and hides them, pops in suara and Lanjut
     * from 0, and slides the answer text and the aksara image in from 1000 px left of their
     * places.
     */
    private void setupKosakataAkhir() {
        PropertyValuesHolder scaleXPertanyaan1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan1 = ObjectAnimator.ofPropertyValuesHolder(cl1, scaleXPertanyaan1, scaleYPertanyaan1);
        objectAnimatorPertanyaan1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl1.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan2 = ObjectAnimator.ofPropertyValuesHolder(cl2, scaleXPertanyaan2, scaleYPertanyaan2);
        objectAnimatorPertanyaan2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl2.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan3 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan3 = ObjectAnimator.ofPropertyValuesHolder(cl3, scaleXPertanyaan3, scaleYPertanyaan3);
        objectAnimatorPertanyaan3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl3.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan4 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan4 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan4 = ObjectAnimator.ofPropertyValuesHolder(cl4, scaleXPertanyaan4, scaleYPertanyaan4);
        objectAnimatorPertanyaan4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl4.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan5 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan5 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan5 = ObjectAnimator.ofPropertyValuesHolder(cl5, scaleXPertanyaan5, scaleYPertanyaan5);
        objectAnimatorPertanyaan5.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl5.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan6 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan6 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan6 = ObjectAnimator.ofPropertyValuesHolder(cl6, scaleXPertanyaan6, scaleYPertanyaan6);
        objectAnimatorPertanyaan6.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl6.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan7 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan7 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan7 = ObjectAnimator.ofPropertyValuesHolder(cl7, scaleXPertanyaan7, scaleYPertanyaan7);
        objectAnimatorPertanyaan7.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl7.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan8 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, .0f);
        PropertyValuesHolder scaleYPertanyaan8 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, .0f);
        ObjectAnimator objectAnimatorPertanyaan8 = ObjectAnimator.ofPropertyValuesHolder(cl8, scaleXPertanyaan8, scaleYPertanyaan8);
        objectAnimatorPertanyaan8.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl8.setVisibility(View.INVISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan9 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
        PropertyValuesHolder scaleYPertanyaan9 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan9 = ObjectAnimator.ofPropertyValuesHolder(ivSuara, scaleXPertanyaan9, scaleYPertanyaan9);
        objectAnimatorPertanyaan9.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivSuara.setVisibility(View.VISIBLE);
            }
        });

        PropertyValuesHolder scaleXPertanyaan10 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
        PropertyValuesHolder scaleYPertanyaan10 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
        ObjectAnimator objectAnimatorPertanyaan10 = ObjectAnimator.ofPropertyValuesHolder(ivLanjut, scaleXPertanyaan10, scaleYPertanyaan10);
        objectAnimatorPertanyaan10.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivLanjut.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator objectAnimatorPertanyaan11 = ObjectAnimator.ofFloat(tvJawaban, View.TRANSLATION_X, -1000, 0);
        objectAnimatorPertanyaan11.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvJawaban.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator objectAnimatorPertanyaan12 = ObjectAnimator.ofFloat(ivAksara, View.TRANSLATION_X, -1000, 0);
        objectAnimatorPertanyaan12.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivAksara.setVisibility(View.VISIBLE);
                // The image name is tema_nama followed directly by the level id, with no
                // underscore, unlike the clip name in initMediaAksara.
                String nameAksara = mTema.getTema_nama() + mLevel.getLevel_id();
                setAksaraImage(ivAksara, nameAksara);
            }
        });

        animatorSetKataAkhir = new AnimatorSet();
        animatorSetKataAkhir.playTogether(objectAnimatorPertanyaan1, objectAnimatorPertanyaan2,
                objectAnimatorPertanyaan3, objectAnimatorPertanyaan4, objectAnimatorPertanyaan5,
                objectAnimatorPertanyaan6, objectAnimatorPertanyaan7, objectAnimatorPertanyaan8,
                objectAnimatorPertanyaan9, objectAnimatorPertanyaan10, objectAnimatorPertanyaan11,
                objectAnimatorPertanyaan12);
        animatorSetKataAkhir.setInterpolator(new LinearInterpolator());
        animatorSetKataAkhir.setDuration(animationDuration);
        animatorSetKataAkhir.start();
    }

    /**
     * Looks up drawable/<name> in this package. The resource has to exist, because an id of 0
     * makes getDrawable fail.
     */
    private void setAksaraImage(ImageView imageView, String nameImage) {
        String image = "drawable/" + nameImage;
        int imageId = getResources().getIdentifier(image, null, Objects.requireNonNull(getContext()).getPackageName());
        imageView.setImageDrawable(getResources().getDrawable(imageId));
    }

    /**
     * Stops the bar and pins its progress to the whole-number part of its label, so a label of
     * 734.5 gives 734. Cancelling pAnim reports its end to the listener, so the caller's menang
     * value decides whether this counts as a loss.
     */
    private void hentiProggresBar() {
        pAnim.cancel();
        progressBar.clearAnimation();
        String progressSekarang = tvProgressBar.getText().toString().trim();
        String progressAkhir = progressSekarang.split("\\.")[0];
        int progressBaru = Integer.parseInt(progressAkhir);
        progressBar.setProgress(progressBaru);
    }

    /**
     * Builds the wrong-answer popup and starts its timer. The caller shows it right afterwards.
     * All input is locked first, and after 1500 ms the timer presses back and dismisses the popup.
     * popupDismissEmoji cancels that timer when the screen stops.
     */
    private void setupPopupEmoji() {
        tv1.setClickable(false);
        tv2.setClickable(false);
        tv3.setClickable(false);
        tv4.setClickable(false);
        tv5.setClickable(false);
        tv6.setClickable(false);
        tv7.setClickable(false);
        tv8.setClickable(false);

        tv1Touch = false;
        tv2Touch = false;
        tv3Touch = false;
        tv4Touch = false;
        tv5Touch = false;
        tv6Touch = false;
        tv7Touch = false;
        tv8Touch = false;

        ivKembali.setClickable(false);
        ivMusik.setClickable(false);

        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.popup_emoji_sedih, null);
        // A full-screen, focusable popup with an empty background and no outside touch, so it
        // covers the game and catches every tap.
        mPopupWindowEmoji = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindowEmoji.setFocusable(true);
        mPopupWindowEmoji.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowEmoji.setOutsideTouchable(false);

        LinearLayout linearLayout = customView.findViewById(R.id.ll_popup);
        TextView tvTitle = customView.findViewById(R.id.tv_emoji);
        tvTitle.setText(R.string.aduh_jawabanmu_salah);

        // The empty listener makes the panel consume taps, so they do not fall through to the
        // views below.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        cTimerEmoji = new CountDownTimer(1500, 100) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                Objects.requireNonNull(getActivity()).onBackPressed();
                mPopupWindowEmoji.dismiss();
            }
        };
        cTimerEmoji.start();
    }

    /**
     * Builds the result popup. It computes the score from the time left, adds coins, saves stars
     * and unlocks through tambahReward, and connects the retry, level grid and next buttons. The
     * popup is not shown here. It is shown when Kembali or Lanjut is tapped afterwards.
     */
    private void setupPopupGameover() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.popup_gameover, null);
        mPopupWindowGameover = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindowGameover.setFocusable(true);
        mPopupWindowGameover.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowGameover.setOutsideTouchable(false);

        ConstraintLayout clPopup = customView.findViewById(R.id.ll_popup);
        CircleImageView btnLanjut = customView.findViewById(R.id.iv_lanjut);
        CircleImageView btnTidak = customView.findViewById(R.id.iv_beranda);
        CircleImageView btnUlangi = customView.findViewById(R.id.iv_ulangi);
        ImageView ivBintang1 = customView.findViewById(R.id.iv_bintang1);
        ImageView ivBintang2 = customView.findViewById(R.id.iv_bintang2);
        ImageView ivBintang3 = customView.findViewById(R.id.iv_bintang3);
        TextView tvSkor = customView.findViewById(R.id.tv_skor);
        ConstraintLayout cvReward = customView.findViewById(R.id.cv_reward);
        // These fields point into this popup. Once bTambah is true, the koin and bintang observers
        // write to them.
        tvKoin = customView.findViewById(R.id.tv_koin);
        tvBintang = customView.findViewById(R.id.tv_bintang);

        // Popup buttons shrink to 0.9 while pressed and return to 1 on release, and still pass the
        // tap on to their click listeners.
        btnLanjut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnLanjut.setScaleX(x - .1f);
                    btnLanjut.setScaleY(y - .1f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnLanjut.setScaleX(x);
                    btnLanjut.setScaleY(y);
                }
                return false;
            }
        });

        btnTidak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnTidak.setScaleX(x - .1f);
                    btnTidak.setScaleY(y - .1f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnTidak.setScaleX(x);
                    btnTidak.setScaleY(y);
                }
                return false;
            }
        });

        btnUlangi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnUlangi.setScaleX(x - .1f);
                    btnUlangi.setScaleY(y - .1f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    btnUlangi.setScaleX(x);
                    btnUlangi.setScaleY(y);
                }
                return false;
            }
        });

        // Shows the values stored before this win. The observers replace them after tambahReward
        // has saved the new totals.
        setupKoin(mKoin);
        setupBintang(mBintang);

        // selisih adds the difference between durasiTotal and 30000 ms. Example: with durasiTotal
        // 20000 and 12000 ms left, selisih is 10000, durasiAkhir is 22000, and skor is 22000 × 30
        // / 30000 = 22, which gives three stars.
        long selisih = 30000 - durasiTotal;
        long durasiAkhir = durasiSisa + selisih;

        // Clamped to at least 1 ms so skor stays above zero.
        if (durasiAkhir < 1) {
            durasiAkhir = 1;
        }

        float skor = (float) durasiAkhir * 30 / 30000;
        // The whole-number part of the float's text becomes both the shown score and the coins
        // earned, so "22.0" gives "22".
        String[] skor1 = String.valueOf(skor).split("\\.");
        String skor2 = skor1[0];
        tvSkor.setText(skor2);

        // Adds the score to the coins held in mKoin. tambahReward saves the result.
        int dapatKoin = Integer.parseInt(skor2) + Integer.parseInt(mKoin.getKoin());
        mKoin.setKoin(String.valueOf(dapatKoin));

        // A score above 18 gives three stars, above 8 gives two, and anything else gives one, so a
        // finished level always earns at least one star.
        if (skor > 18) {
            ivBintang1.setVisibility(View.VISIBLE);
            ivBintang2.setVisibility(View.VISIBLE);
            ivBintang3.setVisibility(View.VISIBLE);

            tambahReward(3, mKoin);
        } else if (skor > 8) {
            ivBintang1.setVisibility(View.VISIBLE);
            ivBintang2.setVisibility(View.VISIBLE);
            ivBintang3.setVisibility(View.INVISIBLE);

            tambahReward(2, mKoin);
        } else {
            ivBintang1.setVisibility(View.VISIBLE);
            ivBintang2.setVisibility(View.INVISIBLE);
            ivBintang3.setVisibility(View.INVISIBLE);

            tambahReward(1, mKoin);
        }

        // Fetched once here and reused by all three button handlers below.
        FragmentManager mFragmentManager = getFragmentManager();

        // Empty listeners make the panels consume taps, so taps do not reach the views behind the
        // popup.
        cvReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        clPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Retry pops the back stack entry that showed this screen, then replaces the container
        // with a new GameplayFragment for the same Level and Tema.
        btnUlangi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment mFragment = new GameplayFragment();

                Bundle bundle = new Bundle();
                bundle.putParcelable(PilihLevelFragment.class.getSimpleName() + "2", mLevel);
                bundle.putParcelable(PilihLevelFragment.class.getSimpleName(), mTema);

                mFragment.setArguments(bundle);

                if (mFragmentManager != null) {
                    mFragmentManager.popBackStack();
                    mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, GameplayFragment.class.getSimpleName()).addToBackStack(null).commit();
                }

                mPopupWindowGameover.dismiss();
            }
        });

        // Returns to the level grid for this tema. It passes the tema's Bermain records under the
        // "2" key and true under the "3" key.
        btnTidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment mFragment = new PilihLevelFragment();

                // Keeps only the Bermain records of the current tema, in their stored order.
                List<Bermain> bermainList = new ArrayList<>();
                for (int i = 0; i < mBermain.size(); i++) {
                    if (mBermain.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                        bermainList.add(mBermain.get(i));
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable(PilihTemaFragment.class.getSimpleName(), mTema);
                bundle.putParcelableArrayList(PilihTemaFragment.class.getSimpleName() + "2", (ArrayList<? extends Parcelable>) bermainList);
                bundle.putBoolean(PilihTemaFragment.class.getSimpleName() + "3", true);

                mFragment.setArguments(bundle);

                if (mFragmentManager != null) {
                    // This pops back to and including the entry that PilihTemaFragment added when it
                    // opened the level grid. A fresh PilihLevelFragment then replaces the container
                    // under that same entry name, so Kembali leads to the theme grid again.
                    mFragmentManager.popBackStack(PilihTemaFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, PilihLevelFragment.class.getSimpleName()).addToBackStack(PilihTemaFragment.class.getSimpleName()).commit();
                }

                mPopupWindowGameover.dismiss();
            }
        });

        // Finds the current level in levels and opens whatever follows it. After the last level
        // that is the level grid, when the next level is the last one it is GameplayBossFragment,
        // and otherwise it is another GameplayFragment. A locked next level shows
        // mPopupWindowBintang instead. A level counts as open when its Bermain record's
        // level_kunci is not "kunci".
        btnLanjut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Bermain> bermainList = new ArrayList<>();
                for (int i = 0; i < mBermain.size(); i++) {
                    if (mBermain.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                        bermainList.add(mBermain.get(i));
                    }

                    // The level search runs only on the last pass, when bermainList already holds
                    // every record of this tema.
                    if (i == mBermain.size() - 1) {
                        for (int j = 0; j < levels.size(); j++) {
                            if (levels.get(j).getLevel_id().equals(mLevel.getLevel_id())) {
                                // The current level is the last of the tema, so the level grid is
                                // rebuilt in the same way btnTidak rebuilds it.
                                if (j == levels.size() - 1) {
                                    Fragment mFragment = new PilihLevelFragment();

                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(PilihTemaFragment.class.getSimpleName(), mTema);
                                    bundle.putParcelableArrayList(PilihTemaFragment.class.getSimpleName() + "2", (ArrayList<? extends Parcelable>) bermainList);
                                    bundle.putBoolean(PilihTemaFragment.class.getSimpleName() + "3", true);

                                    mFragment.setArguments(bundle);

                                    if (mFragmentManager != null) {
                                        mFragmentManager.popBackStack(PilihTemaFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, PilihLevelFragment.class.getSimpleName()).addToBackStack(PilihTemaFragment.class.getSimpleName()).commit();
                                    }
                                } else {
                                    // The next level is the tema's last one, so it opens in
                                    // GameplayBossFragment when its record is unlocked.
                                    if (j == levels.size() - 2) {
                                        for (int k = 0; k < bermainList.size(); k++) {
                                            if (bermainList.get(k).getLevel_id().equals(levels.get(j + 1).getLevel_id())) {
                                                if (!bermainList.get(k).getLevel_kunci().equals("kunci")) {
                                                    Fragment mFragment = new GameplayBossFragment();
                                                    Bundle bundle = new Bundle();
                                                    Level mLevelBaru = levels.get(j + 1);
                                                    bundle.putParcelable(PilihLevelFragment.class.getSimpleName() + "2", mLevelBaru);
                                                    bundle.putParcelable(PilihLevelFragment.class.getSimpleName(), mTema);
                                                    mFragment.setArguments(bundle);

                                                    if (mFragmentManager != null) {
                                                        mFragmentManager.popBackStack();
                                                        mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, GameplayBossFragment.class.getSimpleName()).addToBackStack(null).commit();
                                                    }
                                                } else {
                                                    bPopup = true;
                                                    showPopup(mPopupWindowBintang, rootView);
                                                }
                                            }
                                        }
                                    } else {
                                        // Any other next level opens in a new GameplayFragment,
                                        // after the entry that showed this screen is popped.
                                        for (int k = 0; k < bermainList.size(); k++) {
                                            if (bermainList.get(k).getLevel_id().equals(levels.get(j + 1).getLevel_id())) {
                                                if (!bermainList.get(k).getLevel_kunci().equals("kunci")) {
                                                    Log.d(TAG, "onClick: " + bermainList.get(k).getLevel_kunci() + " " + mTema.getTema_id() + " " + mLevel.getTema_id());
                                                    Fragment mFragment = new GameplayFragment();
                                                    Bundle bundle = new Bundle();
                                                    Level mLevelBaru = levels.get(j + 1);
                                                    bundle.putParcelable(PilihLevelFragment.class.getSimpleName() + "2", mLevelBaru);
                                                    bundle.putParcelable(PilihLevelFragment.class.getSimpleName(), mTema);
                                                    mFragment.setArguments(bundle);

                                                    if (mFragmentManager != null) {
                                                        mFragmentManager.popBackStack();
                                                        mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, GameplayFragment.class.getSimpleName()).addToBackStack(null).commit();
                                                    }
                                                } else {
                                                    bPopup = true;
                                                    showPopup(mPopupWindowBintang, rootView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                // The result popup is dismissed in every case, including when the locked popup
                // takes its place.
                mPopupWindowGameover.dismiss();

            }
        });
    }

    /**
     * Builds the locked-level popup once, in onCreateView. Its OK button rebuilds the level grid
     * for this tema in the same way btnTidak does.
     */
    private void setupPopupBintang() {
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.popup_terkunci, null);
        mPopupWindowBintang = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindowBintang.setFocusable(true);
        mPopupWindowBintang.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowBintang.setOutsideTouchable(false);

        LinearLayout ll_popup = customView.findViewById(R.id.ll_popup);
        TextView tvPeringatan = customView.findViewById(R.id.tv_peringatan);
        ImageView btnIya = customView.findViewById(R.id.iv_ok);
        ImageView ivBg = customView.findViewById(R.id.iv_bg);
        tvPeringatan.setText(getResources().getString(R.string.peringatan_terkunci_bintang_lanjut));

        btnIya.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnIya.setScaleX(x - .1f);
                    btnIya.setScaleY(y - .1f);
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

        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager mFragmentManager = getFragmentManager();

                Fragment mFragment = new PilihLevelFragment();
                List<Bermain> bermainList = new ArrayList<>();
                for (int i = 0; i < mBermain.size(); i++) {
                    if (mBermain.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                        bermainList.add(mBermain.get(i));
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(PilihTemaFragment.class.getSimpleName(), mTema);
                bundle.putParcelableArrayList(PilihTemaFragment.class.getSimpleName() + "2", (ArrayList<? extends Parcelable>) bermainList);
                bundle.putBoolean(PilihTemaFragment.class.getSimpleName() + "3", true);

                mFragment.setArguments(bundle);

                if (mFragmentManager != null) {
                    mFragmentManager.popBackStack(PilihTemaFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, PilihLevelFragment.class.getSimpleName()).addToBackStack(PilihTemaFragment.class.getSimpleName()).commit();
                }

                mPopupWindowBintang.dismiss();
            }
        });
    }

    /**
     * Shows a popup only when bPopup is set, then clears the flag. The window is made
     * non-focusable while it is shown, its content gets the immersive flags, and focus is then
     * restored with update(). A MATCH_PARENT popup reports -1 for its width and height, so on a
     * 1080 × 1920 root the x offset is 0 + 540 and the y offset is 1 − 1920 = −1919, with
     * Gravity.CENTER.
     */
    private void showPopup(PopupWindow popupWindow, View root) {
        if (bPopup) {
            popupWindow.setFocusable(false);
            popupWindow.update();

            PopupWindowCompat.showAsDropDown(popupWindow, root, (-popupWindow.getWidth() / 2) + root.getWidth() / 2, (-popupWindow.getHeight() - root.getHeight()), Gravity.CENTER);
            fullScreenImmersive(popupWindow.getContentView());

            popupWindow.setFocusable(true);
            popupWindow.update();
            bPopup = false;
        }
    }

    /**
     * Applies the same flag set that onCreateView puts on the activity's decor view, here to the
     * popup's content.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * jumlah sums the stars of this tema's levels, and berhasil counts its levels that have stars.
     * tambahReward is the only method that writes them, and both start at 0.
     */
    private int jumlah = 0;
    private int berhasil = 0;

    /**
     * Saves a win. It sets this level's stars, totals the tema's stars and finished levels, and
     * opens every level whose level_bintang requirement the total meets. It then writes the tema
     * progress to each record, the total to the tema's Bintang row, and the coins. Example: stored
     * stars of 3, 0 and 2, with a new 2 on the second level, give jumlah 7 and berhasil 3. Levels
     * requiring 0, 3 and 6 then open, while one requiring 9 keeps its state.
     */
    private void tambahReward(int bintangLevel, Koin mKoin) {
        // This is the same list object as mBermain, so the setters below change the observed
        // records directly.
        List<Bermain> bermainList = mBermain;
        for (int i = 0; i < mBermain.size(); i++) {

            // Only records of the current tema take part. The record of the level just won takes
            // the new star count.
            if (mBermain.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                if (mBermain.get(i).getLevel_id().equals(String.valueOf(mLevel.getLevel_id()))) {
                    bermainList.get(i).setLevel_bintang(String.valueOf(bintangLevel));
                    berhasil = berhasil + 1;

                    // This reads the value that was just set above. As a result, jumlah counts the
                    // new star count for this level rather than the stored one, and the current
                    // level always adds to berhasil.
                    jumlah += Integer.parseInt(bermainList.get(i).getLevel_bintang());
                } else {
                    // Every other level of the tema adds its stored stars, and counts as finished
                    // when its stars are not "0".
                    jumlah += Integer.parseInt(mBermain.get(i).getLevel_bintang());
                    if (!mBermain.get(i).getLevel_bintang().equals("0"))
                        berhasil = berhasil + 1;
                }
            }
        }
        // Compares each level's level_bintang requirement with the new total, and marks the
        // matching Bermain record of this tema "buka".
        for (int i = 0; i < levels.size(); i++) {
            if (Integer.parseInt(levels.get(i).getLevel_bintang()) <= jumlah) {
                for (int j = 0; j < bermainList.size(); j++) {
                    if (bermainList.get(j).getTema_id().equals(String.valueOf(mTema.getTema_id())) && bermainList.get(j).getLevel_id().equals(String.valueOf(levels.get(i).getLevel_id()))) {
                        if (jumlah == 0) {

                        } else {
                            bermainList.get(j).setLevel_kunci("buka");
                        }
                    }
                }
            }
        }
        // Every record of the tema gets the same tema_progress and is saved, including records
        // that did not otherwise change.
        for (int i = 0; i < bermainList.size(); i++) {
            if (bermainList.get(i).getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                bermainList.get(i).setTema_progress(String.valueOf(berhasil));
                bermainViewModel.update(bermainList.get(i));

                Log.d(TAG, "tambahReward: " + bermainList.get(i).getLevel_id());
            }
        }

        // The Bintang row whose id equals tema_id receives the new total.
        for (int i = 0; i < mBintang.size(); i++) {
            if (mBintang.get(i).getId() == mTema.getTema_id()) {
                Bintang bintang = mBintang.get(i);
                bintang.setBintangTotal(jumlah);
                bintangViewModel.update(bintang);
            }
        }
        // Saves the coins that setupPopupGameover added to mKoin.
        koinViewModel.update(mKoin);
    }

    /**
     * Shows the star total from this tema's Bintang row on the result popup. It needs mTema and
     * the popup's tvBintang.
     */
    private void setupBintang(List<Bintang> mBintang) {
        if (mTema != null) {
            for (int i = 0; i < mBintang.size(); i++) {
                if (mBintang.get(i).getId() == (mTema.getTema_id())) {
                    tvBintang.setVisibility(View.VISIBLE);
                    tvBintang.setText(String.valueOf(mBintang.get(i).getBintangTotal()));
                }
            }
        }
    }

    /**
     * Skips values that are null, empty or "null". Values up to 9999 are shown as they are, and
     * larger ones show the _9999 string.
     */
    private void setupKoin(Koin mKoin) {
        if (mKoin.getKoin() != null && !mKoin.getKoin().equals("") && !mKoin.getKoin().equals("null")) {
            tvKoin.setVisibility(View.VISIBLE);

            if (Integer.parseInt(mKoin.getKoin()) <= 9999) {
                tvKoin.setText(mKoin.getKoin());
            } else {
                tvKoin.setText(getString(R.string._9999));
            }
        }
    }

    /**
     * Skips values that are null, empty or "null". Values below 5 are shown as stored, and
     * anything from 5 up shows "5", so "7" appears as 5.
     */
    private void setupNyawa(Nyawa mNyawa) {
        if (mNyawa.getNyawa() != null && !mNyawa.getNyawa().equals("") && !mNyawa.getNyawa().equals("null")) {
            tvNyawa.setVisibility(View.VISIBLE);

            if (Integer.parseInt(mNyawa.getNyawa()) < 5) {
                tvNyawa.setText(mNyawa.getNyawa());
            } else {
                tvNyawa.setText("5");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach: GameplayFragment");

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: GameplayFragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: GameplayFragment");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: GameplayFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: GameplayFragment");
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: GameplayFragment");
        super.onSaveInstanceState(outState);
    }

    /**
     * Ends the round when the screen stops. menang is set before the bar is cleared so no Nyawa is
     * taken, every popup is dismissed, and a playing or prepared clip is stopped.
     */
    @Override
    public void onStop() {
        Log.d(TAG, "onStop: GameplayFragment");
        super.onStop();
        bPopup = false;
        menang = true;
        cTimer.cancel();
        progressBar.clearAnimation();
        Constan.popupDismiss(mPopupWindowBintang);
        Constan.popupDismiss(mPopupWindowGameover);

        // Also cancels cTimerEmoji, so a dismissed emoji popup does not press back later.
        popupDismissEmoji();

        if (mMediaPlayer.isPlaying() || isReady) {
            stopMediaAksara();
        }
    }

    /**
     * Acts only while the emoji popup is showing. It unlocks Kembali and musik, stops the popup's
     * timer and dismisses it.
     */
    private void popupDismissEmoji() {
        if (mPopupWindowEmoji != null && mPopupWindowEmoji.isShowing()) {
            ivKembali.setClickable(true);
            ivMusik.setClickable(true);
            cTimerEmoji.cancel();
            mPopupWindowEmoji.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: GameplayFragment");
        super.onDestroyView();
    }

    /**
     * Releases the player created by initMediaAksara, if setup has created one.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: GameplayFragment");
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach: GameplayFragment");
        super.onDetach();
        // Removes the Tema and Level entries that setup reads from the arguments.
        getArguments().remove(PilihLevelFragment.class.getSimpleName());
        getArguments().remove(PilihLevelFragment.class.getSimpleName() + "2");
    }
}
