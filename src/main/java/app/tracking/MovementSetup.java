/*
 * Configures and starts the MovementSdk for the app. initialize builds the SDK with consumer
 * credentials and a notification handler. It then injects HTTP interceptors through a declared SDK
 * method reached by reflection, and sets user info when a cached session exists. startIfConsented
 * rebuilds a demographic profile from "global_preferences". It starts the SDK only when the known
 * age is at least 16 and the cached location permission status is "granted"; ensureStarted applies
 * that rule only while the SDK is not enabled.
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtaren.api.types.Journey;
import com.ixtaren.movement.BackfillNotification;
import com.ixtaren.movement.GeofenceEventNotification;
import com.ixtaren.movement.MovementSdk;
import com.ixtaren.movement.NotificationHandler;
import com.ixtaren.movement.UserInfo;
import com.ixtaren.movement.UserStateNotification;
import com.ixtaren.movement.VisitNotification;
import com.almeren.client.MainApplication;
import com.almeren.client.model.AuthSession;
import com.almeren.client.model.Demographic;
import com.almeren.client.model.DemographicValues;
import com.almeren.client.repositories.TrackingRepository;
import com.almeren.client.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.di.ApiKeys;
import interceptors.TrackingInterceptor;
import okhttp3.Interceptor;

public final class MovementSetup {

    /**
     * Looks up the SDK's declared internalInterceptors(Interceptor[]) method and makes it callable
     * with setAccessible. Missing-method, access and invocation failures propagate to the caller;
     * initialize catches and logs them.
     */
    public static void registerInterceptors(List<Interceptor> interceptors) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method internalInterceptorsMethod;
        MovementSdk movementSdk = MovementSdk.get();
        Class<?>[] parameters = { Interceptor[].class };
        internalInterceptorsMethod =
                movementSdk.getClass().getDeclaredMethod("internalInterceptors", parameters);
        internalInterceptorsMethod.setAccessible(true);
        ArrayList<Interceptor> interceptorsCopy = new ArrayList<>();
        interceptorsCopy.addAll(interceptors);
        // The whole array is the single argument of the reflected method.
        internalInterceptorsMethod.invoke(movementSdk, (Object) interceptorsCopy
                .toArray(new Interceptor[0]));
    }

    // Parses values such as "en_US" or "en-US"; returns null for anything else.
    private static Locale parseLocale(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Splits on either separator: "en_US" gives [en, US] and is accepted, while "en" or
        // "zh_Hant_TW" give other lengths and return null. trim removes only surrounding
        // whitespace.
        String[] parts = value.trim().split("[-_]");
        if (parts.length != 2) {
            return null;
        }
        String language = parts[0];
        String country = parts[1];
        // A leading separator, as in "_US", yields an empty language and is rejected here; a
        // trailing one, as in "en_", is dropped by split and already fails the length check.
        if (language.isEmpty() || country.isEmpty()) {
            return null;
        }
        return new Locale(language, country);
    }

    /**
     * Returns without starting the SDK when the age rule or the location-permission check fails;
     * no error is raised.
     */
    public static void startIfConsented(Context context) {
        LocalTokenCache tokenCache = new LocalTokenCache(context);
        Demographic demographic;
        {
            demographic =
                    null;
            SharedPreferences globalPrefs =
                    context.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
            context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

            // A demographic is built only when a provider has been stored; otherwise it stays null
            // and the onboarding age is used below.
            if (globalPrefs.getString("demographic_provider", null) != null) {
                SharedPreferences globalPref =
                        context.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
                context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                String locale = globalPref.getString("demographic_locale", null);
                final Locale parseLocale = parseLocale(locale);
                // An unparseable locale is logged and leaves demographic null, so the onboarding
                // age decides instead.
                if (parseLocale == null) {
                    LogUtil.recordException(new IllegalStateException("Error parsing locale: " + locale));
                } else {
                    final Demographic profile = new Demographic();
                    // Missing age and children counts read as -1, and an age of -1 counts as under
                    // 16 in the check below, so the SDK is not started.
                    profile.setAge(globalPref.getInt("demographic_age", -1));
                    profile.setChildren(globalPref.getInt("demographic_children", -1));
                    profile.setEducation(DemographicValues.lookupEntry(
                            "education",
                            parseLocale,
                            globalPref.getString("demographic_education", null)
                    ));
                    profile.setEthnicity(DemographicValues.lookupEntry(
                            "ethnicity",
                            parseLocale,
                            globalPref.getString("demographic_ethnicity", null)
                    ));
                    profile.setGender(DemographicValues.lookupEntry(
                            "gender",
                            parseLocale,
                            globalPref.getString("demographic_gender", null)
                    ));
                    profile.setIncome(DemographicValues.lookupEntry(
                            "income",
                            parseLocale,
                            globalPref.getString("demographic_income", null)
                    ));
                    // Unlike the other fields, a missing relationship status passes the default
                    // text "demographic_UNSPECIFIED" to the lookup instead of null.
                    profile.setRelationshipStatus(DemographicValues.lookupEntry(
                            "relationship",
                            parseLocale,
                            globalPref.getString("demographic_relationshipStatus", "demographic_UNSPECIFIED")
                    ));
                    profile.setProvider("velrevel");
                    profile.setLocale(parseLocale);
                    demographic = profile;
                }
            }
        }
        // Proceeds only if no known age is under 16. With a demographic its age decides, so 15
        // skips the start and 16 proceeds; without one the onboarding age decides the same way.
        if ((!(demographic != null && demographic.getAge() < 16)) &&
                (!(demographic == null &&
                        OnboardingPrefs.getOnboardingAge(context) < 16))) {
            // The status must equal "granted" exactly; any other value stops here.
            if (!tokenCache.getLocationPermissionStatus().equals("granted")) {
                return;
            }
            MovementSdk.start(context);
        }
    }

    /**
     * Starts the SDK when it is not running yet, under the same consent rules as
     * startIfConsented.
     */
    public static void ensureStarted(Context context) {
        // Checking isEnabled first keeps an already enabled SDK from being started a second time.
        if (!MovementSdk.isEnabled()) {
            startIfConsented(context);
        }
    }

    /**
     * Hands the SDK a UserInfo holding the app key, the given auth token and a fixed "production"
     * environment.
     */
    public static void configureUser(Context context, String authToken) {
        final UserInfo userInfo = new UserInfo();
        userInfo.put("placedAppKey", PlacedAppKey.getAppKey(context));
        userInfo.put("placedAuthToken", authToken);
        userInfo.put("placedEnv", "production");
        MovementSdk.get().setUserInfo(userInfo, true);
    }

    public static void initialize(Context context) {

        // The repository comes from the application's entry point and is captured by the visit
        // handler below.
        TrackingRepository trackingRepository = ((RepositoryProvider) androidx.compose.ui.node.EntryPointLookup.get(MainApplication.instance, RepositoryProvider.class)).getTrackingRepository();
        // Only visit notifications do work: each one calls sendRetentionEvents. Backfill,
        // user-state, geofence and journey notifications are ignored.
        MovementSdk.with(new MovementSdk.Builder(context).consumer(ApiKeys.get("pck", "ConsumerKey"), ApiKeys.get("pcs", "ConsumerSecret")).notificationHandler(new NotificationHandler() {
            @Override
            public void handleVisit(Context context, VisitNotification visit) {
                trackingRepository.sendRetentionEvents();
            }

            @Override
            public void handleBackfillVisit(Context context, BackfillNotification backfillVisit) {}

            @Override
            public void handleUserStateChange(Context context, UserStateNotification state) {}

            @Override
            public void handleGeofenceEventNotification(Context context, GeofenceEventNotification geofenceEventNotification) {}

            @Override
            public void handleJourneyUpdate(Context context, Journey journey) {}

        }));


        // Interceptor registration is best effort: any exception is logged and initialization
        // continues.
        try {
            final List<Interceptor> interceptors = new ArrayList<>();
            interceptors.add(new TrackingInterceptor(context));
            registerInterceptors(interceptors);
        } catch (Exception e) {
            LogUtil.Companion.logWithThrowable("x", "Could not add Pilgrim interceptor.", e);
        }

        // User info is set here only when the token cache holds a session.
        final AuthSession authSession = new LocalTokenCache(context).getCachedPtok();
        if (authSession != null) {
            configureUser(context, authSession.getAuthenticationToken());
        }
    }

    /**
     * Entry-point interface through which initialize obtains the TrackingRepository.
     */
    public static interface RepositoryProvider {
        TrackingRepository getTrackingRepository();
    }
}
