/*
 * Shows the stages of the selected level as square hexagon tiles, three across, each unlocked or
 * locked. The constructor works out one column width from the screen width, and each bind sizes
 * the tile's image from it. A stage counts as unlocked if the database reports it answered, if it
 * is the first stage, or if its index equals the value returned for the current level's name. That
 * last check reads Constant.itemLevel, so it must be set before this adapter binds any row.
 */
package english.grammar_test.quiz.Adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemStage;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.DBHelper;
import english.grammar_test.quiz.utils.Methods;

import java.util.ArrayList;

public class AdapterStages extends RecyclerView.Adapter {
    private ArrayList<ItemStage> arrayList;
    int columnWidth;
    private Context context;
    DBHelper dbHelper;
    Methods methods;

    public AdapterStages(Context context, ArrayList<ItemStage> arrayList) {
        this.context = context;
        this.dbHelper = new DBHelper(context);
        this.arrayList = arrayList;
        this.methods = new Methods(context);
        // 4 dp in pixels for the current density.
        float mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics());
        // Three columns share the screen width minus four 4 dp gaps. For example, at 1080 px and
        // density 3, mPadding is 12 px and the width is (1080 - 48) / 3 = 344 px.
        this.columnWidth = (int) ((this.methods.getScreenWidth() - (mPadding * 4.0f)) / 3.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stages, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The third test unlocks the stage whose zero-based position equals the returned count. If
        // the count is 3, the fourth stage opens while later ones stay locked.
        if (this.dbHelper.checkQuestion(this.arrayList.get(position).getId()) || position == 0 || this.dbHelper.checkTotalByLevel(Constant.itemLevel.getLevelName()) == position) {
            // Unlocked tiles show a one-based stage number, while locked tiles show blank text.
            myViewHolder.textView.setText("" + (position + 1));
            myViewHolder.imageView_lock.setVisibility(View.GONE);
            myViewHolder.imageView_stage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.hexagon_white));
        } else {
            myViewHolder.textView.setText("");
            myViewHolder.imageView_lock.setVisibility(View.VISIBLE);
            myViewHolder.imageView_stage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.hexagon_grey));
        }
        myViewHolder.imageView_stage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // New layout params replace the image's params on every bind, making a square 30 px
        // smaller than the column (314 px in the example above).
        myViewHolder.imageView_stage.setLayoutParams(new RelativeLayout.LayoutParams(this.columnWidth - 30, this.columnWidth - 30));
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_lock;
        private ImageView imageView_stage;
        private TextView textView;

        private MyViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_stage);
            this.imageView_stage = itemView.findViewById(R.id.iv_stagelist);
            this.imageView_lock = itemView.findViewById(R.id.iv_statelist_lock);
        }
    }
}
