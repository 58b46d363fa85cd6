/*
 * Binds a list of Tema rows into a RecyclerView, one item_tema row each. Each row is paired with
 * the Bermain entry at the same position, which decides whether the row shows a locked overlay
 * with a coin cost, a progress bar, or a completed status icon. The Bermain list can be swapped in
 * later through setBermainList, which redraws every row. A tap on a row is passed to the Callback
 * set through setCallback, along with the Tema, its position and the matching Bermain. Theme
 * pictures are drawable resources looked up by name at bind time.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.bermain.Bermain;
import com.tormetix.bahasa.jawa.database.tema.Tema;

import java.util.List;

public class TemaAdapter extends RecyclerView.Adapter<TemaAdapter.Holder> {

    /**
     * Holds one entry per row and sets the item count; bermainList is read with the same index, so
     * entry n of both lists describes the same theme.
     */
    private List<Tema> temaList;
    private List<Bermain> bermainList;
    private Context context;
    private Activity activity;
    /**
     * Must be set through setCallback before any row is tapped, because the click listener calls
     * it directly.
     */
    private Callback callback;

    private OnBottomReachedListener onBottomReachedListener;

    public TemaAdapter(Context context, List<Tema> temaList, List<Bermain> bermainList, Activity activity){

        this.context = context;
        this.temaList = temaList;
        this.bermainList = bermainList;
        this.activity = activity;

    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    /**
     * Caches the views of one inflated item_tema row so binding does not repeat the findViewById
     * lookups.
     */
    class Holder extends RecyclerView.ViewHolder{
        private TextView tvTema;
        private ImageView ivTema, ivStatus, ivKunci, ivBgKunci, bgTransparan, bgtvTransparan;
        private TextView tvKunci;
        private ProgressBar pbStatus;
        private View v;
        Holder(View v){
            super(v);
            this.v = v;
            tvTema = v.findViewById(R.id.tv_tema);
            ivTema = v.findViewById(R.id.iv_tema);
            tvKunci = v.findViewById(R.id.tv_kunci);
            ivKunci = v.findViewById(R.id.iv_kunci);
            ivBgKunci = v.findViewById(R.id.iv_bg_kunci);
            ivStatus = v.findViewById(R.id.iv_status);
            pbStatus = v.findViewById(R.id.progress_status);
            bgTransparan = v.findViewById(R.id.bg_transparan);
            bgtvTransparan = v.findViewById(R.id.bg_tv_transparan);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tema, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The row is drawn in one of three states taken from the matching Bermain: locked, in
        // progress, or finished.
        final Tema data = temaList.get(position);

        // State views are only set once bermainList has entries; until then a row gets just its
        // name and image.
        if (bermainList.size()!=0){
            // A theme marked "kunci" shows the lock icon, its background and both translucent
            // overlays, with the coin cost from the Tema as its text; the progress bar and status
            // icon are hidden.
            if (bermainList.get(position).getTema_kunci().equals("kunci")){
                holder.ivKunci.setVisibility(View.VISIBLE);
                holder.tvKunci.setVisibility(View.VISIBLE);
                holder.ivBgKunci.setVisibility(View.VISIBLE);
                holder.ivStatus.setVisibility(View.GONE);
                holder.pbStatus.setVisibility(View.GONE);
                holder.bgTransparan.setVisibility(View.VISIBLE);
                holder.bgtvTransparan.setVisibility(View.VISIBLE);
                holder.tvKunci.setText(data.getTema_koin());
            } else if (!bermainList.get(position).getTema_progress().equals("20")){
                holder.ivKunci.setVisibility(View.GONE);
                holder.tvKunci.setVisibility(View.GONE);
                holder.ivBgKunci.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.GONE);
                holder.pbStatus.setVisibility(View.VISIBLE);
                holder.bgTransparan.setVisibility(View.GONE);
                holder.bgtvTransparan.setVisibility(View.GONE);
                // Progress "0" is drawn as 1 so the bar shows a sliver rather than looking empty;
                // any other value is parsed directly, e.g. "7" gives 7.
                if (bermainList.get(position).getTema_progress().equals("0")){
                    holder.pbStatus.setProgress(1);
                } else {
                    holder.pbStatus.setProgress(Integer.parseInt(bermainList.get(position).getTema_progress()));
                }
            } else {
                // Finished themes show only the status icon, with every lock, progress and overlay
                // view hidden.
                holder.ivKunci.setVisibility(View.GONE);
                holder.tvKunci.setVisibility(View.GONE);
                holder.ivBgKunci.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.pbStatus.setVisibility(View.GONE);
                holder.bgTransparan.setVisibility(View.GONE);
                holder.bgtvTransparan.setVisibility(View.GONE);
            }
        }
        // The name is shown with its first letter upper case and the rest lower case, e.g. "RUMAH"
        // becomes "Rumah"; a null, empty or literal "null" name shows "Tema".
        final String kapital = data.getTema_nama();
        holder.tvTema.setText(kapital != null && !kapital.equals("") && !kapital.equals("null")
                ?String.valueOf(kapital.charAt(0)).toUpperCase()+kapital.substring(1).toLowerCase()
        :"Tema");
        // The first four rows use the drawable "tema_" plus the raw, uncapitalised name (name "x"
        // gives tema_x); every later row shares tema_rumah.
        if (position<4){
            setAksaraImage(holder.ivTema, "tema_"+data.getTema_nama());
        } else {
            setAksaraImage(holder.ivTema, "tema_rumah");
        }

        // A new listener is set on every bind so that it captures this row's current data and
        // position rather than those of a recycled row.
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(data, position, bermainList.get(position), view);
            }
        });

    }

    /**
     * Looks up a drawable by its resource name in the app's own package and puts it on the given
     * ImageView.
     */
    private void setAksaraImage(ImageView view, String assetName){
        // getIdentifier expects a "type/name" string when no separate type argument is given.
        assetName = "drawable/" + assetName;
        int imageResource = context.getResources().getIdentifier(assetName, null, context.getPackageName());
        Drawable res = context.getResources().getDrawable(imageResource);
        view.setImageDrawable(res);
    }

    @Override
    public int getItemCount() {
        return temaList.size();
    }

    /**
     * Lets progress data be supplied after construction; every row is redrawn, since no change
     * positions are given.
     */
    public void setBermainList(List<Bermain> bermainList){
        this.bermainList = bermainList;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Receives the tapped Tema, its position, the Bermain at that same position and the row view.
     */
    public interface Callback {
        void onItemClick(Tema data, int position, Bermain bermantema, View view);
    }
}
