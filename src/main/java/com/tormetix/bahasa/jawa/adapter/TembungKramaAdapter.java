/*
 * Shows a list of Tembung entries in a RecyclerView, one item_tembung_krama row each, with its
 * indonesia, ngoko, krama madya and krama inggil text in four columns. Rows alternate between a
 * light brown background and a transparent one. Missing values are shown as "-". setTembungList
 * replaces the whole list and redraws every row.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.tembung.Tembung;

import java.util.List;

public class TembungKramaAdapter extends RecyclerView.Adapter<TembungKramaAdapter.Holder> {

    /**
     * Sets the row count; replaced as a whole by setTembungList.
     */
    private List<Tembung> tembungList;
    private Activity activity;
    private Context context;
    private Callback callback;

    private OnBottomReachedListener onBottomReachedListener;

    public TembungKramaAdapter(Context context, List<Tembung> tembungList, Activity activity){

        this.context = context;
        this.tembungList = tembungList;
        this.activity = activity;

    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    /**
     * Caches the four text views and the row container of one inflated row, so binding does not
     * repeat the view lookups.
     */
    class Holder extends RecyclerView.ViewHolder{
        private TextView tvIndonesia;
        private TextView tvNgoko;
        private TextView tvKramaMadya;
        private TextView tvKramaInggil;
        private LinearLayout llTembung;
        Holder(View view){
            super(view);
            tvIndonesia = view.findViewById(R.id.tv_indonesia);
            tvNgoko = view.findViewById(R.id.tv_ngoko);
            tvKramaMadya = view.findViewById(R.id.tv_krama);
            tvKramaInggil = view.findViewById(R.id.tv_krama_inggil);
            llTembung = view.findViewById(R.id.ll_item_tembung);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tembung_krama, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        Tembung data = tembungList.get(position);
        // Even positions (0, 2, 4, …) get the brown stripe. Odd positions clear it, since a
        // recycled row may still carry it.
        if (position%2==0){
            // The stripe colour is read from app resources on every bind.
            holder.llTembung.setBackgroundColor(context.getResources().getColor(R.color.quantum_brown100));
        } else {
            holder.llTembung.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each of the four fields shows "-" when its value is null, empty or the literal text
        // "null", so no column is ever left blank.
        final String indonesia = data.getIndonesia();
        holder.tvIndonesia.setText(indonesia != null && !indonesia.equals("") && !indonesia.equals("null") ? indonesia : "-");
        final String ngoko = data.getNgoko();
        holder.tvNgoko.setText(ngoko != null && !ngoko.equals("") && !ngoko.equals("null") ? ngoko : "-");
        final String krama_madya = data.getKrama_madya();
        holder.tvKramaMadya.setText(krama_madya != null && !krama_madya.equals("") && !krama_madya.equals("null") ? krama_madya : "-");
        final String krama_inggil = data.getKrama_inggil();
        holder.tvKramaInggil.setText(krama_inggil != null && !krama_inggil.equals("") && !krama_inggil.equals("null") ? krama_inggil : "-");
    }

    @Override
    public int getItemCount() {
        return tembungList.size();
    }

    /**
     * Swaps the backing list and redraws every row, since no change positions are given.
     */
    public void setTembungList(List<Tembung> tembungList){
        this.tembungList = tembungList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reports only the position of the tapped row.
     */
    public interface Callback {
        void onItemClick(int position);
    }
}
