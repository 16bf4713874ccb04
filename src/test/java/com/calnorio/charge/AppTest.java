/*
 * Gives every test a fresh StubServer on a free port and points the charge.api.url system property
 * at it before the test body runs, then stops the server afterwards. Subclasses sign in through
 * signedIn, which calls that server synchronously and stores the session in the app's preferences
 * before MainActivity is built. They then drive the screens through waitUntil and row, which keep
 * idling the main looper so asynchronous replies reach the UI, and follow activity starts with
 * next.
 */
package com.calnorio.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.api.ApiClient;
import com.calnorio.charge.api.RetroApi;
import com.calnorio.charge.ui.MainActivity;
import com.calnorio.charge.utiles.Utiles;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on 127.0.0.1 for each test, the app's base URL
 * setting pointed at it, and the waits that let the app's requests finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The mobile number every sign-in uses; the server is later asked for the code it issued to
     * this number.
     */
    protected static final String MANAGER = "09121234567";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = StubServer.start(0);
        // Set only after the server is up, because its URL carries the port that was chosen.
        System.setProperty("charge.api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper, where Retrofit delivers its callbacks, until done holds. */
    protected static void waitUntil(BooleanSupplier done) {
        // The deadline is fifteen seconds from now; past it the wait fails instead of hanging the
        // run.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the callbacks queued on the main looper, including those posted from network
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // Gives background threads time to post more work before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started; the class name check rejects a start of some
        // other screen.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("did not start " + type.getSimpleName() + ": " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Signs the manager in against the server as the app does after the code screen (token, mobile
     * and base encode in the app's preferences), then starts MainActivity.
     */
    protected MainActivity signedIn() throws Exception {
        RetroApi api = ApiClient.getRetrofitClient().create(RetroApi.class);
        // Asking for a code first makes the server issue one, which codeFor then reads back.
        api.sendMobileNumber(MANAGER).execute();
        // The Basic credentials are the Base64 of md5(mobile) + ":" + md5(code).
        String base = Utiles.generateBase64(Utiles.md5er(MANAGER) + ":" + Utiles.md5er(server.codeFor(MANAGER)));
        String token = api.getAccessToken("Basic " + base).execute().body().getToken();
        // commit writes synchronously, so the activity built on the next line already sees the
        // session.
        context().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("mobile", MANAGER)
                .putString("baseEncode", base).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the recycler to show rows, lays them out and gives the row at position. */
    protected static View row(RecyclerView recycler, int position) {
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        // Tall enough that every row is bound, as wide as the screen shows it.
        int width = recycler.getWidth() > 0 ? recycler.getWidth() : 720;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, width, 4000);
        // Without the manual measure and layout no holder would be bound yet, and this lookup
        // would give null.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
