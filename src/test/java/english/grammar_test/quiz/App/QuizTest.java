package english.grammar_test.quiz.App;

import static english.grammar_test.quiz.App.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        reset();
        settings = context().getSharedPreferences("sattings", Context.MODE_PRIVATE);
    }

    /** The intent with which the stage grid starts the quiz at position, from the app's start. */
    static Intent quizIntent(int position) throws Exception {
        StageActivity stages = StageTest.openStages().get();
        tap(stages.rv_stages, position);
        return shadowOf(stages).getNextStartedActivity();
    }

    static int background(QuizActivity quiz, int id) {
        return shadowOf(quiz.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static Intent scoreCard(QuizActivity quiz) {
        Intent intent = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ScoreboardActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void answersScoreAreRecordedAndTheLastOpensTheScoreCard() throws Exception {
        LevelTest.answer("101", "102");
        settings.edit().putInt("Ads", 3).apply();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent(2)).setup().get();
        assertEquals("I have ___ apple.", ((TextView) quiz.findViewById(R.id.quizText)).getText().toString());
        ShadowLog.clear();
        quiz.findViewById(R.id.ll_quiz_option2).performClick();
        assertEquals(R.drawable.bg_round_green, background(quiz, R.id.ll_quiz_option2));
        assertEquals("5", ((TextView) quiz.findViewById(R.id.tv_score_quiz)).getText().toString());
        assertTrue(new DBHelper(quiz).checkQuestion("103"));
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());

        idleFor(2000);
        assertEquals(0, settings.getInt("Ads", -1));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.iv_quiz).getVisibility());
        quiz.findViewById(R.id.iv_quiz).performClick();
        ImageViewAcitivty image = Support.<ImageViewAcitivty>next(quiz).get();
        assertEquals("http://localhost:8642/images/placeholder.png", image.getIntent().getStringExtra("url"));

        quiz.findViewById(R.id.ll_quiz_option2).performClick();
        assertEquals(R.drawable.bg_round_red, background(quiz, R.id.ll_quiz_option2));
        assertEquals(R.drawable.bg_round_green, background(quiz, R.id.ll_quiz_option1));
        assertTrue(new DBHelper(quiz).checkQuestion("104"));
        idleFor(2000);
        ScoreboardActivity score = Robolectric.buildActivity(ScoreboardActivity.class, scoreCard(quiz)).setup().get();
        assertEquals("Score - 5", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void timeoutOrBackAndYesEvenDuringFeedbackEndTheRunAndTheSpeakerChoiceIsKept() throws Exception {
        Intent intent = quizIntent(0);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        idleFor(1000);
        assertEquals("0:13", ((TextView) quiz.findViewById(R.id.tv_time)).getText().toString());
        quiz.findViewById(R.id.sounspeaker).performClick();
        assertFalse(settings.getBoolean("sound", true));
        idleFor(14000);
        assertEquals(0, scoreCard(quiz).getIntExtra("score", -1));

        quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        ImageView speaker = quiz.findViewById(R.id.sounspeaker);
        assertEquals(R.drawable.ic_mute, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        quiz.findViewById(R.id.ll_quiz_option1).performClick();
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(18000);
        scoreCard(quiz);
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void miliTominPadsSecondsAndCarriesMinutes() {
        assertEquals("0:14", QuizActivity.miliTomin(14990));
        assertEquals("0:09", QuizActivity.miliTomin(9000));
        assertEquals("1:05", QuizActivity.miliTomin(65000));
    }
}
