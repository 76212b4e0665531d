/*
 * Lists quiz levels and lets the player open only those their points unlock. onCreate sets up the
 * toolbar and banner ad, shows the current points, and fetches the level list as JSON on a
 * background task when a network is present. The adapter is created only after a successful fetch.
 * Tapping an unlocked row stores that level in Constant.itemLevel, which the stage screen reads,
 * and starts StageActivity. onResume re-reads the points and rebinds the rows so the locks match
 * points earned elsewhere.
 */
package english.grammar_test.quiz.App;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.grammar_test.quiz.Adapters.AdapterLevels;
import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.DBHelper;
import english.grammar_test.quiz.utils.JsonUtils;
import english.grammar_test.quiz.utils.Methods;
import english.grammar_test.quiz.utils.RecyclerItemClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelActivity extends AppCompatActivity {
    AdapterLevels adapterLevels;
    ArrayList<ItemLevel> arrayList_levels;
    DBHelper dbHelper;
    private LinearLayout linearLayout;
    LinearLayoutManager linearLayoutManager;
    Methods methods;
    ProgressDialog progressDialog;
    RecyclerView rv_levels;
    TextView textView_points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.dbHelper = new DBHelper(this);
        this.methods = new Methods(this);
        this.methods.setStatusColor(getWindow(), toolbar);
        this.methods.forceRTLIfSupported(getWindow());
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getResources().getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.arrayList_levels = new ArrayList<>();
        this.linearLayout = findViewById(R.id.linearLayout_level);
        if (Methods.personalization_ad) {
            Methods.showPersonalizedAds(this.linearLayout, this);
        } else {
            Methods.showNonPersonalizedAds(this.linearLayout, this);
        }
        this.textView_points = findViewById(R.id.tv_level_points);
        // The call's return value is unused. The label reads Constant.totalPoints right after the
        // call.
        this.dbHelper.getTotalPoints();
        this.textView_points.setText(getResources().getString(R.string.points) + " - " + Constant.totalPoints);
        this.rv_levels = findViewById(R.id.rv_levels);
        this.linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.rv_levels.setLayoutManager(this.linearLayoutManager);
        // This tells the RecyclerView that changes to its items do not change its own size.
        this.rv_levels.setHasFixedSize(true);
        // When offline, only a toast is shown. The list stays empty, and onResume does not load it
        // later because the adapter remains null.
        if (this.methods.isNetworkAvailable()) {
            new LoadLevels().execute(Constant.URL_LEVELS);
        } else {
            Toast.makeText(this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        this.rv_levels.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This applies the same unlock rule as AdapterLevels. Taps on locked rows do
                // nothing and give no message.
                if (Constant.totalPoints >= Integer.parseInt(LevelActivity.this.arrayList_levels.get(position).getLevelRequirePoint())) {
                    // This must be set before StageActivity starts, because AdapterStages reads
                    // Constant.itemLevel.getLevelName() when binding.
                    Constant.itemLevel = LevelActivity.this.arrayList_levels.get(position);
                    Intent intent = new Intent(LevelActivity.this, StageActivity.class);
                    LevelActivity.this.startActivity(intent);
                }
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate on first launch. On later returns, for example
        // from StageActivity, it refreshes the points shown.
        if (this.textView_points != null) {
            this.dbHelper.getTotalPoints();
            this.textView_points.setText(getResources().getString(R.string.points) + " - " + Constant.totalPoints);
        }
        if (this.adapterLevels != null && this.adapterLevels.getItemCount() > 0) {
            // Rebinding every row makes the lock icons follow the refreshed Constant.totalPoints.
            this.adapterLevels.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Reports success as the string "1" and failure as "0" to onPostExecute.
     */
    private class LoadLevels extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            LevelActivity.this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The response must be an object holding a "QUIZ_APP" array. Each entry needs the
                // keys id, level_name, required_points and level_order, and a missing key throws,
                // ending the loop with "0".
                String response = JsonUtils.getJSONString(params[0]);
                JSONObject mainJson = new JSONObject(response);
                JSONArray jsonArray = mainJson.getJSONArray("QUIZ_APP");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    String id = objJson.getString("id");
                    String levelName = objJson.getString("level_name");
                    String requiredPoints = objJson.getString("required_points");
                    String levelOrder = objJson.getString("level_order");
                    ItemLevel objItem = new ItemLevel(id, levelName, requiredPoints, levelOrder);
                    // Items parsed before a failure stay in the activity's list even when "0" is
                    // returned.
                    LevelActivity.this.arrayList_levels.add(objItem);
                }
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
                return "0";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            LevelActivity.this.progressDialog.dismiss();
            // On success, the adapter is built on the filled list. Otherwise a toast is shown and
            // the RecyclerView gets no adapter.
            if (s.equals("1")) {
                LevelActivity.this.adapterLevels = new AdapterLevels(LevelActivity.this, LevelActivity.this.arrayList_levels);
                LevelActivity.this.rv_levels.setAdapter(LevelActivity.this.adapterLevels);
            } else {
                Toast.makeText(LevelActivity.this, LevelActivity.this.getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(s);
        }
    }
}
