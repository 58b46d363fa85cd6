/*
 * Shows a list of Materi records in a RecyclerView, inflating one item_materi row per record.
 * onBindViewHolder reads the record at the bound position and shows or hides five lock views based
 * on its materi_kunci value. It also formats the record name and loads a drawable whose name is
 * built from the record id. Row clicks go to the Callback registered through setCallback.
 * setMateriList swaps the backing list and redraws every row.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.materi.Materi;

import java.util.List;

public class MateriAdapter extends RecyclerView.Adapter<MateriAdapter.Holder> {

    private Context context;
    private List<Materi> materiList;
    private Activity activity;
    private OnBottomReachedListener onBottomReachedListener;
    private Callback callback;

    public MateriAdapter(Context context, List<Materi> materiList, Activity activity) {
        this.context = context;
        this.materiList = materiList;
        this.activity = activity;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_materi,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final Materi data = materiList.get(position);

        // Only the exact string "kunci" shows the lock overlay and writes materi_koin into
        // tvKunci. Any other value hides all five lock views, which recycled holders need because
        // they keep the visibility from the row they showed before.
        if (data.getMateri_kunci().equals("kunci")) {
            holder.ivKunci.setVisibility(View.VISIBLE);
            holder.tvKunci.setVisibility(View.VISIBLE);
            holder.ivBgKunci.setVisibility(View.VISIBLE);
            holder.bgTransparan.setVisibility(View.VISIBLE);
            holder.bgtvTransparan.setVisibility(View.VISIBLE);
            holder.tvKunci.setText(data.getMateri_koin());
        } else {
            holder.ivKunci.setVisibility(View.GONE);
            holder.tvKunci.setVisibility(View.GONE);
            holder.ivBgKunci.setVisibility(View.GONE);
            holder.bgTransparan.setVisibility(View.GONE);
            holder.bgtvTransparan.setVisibility(View.GONE);
        }

        // The three checks make charAt(0) and substring(1) safe. Null, empty or the literal text
        // "null" falls back to the label "Materi".
        if (data.getMateri_nama() != null && !data.getMateri_nama().equals("") && !data.getMateri_nama().equals("null")) {
            // Uppercases the first character and lowercases the rest, so "aKSARA" becomes "Aksara"
            // and a one-letter name "a" becomes "A".
            String name = String.valueOf(data.getMateri_nama().charAt(0)).toUpperCase() + data.getMateri_nama().substring(1).toLowerCase();
            holder.tvMateri.setText(name);
        } else {
            holder.tvMateri.setText("Materi");
        }

        // Record id 3 gives "materi_3", which setAksaraImage resolves as a drawable resource name.
        String imageName = "materi_" + data.getMateri_id();
        setAksaraImage(holder.ivMateri, imageName);

        // The listener captures the record and position at bind time. setCallback must have been
        // called before any row is clicked, because the callback field is dereferenced directly.
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(data, position, v);
            }
        });

    }

    /**
     * Resolves the drawable by name at runtime through getIdentifier with "drawable/<name>" and
     * the app package, so every Materi id needs a drawable named materi_<id>. getIdentifier
     * returns 0 when no such resource exists, and getDrawable(0) then throws
     * Resources.NotFoundException.
     */
    private void setAksaraImage(ImageView view, String imageName) {

        String image_lokasi = "drawable/" + imageName;
        int imageResource = context.getResources().getIdentifier(image_lokasi, null, context.getPackageName());

        Drawable res = context.getResources().getDrawable(imageResource);
        view.setImageDrawable(res);
    }

    @Override
    public int getItemCount() {
        return materiList.size();
    }

    /**
     * Stores the given list reference rather than a copy, and notifyDataSetChanged rebinds every
     * visible row against it.
     */
    public void setMateriList(List<Materi> materiList) {
        this.materiList = materiList;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so binding does not search the hierarchy
     * again. v is the whole row and serves as the click target.
     */
    class Holder extends RecyclerView.ViewHolder {

        private View v;

        private TextView tvKunci;
        private ImageView ivKunci;
        private ImageView ivBgKunci;
        private ImageView bgTransparan;
        private ImageView bgtvTransparan;

        private TextView tvMateri;
        private ImageView ivMateri;

        Holder(View v){
            super(v);
            this.v = v;

            tvKunci = v.findViewById(R.id.tv_kunci);
            ivKunci = v.findViewById(R.id.iv_kunci);
            ivBgKunci = v.findViewById(R.id.iv_bg_kunci);
            bgTransparan = v.findViewById(R.id.bg_transparan);
            bgtvTransparan = v.findViewById(R.id.bg_tv_transparan);
            tvMateri = v.findViewById(R.id.tv_materi);
            ivMateri = v.findViewById(R.id.iv_materi);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Receives the bound record, its adapter position at bind time and the clicked row view.
     */
    public interface Callback {
        void onItemClick(Materi data, int position, View view);
    }
}
