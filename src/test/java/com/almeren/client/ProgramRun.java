package com.almeren.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.almeren.client.activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): starts the stub backend and the launcher activity under Robolectric
 * with the real Application, prints what each screen shows and which screen comes next.
 * Argument "signed-in" starts an install whose user signed up earlier; otherwise a new install.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRun {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("Stub backend at " + StubBackend.server().baseUrl());
        String method = args.length > 0 && args[0].equals("signed-in") ? "signedIn" : "newInstall";
        Result result = new JUnitCore().run(Request.method(ProgramRun.class, method));
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void newInstall() throws Exception {
        walk();
    }

    @Test
    @Config(application = StartTest.SignedInInstall.class)
    public void signedIn() throws Exception {
        walk();
    }

    private static void walk() throws Exception {
        StartTest.createProviders();
        Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        for (int step = 0; step < 2; step++) {
            print(screen);
            Intent next = StartTest.awaitNextActivity(screen);
            if (next == null) {
                System.out.println("(no other screen opens)");
                return;
            }
            System.out.println("-> next screen: " + next.getComponent().getClassName());
            screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        print(screen);
    }

    private static void print(Activity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof Button ? "  [button] " : "  ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
