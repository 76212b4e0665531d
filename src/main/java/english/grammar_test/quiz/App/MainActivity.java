package english.grammar_test.quiz.App;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemAbout;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.JsonUtils;
import english.grammar_test.quiz.utils.Methods;

import org.json.JSONObject;

/**
 * The launcher: shows FragmentHome and loads the app settings from the server into
 * Constant.itemAbout. Without them itemAbout stays null and no interstitial is shown.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        Methods methods = new Methods(this);
        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, new FragmentHome()).commit();
        }
        if (methods.isNetworkAvailable()) {
            new LoadAbout().execute(Constant.URL_ABOUT);
        }
    }

    private static class LoadAbout extends AsyncTask<String, String, ItemAbout> {
        @Override
        protected ItemAbout doInBackground(String... params) {
            try {
                JSONObject objJson = new JSONObject(JsonUtils.getJSONString(params[0])).getJSONArray("QUIZ_APP").getJSONObject(0);
                return new ItemAbout(objJson.getBoolean("interstital_ad"));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(ItemAbout itemAbout) {
            if (itemAbout != null) {
                Constant.itemAbout = itemAbout;
            }
        }
    }
}
