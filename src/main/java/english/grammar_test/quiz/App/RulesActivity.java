/*
 * Shows the rules screen: a toolbar titled with the rules string and an up arrow, and a banner ad
 * in linearLayout_rule. Methods.personalization_ad decides whether that ad is personalized, and
 * Methods also applies the shared status-bar colour and right-to-left setup.
 */
package english.grammar_test.quiz.App;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.utils.Methods;

public class RulesActivity extends AppCompatActivity {

    Toolbar toolbar;
    private LinearLayout linearLayout;
    Methods methods;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        toolbar =findViewById(R.id.toolbar_rules);
        toolbar.setTitle(getString(R.string.rules));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        linearLayout = findViewById(R.id.linearLayout_rule);

        // The static flag picks which of the two Methods ad calls fills the layout.
        if (Methods.personalization_ad) {
            Methods.showPersonalizedAds(linearLayout, RulesActivity.this);
        } else {
            Methods.showNonPersonalizedAds(linearLayout, RulesActivity.this);
        }
        methods = new Methods(this);
        methods.setStatusColor(getWindow(),toolbar);
        methods.forceRTLIfSupported(getWindow());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow calls the default onBackPressed, which leaves this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
