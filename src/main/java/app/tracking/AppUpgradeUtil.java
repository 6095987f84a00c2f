package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.almeren.client.model.AccessTokenResponse;
import com.almeren.client.model.BasicSession;
import com.almeren.client.util.LogUtil;

public final class AppUpgradeUtil {

    // Check for a migration condition and execute it if necessary.  This allows
    // the app to perform migrations for data from persistent storage.
    public static void ensureMigrated(Context context) {

        LogUtil.log("b", "AppUpgradeUtil.ensureMigrated starting");

        LocalTokenCache localTokenCache = new LocalTokenCache(context);
        SharedPreferences preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

        //Check for migration of old pfresh token
        String refreshTokenStr = preferences.getString("LAST_CACHED_REFRESH_TOKEN", null);
        if (refreshTokenStr != null) {
            BasicSession basicSession = new BasicSession();
            basicSession.setAuthenticationToken(refreshTokenStr);
            localTokenCache.cachePfreshToken(basicSession);
            preferences.edit().remove("LAST_CACHED_REFRESH_TOKEN").apply();
        }

        //Check for migration of old ptok
        String accessTokenStr = preferences.getString("LAST_CACHED_TOKEN", null);
        if (accessTokenStr != null) {
            AccessTokenResponse accessTokenResponse = new AccessTokenResponse();
            accessTokenResponse.setAccessToken(accessTokenStr);
            localTokenCache.cachePtok(accessTokenResponse);
            preferences.edit().remove("LAST_CACHED_TOKEN").apply();
        }

        boolean migrationDone = false;
        SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // The flag is set only after setup has run; a crash before the apply leaves the migration
        // to run again on the next start.
        if (!prefs.getBoolean("pilgrim_migration_complete_2", false)) {

            // Don't forget to change the boolean key after adding a new migration below
            MovementSetup.startIfConsented(context);
            migrationDone = true;
        }

        if (migrationDone) {
            prefs.edit().putBoolean("pilgrim_migration_complete_2", true).apply();
        }

        LogUtil.log("b", "AppUpgradeUtil.ensureMigrated finished");
    }

}
