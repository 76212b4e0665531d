/*
 * Shows each level name in a vertical list row and hides that row's lock icon once the player's
 * points reach the level's required points. Rows are inflated from one layout and bound by
 * position from the list given to the constructor. The lock state is read from the shared
 * Constant.totalPoints on every bind, so calling notifyDataSetChanged after the points change
 * refreshes every lock.
 */
package english.grammar_test.quiz.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.Methods;

import java.util.ArrayList;

public class AdapterLevels extends RecyclerView.Adapter {
    private ArrayList<ItemLevel> arrayList;
    private Context context;
    Methods methods;

    public AdapterLevels(Context context, ArrayList<ItemLevel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        this.methods = new Methods(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_levels, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.textView.setText(this.arrayList.get(position).getLevelName());
        // The required points are kept as a string and parsed on each bind, so a non-numeric value
        // throws NumberFormatException here. For example, with totalPoints 120, a level needing
        // "100" shows no lock and one needing "150" keeps it.
        if (Constant.totalPoints >= Integer.parseInt(this.arrayList.get(position).getLevelRequirePoint())) {
            // INVISIBLE hides the lock but keeps its space in the row.
            myViewHolder.imageView_lock.setVisibility(View.INVISIBLE);
        } else {
            myViewHolder.imageView_lock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so an id matches a level only while the list order
        // stays the same.
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_lock;
        private TextView textView;

        private MyViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_level_list);
            this.imageView_lock = itemView.findViewById(R.id.imageView_lock_level);
        }
    }
}
