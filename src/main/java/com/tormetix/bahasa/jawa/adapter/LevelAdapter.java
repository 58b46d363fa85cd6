/*
 * Renders a level map as a RecyclerView. Each cell comes from an entry in mLevel and is paired by
 * index with bermainList, whose entry holds that level's lock state and earned star count.
 * getItemViewType gives the last position the item_level_utama layout and ViewHolderTwo, and every
 * other position item_level and ViewHolderOne. Locked cells show lock icons and the Level's own
 * bintang text; unlocked cells show zero to three star icons from the Bermain's bintang string,
 * and ordinary cells also get a background chosen by position. A click on any cell, locked or not,
 * passes the level, its position, its Bermain and the clicked view to the Callback.
 */
package com.tormetix.bahasa.jawa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.bahasa.jawa.R;
import com.tormetix.bahasa.jawa.database.bermain.Bermain;
import com.tormetix.bahasa.jawa.database.level.Level;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private OnBottomReachedListener onBottomReachedListener;
    /**
     * Parallel to mLevel: the entry at each position describes the same level, so it must be at
     * least as long as mLevel.
     */
    private ArrayList<Bermain> bermainList;
    /**
     * Levels to show; its size is the item count and decides which position is last.
     */
    private List<Level> mLevel;
    private Callback callback;
    /**
     * View type for ordinary level cells, bound through ViewHolderOne.
     */
    private static final int LAYOUT_ONE = 0;
    /**
     * View type for the final cell, bound through ViewHolderTwo.
     */
    private static final int LAYOUT_TWO = 1;

    // The last level uses the main (boss) layout
    @Override
    public int getItemViewType(int position) {
        // With 20 levels, position 19 gets LAYOUT_TWO and positions 0 to 18 get LAYOUT_ONE; a
        // single level is shown only in the final layout.
        if (position == mLevel.size()-1){
            return LAYOUT_TWO;
        } else{
            return LAYOUT_ONE;
        }
    }

    public interface Callback {
        /**
         * Passes the Bermain along with the level, so the receiver can check the lock state
         * itself, plus the clicked view.
         */
        void onItemClick(Level level, int index, Bermain dataBermain, View view);
    }

    public LevelAdapter(Context context, List<Level> mLevel, ArrayList<Bermain> bermainList, Activity activity) {
        this.context = context;
        this.mLevel = mLevel;
        this.bermainList = bermainList;
        this.activity = activity;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        final View v;

        // The view type decides both the layout and the holder class, and onBindViewHolder casts
        // on the same value.
        if (viewType == LAYOUT_ONE){
            // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
            v = LayoutInflater.from(context)
                    .inflate(R.layout.item_level, parent, false);
            viewHolder = new ViewHolderOne(v);
        } else{
            v = LayoutInflater.from(context)
                    .inflate(R.layout.item_level_utama, parent, false);
            viewHolder = new ViewHolderTwo(v);
        }

        return  viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Level level = mLevel.get(position);

        // A null entry leaves the cell as it was created or last bound.
        if (level != null){
            // Reads the type the holder was created with, so the casts below match the holder
            // class.
            int viewType = holder.getItemViewType();
            if (viewType == LAYOUT_ONE){
                final ViewHolderOne holderOne = (ViewHolderOne) holder;

                // Only the exact string "kunci" counts as locked; any other value, including other
                // letter case, takes the unlocked branch. A null value would throw here.
                boolean kunci = bermainList.get(position).getLevel_kunci().equals("kunci");

                if (kunci){
                    // Lock views show and the star row hides; the unlocked branch reverses each of
                    // these four, so a recycled cell switches state fully.
                    holderOne.tvKunci.setVisibility(View.VISIBLE);
                    holderOne.ivKunci.setVisibility(View.VISIBLE);
                    holderOne.ivBintangKunci.setVisibility(View.VISIBLE);
                    holderOne.llBintang.setVisibility(View.INVISIBLE);

                    // The locked cell shows the Level's bintang value, not the player's stars from
                    // bermainList.
                    holderOne.tvKunci.setText(level.getLevel_bintang());

                    // Picks the locked background colour by position. Some positions share one: 0
                    // and 12 both get angka_oren_bg. Positions not listed keep the background
                    // already on the view.
                    switch (position) {
                        case 0:
                        case 12:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_oren_bg));
                            break;
                        case 1:
                        case 13:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_kuning_bg));
                            break;
                        case 2:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_hitam_bg));
                            break;
                        case 3:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_birutua_bg));
                            break;
                        case 4:
                        case 17:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_birusedang_bg));
                            break;
                        case 5:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_pink_bg));
                            break;
                        case 6:
                        case 14:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_hijau_bg));
                            break;
                        case 7:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_abuabu_bg));
                            break;
                        case 8:
                        case 19:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_merah_bg));
                            break;
                        case 9:
                        case 15:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_hijautua_bg));
                            break;
                        case 10:
                        case 16:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_birumuda_bg));
                            break;
                        case 11:
                        case 18:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka_ungu_bg));
                            break;
                    }
                } else {
                    // Starts at -1 so a star string other than "0" to "3" matches no case below
                    // and the three star icons keep their previous visibility.
                    int bintang = -1;
                    holderOne.tvKunci.setVisibility(View.INVISIBLE);
                    holderOne.ivKunci.setVisibility(View.INVISIBLE);
                    holderOne.ivBintangKunci.setVisibility(View.INVISIBLE);
                    holderOne.llBintang.setVisibility(View.VISIBLE);

                    // Switching on a String throws NullPointerException if getLevel_bintang
                    // returns null.
                    switch (bermainList.get(position).getLevel_bintang()){
                        case "0":
                            bintang = 0;
                            break;
                        case "1":
                            bintang = 1;
                            break;
                        case "2":
                            bintang = 2;
                            break;
                        case "3":
                            bintang = 3;
                            break;
                    }

                    // Each case sets all three icons, so a recycled cell that showed more stars is
                    // fully reset; for "2" the first two show and the third hides.
                    switch (bintang){
                        case 0:
                            holderOne.ivBintang1.setVisibility(View.INVISIBLE);
                            holderOne.ivBintang2.setVisibility(View.INVISIBLE);
                            holderOne.ivBintang3.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            holderOne.ivBintang1.setVisibility(View.VISIBLE);
                            holderOne.ivBintang2.setVisibility(View.INVISIBLE);
                            holderOne.ivBintang3.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            holderOne.ivBintang1.setVisibility(View.VISIBLE);
                            holderOne.ivBintang2.setVisibility(View.VISIBLE);
                            holderOne.ivBintang3.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            holderOne.ivBintang1.setVisibility(View.VISIBLE);
                            holderOne.ivBintang2.setVisibility(View.VISIBLE);
                            holderOne.ivBintang3.setVisibility(View.VISIBLE);
                            break;
                    }

                    // The unlocked background is the numbered drawable for position plus one, so
                    // position 0 gets angka1 and position 19 gets angka20.
                    switch (position) {
                        case 0:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka1));
                            break;
                        case 1:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka2));
                            break;
                        case 2:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka3));
                            break;
                        case 3:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka4));
                            break;
                        case 4:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka5));
                            break;
                        case 5:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka6));
                            break;
                        case 6:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka7));
                            break;
                        case 7:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka8));
                            break;
                        case 8:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka9));
                            break;
                        case 9:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka10));
                            break;
                        case 10:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka11));
                            break;
                        case 11:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka12));
                            break;
                        case 12:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka13));
                            break;
                        case 13:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka14));
                            break;
                        case 14:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka15));
                            break;
                        case 15:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka16));
                            break;
                        case 16:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka17));
                            break;
                        case 17:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka18));
                            break;
                        case 18:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka19));
                            break;
                        case 19:
                            holderOne.clLevel.setBackground(context.getDrawable(R.drawable.angka20));
                            break;
                    }
                }

                // Set in both branches, so locked cells are clickable too; a new listener replaces
                // the one from any earlier binding of this view.
                holderOne.v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onItemClick(level, position, bermainList.get(position), v);
                    }
                });
            } else {
                // The final cell has no per-position background; it toggles tvLevel, the lock
                // views and the star row with the lock state, while tvBoss stays visible in both.
                final ViewHolderTwo holderTwo = (ViewHolderTwo) holder;

                // Uses the same exact-string lock test as ordinary cells.
                boolean kunci = bermainList.get(position).getLevel_kunci().equals("kunci");

                if (kunci){
                    holderTwo.tvLevel.setVisibility(View.INVISIBLE);
                    holderTwo.tvKunci.setVisibility(View.VISIBLE);
                    holderTwo.ivKunci.setVisibility(View.VISIBLE);
                    holderTwo.ivBintangKunci.setVisibility(View.VISIBLE);
                    holderTwo.llBintang.setVisibility(View.INVISIBLE);
                    holderTwo.tvBoss.setVisibility(View.VISIBLE);

                    // Like ordinary cells, the locked final cell shows the Level's bintang value.
                    holderTwo.tvKunci.setText(level.getLevel_bintang());
                } else {
                    holderTwo.tvLevel.setVisibility(View.VISIBLE);
                    holderTwo.tvKunci.setVisibility(View.INVISIBLE);
                    holderTwo.ivKunci.setVisibility(View.INVISIBLE);
                    holderTwo.ivBintangKunci.setVisibility(View.INVISIBLE);
                    holderTwo.llBintang.setVisibility(View.VISIBLE);
                    holderTwo.tvBoss.setVisibility(View.VISIBLE);

                    // Same mapping as ordinary cells: -1 for an unrecognised string leaves the
                    // star icons untouched.
                    int bintang = -1;

                    switch (bermainList.get(position).getLevel_bintang()){
                        case "0":
                            bintang = 0;
                            break;
                        case "1":
                            bintang = 1;
                            break;
                        case "2":
                            bintang = 2;
                            break;
                        case "3":
                            bintang = 3;
                            break;
                    }

                    switch (bintang){
                        case 0:
                            holderTwo.ivBintang1.setVisibility(View.INVISIBLE);
                            holderTwo.ivBintang2.setVisibility(View.INVISIBLE);
                            holderTwo.ivBintang3.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            holderTwo.ivBintang1.setVisibility(View.VISIBLE);
                            holderTwo.ivBintang2.setVisibility(View.INVISIBLE);
                            holderTwo.ivBintang3.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            holderTwo.ivBintang1.setVisibility(View.VISIBLE);
                            holderTwo.ivBintang2.setVisibility(View.VISIBLE);
                            holderTwo.ivBintang3.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            holderTwo.ivBintang1.setVisibility(View.VISIBLE);
                            holderTwo.ivBintang2.setVisibility(View.VISIBLE);
                            holderTwo.ivBintang3.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                holderTwo.v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time fetches the same Bermain the cell was
                        // drawn from.
                        callback.onItemClick(level, position, bermainList.get(position), v);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from mLevel only; bermainList.get(position) throws if bermainList is
        // shorter.
        return mLevel.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so ids do not tell cells apart.
        return 0;
    }

    /**
     * Holds the views of item_level, found once when the layout is inflated; clLevel carries the
     * position background.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private View v;
        private TextView tvKunci;
        private ImageView ivBintang1;
        private ImageView ivBintang2;
        private ImageView ivBintang3;
        private ImageView ivBintangKunci;
        private LinearLayout llBintang;
        private ImageView ivKunci;
        private ConstraintLayout clLevel;

        ViewHolderOne(View v) {
            super(v);

            this.v = v;
            tvKunci = v.findViewById(R.id.tv_kunci);
            ivBintang1 = v.findViewById(R.id.iv_bintang1);
            ivBintang2 = v.findViewById(R.id.iv_bintang2);
            ivBintang3 = v.findViewById(R.id.iv_bintang3);
            ivBintangKunci = v.findViewById(R.id.iv_bintang_kunci);
            llBintang = v.findViewById(R.id.ll_bintang);
            ivKunci = v.findViewById(R.id.iv_kunci);
            clLevel = v.findViewById(R.id.cl_level);
        }
    }

    /**
     * Holds the views of item_level_utama, which add tvLevel and tvBoss and have no clLevel
     * background.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private View v;
        private TextView tvLevel;
        private TextView tvKunci;
        private ImageView ivBintang1;
        private ImageView ivBintang2;
        private ImageView ivBintang3;
        private ImageView ivBintangKunci;
        private LinearLayout llBintang;
        private ImageView ivKunci;
        private TextView tvBoss;

        ViewHolderTwo(View v) {
            super(v);

            this.v = v;
            tvLevel = v.findViewById(R.id.tv_level);
            tvKunci = v.findViewById(R.id.tv_kunci);
            ivBintang1 = v.findViewById(R.id.iv_bintang1);
            ivBintang2 = v.findViewById(R.id.iv_bintang2);
            ivBintang3 = v.findViewById(R.id.iv_bintang3);
            ivBintangKunci = v.findViewById(R.id.iv_bintang_kunci);
            llBintang = v.findViewById(R.id.ll_bintang);
            ivKunci = v.findViewById(R.id.iv_kunci);
            tvBoss = v.findViewById(R.id.tv_boss);
        }
    }

}
