/*
 * Shows the materi as a two-column grid beside the coin balance, both fed by LiveData observers
 * tied to the view's lifecycle. A tap is routed by the item's lock string. Anything but "kunci"
 * opens MateriAksaraJawaFragment with the Materi as its argument, a locked item the balance covers
 * opens the purchase popup, and any other locked item opens the coin-shortage notice. A purchase
 * writes the lowered balance and the "buka" state through the two view models, and their observers
 * then refresh the label and the grid.
 */
package com.tormetix.bahasa.jawa.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.adapter.MateriAdapter;
import com.tormetix.bahasa.jawa.database.koin.Koin;
import com.tormetix.bahasa.jawa.database.koin.KoinViewModel;
import com.tormetix.bahasa.jawa.database.materi.Materi;
import com.tormetix.bahasa.jawa.database.materi.MateriViewModel;
import com.tormetix.bahasa.jawa.utils.Constan;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

/**
 * The materi grid. An open materi opens MateriAksaraJawaFragment; a locked one is bought with
 * coins, as a locked tema is in PilihTemaFragment.
 */
public class PilihMateriFragment extends Fragment implements View.OnClickListener {

    private static String TAG = "lifecycle";
    private ConstraintLayout rootView;
    private TextView tvKoin;
    private RecyclerView rvMateri;
    private MateriAdapter adapter;
    private MateriViewModel materiViewModel;
    private KoinViewModel koinViewModel;
    /**
     * Last balance row delivered by the observer; the tap check and the purchase both parse its
     * string, so they use the value last seen, not a fresh read.
     */
    private Koin mKoin;
    /**
     * The notice popup is built once per view in onCreateView; the purchase popup is rebuilt on
     * every affordable locked tap so its title and price belong to that materi.
     */
    private PopupWindow mPopupWindowTukarKoin, mPopupWindowTerkunci;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: PilihMateriFragment");
        View view = inflater.inflate(R.layout.fragment_pilih_materi, container, false);

        rootView = view.findViewById(R.id.root_view);
        CircleImageView ivKembali = view.findViewById(R.id.iv_kembali);
        tvKoin = view.findViewById(R.id.tv_koin);
        rvMateri = view.findViewById(R.id.rv_materi);
        ivKembali.setOnClickListener(this);

        // Scoped to this fragment, so the same instance comes back after the view is recreated.
        koinViewModel = ViewModelProviders.of(this).get(KoinViewModel.class);
        // The view lifecycle owner drops this observer when the view is destroyed, so a view
        // recreated from the back stack registers one fresh observer instead of stacking them.
        koinViewModel.getAllKoin().observe(getViewLifecycleOwner(), new Observer<Koin>() {
            @Override
            public void onChanged(Koin koin) {
                mKoin = koin;
                tvKoin.setVisibility(View.VISIBLE);
                // The label stays hidden until a row arrives; balances above 9999 show the capped
                // string, e.g. "10050" parses to 10050 and shows R.string._9999, while the stored
                // value is untouched.
                tvKoin.setText(Integer.parseInt(koin.getKoin()) <= 9999 ? koin.getKoin() : getString(R.string._9999));
            }
        });

        materiViewModel = ViewModelProviders.of(this).get(MateriViewModel.class);
        materiViewModel.getAllMateri().observe(getViewLifecycleOwner(), new Observer<List<Materi>>() {
            @Override
            public void onChanged(List<Materi> materis) {
                setupRVmateri(materis);
            }
        });

        setupPopupTerkunci();
        return view;
    }

    /**
     * The first call creates the adapter, the two-column layout and the click callback; later
     * calls only hand the new list to that adapter, so the callback is attached once.
     */
    private void setupRVmateri(List<Materi> materis) {
        if (adapter != null) {
            adapter.setMateriList(materis);
            return;
        }
        adapter = new MateriAdapter(getContext(), materis, getActivity());
        rvMateri.setAdapter(adapter);
        rvMateri.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter.setCallback(new MateriAdapter.Callback() {
            @Override
            public void onItemClick(Materi materi, int position, View view) {
                // Only the exact string "kunci" counts as locked; any other value opens the
                // materi.
                if (!materi.getMateri_kunci().equals("kunci")) {
                    Fragment fragment = new MateriAksaraJawaFragment();
                    Bundle bundle = new Bundle();
                    // The key is this class's simple name, which the receiving fragment has to
                    // read back with the same key.
                    bundle.putParcelable(PilihMateriFragment.class.getSimpleName(), materi);
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        // Added to the back stack so back returns to this grid; nothing happens
                        // when the fragment has no manager.
                        fragmentManager.beginTransaction()
                                .replace(R.id.container_layout, fragment, MateriAksaraJawaFragment.class.getSimpleName())
                                .addToBackStack(PilihMateriFragment.class.getSimpleName())
                                .commit();
                    }
                } else if (Integer.parseInt(mKoin.getKoin()) >= Integer.parseInt(materi.getMateri_koin())) {
                    // Locked but affordable: the balance must be at least the price, so 100 coins
                    // against a price of 100 can buy, and 99 cannot.
                    setupPopupTukarKoin(materi);
                    showPopup(mPopupWindowTukarKoin, rootView);
                } else {
                    showPopup(mPopupWindowTerkunci, rootView);
                }
            }
        });
    }

    private void setupPopupTukarKoin(final Materi materi) {
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_tukar_koin, null);

        // Full-screen and focusable, so it takes touches and the back key while shown; outside
        // touches do not close it.
        mPopupWindowTukarKoin = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowTukarKoin.setFocusable(true);
        mPopupWindowTukarKoin.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowTukarKoin.setOutsideTouchable(false);

        final Button btnIya = popUpView.findViewById(R.id.btn_iya);
        Button btnTidak = popUpView.findViewById(R.id.btn_tidak);
        TextView tvTema = popUpView.findViewById(R.id.tv_tema);
        tvTema.setText(materi.getMateri_nama());

        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled after the first tap, so the price is paid once.
                btnIya.setClickable(false);
                // A fresh Koin with id 1 replaces the stored row: with a last-seen balance of 150
                // and a price of 100 it writes "50".
                Koin koin = new Koin();
                koin.setId(1);
                koin.setKoin(String.valueOf(Integer.parseInt(mKoin.getKoin()) - Integer.parseInt(materi.getMateri_koin())));
                koinViewModel.update(koin);
                // The Materi instance from the adapter is changed and saved, so its row turns open
                // and the materi observer redraws the grid.
                materi.setMateri_kunci("buka");
                materiViewModel.update(materi);
                // The popup closes 1000 ms later on the looper of the click, the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopupWindowTukarKoin.dismiss();
                    }
                }, 1000);
            }
        });
        // Cancel closes the popup without any write.
        btnTidak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowTukarKoin.dismiss();
            }
        });
    }

    /**
     * Built once per view; its text is always the coin-shortage warning and its OK icon only
     * closes it.
     */
    private void setupPopupTerkunci() {
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(getContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.popup_terkunci, null);

        mPopupWindowTerkunci = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowTerkunci.setFocusable(true);
        mPopupWindowTerkunci.setBackgroundDrawable(new ColorDrawable());
        mPopupWindowTerkunci.setOutsideTouchable(false);

        ImageView btnIya = popUpView.findViewById(R.id.iv_ok);
        TextView tvPeringatan = popUpView.findViewById(R.id.tv_peringatan);
        tvPeringatan.setText(R.string.peringatan_terkunci_koin);
        btnIya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowTerkunci.dismiss();
            }
        });
    }

    /**
     * Offsets passed to showAsDropDown are x = -windowWidth/2 + anchorWidth/2 and y =
     * -windowHeight - anchorHeight, e.g. a 400x300 window on a 1080x1920 anchor gets x = -200 +
     * 540 = 340 and y = -300 - 1920 = -2220.
     */
    private void showPopup(PopupWindow window, View view) {
        PopupWindowCompat.showAsDropDown(window, view, -window.getWidth() / 2 + view.getWidth() / 2, -window.getHeight() - view.getHeight(), Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_kembali) {
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: PilihMateriFragment");
        super.onStop();
        // The purchase popup stays null until the first affordable locked tap, so it can reach
        // Constan.popupDismiss as null.
        Constan.popupDismiss(mPopupWindowTukarKoin);
        Constan.popupDismiss(mPopupWindowTerkunci);
    }
}
