/*
 * Exercises VerifyActivity's two steps, the mobile-number form and the code form, against the test
 * server, then how MainActivity starts with and without a stored token. Validation is checked by
 * searching the window's view tree for the error text, and the server's codeFor() shows whether a
 * code request was really sent. Two tests destroy the screen while a request is in flight, to
 * prove the answer is still stored and the progress dialog still closes.
 */
package com.calnorio.charge.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnorio.charge.AppTest;
import com.calnorio.charge.R;
import com.calnorio.charge.utiles.Dialog_ShowNoNet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in screens and the start of MainActivity. */
public class SignInTest extends AppTest {
    /**
     * Exact error texts matched by shows(); they must equal the displayed text character for
     * character.
     */
    private static final String EMPTY = "شماره همراه خود را وارد کنید";
    private static final String MALFORMED = "شماره همراه خود را صحیح وارد کنید";

    private static VerifyActivity typeMobile(VerifyActivity verify, String mobile) {
        View root = verify.getMobileFragment.getView();
        ((EditText) root.findViewById(R.id.mobile)).setText(mobile);
        root.findViewById(R.id.enter).performClick();
        waitUntil(() -> true);
        return verify;
    }

    private static boolean shows(View view, String text) {
        // Walks the view tree depth first and returns true on the first TextView (including
        // buttons and fields) whose text equals text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean shows(VerifyActivity verify, String text) {
        return shows(verify.getWindow().getDecorView(), text);
    }

    private VerifyActivity codeScreen() {
        // Entering the manager's number moves to the code form once the request succeeds.
        VerifyActivity verify = typeMobile(Robolectric.setupActivity(VerifyActivity.class), MANAGER);
        waitUntil(() -> verify.verifyCodeFragment.getView() != null);
        return verify;
    }

    @Test
    public void mobileScreen() {
        VerifyActivity verify = typeMobile(Robolectric.setupActivity(VerifyActivity.class), "");
        assertTrue(shows(verify, EMPTY));
        // A malformed number shows the error and never reaches the server.
        assertTrue(shows(typeMobile(verify, "12345"), MALFORMED));
        assertNull(server.codeFor("12345"));

        verify = codeScreen();
        // The code form replaces the mobile form, which is no longer added.
        assertFalse(verify.getMobileFragment.isAdded());
        TextView text = verify.verifyCodeFragment.getView().findViewById(R.id.verify_text);
        assertEquals(verify.getString(R.string.verify_text, MANAGER), text.getText().toString());
    }

    @Test
    public void numberPattern() {
        // Accepted forms: +98 prefix, leading 0, or ten bare digits starting with 9; each must
        // lead to a code on the server.
        for (String good : new String[]{"+989121234567", "09121234567", "9121234567"}) {
            typeMobile(Robolectric.setupActivity(VerifyActivity.class), good);
            waitUntil(() -> server.codeFor(good) != null);
        }
        // Rejected: ten digits with a leading 0, inner spaces, and a prefix other than 09.
        for (String bad : new String[]{"0912123456", "0912 123 4567", "08121234567"}) {
            assertTrue(bad, shows(typeMobile(Robolectric.setupActivity(VerifyActivity.class), bad), MALFORMED));
            assertNull(server.codeFor(bad));
        }
    }

    @Test
    public void codeScreenSignsIn() {
        VerifyActivity verify = codeScreen();
        View root = verify.verifyCodeFragment.getView();
        EditText code = root.findViewById(R.id.etVerifyCode);
        // A wrong code shows a toast and stays on the form.
        code.setText("00000");
        root.findViewById(R.id.buttonVerifyCode).performClick();
        waitUntil(() -> "کد وارد شده صحیح نیست".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(server.codeFor(MANAGER));
        root.findViewById(R.id.buttonVerifyCode).performClick();
        // The right code starts MainActivity, finishes this screen and stores both the mobile
        // number and a token.
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        next(verify, MainActivity.class);
        assertTrue(verify.isFinishing());
        assertEquals(MANAGER, BasicActivity.getPrefMobileNum());
        assertFalse(BasicActivity.getPrefToken().isEmpty());
    }

    /** The screen is gone (its activity destroyed) before the request's answer comes. */
    @Test
    public void answersAfterTheScreenIsGone() {
        ActivityController<VerifyActivity> codes = Robolectric.buildActivity(VerifyActivity.class).setup();
        typeMobile(codes.get(), MANAGER);
        waitUntil(() -> codes.get().verifyCodeFragment.getView() != null);
        View root = codes.get().verifyCodeFragment.getView();
        ((EditText) root.findViewById(R.id.etVerifyCode)).setText(server.codeFor(MANAGER));
        root.findViewById(R.id.buttonVerifyCode).performClick();
        // The activity is destroyed before the sign-in answer arrives; the token must still be
        // stored.
        codes.pause().stop().destroy();
        waitUntil(() -> !BasicActivity.getPrefToken().isEmpty());

        // With the server stopped, the code request fails, and its sending dialog must still close
        // after the activity is destroyed.
        server.stop();
        ActivityController<VerifyActivity> mobile = Robolectric.buildActivity(VerifyActivity.class).setup();
        root = mobile.get().getMobileFragment.getView();
        ((EditText) root.findViewById(R.id.mobile)).setText(MANAGER);
        root.findViewById(R.id.enter).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        mobile.pause().stop().destroy();
        waitUntil(() -> !sending.isShowing());
    }

    @Test
    public void startWithAndWithoutToken() throws Exception {
        // Launched before signedIn(), MainActivity finishes at once and hands over to
        // VerifyActivity.
        MainActivity none = Robolectric.setupActivity(MainActivity.class);
        assertTrue(none.isFinishing());
        next(none, VerifyActivity.class);

        MainActivity main = signedIn();
        RecyclerView towers = main.findViewById(R.id.towerRecycler);
        assertNotNull(row(towers, 1));
    }

    @Test
    public void noNetworkDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        signedIn();
        Dialog noNet = null;
        // Keeps the last shown Dialog_ShowNoNet; if none is shown, noNet stays null and the test
        // fails.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof Dialog_ShowNoNet) noNet = d;
        assertTrue(noNet.isShowing());
        noNet.findViewById(R.id.dialog_btn_retry).performClick();
        assertFalse(noNet.isShowing());
    }
}
