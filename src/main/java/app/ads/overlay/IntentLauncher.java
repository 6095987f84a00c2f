/*
 * Turns a zzc launch description into an Intent, starts it through e7_2.f and reports success as a
 * boolean, notifying an optional IntentLaunchCallback on success. launchAdOverlay uses the
 * ready-made intent in field z when there is one. Otherwise it builds a VIEW intent from the URI,
 * MIME type, package, component and flags strings, applies one of two flag-controlled changes, and
 * hands the result to launchIntent.
 */
package app.ads.overlay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.v6_2;

import app.ads.AdServices;

@n1_2
public final class IntentLauncher {
    public static boolean launchIntent(Context context, Intent intent, IntentLaunchCallback intentLaunchCallback) {
        try {
            String uri = String.valueOf(intent.toURI());
            if (uri.length() != 0) {
                "Launching an intent: ".concat(uri);
            }
            v6_2.e();
            AdServices.getAdUtils();
            e7_2.f(context, intent);
            if (intentLaunchCallback != null) {
                intentLaunchCallback.onLaunched();
            }
            return true;
        } catch (ActivityNotFoundException e) {
            e.getMessage();
            return false;
        }
    }

    public static boolean launchAdOverlay(Context context, zzc launchInfo, IntentLaunchCallback intentLaunchCallback) {
        if (launchInfo == null) {
            return false;
        }
        tz.a(context);
        Intent intent = launchInfo.z;
        if (intent != null) {
            return launchIntent(context, intent, intentLaunchCallback);
        }
        Intent viewIntent = new Intent();
        // Without a URI in field b there is nothing to view, so the launch fails before any other
        // field is read.
        if (TextUtils.isEmpty(launchInfo.b)) {
            return false;
        }
        if (!TextUtils.isEmpty(launchInfo.c)) {
            viewIntent.setDataAndType(Uri.parse(launchInfo.b), launchInfo.c);
        } else {
            viewIntent.setData(Uri.parse(launchInfo.b));
        }
        viewIntent.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(launchInfo.d)) {
            viewIntent.setPackage(launchInfo.d);
        }
        if (!TextUtils.isEmpty(launchInfo.e)) {
            // Component text must have the form "package/class". With a limit of 2, "a/b/c" gives
            // package a and class b/c, while text with no slash yields one part and fails the
            // launch.
            String[] parts = launchInfo.e.split("/", 2);
            if (parts.length < 2) {
                String component = String.valueOf(launchInfo.e);
                if (component.length() != 0) {
                    "Could not parse component name from open GMSG: ".concat(component);
                }
                return false;
            }
            viewIntent.setClassName(parts[0], parts[1]);
        }
        String flagsText = launchInfo.o;
        int flags = 0;
        if (!TextUtils.isEmpty(flagsText)) {
            try {
                // Text that is not a valid integer leaves flags at 0, so the addFlags call below
                // adds nothing.
                flags = Integer.parseInt(flagsText);
            } catch (NumberFormatException e) {
            }
            viewIntent.addFlags(flags);
        }
        if (fx.g().a(tz.M2).booleanValue()) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. When the tz.M2 flag is on, this branch
            // runs and the tz.L2 check is never reached.
            viewIntent.addFlags(268435456);
            viewIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else if (fx.g().a(tz.L2).booleanValue()) {
            AdServices.getAdUtils();
            e7_2.w(context, viewIntent);
        }
        return launchIntent(context, viewIntent, intentLaunchCallback);
    }
}
