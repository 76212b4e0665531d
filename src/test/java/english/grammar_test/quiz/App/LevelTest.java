package english.grammar_test.quiz.App;

import static english.grammar_test.quiz.App.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.items.ItemStage;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        server(true);
    }

    static void answer(String... ids) {
        DBHelper dbHelper = new DBHelper(context());
        for (String id : ids) {
            dbHelper.addToDatabase(new ItemStage(id, "", "", "", "", "", "", ""), new ItemLevel("1", "Beginner", "0", "1"));
        }
    }

    static ActivityController<LevelActivity> openLevels() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.button_start).performClick();
        return next(main);
    }

    static int lock(LevelActivity activity, int position) {
        return activity.rv_levels.getLayoutManager().findViewByPosition(position).findViewById(R.id.imageView_lock_level).getVisibility();
    }

    @Test
    public void levelsShowPointsLocksAndOpenOnlyUnlocked() throws Exception {
        answer("101", "102", "103");
        ActivityController<LevelActivity> controller = openLevels();
        LevelActivity levels = controller.get();
        assertEquals("Points - 15", ((TextView) levels.findViewById(R.id.tv_level_points)).getText().toString());

        tap(levels.rv_levels, 2);
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals(View.INVISIBLE, lock(levels, 1));
        assertEquals(View.VISIBLE, lock(levels, 2));
        tap(levels.rv_levels, 1);
        assertEquals(StageActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Intermediate", Constant.itemLevel.getLevelName());

        answer("104", "201", "202");
        controller.pause().resume();
        idleFor(100);
        assertEquals("Points - 30", ((TextView) levels.findViewById(R.id.tv_level_points)).getText().toString());
        assertEquals(View.INVISIBLE, lock(levels, 2));
    }

    @Test
    public void toastsWithoutNetworkOrServer() throws Exception {
        server(false);
        openLevels();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context().getString(R.string.server_no_conn), ShadowToast.getTextOfLatestToast());

        networkOff();
        openLevels();
        assertEquals(context().getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
    }
}
