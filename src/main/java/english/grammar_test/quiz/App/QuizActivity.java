/*
 * Runs one timed multiple-choice quiz over the shared list Constant.arrayList_stage, starting at
 * the index passed as the "pos" extra. A single 15-second CountDownTimer drives each question. An
 * option tap cancels it, and checkAnswer scores and colours the choice and records the question
 * through DBHelper. Two seconds later, setNextQuestion re-enables the options, advances pos and
 * restarts the timer. The run ends on the score card when the last index is answered, when the
 * timer runs out, or when the user confirms quitting. A counter in the "sattings" preferences,
 * which the interstitial ad listener also resets, decides when an ad is shown.
 */
package english.grammar_test.quiz.App;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.items.ItemLevel;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.DBHelper;
import english.grammar_test.quiz.utils.Methods;

import java.util.Objects;

public class QuizActivity extends AppCompatActivity {

    private LinearLayout ll_op1, ll_op2, ll_op3, ll_op4;
    private TextView textView_op1, textView_op2, textView_op3, textView_op4, quizText, textView_time, textView_score;
    private RoundedImageView imageView;
    private CountDownTimer timer;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the current question in Constant.arrayList_stage. It starts at the "pos" extra (0
     * if absent) and only increases, in setNextQuestion.
     */
    private int pos;
    private DBHelper dbHelper;
    private ItemLevel itemLevel;
    /**
     * Mirrors the "sound" preference. It is read in onCreate and flipped by the speaker icon, and
     * PlayMusic plays nothing while it is false.
     */
    private boolean PlaySound = true;
    /**
     * Fixed at the list size in onCreate, so the last playable index is totalQuestion - 1.
     */
    private int totalQuestion = 0;
    private ProgressBar progressBar;

    /**
     * Which option box (1 to 4) was tapped for the current question. A value of 0 means none, as
     * when the timer runs out, so setBackGroundColor then marks only the right option.
     */
    private int optionClicked = 0;
    /**
     * Grows by Constant.pointsPerQues for each correct answer and is handed to the score card as
     * "score".
     */
    private int totalScore = 0;

    private InterstitialAd mInterstitialAd;
    private ImageView sounspeaker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading the interstitial early, because ShowAds only shows it once isLoaded() is
        // true.
        Adsloade();
        setContentView(R.layout.activity_quiz);

        // Holds both the sound flag and the ad counter "Ads". checkAnswer, ShowAds and the ad
        // listener open the same preferences by name.
        final SharedPreferences sp = getSharedPreferences("sattings", MODE_PRIVATE);
        PlaySound = sp.getBoolean("sound", true);

        Toolbar toolbar = findViewById(R.id.toolbar_quiz);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Methods methods = new Methods(QuizActivity.this);
        methods.setStatusColor(getWindow(), toolbar);
        methods.forceRTLIfSupported(getWindow());

        dbHelper = new DBHelper(this);
        pos = getIntent().getIntExtra("pos", 0);
        itemLevel = (ItemLevel) getIntent().getSerializableExtra("level");
        totalQuestion = Constant.arrayList_stage.size();

        // Gives 15000 ms per question and ticks every 10 ms. start() only queues the first tick on
        // the main thread, so progressBar and textView_time, assigned further down, are set before
        // onTick runs. The same instance is cancelled and restarted for every question.
        timer = new CountDownTimer(15000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The bar's max is set to 15000 below, so the remaining milliseconds fill it
                // directly: 7500 left shows half a bar.
                progressBar.setProgress((int) millisUntilFinished);
                textView_time.setText(miliTomin((int) millisUntilFinished));
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(0);
                setBackGroundColor(false);
                openScoreCard();
            }
        }.start();

        progressBar = findViewById(R.id.progressbar);
        progressBar.setMax(15000);

        imageView = findViewById(R.id.iv_quiz);
        quizText = findViewById(R.id.quizText);
        textView_time = findViewById(R.id.tv_time);

        TextView tvHead = findViewById(R.id.tv_title);
        textView_score = findViewById(R.id.tv_score_quiz);

        textView_op1 = findViewById(R.id.tv_option1);
        textView_op2 = findViewById(R.id.tv_option2);
        textView_op3 = findViewById(R.id.tv_option3);
        textView_op4 = findViewById(R.id.tv_option4);
        ll_op1 = findViewById(R.id.ll_quiz_option1);
        ll_op2 = findViewById(R.id.ll_quiz_option2);
        ll_op3 = findViewById(R.id.ll_quiz_option3);
        ll_op4 = findViewById(R.id.ll_quiz_option4);

        tvHead.setText(getResources().getString(R.string.quiz));

        // Each box stores its number first, because setBackGroundColor reads optionClicked to know
        // which box to colour.
        ll_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionClicked = 1;
                checkAnswer(Constant.arrayList_stage.get(pos).getOpiton1());
            }
        });
        ll_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionClicked = 2;
                checkAnswer(Constant.arrayList_stage.get(pos).getOpiton2());
            }
        });
        ll_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionClicked = 3;
                checkAnswer(Constant.arrayList_stage.get(pos).getOpiton3());
            }
        });
        ll_op4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionClicked = 4;
                checkAnswer(Constant.arrayList_stage.get(pos).getOpiton4());
            }
        });
        // Opens the question image full screen in ImageViewAcitivty, passing its URL as "url".
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuizActivity.this, ImageViewAcitivty.class);
                intent.putExtra("url", Constant.arrayList_stage.get(pos).getImage());
                startActivity(intent);
            }
        });
        // Fills in the first question, at pos.
        setVariables();

        Methods.showPersonalizedAds(findViewById(R.id.qizeAds), QuizActivity.this);


        sounspeaker = findViewById(R.id.sounspeaker);

        // Shows the muted icon when the stored preference has sound off.
        if (!PlaySound) {
            sounspeaker.setImageResource(R.drawable.ic_mute);
        }
        // Toggles sound, swaps the icon and saves the new value with apply(), so later quizzes
        // start with the same setting.
        sounspeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaySound) {
                    sounspeaker.setImageResource(R.drawable.ic_mute);
                    PlaySound = false;
                    sp.edit().putBoolean("sound", PlaySound).apply();
                } else {
                    sounspeaker.setImageResource(R.drawable.ic_speaker);
                    PlaySound = true;
                    sp.edit().putBoolean("sound", PlaySound).apply();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up arrow through onBackPressed, so it asks for confirmation just like
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats milliseconds as m:ss, truncating to whole seconds. For example, 9500 gives "0:09"
     * and 14990 gives "0:14". For 75000 (75 s), the loop takes out 1 minute, leaving 15 s, so the
     * result is "1:15".
     */
    public static String miliTomin(int milli) {
        int sec = milli / 1000;
        int minute = 0;
        if (sec < 60) {
            if (sec < 10) {
                return "0:0" + sec;
            } else
                return "0:" + sec;
        } else {

            while (sec >= 60) {
                sec = sec - 60;
                minute++;
            }
            if (sec < 10) {
                return minute + ":0" + sec;
            } else
                return minute + ":" + sec;
        }
    }

    /**
     * Handles a tap with the chosen option's text. The timer is stopped and all options are
     * disabled first, so no second tap or timeout can act on the same question. Both branches
     * record the question with DBHelper and advance after 2000 ms, while the feedback colours stay
     * visible.
     */
    private void checkAnswer(String opt) {
        stopTimer();
        disableVariables(true);
        // This is the counter value after this answer. ShowAds reads the stored value before the
        // increment, and only a correct answer writes this one back. For example, a stored 3 makes
        // ShowAds show the ad if it is loaded, and a correct answer then stores 4.
        int Ads = getSharedPreferences("sattings", MODE_PRIVATE).getInt("Ads", 0) + 1;
        ShowAds();

        // The comparison is exact text, so an answer that matches no option can never be chosen as
        // right.
        if (opt.equals(Constant.arrayList_stage.get(pos).getAnswer())) {
            updateScore();
            PlayMusic(true);
            dbHelper.addToDatabase(Constant.arrayList_stage.get(pos), itemLevel);
            this.setBackGroundColor(true);

            getSharedPreferences("sattings", MODE_PRIVATE).edit().putInt("Ads", Ads).apply();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNextQuestion();
                }
            }, 2000);

        } else {
            PlayMusic(false);
            setBackGroundColor(false);
            dbHelper.addToDatabase(Constant.arrayList_stage.get(pos), itemLevel);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setNextQuestion();
                }
            }, 2000);
        }
    }

    private void updateScore() {
        totalScore = totalScore + Constant.pointsPerQues;
        textView_score.setText(totalScore + "");
    }

    /**
     * Re-enables the options, then advances, or opens the score card after the last index
     * (totalQuestion - 1). The timer restarts in both cases. Nothing happens once the run has
     * ended, e.g. when quitting during the feedback delay.
     */
    private void setNextQuestion() {
        if (isFinishing()) {
            return;
        }
        optionClicked = 0;
        disableVariables(false);
        if (pos < totalQuestion - 1) {
            pos++;
            setVariables();
        } else {
            openScoreCard();
        }
        setTimer();
    }

    /**
     * When rightOpt is true, colours the tapped box green. Otherwise it colours the tapped box red
     * and the box holding the answer green. With optionClicked 0, nothing turns red, and with
     * getRightOption 0, nothing turns green. setVariables later resets every box to white with
     * sky-blue text.
     */
    private void setBackGroundColor(Boolean rightOpt) {
        if (rightOpt) {
            switch (optionClicked) {
                case 1:
                    ll_op1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 2:
                    ll_op2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 3:
                    ll_op3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 4:
                    ll_op4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                default:
                    break;
            }
        } else {
            switch (optionClicked) {
                case 1:
                    ll_op1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_red));
                    textView_op1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 2:
                    ll_op2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_red));
                    textView_op2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 3:
                    ll_op3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_red));
                    textView_op3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 4:
                    ll_op4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_red));
                    textView_op4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                default:
                    break;
            }
            switch (getRightOption()) {
                case 1:
                    ll_op1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 2:
                    ll_op2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 3:
                    ll_op3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                case 4:
                    ll_op4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_green));
                    textView_op4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finds which option text equals the answer, checking 1 to 4 in order. Duplicate option texts
     * therefore resolve to the lowest number, and the result is 0 when none match.
     */
    private int getRightOption() {
        if (Constant.arrayList_stage.get(pos).getAnswer().equals(Constant.arrayList_stage.get(pos).getOpiton1())) {
            return 1;
        } else if (Constant.arrayList_stage.get(pos).getAnswer().equals(Constant.arrayList_stage.get(pos).getOpiton2())) {
            return 2;
        } else if (Constant.arrayList_stage.get(pos).getAnswer().equals(Constant.arrayList_stage.get(pos).getOpiton3())) {
            return 3;
        } else if (Constant.arrayList_stage.get(pos).getAnswer().equals(Constant.arrayList_stage.get(pos).getOpiton4())) {
            return 4;
        } else
            return 0;
    }

    /**
     * Shows the question at pos and resets all four boxes to white with sky-blue text, undoing the
     * feedback colours.
     */
    private void setVariables() {
        // Image mode needs question text under 3 characters and an image string over 10. For
        // example, text "" with a full URL shows the image, while text "Go" with an empty image
        // shows "Go".
        if (Constant.arrayList_stage.get(pos).getQuText().length() < 3 && Constant.arrayList_stage.get(pos).getImage().length() > 10) {
            imageView.setVisibility(View.VISIBLE);
            quizText.setVisibility(View.GONE);
            Picasso.get().load(Constant.arrayList_stage.get(pos).getImage()).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // Restarts the countdown from the full 15 s once the image is displayed. A
                    // failed load leaves the timer as it was.
                    setTimer();
                    Log.e("aa", "success");

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            imageView.setVisibility(View.GONE);
            quizText.setVisibility(View.VISIBLE);
            quizText.setText(Constant.arrayList_stage.get(pos).getQuText());
        }

        textView_op1.setText(Constant.arrayList_stage.get(pos).getOpiton1());
        textView_op1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.skyblue));
        textView_op2.setText(Constant.arrayList_stage.get(pos).getOpiton2());
        textView_op2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.skyblue));
        textView_op3.setText(Constant.arrayList_stage.get(pos).getOpiton3());
        textView_op3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.skyblue));
        textView_op4.setText(Constant.arrayList_stage.get(pos).getOpiton4());
        textView_op4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.skyblue));

        ll_op1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_white));
        ll_op2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_white));
        ll_op3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_white));
        ll_op4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.bg_round_white));

    }

    /**
     * Passing true disables all four boxes and false enables them. checkAnswer passes true on a
     * tap, and setNextQuestion passes false.
     */
    private void disableVariables(Boolean opt) {
        ll_op1.setEnabled(!opt);
        ll_op2.setEnabled(!opt);
        ll_op3.setEnabled(!opt);
        ll_op4.setEnabled(!opt);
    }

    private void stopTimer() {
        timer.cancel();
    }

    /**
     * CountDownTimer.start() restarts the countdown from the full 15000 ms.
     */
    private void setTimer() {
        timer.start();
    }

    /**
     * Asks before leaving. Yes ends the run on the score card with the points earned so far, and
     * No only closes the dialog.
     */
    private void alertQuit() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setIcon(getResources().getDrawable(R.mipmap.app_icon));
        b.setTitle(getResources().getString(R.string.alert));
        b.setMessage(getResources().getString(R.string.sure_quit_quiz));
        b.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                click();
            }
        });
        b.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        b.show();
    }

    /**
     * Every end of a run passes through here. finish() makes isFinishing() true, so a
     * setNextQuestion still pending from checkAnswer's delay does nothing afterwards.
     */
    private void openScoreCard() {
        Intent i = new Intent(QuizActivity.this, ScoreboardActivity.class);
        // With CLEAR_TOP, if a ScoreboardActivity is already in the task, the activities above it
        // are closed instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("score", totalScore);
        startActivity(i);
        finish();
    }

    /**
     * Plays the correct or wrong clip when sound is on. MediaPlayer.create returns null when it
     * fails, which the null check covers. The thread starts playback, sleeps for the clip's
     * length, then releases the player and clears the field.
     */
    private void PlayMusic(boolean correct) {
        if (PlaySound) {
            if (correct) {
                mediaPlayer = MediaPlayer.create(QuizActivity.this, R.raw.correct);
            } else {
                mediaPlayer = MediaPlayer.create(QuizActivity.this, R.raw.wrong);
            }

            Thread thread = new Thread() {
                public void run() {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        try {
                            sleep(mediaPlayer.getDuration());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            };

            thread.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot open the score card after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly; it always goes through the quit dialog.
        alertQuit();
    }

    private void click() {
        openScoreCard();
    }


    /**
     * Creates the interstitial and starts loading it. When an ad opens, the listener resets the
     * "Ads" counter to 0, so counting toward the next ad starts over.
     */
    private void Adsloade() {

        mInterstitialAd = new InterstitialAd(QuizActivity.this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                getSharedPreferences("sattings", MODE_PRIVATE).edit().putInt("Ads", 0).apply();
            }
        });

    }

    /**
     * Shows the interstitial only when the stored counter is at least 3 and the ad has finished
     * loading. Otherwise nothing happens and the counter keeps its value.
     */
    private void ShowAds() {
        int Ads = getSharedPreferences("sattings", MODE_PRIVATE).getInt("Ads", 0);

        if (Ads >= 3) {

            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
            }

        }
    }
}
