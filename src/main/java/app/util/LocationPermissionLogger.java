/*
 * Compares whether location is granted with the background-location setting last saved in default
 * shared preferences. Only when the two differ does it post a permission-logging request and save
 * the new setting. The saved value is a string set, keyed by the permission type's name, that
 * holds the setting name and a millisecond timestamp. The old timestamp is read before it is
 * overwritten and sent as the previous time in seconds. The request runs on a background
 * scheduler, its result is observed on the main thread, and errors are dropped.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtaren.common.util.PermissionSetting;
import com.ixtaren.common.util.PermissionSource;
import com.ixtaren.common.util.PermissionType;
import com.ixtaren.lib.types.ListItem;
import com.ixtaren.network.request.FoursquareRequest;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import androidschedulers.MainThreadSchedulers;
import network.RequestManager;
import prefs.PermissionPreferences;
import reactive.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import kotlin.jvm.internal.Intrinsics;
import schedulers.BackgroundSchedulers;

public final class LocationPermissionLogger implements Action1 {
    public final Context context;

    public LocationPermissionLogger(Context context) {
        this.context = context;
    }

    @Override
    public final void call(Object obj) {
        PermissionSetting permissionSetting;
        Context context = this.context;
        Boolean bool = (Boolean) obj;
        PermissionType permissionType = PermissionType.oSBackgroundLocation;
        int flag = PermissionPreferences.DEFAULT_FLAG;
        // A missing key yields an empty set, which falls through to off.
        Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(permissionType.name(), new HashSet<>());
        // The stored set holds both the last setting and its timestamp
        storedSetting:
        {
            if (!stringSet.isEmpty()) {
                Iterator<String> it = stringSet.iterator();
                while (it.hasNext()) {
                    try {
                        // Each element is tried as a setting name, and the timestamp element
                        // throws and is skipped. A set of {"on", "5000"} therefore gives on.
                        permissionSetting = PermissionSetting.valueOf(it.next());
                        break storedSetting;
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            permissionSetting = PermissionSetting.off;
        }
        // Nothing happens when the state is unchanged: stored on with granted TRUE compares equal
        // and returns. Stored off with granted TRUE differs and logs.
        if (!Intrinsics.areEqual(bool, permissionSetting == PermissionSetting.on)) {
            Intrinsics.checkNotNullExpressionValue(bool, "locationGranted");
            if (!bool.booleanValue()) {
                permissionSetting = PermissionSetting.off;
            } else {
                permissionSetting = PermissionSetting.on;
            }
            PermissionType permissionType2 = PermissionType.oSBackgroundLocation;
            Set<String> stringSet2 = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(permissionType2.name(), new HashSet<>());
            // The current time is the fallback when no stored element parses as a number, as on
            // first run.
            long currentTimeMillis = System.currentTimeMillis();
            if (!stringSet2.isEmpty()) {
                Iterator<String> it2 = stringSet2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String value = it2.next();
                    try {
                        // Setting names fail Long parsing and are skipped, so the numeric element
                        // is the one taken.
                        currentTimeMillis = Long.valueOf(value).longValue();
                        break;
                    } catch (NumberFormatException e) {
                    }
                }
            }
            Intrinsics.checkNotNull(context);
            PermissionType permissionType3 = PermissionType.oSBackgroundLocation;
            PermissionSource permissionSource = PermissionSource.settings;
            Intrinsics.checkNotNullParameter(permissionType3, "permission");
            Intrinsics.checkNotNullParameter(permissionSetting, "setting");
            Intrinsics.checkNotNullParameter(permissionSource, "source");
            RequestManager requestManager = RequestManager.Provider.getInstance();
            // Milliseconds become whole seconds, so 5000 sends "5", while a non-positive time
            // sends null.
            String lastKnownTs = currentTimeMillis > 0 ? String.valueOf(currentTimeMillis / 1000) : null;
            FoursquareRequest request = new FoursquareRequest.Builder().post("/private/permissionslogging").type(ListItem.class).addParam("permission", permissionType3.name()).addParam("value", permissionSetting.name()).addParam("content", null).addParam("lastKnownTs", lastKnownTs).addParam("source", permissionSource.name()).build();
            Intrinsics.checkNotNullExpressionValue(request, "logPermissions(permissio…reviousTimeStamp, source)");
            Observable observable = requestManager.execute(request).subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadSchedulers.mainThread());
            Objects.requireNonNull(observable);
            Actions.a_2 onNext = Actions.a;
            // A failed log request (offline, say) is dropped rather than raised.
            Action1 onError = Actions.empty();
            observable.subscribe(new rx.internal.util.b_2<>(onNext, onError));
            // The new set replaces the old one wholesale, with a timestamp taken after the request
            // is dispatched. The next call therefore compares against this setting; apply writes
            // asynchronously.
            long now = System.currentTimeMillis();
            int flag2 = PermissionPreferences.DEFAULT_FLAG;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            HashSet<String> values = new HashSet<>();
            values.add(permissionSetting.name());
            values.add(String.valueOf(now));
            preferences.edit().putStringSet(permissionType3.name(), values).apply();
        }
    }
}
