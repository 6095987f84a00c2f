package app.settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class AboutBaseActivity extends AppCompatActivity implements ph.b_2 {
    /**
     * volatile so that a thread reading a non-null manager outside the lock also sees it fully
     * built.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The manager is created at most once; the second null check under componentLock stops two
     * first callers from each building one.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return nh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injection waits until the activity has a context, which it doesn't have yet in the
     * constructor.
     */
    public AboutBaseActivity() {
        AboutBaseActivity aboutBaseActivity = this;
        aboutBaseActivity.addOnContextAvailableListener(new AboutContextListener(aboutBaseActivity));
    }
}
