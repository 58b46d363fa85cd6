/*
 * Shows one row per answer id. For each id it looks up the Level whose level id, as a string,
 * equals that id, then fills the row with the level's question, a shortened answer text and a
 * drawable named from tema plus the level id. The row count follows idJawaban, while levelList is
 * only searched. A tap on the round sound icon passes the level id and row position to the
 * Callback set through setCallback. setIdJawaban replaces the ids and redraws all rows.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.level.Level;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JawabanAdapter extends RecyclerView.Adapter<JawabanAdapter.Holder> {
    private Context context;
    private Activity activity;
    private OnBottomReachedListener onBottomReachedListener;
    /**
     * Ids to show, in display order; each is matched against levelList by string equality.
     */
    private List<String> idJawaban;
    private List<Level> levelList;
    private String tema;
    private Callback callback;

    public interface Callback {
        void onItemClick(String text, int position);
    }

    public JawabanAdapter(Context context, List<Level> levelList, List<String> idJawaban, String tema, Activity activity) {
        this.context = context;
        this.levelList = levelList;
        this.idJawaban = idJawaban;
        this.tema = tema;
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
                .inflate(R.layout.item_jawaban, parent, false);

        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        String id = idJawaban.get(position);

        // Enlarges the sound icon to 115% while pressed; returning false lets the click listener
        // set below still fire.
        holder.ivSuara.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.ivSuara.setScaleX(1.15f);
                    holder.ivSuara.setScaleY(1.15f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    holder.ivSuara.setScaleX(1.0f);
                    holder.ivSuara.setScaleY(1.0f);
                }
                return false;
            }
        });

        // Scans every level for each bound row; if several levels share the id, each one rebinds
        // the row and the last wins, and if none match, nothing on the row is set in this call.
        for (int i = 0; i < levelList.size(); i++) {
            if (id.equals(String.valueOf(levelList.get(i).getLevel_id()))) {

                final Level dataLevel = levelList.get(i);
                String kosakata = levelList.get(i).getKosakata();
                // Needs at least three comma-separated parts: with fewer, the loop adds nothing
                // and the empty result makes charAt(0) throw.
                String[] array = kosakata.split(",");

                // The last two comma-separated parts are not shown as the answer
                kosakata = "";
                for (int j = 0; j < array.length - 2; j++) {
                    // Each part is prefixed with a space, so "a,b,c,d" builds " a b", which the
                    // trim below turns into "a b".
                    kosakata = String.format("%s %s", kosakata, array[j]);
                }

                kosakata = kosakata.trim();

                // Upper-cases the first character and lower-cases the rest, so "a B" becomes "A
                // b"; the question gets the same treatment.
                kosakata = String.valueOf(kosakata.charAt(0)).toUpperCase()
                        + kosakata.substring(1).toLowerCase();
                holder.tvJawaban.setText(kosakata);

                String pertanyaan = String.valueOf(levelList.get(i).getPertanyaan().charAt(0)).toUpperCase()
                        + levelList.get(i).getPertanyaan().substring(1).toLowerCase();
                holder.tvPertanyaan.setText(pertanyaan);

                // Tema and level id are joined with no separator to form the drawable name.
                String aksaraName = tema + levelList.get(i).getLevel_id();
                setAksaraImage(holder.ivAksara, aksaraName);

                holder.ivSuara.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the matched level captured as final, not the loop index, which has
                        // moved on by the time of the click.
                        callback.onItemClick(dataLevel.getLevel_id(), position);
                    }
                });
            }
        }
    }

    private void setAksaraImage(ImageView imageView, String nama) {
        // The "drawable/name" form lets getIdentifier resolve the id with a null type, looked up
        // in the app's own package.
        String path = "drawable/" + nama;

        // getIdentifier returns 0 when no drawable of that name exists, and getDrawable then
        // throws Resources.NotFoundException.
        int imageResource = context.getResources().getIdentifier(path, null, context.getPackageName());
        Drawable res = context.getResources().getDrawable(imageResource);
        imageView.setImageDrawable(res);
    }

    @Override
    public int getItemCount() {
        // The count follows the id list, not levelList.
        return idJawaban.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View v;
        private ImageView ivAksara;
        private CircleImageView ivSuara;
        private TextView tvPertanyaan;
        private TextView tvJawaban;

        Holder(View v) {
            super(v);

            this.v = v;
            ivAksara = v.findViewById(R.id.iv_aksara);
            ivSuara = v.findViewById(R.id.iv_suara);
            tvPertanyaan = v.findViewById(R.id.tv_pertanyaan);
            tvJawaban = v.findViewById(R.id.tv_jawaban);
        }
    }

    public void setIdJawaban(List<String> idJawaban) {
        this.idJawaban = idJawaban;
        // Every visible row is rebound against the new ids.
        notifyDataSetChanged();
    }

}
