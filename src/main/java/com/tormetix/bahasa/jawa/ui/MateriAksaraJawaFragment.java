/*
 * Shows the modules of one lesson record passed in the fragment arguments, either as a five-column
 * grid or as a detail page for a single module that left and right arrows step through.
 * onCreateView binds the views and observes two ViewModels. Each emission of the module list goes
 * to setup, which keeps only the modules of the selected lesson, counts them, fills the detail
 * page through setupAksara and rebuilds the grid adapter. Arrow taps, grid taps and the mode
 * button change the shared 1-based index noAksara and redraw through setupAksara. The back and
 * mode buttons switch between grid and detail by swapping the visibility of rvAksara and clAksara.
 */
package com.tormetix.bahasa.jawa.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.adapter.AksaraAdapter;
import com.tormetix.bahasa.jawa.database.aksara.Aksara;
import com.tormetix.bahasa.jawa.database.aksara.AksaraViewModel;
import com.tormetix.bahasa.jawa.database.materi.Materi;
import com.tormetix.bahasa.jawa.database.materi.MateriViewModel;
import com.tormetix.bahasa.jawa.utils.Constan;
import com.tormetix.bahasa.jawa.utils.ImageUtils;
import com.tormetix.bahasa.jawa.utils.MyBounceInterpolator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"FieldCanBeLocal", "Convert2Lambda"})
public class MateriAksaraJawaFragment extends Fragment implements View.OnClickListener {

    // Every lifecycle callback below logs under this tag with the class name, so filtering the log
    // on it shows the order of callbacks for this screen.
    private static String TAG = "lifecycle";

    // 1-based position of the module shown on the detail page; it is compared as a string with
    // each module's modul_id, so ids are expected to run "1" to jumlahModul. It keeps its value
    // when the list is re-emitted.
    private int noAksara = 1;
    // Shared by the entry AnimatorSet and the delayed re-enabling of the buttons, so both end
    // after the same 500 ms.
    private long animationDuration = 500;
    // Number of modules of the current lesson, recomputed on every emission; it is the upper bound
    // the arrow buttons wrap around.
    private int jumlahModul = 0;
    private CircleImageView ivKembali, ivMode;
    private TextView tvJudul, tvPenulisanJudul, tvPenulisan, tvKegunaanJudul, tvKegunaan, tvContoh1, tvContoh2, tvContoh3, tvContoh4;
    private TextView tvNamaAksara, tvNamaAksara2;
    private ImageView ivKiri, ivKanan, ivKiriShadow, ivKananShadow;
    private ImageView ivContoh1, ivContoh2, ivContoh3, ivContoh4;

    private MateriViewModel materiViewModel;
    private AksaraViewModel aksaraViewModel;
    private RecyclerView rvAksara;
    private ImageView ivAksara;
    private ConstraintLayout clAksara, rootView;
    private AnimatorSet animatorSetAwal;

    //    aksara
    private List<Aksara> mAksara = new ArrayList<>();
    // Filled by the lesson observer; nothing in this fragment reads it yet.
    private List<Materi> mMateri;
    // Lesson read from the arguments under PilihMateriFragment's simple class name; its id selects
    // which modules are shown.
    private Materi materiAksara;
    // Module currently on the detail page, set whenever setupAksara finds a match for noAksara.
    private Aksara modulAksara;

    public MateriAksaraJawaFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: MateriAksaraJawaFragment");
        View view = inflater.inflate(R.layout.fragment_materi_aksara_jawa, container, false);

        // Hides the status and navigation bars and lays content behind them; IMMERSIVE_STICKY lets
        // a swipe show the bars briefly before they hide again.
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        rootView = view.findViewById(R.id.root_view);
        materiViewModel = ViewModelProviders.of(this).get(MateriViewModel.class);
        // Lessons are observed with the view lifecycle owner, so the observer is removed when the
        // view is destroyed and added again in the next onCreateView.
        materiViewModel.getAllMateri().observe(getViewLifecycleOwner(), new Observer<List<Materi>>() {
            @Override
            public void onChanged(List<Materi> materis) {
                mMateri = materis;
            }
        });

        aksaraViewModel = ViewModelProviders.of(this).get(AksaraViewModel.class);
        // Each emission rebuilds the filtered list and the grid through setup; an empty list is
        // ignored.
        aksaraViewModel.getAllAksara().observe(getViewLifecycleOwner(), new Observer<List<Aksara>>() {
            @Override
            public void onChanged(List<Aksara> aksaras) {
                setup(aksaras);
            }
        });

        ivKembali = view.findViewById(R.id.iv_kembali);
        ivMode = view.findViewById(R.id.iv_mode);

        tvJudul = view.findViewById(R.id.tv_judul);
        tvPenulisanJudul = view.findViewById(R.id.tv_penulisan_judul);
        tvPenulisan = view.findViewById(R.id.tv_penulisan);
        tvKegunaanJudul = view.findViewById(R.id.tv_kegunaan_judul);
        tvKegunaan = view.findViewById(R.id.tv_kegunaan);
        tvContoh1 = view.findViewById(R.id.tv_contoh1);
        tvContoh2 = view.findViewById(R.id.tv_contoh2);
        tvContoh3 = view.findViewById(R.id.tv_contoh3);
        tvContoh4 = view.findViewById(R.id.tv_contoh4);
        tvNamaAksara = view.findViewById(R.id.tv_nama_aksara);
        tvNamaAksara2 = view.findViewById(R.id.tv_nama_aksara2);

        ivKiri = view.findViewById(R.id.iv_kiri);
        ivKanan = view.findViewById(R.id.iv_kanan);
        rvAksara = view.findViewById(R.id.rv_aksara);
        clAksara = view.findViewById(R.id.cl_aksara);
        ivAksara = view.findViewById(R.id.iv_aksara);
        ivKiriShadow = view.findViewById(R.id.iv_kiri_shadow);
        ivKananShadow = view.findViewById(R.id.iv_kanan_shadow);

        ivContoh1 = view.findViewById(R.id.iv_contoh_1);
        ivContoh2 = view.findViewById(R.id.iv_contoh_2);
        ivContoh3 = view.findViewById(R.id.iv_contoh_3);
        ivContoh4 = view.findViewById(R.id.iv_contoh_4);

        // Click listeners are set before setupAnimationAwal because setOnClickListener makes a
        // view clickable again; calling it afterwards would undo the disabling during the entry
        // animation.
        ivKembali.setOnClickListener(this);
        ivMode.setOnClickListener(this);
        ivKiri.setOnClickListener(this);
        ivKanan.setOnClickListener(this);
        setupAnimationAwal();
        return view;
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: MateriAksaraJawaFragment");
        super.onStart();
        // The touch listeners are set on every onStart and replace the previous ones. Each returns
        // false so the event still reaches the click listener: the buttons grow to 1.15 scale
        // while pressed and return to 1.0 on release or cancel.
        ivKembali.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivKembali.setScaleX(1.15f);
                    ivKembali.setScaleY(1.15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivKembali.setScaleX(1.0f);
                    ivKembali.setScaleY(1.0f);
                }
                return false;
            }
        });

        ivMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivMode.setScaleX(1.15f);
                    ivMode.setScaleY(1.15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivMode.setScaleX(1.0f);
                    ivMode.setScaleY(1.0f);
                }
                return false;
            }
        });
        // The arrow buttons show their shadow image only while a finger is down; ACTION_CANCEL
        // also hides it so the shadow does not stay visible after a gesture is taken over.
        ivKiri.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivKiriShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivKiriShadow.setVisibility(View.GONE);
                }
                return false;
            }
        });
        ivKanan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivKananShadow.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivKananShadow.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    // Runs with the full module list. It needs the lesson argument; if it is absent nothing is
    // drawn. The title is written with a capital first letter and the rest lower case, so
    // "hanacaraka" or "HANACARAKA" becomes "Hanacaraka".
    private void setup(List<Aksara> aksaras) {
        if (aksaras.size() != 0) {
            //            materi aksara
            materiAksara = getArguments().getParcelable(PilihMateriFragment.class.getSimpleName());
            if (materiAksara != null) {
                tvJudul.setText(String.format("%s%s", String.valueOf(materiAksara.getMateri_nama().charAt(0)).toUpperCase(), materiAksara.getMateri_nama().substring(1).toLowerCase()));

                // The list and the count are reset before filtering, so an emission replaces the
                // previous modules instead of adding to them; with 20 modules of which 7 carry the
                // lesson's id, jumlahModul becomes 7.
                mAksara = new ArrayList<>();
                jumlahModul = 0;
                for (int i = 0; i < aksaras.size(); i++) {
                    if (aksaras.get(i).getMateri_id().equals(String.valueOf(materiAksara.getMateri_id()))) {
                        jumlahModul++;
                        mAksara.add(aksaras.get(i));
                    }
                }
                // The detail page is filled from the unfiltered list, which works because
                // setupAksara checks the lesson id itself; the grid gets only the filtered list.
                setupAksara(aksaras);
                setuprvAksara(mAksara);
            }
        }
    }

    // Scans the list for the module whose lesson id equals the current lesson and whose modul_id
    // equals noAksara, and writes its data into the detail views. If no module matches, the views
    // keep what they showed before. Callers pass either the full list or mAksara.
    private void setupAksara(List<Aksara> aksaras) {
        for (int i = 0; i < aksaras.size(); i++) {
//            modul yang sesuai dengan noAksara
            if (aksaras.get(i).getMateri_id().equals(String.valueOf(materiAksara.getMateri_id())) && aksaras.get(i).getModul_id().equals(String.valueOf(noAksara))) {
                modulAksara = aksaras.get(i);

                // Both name labels get the same capitalised module name, for example "ha" becomes
                // "Ha".
                tvNamaAksara.setText(String.format("%s%s", String.valueOf(aksaras.get(i).getModul_nama().charAt(0)).toUpperCase(), aksaras.get(i).getModul_nama().substring(1).toLowerCase()));
                tvNamaAksara2.setText(String.format("%s%s", String.valueOf(aksaras.get(i).getModul_nama().charAt(0)).toUpperCase(), aksaras.get(i).getModul_nama().substring(1).toLowerCase()));

//                kegunaan
                if (aksaras.get(i).getKegunaan() != null && !aksaras.get(i).getKegunaan().equals("") && !aksaras.get(i).getKegunaan().equals("null")) {
                    tvKegunaanJudul.setVisibility(View.VISIBLE);
                    tvKegunaan.setVisibility(View.VISIBLE);
                    tvKegunaan.setText(aksaras.get(i).getKegunaan());
                } else {
                    tvKegunaanJudul.setVisibility(View.GONE);
                    tvKegunaan.setVisibility(View.GONE);
                }

//                penulisan
                if (aksaras.get(i).getPenulisan() != null && !aksaras.get(i).getPenulisan().equals("") && !aksaras.get(i).getPenulisan().equals("null")) {
                    tvPenulisanJudul.setVisibility(View.VISIBLE);
                    tvPenulisan.setVisibility(View.VISIBLE);
                    tvPenulisan.setText(aksaras.get(i).getPenulisan());
                } else {
                    tvPenulisanJudul.setVisibility(View.GONE);
                    tvPenulisan.setVisibility(View.GONE);
                }

//                aksara
                String namaAksara = "aksara_" + aksaras.get(i).getMateri_id() + "_" + aksaras.get(i).getModul_id();
                Constan.setAksaraImage(Objects.requireNonNull(getContext()), ivAksara, namaAksara);

//                contoh
                String[] contoh = aksaras.get(i).getContoh().split(",");
                tvContoh1.setText(contoh[0].trim());
                tvContoh2.setText(contoh[1].trim());
                tvContoh3.setText(contoh[2].trim());
                tvContoh4.setText(contoh[3].trim());

                // Example images follow "contoh_<lesson>_<module>_<n>" with n from 1 to 4, so
                // lesson 2, module 3 gives "contoh_2_3_1" up to "contoh_2_3_4", matching the order
                // of the example labels.
                String namaContoh1 = "contoh_" + aksaras.get(i).getMateri_id() + "_" + aksaras.get(i).getModul_id() + "_1";
                Constan.setAksaraImage(getContext(), ivContoh1, namaContoh1);
                String namaContoh2 = "contoh_" + aksaras.get(i).getMateri_id() + "_" + aksaras.get(i).getModul_id() + "_2";
                Constan.setAksaraImage(getContext(), ivContoh2, namaContoh2);
                String namaContoh3 = "contoh_" + aksaras.get(i).getMateri_id() + "_" + aksaras.get(i).getModul_id() + "_3";
                Constan.setAksaraImage(getContext(), ivContoh3, namaContoh3);
                String namaContoh4 = "contoh_" + aksaras.get(i).getMateri_id() + "_" + aksaras.get(i).getModul_id() + "_4";
                Constan.setAksaraImage(getContext(), ivContoh4, namaContoh4);
            }
        }
    }

    // Plays the entry bounce on the title and both round buttons and keeps all four buttons
    // unclickable until it has run, so a tap during the animation does nothing.
    private void setupAnimationAwal() {
        ivKembali.setClickable(false);
        ivMode.setClickable(false);
        ivKanan.setClickable(false);
        ivKiri.setClickable(false);

        //merubah skala tvJudul
        ObjectAnimator animationJudul = ObjectAnimator.ofPropertyValuesHolder(
                tvJudul,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f));
        // All three animators use the same bounce interpolator, so the title and buttons settle
        // together.
        animationJudul.setInterpolator(new MyBounceInterpolator(0.2, 20));

        //merubah skala ivKembali
        ObjectAnimator animationKembali = ObjectAnimator.ofPropertyValuesHolder(
                ivKembali,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f));
        animationKembali.setInterpolator(new MyBounceInterpolator(0.2, 20));

        ObjectAnimator animationMode = ObjectAnimator.ofPropertyValuesHolder(
                ivMode,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.87f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.87f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1f));
        animationMode.setInterpolator(new MyBounceInterpolator(0.2, 20));

        //buat animatorset
        animatorSetAwal = new AnimatorSet();
        // The shared duration set on the AnimatorSet overrides each animator's own, so all three
        // run for animationDuration.
        animatorSetAwal.playTogether(animationKembali, animationJudul, animationMode);
        animatorSetAwal.setDuration(animationDuration);
        animatorSetAwal.start();
        // tombol baru bisa diklik setelah animasi selesai

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivKembali.setClickable(true);
                ivMode.setClickable(true);
                ivKanan.setClickable(true);
                ivKiri.setClickable(true);
            }
        }, animationDuration);
    }

    // Dispatches on view id. Back and mode share the branch that returns from detail to grid; the
    // arrows change noAksara and redraw.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_kembali) {
            // When the detail page is open, back returns to the grid scrolled to the top and sets
            // the mode icon to tombol_mode_2; only when the grid is showing does back leave the
            // screen.
            if (clAksara.getVisibility() == View.VISIBLE) {
                rvAksara.scrollToPosition(0);
                clAksara.setVisibility(View.GONE);
                rvAksara.setVisibility(View.VISIBLE);
                ImageUtils.fromDrawableWithSize(getContext(), Objects.requireNonNull(getContext()).getDrawable(R.drawable.tombol_mode_2), ivMode, 100, 100, R.color.merah);
            } else {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        } else if (v.getId() == R.id.iv_kiri) {
            // Moving left from the first module wraps to the last: with 7 modules, noAksara 1
            // becomes 7, otherwise it drops by one.
            if (noAksara == 1) {
                noAksara = jumlahModul;
            } else {
                noAksara--;
            }
            setupAksara(mAksara);
        } else if (v.getId() == R.id.iv_kanan) {
            // Moving right from the last module wraps to the first: with 7 modules, noAksara 7
            // becomes 1.
            if (noAksara == jumlahModul) {
                noAksara = 1;
            } else {
                noAksara++;
            }
            setupAksara(mAksara);
        } else if (v.getId() == R.id.iv_mode) {
            // The mode button toggles views. From the detail page it behaves like back; from the
            // grid it opens the detail page for the current noAksara with the tombol_mode icon.
            if (clAksara.getVisibility() == View.VISIBLE) {
                rvAksara.scrollToPosition(0);
                clAksara.setVisibility(View.GONE);
                rvAksara.setVisibility(View.VISIBLE);
                ImageUtils.fromDrawableWithSize(getContext(), Objects.requireNonNull(getContext()).getDrawable(R.drawable.tombol_mode_2), ivMode, 100, 100, R.color.merah);
            } else {
                setupAksara(mAksara);
                rvAksara.setVisibility(View.GONE);
                clAksara.setVisibility(View.VISIBLE);
                ImageUtils.fromDrawableWithSize(getContext(), Objects.requireNonNull(getContext()).getDrawable(R.drawable.tombol_mode), ivMode, 100, 100, R.color.merah);
            }
        }
    }

    // Builds a new adapter for the filtered list on each emission and lays it out five items per
    // row; an empty list leaves the previous adapter in place.
    private void setuprvAksara(List<Aksara> aksaras) {
        if (aksaras.size() != 0) {
            AksaraAdapter adapter = new AksaraAdapter(getContext(), aksaras, getActivity());
            rvAksara.setAdapter(adapter);
            rvAksara.setLayoutManager(new GridLayoutManager(getContext(), 5));
            adapter.setCallback(new AksaraAdapter.Callback() {
                @Override
                public void onItemClick(int position) {
                    // Grid positions are 0-based and module ids 1-based, so position 0 opens
                    // module "1"; this relies on mAksara being ordered by modul_id.
                    noAksara = position + 1;
                    setupAksara(mAksara);
                    rvAksara.setVisibility(View.GONE);
                    clAksara.setVisibility(View.VISIBLE);
                    ImageUtils.fromDrawableWithSize(getContext(), Objects.requireNonNull(getContext()).getDrawable(R.drawable.tombol_mode), ivMode, 100, 100, R.color.merah);
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Log.d(TAG, "onAttach: MateriAksaraJawaFragment");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: MateriAksaraJawaFragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: MateriAksaraJawaFragment");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: MateriAksaraJawaFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: MateriAksaraJawaFragment");
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: MateriAksaraJawaFragment");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: MateriAksaraJawaFragment");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: MateriAksaraJawaFragment");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: MateriAksaraJawaFragment");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach: MateriAksaraJawaFragment");
        super.onDetach();
        // Removes the selected lesson from this fragment's arguments when it detaches, so that
        // bundle no longer carries it for a later setup.
        getArguments().remove(PilihMateriFragment.class.getSimpleName());
    }
}
