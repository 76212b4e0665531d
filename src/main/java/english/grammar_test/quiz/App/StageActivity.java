package english.grammar_test.quiz.App;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.grammar_test.quiz.Adapters.AdapterStages;
import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemStage;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.DBHelper;
import english.grammar_test.quiz.utils.JsonUtils;
import english.grammar_test.quiz.utils.Methods;
import english.grammar_test.quiz.utils.RecyclerItemClickListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the questions of Constant.itemLevel as a grid of stages, fetched into
 * Constant.arrayList_stage. Tapping an open stage starts QuizActivity at that position.
 */
public class StageActivity extends AppCompatActivity {
    AdapterStages adapterStages;
    DBHelper dbHelper;
    Methods methods;
    ProgressDialog progressDialog;
    RecyclerView rv_stages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage);
        Toolbar toolbar = findViewById(R.id.toolbar_stage);
        toolbar.setTitle(Constant.itemLevel.getLevelName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dbHelper = new DBHelper(this);
        methods = new Methods(this);
        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        LinearLayout linearLayout = findViewById(R.id.linearLayout_stage);
        if (Methods.personalization_ad) {
            Methods.showPersonalizedAds(linearLayout, this);
        } else {
            Methods.showNonPersonalizedAds(linearLayout, this);
        }
        Constant.arrayList_stage = new ArrayList<>();
        rv_stages = findViewById(R.id.rv_stages);
        rv_stages.setLayoutManager(new GridLayoutManager(this, 3));
        if (methods.isNetworkAvailable()) {
            new LoadStages().execute(Constant.URL_STAGES + Constant.itemLevel.getId());
        } else {
            Toast.makeText(this, getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }
        rv_stages.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same open rule as AdapterStages, so taps on locked stages do nothing.
                if (dbHelper.checkQuestion(Constant.arrayList_stage.get(position).getId()) || position == 0
                        || dbHelper.checkTotalByLevel(Constant.itemLevel.getLevelName()) == position) {
                    Intent intent = new Intent(StageActivity.this, QuizActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("level", Constant.itemLevel);
                    startActivity(intent);
                }
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Stages answered in a quiz open when the screen comes back.
        if (adapterStages != null) {
            adapterStages.notifyDataSetChanged();
        }
        super.onResume();
    }

    private class LoadStages extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                JSONArray jsonArray = new JSONObject(JsonUtils.getJSONString(params[0])).getJSONArray("QUIZ_APP");
                ArrayList<ItemStage> arrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    arrayList.add(new ItemStage(objJson.getString("id"), objJson.getString("question"), objJson.getString("image"),
                            objJson.getString("option1"), objJson.getString("option2"), objJson.getString("option3"),
                            objJson.getString("option4"), objJson.getString("answer")));
                }
                Constant.arrayList_stage.addAll(arrayList);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            progressDialog.dismiss();
            if (success) {
                adapterStages = new AdapterStages(StageActivity.this, Constant.arrayList_stage);
                rv_stages.setAdapter(adapterStages);
            } else {
                Toast.makeText(StageActivity.this, getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
