/*
 * Binds a list of Aksara records to rows inflated from item_aksara, each showing a capitalised
 * module name and an image that Constan.setAksaraImage picks from the record's materi and modul
 * ids. A tap reports the row position to the Callback registered with setCallback. A touch
 * listener shrinks the row to 90% while it is pressed. setAksaraList swaps in a new list and
 * redraws every row.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.aksara.Aksara;
import com.tormetix.bahasa.jawa.utils.Constan;

import java.util.List;

public class AksaraAdapter extends RecyclerView.Adapter<AksaraAdapter.Holder> {
    private Context context;
    private Activity activity;
    private OnBottomReachedListener onBottomReachedListener;
    /**
     * Backing list; its size is the row count and each position indexes it directly.
     */
    private List<Aksara> aksaraList;
    private Callback callback;

    public interface Callback {
        void onItemClick(int position);
    }

    public AksaraAdapter(Context context, List<Aksara> aksaraList, Activity activity) {
        this.context = context;
        this.aksaraList = aksaraList;
        this.activity = activity;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aksara, parent, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final Aksara aksara = aksaraList.get(position);

        // This label is used when the name is null, empty or the literal text "null"; otherwise
        // the first letter is upper-cased and the rest lower-cased, so "bASA" becomes "Basa".
        String nama = "Aksara";
        if (aksara.getModul_nama() != null && !aksara.getModul_nama().equals("") && !aksara.getModul_nama().equals("null")) {
            nama = String.valueOf(aksara.getModul_nama().charAt(0)).toUpperCase()
                    + aksara.getModul_nama().substring(1).toLowerCase();
        }
        holder.tvAksara.setText(nama);

        // For materi id 2 and modul id 5 the image name is "aksara_2_5".
        String imageName = "aksara_"+ aksara.getMateri_id() + "_" + aksara.getModul_id();
        Constan.setAksaraImage(context, holder.ivAksara, imageName);

        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; setAksaraList rebinds all rows,
                // which refreshes it.
                callback.onItemClick(position);
            }
        });
        holder.v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.v.setScaleX(0.9f);
                    holder.v.setScaleY(0.9f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.v.setScaleX(1.0f);
                    holder.v.setScaleY(1.0f);
                }
                // Returning false leaves the event unconsumed so the click listener still fires;
                // ACTION_CANCEL restores the scale when the gesture is taken over, for example by
                // a scroll.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return aksaraList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Looks up the row's views once per inflated layout so each rebind reuses them.
     */
    class Holder extends RecyclerView.ViewHolder {
        private View v;
        private TextView tvAksara;
        private ImageView ivAksara;

        Holder(View v) {
            super(v);

            this.v = v;
            tvAksara = v.findViewById(R.id.tv_aksara);
            ivAksara = v.findViewById(R.id.iv_aksara);
        }
    }

    public void setAksaraList(List<Aksara> aksaraList) {
        this.aksaraList = aksaraList;
        // The whole list is treated as changed, so every visible row is rebound.
        notifyDataSetChanged();
    }

}
