package english.grammar_test.quiz.App;

import static english.grammar_test.quiz.App.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StageTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** Opens the first level's stages from the app's start. */
    static ActivityController<StageActivity> openStages() throws Exception {
        LevelActivity levels = LevelTest.openLevels().get();
        tap(levels.rv_levels, 0);
        return next(levels);
    }

    static View stage(StageActivity activity, int position) {
        return activity.rv_stages.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void gridOpensFirstAnsweredAndNextStages() throws Exception {
        LevelTest.answer("101");
        ActivityController<StageActivity> controller = openStages();
        StageActivity stages = controller.get();
        tap(stages.rv_stages, 3);
        assertNull(shadowOf(stages).getNextStartedActivity());
        assertEquals(4, Constant.arrayList_stage.size());
        assertEquals(3, ((GridLayoutManager) stages.rv_stages.getLayoutManager()).getSpanCount());
        assertEquals("2", ((TextView) stage(stages, 1).findViewById(R.id.tv_stage)).getText().toString());
        assertEquals(View.GONE, stage(stages, 1).findViewById(R.id.iv_statelist_lock).getVisibility());
        assertEquals(View.VISIBLE, stage(stages, 2).findViewById(R.id.iv_statelist_lock).getVisibility());

        tap(stages.rv_stages, 1);
        Intent quiz = shadowOf(stages).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(1, quiz.getIntExtra("pos", -1));
        assertEquals("Beginner", ((ItemLevel) quiz.getSerializableExtra("level")).getLevelName());

        LevelTest.answer("102");
        controller.pause().resume();
        idleFor(100);
        assertEquals(View.GONE, stage(stages, 2).findViewById(R.id.iv_statelist_lock).getVisibility());
    }

    @Test
    public void toastsWithoutNetworkOrForUnknownLevel() throws Exception {
        Constant.itemLevel = new ItemLevel("9", "Unknown", "0", "9");
        Robolectric.setupActivity(StageActivity.class);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(context().getString(R.string.server_no_conn), ShadowToast.getTextOfLatestToast());

        networkOff();
        Robolectric.setupActivity(StageActivity.class);
        assertEquals(context().getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
    }
}
