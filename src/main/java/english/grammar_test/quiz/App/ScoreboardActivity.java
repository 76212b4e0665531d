package english.grammar_test.quiz.App;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import english.grammar_test.quiz.R;

/**
 * The score card at the end of a quiz run, showing the run's "score".
 */
public class ScoreboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);
        TextView textView = findViewById(R.id.tv_score);
        textView.setText(getString(R.string.score) + " - " + getIntent().getIntExtra("score", 0));
    }
}
