/*
 * Groups SDK start-up helpers: a one-time install request, lazy ViewModel helpers for fragments,
 * and range checks for integer enum values. sendInstallIfNeeded reads a preference flag, builds
 * the install request from the Requests singleton and the HTTP factory, sends it through the given
 * queue and then sets the flag so later calls do nothing.
 */
package app.pilgrim.state;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixtaren.api.types.Empty;
import com.ixtaren.internal.network.request.FoursquareRequest;
import com.ixtaren.internal.pilgrim.PilgrimApp;

import app.measurement.ConfigFlags;
import app.measurement.FlagConfig;
import app.measurement.FlagSupplier;

import reflect.ViewModelClass;

import paths.ApiPaths;

import lang.Lazy;

import scheduling.Scheduler;

import functions.Producer;

import http.HttpFactory;

import queue.RequestQueue;

import api.Requests;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SdkInitializer implements FlagSupplier {
    public static final SdkInitializer INSTANCE;

    /**
     * Created in the static initializer before INSTANCE; volatile so a replacement is seen by
     * other threads.
     */
    public static volatile Scheduler scheduler;

    
    static {
        scheduler = new Scheduler();

        INSTANCE = new SdkInitializer();
    }
    
    /**
     * Throws IllegalStateException if HttpFactory is not initialized; an empty base URL returns
     * without setting the flag, so a later call tries again.
     */
    public static final void sendInstallIfNeeded(PilgrimStorage sdkPreferences,
            RequestQueue requests) {
        if (!sdkPreferences.getSharedPreferences().getBoolean(
                "pilgrimsdk_has_sent_init", false)) {
            HttpFactory factory = HttpFactory.instance;

            if (factory == null) {
                throw new IllegalStateException("HttpFactory has not been initialized");
            }

            if (factory.baseUrl.length() <= 0) {
                return;
            }

            Requests requestsInstance = Requests.instance;
            Objects.requireNonNull(requestsInstance, "Requests instance was not set via Requests.init before calling");
            FoursquareRequest.Builder builder = requestsInstance.createRequest(Empty.class, false);
            builder.setUrl(ApiPaths.path("/v2/").append(((PilgrimApp) requestsInstance.app).getSdkConfig().clientId).append("/pilgrim/install").toString());

            // The flag is written as soon as send returns with a null callback; nothing here waits
            // for or checks the response.
            requests.send(builder.build(), null);
            sdkPreferences.getSharedPreferences().edit().putBoolean("pilgrimsdk_has_sent_init", true).apply();
        }
    }

    @Override
    public Object getMeasurementConfig() {
        ConfigFlags config = FlagConfig.flags;
        return com.google.android.gms.internal.measurement.i_2.b.zza().p0();
    }

    public static final ViewModelStoreOwner getViewModelValue(Lazy ownerLazy) {
        return (ViewModelStoreOwner) ownerLazy.getValue();
    }

    /**
     * fragment is only null-checked; factoryProducer is passed before extrasProducer, matching
     * ViewModelLazy's order rather than this method's.
     */
    public static final Lazy createViewModelLazy(Fragment fragment, ViewModelClass viewModelClass, Producer storeProducer, Producer extrasProducer, Producer factoryProducer) {

        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Accepts 0 to 2 or exactly 1000; for example 2 and 1000 are returned unchanged, while 3, 999
     * or -1 throw IllegalArgumentException.
     */
    public static int validateEnumBoolean(int value) {

        if (value >= 0) {
            if (value <= 2) {
                return value;
            }
        }

        if (1000 <= value) {
            if (value <= 1000) {
                return value;
            }
        }

        throw new IllegalArgumentException(value + " is not a valid enum EnumBoolean");
    }

    /**
     * Accepts only 0 to 2.
     */
    public static int validateProtoName(int value) {

        if (value >= 0) {
            if (value <= 2) {
                return value;
            }
        }
        throw new IllegalArgumentException(value + " is not a valid enum ProtoName");
    }

    /**
     * Accepts 0 to 3; 4 throws.
     */
    public static int validateEncryptionMethod(int value) {

        if (value >= 0) {
            if (value <= 3) {
                return value;
            }
        }
        throw new IllegalArgumentException(value + " is not a valid enum EncryptionMethod");
    }
}
