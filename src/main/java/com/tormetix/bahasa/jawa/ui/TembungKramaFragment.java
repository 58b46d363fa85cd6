/*
 * Lists Tembung rows in a vertical RecyclerView whose adapter starts empty and takes each list
 * TembungViewModel emits. The back icon calls the activity's onBackPressed, and view creation and
 * destruction are logged under the lifecycle tag.
 */
package com.tormetix.bahasa.jawa.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.adapter.TembungKramaAdapter;
import com.tormetix.bahasa.jawa.database.tembung.Tembung;
import com.tormetix.bahasa.jawa.database.tembung.TembungViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The word list: each tembung in Indonesian, ngoko, krama madya and krama inggil.
 */
public class TembungKramaFragment extends Fragment implements View.OnClickListener {

    private static String TAG = "lifecycle";
    private TembungKramaAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: TembungKramaFragment");
        View view = inflater.inflate(R.layout.fragment_tembung_krama, container, false);

        CircleImageView ivKembali = view.findViewById(R.id.iv_kembali);
        ivKembali.setOnClickListener(this);

        RecyclerView rvTembung = view.findViewById(R.id.rv_tembung);
        // The adapter starts with an empty list so the RecyclerView has an adapter before any rows
        // arrive; the observer fills it.
        adapter = new TembungKramaAdapter(getContext(), new ArrayList<Tembung>(), getActivity());
        rvTembung.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTembung.setAdapter(adapter);

        TembungViewModel tembungViewModel = ViewModelProviders.of(this).get(TembungViewModel.class);
        // The owner is the fragment, not its view, so this observer lives until the fragment is
        // destroyed; each onCreateView adds one more, and all of them write to the adapter field,
        // which holds the newest adapter.
        tembungViewModel.getAllTembung().observe(this, new Observer<List<Tembung>>() {
            @Override
            public void onChanged(List<Tembung> tembungs) {
                adapter.setTembungList(tembungs);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        if (v.getId() == R.id.iv_kembali) {
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: TembungKramaFragment");
        super.onDestroyView();
    }
}
