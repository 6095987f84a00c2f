/*
 * Does two jobs. As a feature callback, b(enabled) sets FacebookSdk.o when the feature is enabled.
 * loadPanelUsers finds the panel user for an emitter: an active cached user is reused, and
 * otherwise the users returned by the API are streamed, passed through PanelUserPredicate and the
 * DTO mapper, and turned into a Single with i(). The result or the error goes back through the
 * fetcher built around the emitter.
 */
package app.core;

import com.facebook.internal.FeatureManager;
import com.google.firebase.crashlytics.internal.common.EmitterActivationTarget;
import com.almeren.client.model.PanelUser;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.util.LogUtil;
import com.almeren.client.util.PanelUserManager;

import app.callbacks.OnboardingErrorObserver;
import app.dto.PanelUserDtoMapper;
import app.filters.PanelUserPredicate;
import app.functions.Function;
import app.reactive.Observable;
import app.reactive.ResultEmitter;
import app.reactive.Single;
import app.tracking.AccountStore;

import com.almeren.client.activities.OnboardingEventObserver;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.internal.Intrinsics;

public final class PanelUserLoader implements FeatureManager.a_2 {
    /**
     * The two instances are of the same stateless class and behave the same way.
     */
    public static final PanelUserLoader loader = new PanelUserLoader();
    public static final PanelUserLoader flagSetter = new PanelUserLoader();

    @Override
    public final void b(boolean enabled) {
        FacebookSdk facebookSdk = FacebookSdk.instance;
        if (enabled) {
            // The flag is only ever set to true here; a disabled result does not clear it.
            FacebookSdk.o = true;
        }
    }

    public final void loadPanelUsers(ResultEmitter emitter) {
        PanelUserManager panelUserManager = PanelUserManager.instance;
        EmitterActivationTarget target = new EmitterActivationTarget(emitter);
        // The fetcher combines the loaded account, the emitter wrapped as the activation target
        // and the lazily created API client. Both the success and the error observer report to it.
        PanelUserManager.PanelUserFetcher fetcher = new PanelUserManager.PanelUserFetcher(AccountStore.getInstance().loadAccount(), target, (FoursquareApi)PanelUserManager.apiLazy.getValue());
        PanelUser cachedPanelUser = PanelUserManager.cachedPanelUser;
        // Only a cached user whose status is exactly "ACTIVE" skips the network; a null cache or
        // any other status, including null, loads from the API.
        if (cachedPanelUser != null && Intrinsics.areEqual("ACTIVE", cachedPanelUser.getStatus())) {
            fetcher.useCached(cachedPanelUser);
            return;
        }
        LogUtil.instance.d("PanelUserManager", "First time retrieving panel user");
        // getPanelUsers() runs right away on the calling thread while the stream is being built,
        // before anything subscribes.
        Observable observable = Observable.fromIterable(fetcher.api.getPanelUsers());
        PanelUserPredicate predicate = PanelUserPredicate.instance;
        io.reactivex.rxjava3.internal.operators.observable.e_2 filtered = new io.reactivex.rxjava3.internal.operators.observable.e_2<>(observable, predicate);
        Function mapper = (Function<PanelUserDtoMapper, PanelUser>) PanelUserDtoMapper::toPanelUser;
        Single single = new io.reactivex.rxjava3.internal.operators.observable.i_2<>(filtered, mapper).i();
        OnboardingEventObserver onSuccess = new OnboardingEventObserver(fetcher);
        OnboardingErrorObserver onError = new OnboardingErrorObserver(fetcher);
        // Subscribing starts the pipeline; its outcome reaches the fetcher through
        // OnboardingEventObserver or OnboardingErrorObserver.
        single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
    }
}
