package english.grammar_test.quiz.utils;

import static org.junit.Assert.*;

import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.items.ItemStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void eachAnsweredQuestionCountsOnceInItsLevel() {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        ItemLevel beginner = new ItemLevel("1", "Beginner", "0", "1");
        ItemStage question = new ItemStage("101", "q", "", "a", "b", "c", "d", "a");
        dbHelper.addToDatabase(question, beginner);
        dbHelper.addToDatabase(question, beginner);
        dbHelper.addToDatabase(new ItemStage("201", "q", "", "a", "b", "c", "d", "a"), new ItemLevel("2", "Intermediate", "15", "2"));

        assertEquals(2 * Constant.pointsPerQues, dbHelper.getTotalPoints());
        assertEquals(2 * Constant.pointsPerQues, Constant.totalPoints);
        assertEquals(1, dbHelper.checkTotalByLevel("Beginner"));
        assertTrue(dbHelper.checkQuestion("201"));
        assertFalse(dbHelper.checkQuestion("102"));
        dbHelper.close();
    }
}
