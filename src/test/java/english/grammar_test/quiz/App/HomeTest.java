package english.grammar_test.quiz.App;

import static english.grammar_test.quiz.App.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void startShowsInterstitialFromServerSettingsThenLevels() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Button start = main.findViewById(R.id.button_start);
        assertEquals("Start", start.getText().toString());
        assertEquals("Rules", ((Button) main.findViewById(R.id.button_rules)).getText().toString());
        assertTrue(((LinearLayout) main.findViewById(R.id.linearLayout_fragment_home)).getChildAt(0) instanceof AdView);

        idleUntil(() -> Constant.itemAbout != null);
        assertTrue(Constant.itemAbout.isInterstital_ad());
        start.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertEquals(LevelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rulesOpenWithoutAdWhenNoSettings() throws Exception {
        networkOff();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button_rules).performClick();
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        RulesActivity rules = Support.<RulesActivity>next(main).get();

        assertEquals("Rules", ((Toolbar) rules.findViewById(R.id.toolbar_rules)).getTitle().toString());
        assertTrue(rules.getString(R.string.rules_text).contains("15 seconds"));
        assertTrue(((LinearLayout) rules.findViewById(R.id.linearLayout_rule)).getChildAt(0) instanceof AdView);
        shadowOf(rules).clickMenuItem(android.R.id.home);
        assertTrue(rules.isFinishing());
    }
}
