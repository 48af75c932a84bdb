package com.mobile.oa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.oa.module.login.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the stub backend, the app's launcher and waiting for replies on the main looper. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stub backend (once per JVM) with fresh seed data, and forgets earlier tests' activities. */
    public static StubBackend backend() throws Exception {
        // reset restores the seed data, so every test starts from the same rows.
        StubBackend backend = StubBackend.start();
        backend.reset();
        // Without this, receivers of earlier tests' activities would still hear this test's
        // broadcasts.
        dropReceivers();
        return backend;
    }

    /** Stops the stub backend, so that requests fail as on a lost network, until {@link #backend()} starts it anew. */
    public static void offline() {
        ((Runnable) System.getProperties().remove(StubBackend.class.getName())).run();
    }

    /**
     * Starts the activity that the manifest names as the launcher, as the phone's home screen would, after dropping
     * the broadcast receivers of activities that earlier tests left running.
     */
    public static Activity launch(Intent extras) throws Exception {
        // An earlier test may have left ButterKnife's click switch off.
        enableClicks();
        dropReceivers();
        // setPackage restricts the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mobile.oa");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken, so the manifest is expected to have a single launcher.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Intent intent = new Intent(main).setClassName("com.mobile.oa", launcher.getName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Logs in through the app's LoginActivity as a person would, and returns once the screen has closed. */
    public static void login(String account, String password) throws Exception {
        // A click left pending by an earlier test would otherwise swallow the login click.
        enableClicks();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // This throws after the 15 s limit if the login screen never finishes.
        waitFor(login::isFinishing);
    }

    /** The text of the latest toast, plain or in the app's custom toast view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A custom toast carries its text in customToast_tv_message; a plain toast has no such
        // view, so its own text is read.
        View custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.customToast_tv_message);
        return custom != null ? ((TextView) custom).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    public static Activity startNext(Activity from) throws Exception {
        // If from started nothing, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts after each click has run; a test that ended before the
     * looper ran it would leave every later click of the JVM ignored.
     */
    private static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object is null.
        enabled.setBoolean(null, true);
    }

    /** MainActivity registers with LocalBroadcastManager's static instance, which outlives each test's app. */
    private static void dropReceivers() throws Exception {
        java.lang.reflect.Field receivers = LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        // With the field null, getInstance builds a fresh manager with no receivers.
        receivers.set(null, null);
    }

    /** The view with this id that is shown: tab hosts keep the views of their hidden tabs. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(Activity activity, int id) {
        // The search starts at the decor view, so dialogs are not searched.
        return (T) shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // The first shown match in depth-first order wins; a hidden match is passed by and its
        // children are searched.
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Limit of 15 s; the looper runs before the first check, so even an always-true condition
        // drains queued tasks once.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the tasks queued on the main thread, including replies posted from network
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // A short pause lets background threads deliver their replies.
            Thread.sleep(20);
        }
    }

    /** What the stub backend answers for a path under the server root, read directly. */
    public static String get(String path) throws Exception {
        // A plain HTTP read from outside the app, so the app's state is left untouched.
        try (InputStream in = new URL(StubBackend.root() + path).openStream()) {
            return new String(StubBackend.readAll(in), StandardCharsets.UTF_8);
        }
    }
}
