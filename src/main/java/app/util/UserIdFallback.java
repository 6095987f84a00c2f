/*
 * Pairs two callbacks on one stored object. As a function it maps a request result to an empty
 * observable when a value is present, or to a one-item observable emitting null when it is absent.
 * As a consumer it logs a fixed error message through the object, taken as an analytics tracker,
 * and ignores the throwable's contents.
 */
package app.util;

import analytics.AnalyticsTracker;
import io.reactivex.rxjava3.functions.Consumer;

import com.almeren.client.MainApplication;

import network.RequestResult;
import rx.functions.Func1;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.util.ScalarSynchronousObservable;

public final class UserIdFallback implements Func1, Consumer {
    public final Object presenter;

    public UserIdFallback(Object obj) {
        this.presenter = obj;
    }

    @Override
    public final Object call(Object obj) {
        return ((RequestResult) obj).value != null ? EmptyObservableHolder.instance() : ScalarSynchronousObservable.create((Object) null);
    }

    @Override
    public final void accept(Object obj) {
        AnalyticsTracker tracker = (AnalyticsTracker) this.presenter;
        Throwable throwable = (Throwable) obj;
        MainApplication mainApplication = MainApplication.instance;
        tracker.logError("Error retrieving user id from SDK");
    }
}
