package com.ixsanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixsanix.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app in its host and prints each screen reached (README: "Start the app"). Not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.get();
        MyApplication app = MyApplication.getAppContext();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Any dialog still showing once the launch screen is set up is taken to be the consent
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String consent = System.getProperty("try.consent");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: privacy consent" + (consent == null ? " (answer: -Dtry.consent=agree|disagree)" : ", " + consent));
            // With no answer given, the run ends here with the dialog left open; any value other
            // than "agree" clicks the disagree button.
            if (consent == null) {
                return;
            }
            dialog.findViewById("agree".equals(consent) ? R.id.agree_btn : R.id.disagree_btn).performClick();
        }
        screen = next(screen);
        String phone = System.getProperty("try.phone");
        if (screen instanceof LoginActivity && phone != null) {
            String role = System.getProperty("try.role", "APP_EMP");
            // Any role code other than APP_FTY or APP_REC falls back to the employee label.
            String name = role.equals("APP_FTY") ? "工厂" : role.equals("APP_REC") ? "推荐人" : "员工";
            // Clicks the switch button until role_tv shows the chosen label.
            while (!name.equals(((TextView) screen.findViewById(R.id.role_tv)).getText().toString())) {
                screen.findViewById(R.id.switch_role_btn).performClick();
            }
            ((TextView) screen.findViewById(R.id.phone_input)).setText(phone);
            screen.findViewById(R.id.get_vcode_btn).performClick();
            // Any toast counts as the sign that the code request has answered.
            TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
            String code = TestServer.get().smsCode(phone);
            System.out.println("role " + name + ", tip: " + tip() + ", SMS code " + code);
            ((TextView) screen.findViewById(R.id.vcode_input)).setText(code);
            ((CheckBox) screen.findViewById(R.id.read_checkbox)).setChecked(true);
            screen.findViewById(R.id.login_btn).performClick();
            next(screen);
        }
    }

    /** The screen this one starts within 10 s, or null when it closes, or itself. */
    private static Activity next(Activity from) throws Exception {
        // Every 10 ms it drains the main looper so posted callbacks run. It checks for a started
        // activity before checking for finishing, so a screen that starts another and then
        // finishes reports the new screen.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return open(intent);
            }
            if (from.isFinishing()) {
                System.out.println("app closed");
                return null;
            }
        }
        // On timeout it prints the class and the last toast, which shows why the screen did not
        // move on.
        System.out.println("still on " + from.getClass().getSimpleName() + ", tip: " + tip());
        return from;
    }

    private static String tip() {
        // Null when no toast appeared; the reset makes the next call see only newer toasts.
        String tip = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return tip;
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is resolved from the intent's component name. setup runs it through create,
        // start and resume with the intent attached, so the intent's extras reach the activity.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("screen: " + a.getClass().getSimpleName()
                + (a instanceof MainActivity ? " as " + MyApplication.getAppContext().getUserInfo().getUname() : ""));
        return a;
    }
}
