/*
 * Renders one status icon per string in a list, each in its own item_proggress row.
 * onBindViewHolder maps the string to a state code, then draws a matching icon through
 * ImageUtils.fromDrawableWithSize. Each call passes 300 by 300 and a colour resource chosen per
 * state. setProgress replaces the list and redraws all rows.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.utils.ImageUtils;

import java.util.List;

public class ProggressAdapter extends RecyclerView.Adapter<ProggressAdapter.Holder> {

    private Context context;
    private List<String> status;
    private Activity activity;
    private OnBottomReachedListener onBottomReachedListener;
    private Callback callback;

    public ProggressAdapter(Context context, List<String> status, Activity activity) {
        this.context = context;
        this.status = status;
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
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proggress,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        String data = status.get(position);

        // Only "0", "1" and "2" get a code. Any other string leaves -1, which matches no case
        // below, so the ImageView keeps whatever icon the recycled holder last showed.
        int image = -1;
        switch (data) {
            case "0":
                image = 0;
                break;
            case "1":
                image = 1;
                break;
            case "2":
                image = 2;
                break;
        }
        // Code 2 uses the cross icon with red_active, 1 the check icon with greenDial, and 0 the
        // empty progress icon with white.
        switch (image) {
            case 2:
                ImageUtils.fromDrawableWithSize(this.context, this.context.getDrawable(R.drawable.ikon_silang),
                        holder.ivProggress, 300, 300, R.color.red_active);
                break;
            case 1:
                ImageUtils.fromDrawableWithSize(this.context, this.context.getDrawable(R.drawable.ikon_centang),
                        holder.ivProggress, 300, 300, R.color.greenDial);
                break;
            case 0:
                ImageUtils.fromDrawableWithSize(this.context, this.context.getDrawable(R.drawable.ikon_progress_kosong),
                        holder.ivProggress, 300, 300, R.color.white);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return status.size();
    }

    /**
     * Passing ["1", "2", "0"] redraws three rows showing a check, a cross and an empty icon in
     * that order.
     */
    public void setProgress(List<String> status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's single ImageView so each bind skips the findViewById lookup.
     */
    class Holder extends RecyclerView.ViewHolder {

        private View v;
        private ImageView ivProggress;

        Holder(View v){
            super(v);
            this.v = v;

            ivProggress = v.findViewById(R.id.iv_proggress);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Declares a click hook carrying the status string and its position.
     */
    public interface Callback {
        void onItemClick(String data, int position);
    }
}
