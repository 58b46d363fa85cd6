/*
 * Runs a quiz round over the levels of one tema, leaving out the level passed in the arguments.
 * onCreateView reads the tema and that level, wires the views and subscribes to five view models.
 * The first non-empty level list calls setup, which draws the questions and shows the first one.
 * Each answer tap in onClick scores the current question, marks the progress strip and adds the
 * level to the review list. It then shows the next question, ends in a loss, or ends in a win. The
 * lives, coins, stars and play rows arrive through observers into fields that the end-of-round
 * methods read, so those observers must have delivered before the round ends.
 */
package com.tormetix.bahasa.jawa.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.adapter.JawabanAdapter;
import com.tormetix.bahasa.jawa.adapter.ProggressAdapter;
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
import com.tormetix.bahasa.jawa.utils.Constan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The boss round of a tema: up to ten of its other levels in random order, each asked as a choice
 * of four answers. At most two wrong answers win (3, 2 or 1 stars), the third wrong one loses a
 * life. Answered levels join the review list, where each level's sound can be played.
 */
public class GameplayBossFragment extends Fragment implements View.OnClickListener {

    private static String TAG = "lifecycle";
    /**
     * Upper bound on questions per round. A tema with fewer other levels gives a shorter round.
     */
    private static final int JUMLAH_SOAL = 10;

    private TextView tvNyawa, tvPertanyaan;
    /**
     * The four answer buttons. Their count also caps how many choices tampilSoal builds.
     */
    private Button[] btnJawaban;
    /**
     * The level the round was opened from. It is left out of the questions and is the row that
     * receives the stars in tambahReward.
     */
    private Level mLevel;
    private Tema mTema;
    /**
     * levels holds every other level of the tema and supplies both the wrong choices and the
     * review adapter. soalList is the drawn round and stays null until setup runs, which onClick
     * and the level observer use as the not-ready check.
     */
    private List<Level> levels, soalList;
    /**
     * One entry per question: "0" not answered, "1" right, "2" wrong, shown through
     * ProggressAdapter.
     */
    private List<String> statusList = new ArrayList<>();
    /**
     * Ids of the levels answered so far, in answer order, handed to JawabanAdapter after each
     * answer.
     */
    private List<String> idJawaban = new ArrayList<>();
    /**
     * noSoal is the current question index and, after each answer, the count answered; salah and
     * benar count wrong and right answers. Example: after 4 answers with one wrong, noSoal is 4,
     * benar 3 and salah 1.
     */
    private int noSoal = 0, salah = 0, benar = 0;
    private ProggressAdapter proggressAdapter;
    private JawabanAdapter jawabanAdapter;
    private MediaPlayer mMediaPlayer;
    private PopupWindow mPopupWindowEmoji, mPopupWindowGameover;
    /**
     * Kept in fields, together with the popups, so that onStop can cancel and dismiss them.
     */
    private CountDownTimer cTimerEmoji;

    private BermainViewModel bermainViewModel;
    private BintangViewModel bintangViewModel;
    private KoinViewModel koinViewModel;
    private NyawaViewModel nyawaViewModel;
    /**
     * Latest rows from the observers, null until each first delivers, and read when a round ends
     * or its popup is used.
     */
    private List<Bermain> mBermain;
    private List<Bintang> mBintang;
    private Koin mKoin;
    private Nyawa mNyawa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: GameplayBossFragment");
        View view = inflater.inflate(R.layout.fragment_gameplay_boss, container, false);

        // Arguments are required. The level is read under the PilihLevelFragment name plus "2" and
        // the tema under the plain name, the same keys the retry button writes.
        Bundle bundle = Objects.requireNonNull(getArguments());
        mLevel = bundle.getParcelable(PilihLevelFragment.class.getSimpleName() + "2");
        mTema = bundle.getParcelable(PilihLevelFragment.class.getSimpleName());

        tvNyawa = view.findViewById(R.id.tv_nyawa);
        tvPertanyaan = view.findViewById(R.id.tv_pertanyaan);
        btnJawaban = new Button[]{view.findViewById(R.id.btn_jawaban1), view.findViewById(R.id.btn_jawaban2),
                view.findViewById(R.id.btn_jawaban3), view.findViewById(R.id.btn_jawaban4)};
        // This fragment handles the four answer buttons and the back icon in one onClick, told
        // apart by view id.
        for (Button button : btnJawaban) {
            button.setOnClickListener(this);
        }
        view.findViewById(R.id.iv_kembali).setOnClickListener(this);

        RecyclerView rvProggress = view.findViewById(R.id.rv_proggress);
        // statusList is handed over while still empty; setup fills it and pushes it again through
        // setProgress.
        proggressAdapter = new ProggressAdapter(getContext(), statusList, getActivity());
        rvProggress.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvProggress.setAdapter(proggressAdapter);

        // Final so the level observer can attach the adapter once setup has built it.
        final RecyclerView rvJawaban = view.findViewById(R.id.rv_jawaban);
        rvJawaban.setLayoutManager(new LinearLayoutManager(getContext()));

        nyawaViewModel = ViewModelProviders.of(this).get(NyawaViewModel.class);
        nyawaViewModel.getAllNyawa().observe(this, new Observer<Nyawa>() {
            @Override
            public void onChanged(Nyawa nyawa) {
                mNyawa = nyawa;
                // The lives count shown is capped at 5, so a stored 7 shows as "5".
                tvNyawa.setText(Integer.parseInt(nyawa.getNyawa()) < 5 ? nyawa.getNyawa() : "5");
            }
        });
        koinViewModel = ViewModelProviders.of(this).get(KoinViewModel.class);
        koinViewModel.getAllKoin().observe(this, new Observer<Koin>() {
            @Override
            public void onChanged(Koin koin) {
                mKoin = koin;
            }
        });
        bintangViewModel = ViewModelProviders.of(this).get(BintangViewModel.class);
        bintangViewModel.getAllBintang().observe(this, new Observer<List<Bintang>>() {
            @Override
            public void onChanged(List<Bintang> bintangs) {
                mBintang = bintangs;
            }
        });
        bermainViewModel = ViewModelProviders.of(this).get(BermainViewModel.class);
        bermainViewModel.getAllBermain().observe(this, new Observer<List<Bermain>>() {
            @Override
            public void onChanged(List<Bermain> bermains) {
                mBermain = bermains;
            }
        });
        LevelViewModel levelViewModel = ViewModelProviders.of(this).get(LevelViewModel.class);
        levelViewModel.getAllLevel().observe(this, new Observer<List<Level>>() {
            @Override
            public void onChanged(List<Level> levelList) {
                // The round is drawn once, from the first full list.
                if (soalList == null && levelList.size() != 0) {
                    // setup must run first, because it creates jawabanAdapter.
                    setup(levelList);
                    rvJawaban.setAdapter(jawabanAdapter);
                }
            }
        });
        return view;
    }

    /**
     * Filters, shuffles and trims the level list into the round, fills one "0" status per
     * question, and builds the review adapter. Example: a tema with 13 levels gives 12 others and
     * a round of 10; a tema with 6 levels gives a round of 5.
     */
    private void setup(List<Level> levelList) {
        levels = new ArrayList<>();
        for (Level level : levelList) {
            // Level keeps its tema id as text, so the tema's numeric id is converted to a string
            // before the comparison.
            if (level.getTema_id().equals(String.valueOf(mTema.getTema_id())) && !level.getLevel_id().equals(mLevel.getLevel_id())) {
                levels.add(level);
            }
        }
        soalList = new ArrayList<>(levels);
        Collections.shuffle(soalList);
        // soalList is now a view over the shuffled copy. levels is untouched, so wrong choices can
        // still come from levels outside the round.
        soalList = soalList.subList(0, Math.min(JUMLAH_SOAL, soalList.size()));
        for (int i = 0; i < soalList.size(); i++) {
            statusList.add("0");
        }
        proggressAdapter.setProgress(statusList);

        // The adapter gets the whole levels list plus idJawaban, which onClick passes again after
        // each answer.
        jawabanAdapter = new JawabanAdapter(getContext(), levels, idJawaban, mTema.getTema_nama(), getActivity());
        jawabanAdapter.setCallback(new JawabanAdapter.Callback() {
            @Override
            public void onItemClick(String levelId, int position) {
                // Tapping a review item plays that level's sound.
                playSuara(levelId);
            }
        });
        // Shows question 0, since noSoal is still 0 here.
        tampilSoal();
    }

    /**
     * The answer as GameplayFragment shows it: the kosakata words but the last two, joined, with
     * a capital first letter.
     */
    private static String jawaban(Level level) {
        // Example: kosakata "ana,wong,x,y" splits into four parts. The loop takes the first two,
        // building " ana wong", which is trimmed to "ana wong" and returned as "Ana wong".
        String[] split = level.getKosakata().split(",");
        String jawaban = "";
        for (int i = 0; i < split.length - 2; i++) {
            jawaban = String.format("%s %s", jawaban, split[i]);
        }
        jawaban = jawaban.trim();
        // Only the first letter is upper case, so the button texts and the check in onClick
        // compare the same form.
        return String.valueOf(jawaban.charAt(0)).toUpperCase() + jawaban.substring(1).toLowerCase();
    }

    /**
     * Shows the current question with its answer and three other levels' answers, shuffled.
     */
    private void tampilSoal() {
        // noSoal must be below soalList.size(); onClick calls this only after confirming another
        // question remains.
        Level soal = soalList.get(noSoal);
        tvPertanyaan.setText(String.valueOf(soal.getPertanyaan().charAt(0)).toUpperCase() + soal.getPertanyaan().substring(1).toLowerCase());

        // Choices start with the right answer and take other answers from a shuffled copy of
        // levels until there are four. Any text already present is skipped, so a choice never
        // repeats, and the current level's own text is skipped by the same check. A tema with
        // fewer than four distinct answers shows fewer buttons.
        List<String> pilihan = new ArrayList<>();
        pilihan.add(jawaban(soal));
        List<Level> lain = new ArrayList<>(levels);
        Collections.shuffle(lain);
        for (Level level : lain) {
            if (pilihan.size() < btnJawaban.length && !pilihan.contains(jawaban(level))) {
                pilihan.add(jawaban(level));
            }
        }
        // Shuffling after building puts the right answer on a random button.
        Collections.shuffle(pilihan);
        for (int i = 0; i < btnJawaban.length; i++) {
            // Unused buttons are hidden and blanked.
            btnJawaban[i].setVisibility(i < pilihan.size() ? View.VISIBLE : View.GONE);
            btnJawaban[i].setText(i < pilihan.size() ? pilihan.get(i) : "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_kembali) {
            Objects.requireNonNull(getActivity()).onBackPressed();
        } else if (soalList != null && noSoal < soalList.size() && salah <= 2) {
            Level soal = soalList.get(noSoal);
            // Right means the tapped button's text equals this question's formatted answer.
            boolean betul = ((Button) v).getText().toString().equals(jawaban(soal));
            if (betul) {
                benar++;
            } else {
                salah++;
            }
            statusList.set(noSoal, betul ? "1" : "2");
            proggressAdapter.setProgress(statusList);
            // The answered level joins the review list whether the answer was right or wrong.
            idJawaban.add(soal.getLevel_id());
            jawabanAdapter.setIdJawaban(idJawaban);
            // Advanced before the end checks, so noSoal == soalList.size() means the last question
            // was just answered.
            noSoal++;

            // Loss is checked first, so a third wrong answer on the last question still loses.
            // Example: with wrong answers at questions 2, 5 and 7, the round ends at 7.
            if (salah > 2) {
                penguranganNyawa();
                setupPopupEmoji();
                showPopup(mPopupWindowEmoji, v);
            } else if (noSoal == soalList.size()) {
                tambahReward(3 - salah);
                setupPopupGameover(3 - salah);
                showPopup(mPopupWindowGameover, v);
            } else {
                tampilSoal();
            }
        }
    }

    /**
     * Plays the raw resource named tema name + "_" + level id, looked up by name at run time. Any
     * earlier player is released first, so only one sound plays at a time.
     */
    private void playSuara(String levelId) {
        stopSuara();
        String audioName = mTema.getTema_nama() + "_" + levelId;
        int resId = getResources().getIdentifier(audioName, "raw", Objects.requireNonNull(getContext()).getPackageName());
        AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Closed after setDataSource has taken the file region.
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ((MainActivity) Objects.requireNonNull(getActivity())).volume();
                // Preparation is asynchronous. The music is lowered here and restored by the
                // completion listener.
                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((MainActivity) Objects.requireNonNull(getActivity())).volumeMax();
            }
        });
        mMediaPlayer.prepareAsync();
    }

    /**
     * A sound stopped mid-play never reaches its completion listener, so this path restores the
     * music volume itself.
     */
    private void stopSuara() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            ((MainActivity) Objects.requireNonNull(getActivity())).volumeMax();
        }
    }

    /**
     * Takes one life, as GameplayFragment.penguranganNyawa does.
     */
    private void penguranganNyawa() {
        // A new Nyawa with id 1 replaces the lives row. Its value is the last observed count minus
        // one, so 3 becomes 2.
        Nyawa nyawa = new Nyawa();
        nyawa.setId(1);
        nyawa.setNyawa(String.valueOf(Integer.parseInt(mNyawa.getNyawa()) - 1));
        nyawaViewModel.update(nyawa);
    }

    /**
     * Stores the boss level's stars, unlocks by the tema's new star total, and stores the tema's
     * progress and total and the coins, as GameplayFragment.tambahReward does. One coin per right
     * answer.
     */
    private void tambahReward(int bintangBoss) {
        // First pass over this tema's play rows: it sets the opening level's stars to the new
        // result, sums all the rows' stars into jumlah and counts rows with nonzero stars into
        // berhasil. Example: rows holding 3, 2 and 0, plus the opening level now at 2, give jumlah
        // 7 and berhasil 3.
        String temaId = String.valueOf(mTema.getTema_id());
        int jumlah = 0, berhasil = 0;
        for (Bermain bermain : mBermain) {
            if (bermain.getTema_id().equals(temaId)) {
                if (bermain.getLevel_id().equals(mLevel.getLevel_id())) {
                    bermain.setLevel_bintang(String.valueOf(bintangBoss));
                }
                jumlah += Integer.parseInt(bermain.getLevel_bintang());
                if (!bermain.getLevel_bintang().equals("0")) {
                    berhasil++;
                }
            }
        }
        // Second pass: a row is set to "buka" when its level's level_bintang, looked up in levels,
        // is at most jumlah. The opening level is absent from levels, so it is never matched here.
        // Every row of the tema, including the opening level's new stars, gets berhasil as
        // progress and is written back.
        for (Bermain bermain : mBermain) {
            if (bermain.getTema_id().equals(temaId)) {
                for (Level level : levels) {
                    if (level.getLevel_id().equals(bermain.getLevel_id()) && Integer.parseInt(level.getLevel_bintang()) <= jumlah) {
                        bermain.setLevel_kunci("buka");
                    }
                }
                bermain.setTema_progress(String.valueOf(berhasil));
                bermainViewModel.update(bermain);
            }
        }
        // The star row whose id equals the tema id gets the new total.
        for (Bintang bintang : mBintang) {
            if (bintang.getId() == mTema.getTema_id()) {
                bintang.setBintangTotal(jumlah);
                bintangViewModel.update(bintang);
            }
        }
        // Coins rise by benar, so 8 right answers add 8 coins.
        mKoin.setKoin(String.valueOf(Integer.parseInt(mKoin.getKoin()) + benar));
        koinViewModel.update(mKoin);
    }

    private void setupPopupEmoji() {
        // Built fresh at each loss and shown by showPopup from onClick.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.popup_emoji_sedih, null);
        mPopupWindowEmoji = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowEmoji.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowEmoji.setOutsideTouchable(false);
        TextView tvTitle = customView.findViewById(R.id.tv_emoji);
        tvTitle.setText(R.string.aduh_jawabanmu_salah);

        // The sad popup stays for 1.5 s, then the round is left.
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
     * Shows as many stars as were earned and the right-answer count. Home and next both rebuild
     * the level grid, and retry starts a new round with the same arguments.
     */
    private void setupPopupGameover(int bintang) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.popup_gameover, null);
        mPopupWindowGameover = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowGameover.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowGameover.setOutsideTouchable(false);

        ImageView[] ivBintang = {customView.findViewById(R.id.iv_bintang1), customView.findViewById(R.id.iv_bintang2),
                customView.findViewById(R.id.iv_bintang3)};
        for (int i = 0; i < ivBintang.length; i++) {
            // Example: 2 stars shows the first two and hides the third; INVISIBLE keeps its space.
            ivBintang[i].setVisibility(i < bintang ? View.VISIBLE : View.INVISIBLE);
        }
        ((TextView) customView.findViewById(R.id.tv_skor)).setText(String.valueOf(benar));

        View.OnClickListener keLevel = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tambahReward changed these same Bermain objects, so the list already carries the
                // new stars and unlocks before Room delivers an update.
                ArrayList<Bermain> bermainList = new ArrayList<>();
                for (Bermain bermain : mBermain) {
                    if (bermain.getTema_id().equals(String.valueOf(mTema.getTema_id()))) {
                        bermainList.add(bermain);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable(PilihTemaFragment.class.getSimpleName(), mTema);
                bundle.putParcelableArrayList(PilihTemaFragment.class.getSimpleName() + "2", (ArrayList<? extends Parcelable>) bermainList);
                bundle.putBoolean(PilihTemaFragment.class.getSimpleName() + "3", true);
                Fragment mFragment = new PilihLevelFragment();
                mFragment.setArguments(bundle);
                FragmentManager mFragmentManager = getFragmentManager();
                if (mFragmentManager != null) {
                    // Pops back to and including the entry named after PilihTemaFragment, then
                    // adds the new grid under that same name. This removes the old grid and this
                    // round from the stack.
                    mFragmentManager.popBackStack(PilihTemaFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, PilihLevelFragment.class.getSimpleName()).addToBackStack(PilihTemaFragment.class.getSimpleName()).commit();
                }
                mPopupWindowGameover.dismiss();
            }
        };
        // The boss is the last level, so "next" goes back to the level grid too.
        customView.findViewById(R.id.iv_beranda).setOnClickListener(keLevel);
        customView.findViewById(R.id.iv_lanjut).setOnClickListener(keLevel);
        customView.findViewById(R.id.iv_ulangi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment mFragment = new GameplayBossFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable(PilihLevelFragment.class.getSimpleName() + "2", mLevel);
                bundle.putParcelable(PilihLevelFragment.class.getSimpleName(), mTema);
                mFragment.setArguments(bundle);
                FragmentManager mFragmentManager = getFragmentManager();
                if (mFragmentManager != null) {
                    // Removes this round's entry before the new one is added, so repeated retries
                    // do not pile up back-stack entries.
                    mFragmentManager.popBackStack();
                    mFragmentManager.beginTransaction().replace(R.id.container_layout, mFragment, GameplayBossFragment.class.getSimpleName()).addToBackStack(null).commit();
                }
                mPopupWindowGameover.dismiss();
            }
        });
    }

    private void showPopup(PopupWindow window, View view) {
        // Anchored to the tapped button and centred. Focus is set after showing, and update()
        // applies it.
        PopupWindowCompat.showAsDropDown(window, view, 0, 0, Gravity.CENTER);
        window.setFocusable(true);
        window.update();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: GameplayBossFragment");
        super.onStop();
        // Cancelling first keeps onFinish from calling onBackPressed after the screen has been
        // left. stopSuara also restores the music volume.
        if (cTimerEmoji != null) {
            cTimerEmoji.cancel();
        }
        Constan.popupDismiss(mPopupWindowEmoji);
        Constan.popupDismiss(mPopupWindowGameover);
        stopSuara();
    }
}
