package english.grammar_test.quiz.App;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import english.grammar_test.quiz.utils.Constant;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import quizserver.QuizServer;

/** What the tests share: the stub quiz server, the app's state, looper idling and taps. */
final class Support {
    private static HttpServer server;

    static void reset() throws Exception {
        server(true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Constant.itemAbout = null;
    }

    static void server(boolean up) throws Exception {
        if (up && server == null) {
            server = QuizServer.start(8642);
        } else if (!up && server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void networkOff() {
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, 50 ms of clock at a time, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(50);
            Thread.sleep(20);
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sets up the activity that from started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the row at position, once the list has loaded. */
    static void tap(RecyclerView rv, int position) throws InterruptedException {
        idleUntil(() -> rv.getLayoutManager().findViewByPosition(position) != null);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
