package english.grammar_test.quiz.App;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import english.grammar_test.quiz.R;

/**
 * Shows a question's image, at the "url" extra, full screen.
 */
public class ImageViewAcitivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view);
        ImageView imageView = findViewById(R.id.iv_full);
        Picasso.get().load(getIntent().getStringExtra("url")).into(imageView);
    }
}
