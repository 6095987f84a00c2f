/*
 * Gives one stored object two roles. As a filter function it reports whether that object, taken as
 * a LifecycleOwner, is not yet destroyed. As a consumer it passes a received profile's id to that
 * object, taken as an analytics tracker, so the object must match whichever interface is used.
 */
package app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import analytics.AnalyticsTracker;
import io.reactivex.rxjava3.functions.Consumer;

import com.almeren.client.MainApplication;
import com.almeren.client.model.UserProfile;

import rx.functions.Func1;

public final class LifecycleAwareConsumer implements Func1, Consumer {
    public final Object presenter;

    public LifecycleAwareConsumer(Object obj) {
        this.presenter = obj;
    }

    @Override
    public final Object call(Object obj) {
        // Every state other than DESTROYED, including INITIALIZED, yields TRUE.
        Lifecycle.State currentState = ((LifecycleOwner) this.presenter).getLifecycle().getCurrentState();
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        if (currentState != state) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void accept(Object obj) {
        AnalyticsTracker tracker = (AnalyticsTracker) this.presenter;
        UserProfile userProfile = (UserProfile) obj;
        MainApplication mainApplication = MainApplication.instance;
        // A profile without an id leaves the tracker's user id unchanged.
        if (userProfile.getId() != null) {
            tracker.setUserId(userProfile.getId().toString());
        }
    }
}
