/*
 * Holds static helpers for state and services, plus a singleton that supplies the measurement
 * config as a FlagSupplier. checkState throws on a false condition, and getLastKnownUserState
 * reads the saved user state from a JSON file. getApplicationService finds the Application behind
 * any context, then looks up the requested entry point class.
 */
package app.pilgrim.state;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.ixtaren.internal.pilgrim.LastKnownUserState;

import io.JsonFiles;
import app.measurement.ConfigFlags;
import app.measurement.FlagConfig;
import app.measurement.FlagSupplier;
import reflect.TypeToken;

public final class GeofenceStateHolder implements FlagSupplier {
    /**
     * Single shared instance; the helpers are static and need no instance.
     */
    public static final GeofenceStateHolder INSTANCE = new GeofenceStateHolder();

    /**
     * Formats the message only on failure: checkState(false, "count %d", 3) throws an
     * IllegalStateException with the message "count 3".
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static final LastKnownUserState getLastKnownUserState(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        TypeToken iKnowWhatTypeThisIs = TypeToken.get(LastKnownUserState.class);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iKnowWhatTypeThisIs, "get(LastKnownUserState::class.java)");
        return (LastKnownUserState) JsonFiles.read(context, "user_state.json", iKnowWhatTypeThisIs);
    }

    @Override
    public Object getMeasurementConfig() {
        FlagConfig flagConfig = ConfigFlags.current;
        return com.google.android.gms.internal.measurement.i_2.b.zza().B0();
    }

    /**
     * Starts from the application context and unwraps ContextWrapper base contexts until an
     * Application appears; a chain that ends in a non-wrapper throws an IllegalStateException
     * naming the context.
     */
    public static final Object getApplicationService(Context context, Class cls) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Application application;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        } else {
            Context base = applicationContext;
            while (true) {
                if (!(base instanceof ContextWrapper)) {
                    throw new IllegalStateException(kotlin.jvm.internal.Intrinsics.stringPlus("Could not find an Application in the given context: ", applicationContext));
                }
                base = ((ContextWrapper) base).getBaseContext();
                if (base instanceof Application) {
                    application = (Application) base;
                    break;
                }
            }
        }
        return androidx.compose.ui.node.EntryPointLookup.get(application, cls);
    }
}
