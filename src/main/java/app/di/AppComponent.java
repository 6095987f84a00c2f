/*
 * Builds the application's object graph by hand: one component holds a supplier field per shared
 * service, and each supplier is a SwitchingProvider that constructs its object by id and reaches
 * the other services through the component's fields. The component hands these services out
 * through its getters, fills MainApplication in injectApplication, and gives Hilt's activity,
 * fragment and view-model machinery the builders and entry points they ask for. View models are
 * not built here; ViewModelFactory reads the same supplier fields to make them. initialize must
 * assign every field before any supplier's get runs, because each provider looks up its
 * dependencies only when called.
 */
package app.di;

import android.content.Context;

import androidx.compose.ui.layout.ApplicationModule;

import adapters.ApiCallAdapterFactory;

import app.onboarding2.CreateAccountFragmentComponent;
import app.onboarding2.DobFragmentComponent;
import app.onboarding2.FinalFragmentComponent;
import app.onboarding2.HomeFragmentComponent;
import app.onboarding2.ReferralFragmentComponent;
import app.panel.AccountRepository;
import app.prize.listeners.PrizeRedemptionInjector;
import app.survey.CompleteInjector;
import app.survey.LocationInjector;
import app.survey.PointsCompleteInjector;
import app.survey.PointsInjector;
import app.survey.PrizesInjector;
import app.survey.QuestionInjector;
import app.panel.CountriesRepository;
import app.panel.DeviceRepository;
import app.panel.OnboardingRepository;
import app.panel.PointsRepository;
import app.panel.PrizeRepository;
import app.panel.ReferralRepository;
import app.panel.SurveyRepository;
import app.suppliers.Supplier;
import app.tracking.AccountStore;
import app.tracking.PlacedAppKey;
import tracking.Encoders;
import app.tracking.LocalTokenCache;

import builders.ServiceComponentBuilder;
import builders.ViewModelComponentBuilder;

import calls.ResultCallAdapterFactory;

import client.InstanceIdClient;

import com.google.common.collect.ImmutableSet;
import com.almeren.client.MainApplication;
import com.almeren.client.net.FoursquareApi;
import com.almeren.client.repositories.ExperimentsRepository;
import com.almeren.client.repositories.TrackingRepository;
import com.almeren.client.repositories.UserRepository;

import com.google.gson.Gson;
import com.velrevel.client.panel.R;

import converter.GsonConverterFactory;

import httpclient.HttpClient;

import integrity.IntegrityComponent;
import integrity.IntegrityComponentHolder;
import integrity.IntegrityManager;

import interceptors.AppKeyInterceptor;
import interceptors.HeaderInterceptor;
import interceptors.UserAgentInterceptor;

import android.app.Application;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Serves as the application component and, through the interfaces it implements, as the component
 * of every activity, fragment and screen injector as well.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent extends com.almeren.client.AppComponent implements
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ActivityComponent, FragmentComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
        HomeFragmentComponent, DobFragmentComponent, FinalFragmentComponent, CreateAccountFragmentComponent,
        ReferralFragmentComponent, PrizeRedemptionInjector,
        LocationInjector, PointsInjector, PrizesInjector, CompleteInjector, PointsCompleteInjector,
        QuestionInjector {
    // Kept as a field so the anonymous FragmentComponentBuilder below can return this component
    // from build(); inside that class, this would mean the builder.
    public final app.di.AppComponent self = this;
    // Each supplier field is set once by initialize and read by field name here, in
    // SwitchingProvider and in ViewModelFactory.ViewModelSwitchingProvider; a field's name does
    // not always match its type, so go by the declared type (Encoders, CountriesRepository,
    // OnboardingRepository and PointsRepository sit under other names).
    public Supplier<PreferencesManager> preferencesManager;
    public Supplier<AccountStore> accountStore;
    public Supplier<FoursquareApi> api;
    public Supplier<LocalTokenCache> authProvider;
    public Supplier<UserRepository> userRepository;
    public Supplier<IntegrityManager> integrityManager;
    public Supplier<DeviceRepository> deviceRepository;
    public Supplier<TrackingRepository> trackingRepository;
    public Supplier<Encoders> tapResearchUtil;
    public Supplier<SurveyRepository> surveyRepository;
    public Supplier<CountriesRepository> configRepository;
    public Supplier<ExperimentsRepository> experimentsRepository;
    public Supplier<PrizeRepository> prizeRepository;
    public Supplier<AccountRepository> accountRepository;
    public Supplier<ReferralRepository> referralRepository;
    public Supplier<OnboardingRepository> productRepository;
    public Supplier<PointsRepository> prizeRedemptionRepository;
    public final ApplicationModule module;
    // Source of the Context for every provider that needs one, read through
    // ApplicationContextModule_ProvideContextFactory.provideContext; GeneratedApplication builds
    // it around its own instance.
    public final ApplicationContextModule applicationModule;
    // Built by GeneratedApplication's component manager; both modules are stored before initialize
    // so the providers can reach applicationModule through the component when they run.
    public AppComponent(
            ApplicationContextModule applicationModule, ApplicationModule module) {
        this.module = module;
        this.applicationModule = applicationModule;
        initialize(applicationModule, module);
    }
    // Wraps one SwitchingProvider per service with dagger.internal.a_2.a and stores the result in
    // its field; the id (0 to 16) picks the switch case in SwitchingProvider.get.
    // SwitchingProvider reads the other fields only inside get, but every field must be set before
    // the first get, since a case reading a still-null field throws NullPointerException. For
    // example, userRepository gets id 1, whose case reads preferencesManager, accountStore, api
    // and authProvider, all assigned just above it.
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationModule, final ApplicationModule module) {
        this.preferencesManager = dagger.internal.a_2.a(new SwitchingProvider<>(self, 2));
        this.accountStore = dagger.internal.a_2.a(new SwitchingProvider<>(self, 3));
        this.api = dagger.internal.a_2.a(new SwitchingProvider<>(self, 4));
        this.authProvider = dagger.internal.a_2.a(new SwitchingProvider<>(self, 5));
        this.userRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 1));
        this.integrityManager = dagger.internal.a_2.a(new SwitchingProvider<>(self, 8));
        this.deviceRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 7));
        this.trackingRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 6));
        this.tapResearchUtil = dagger.internal.a_2.a(new SwitchingProvider<>(self, 0));
        this.surveyRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 9));
        this.configRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 10));
        this.experimentsRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 11));
        this.prizeRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 12));
        this.accountRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 13));
        this.referralRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 14));
        this.productRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 15));
        this.prizeRedemptionRepository = dagger.internal.a_2.a(new SwitchingProvider<>(self, 16));
    }

    // Gives the application its preferences manager; GeneratedApplication.onCreate calls this
    // once, before super.onCreate, and DeviceUpdateTask later reads the field, so this must have
    // run before such a task executes.
    @Override
    public void injectApplication(MainApplication application) {
        application.preferencesManager = preferencesManager.get();
    }

    // Returns an empty immutable set, so no feature is reported as disabled.
    @Override
    public Set<Boolean> getDisabledFeatures() {
        return ImmutableSet.<Boolean>of();
    }

    // Getters like this one call get() on the matching supplier field each time they are asked, so
    // any reuse of the object is decided by the supplier, not here.
    @Override
    public TrackingRepository getTrackingRepository() {
        // A first request runs case 6, which asks deviceRepository (case 7) for its device
        // repository, and that in turn asks integrityManager (case 8) and api (case 4).
        return trackingRepository.get();
    }

    @Override
    public FoursquareApi getApi() {
        return api.get();
    }

    @Override
    public PreferencesManager getUserPreferences() {
        return preferencesManager.get();
    }

    @Override
    public Encoders getTapResearchUtil() {
        return tapResearchUtil.get();
    }

    @Override
    public SurveyRepository getSurveyRepository() {
        // Case 9 needs the Encoders supplier and the API, so this can trigger case 0, which itself
        // needs the user and tracking repositories.
        return surveyRepository.get();
    }

    @Override
    public ServiceComponentBuilder getServiceComponentBuilder() {
        // A new builder on each call, bound to this component.
        return new ServiceComponentBuilderImpl(self);
    }

    @Override
    public PreferencesManager getSharedPreferencesManager() {
        // Reads the same supplier as getUserPreferences, so both hand out whatever that supplier
        // yields.
        return preferencesManager.get();
    }

    @Override
    public LocalTokenCache getAuthProvider() {
        return authProvider.get();
    }

    @Override
    public DeviceRepository getDeviceRepository() {
        return deviceRepository.get();
    }

    @Override
    public UserRepository getUserRepository() {
        return userRepository.get();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(self);
    }

    // Hilt's managers build a retained component for each activity; the activity's and its
    // fragments' components are this one, which implements every screen's injector.
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each build() makes a new ActivityRetainedCImpl over this component.
        return () -> new ActivityRetainedCImpl(self);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder whose fragment() keeps nothing and whose build() returns
        // this component, so every fragment gets the same component whichever fragment was passed.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return self;
            }
        };
    }

    // The view models that Hilt's factory builds through the view-model component, by class name.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The cast relies on the module's Context being an Application; GeneratedApplication
        // builds the module around itself, and any other kind of Context would throw
        // ClassCastException here.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule);
        // Only the key set of a throwaway ViewModelFactory is used, the 31 view-model class names,
        // so none of its suppliers is called here; the view models come later through the builder
        // passed last.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application,
                new ViewModelFactory(self, null).getViewModelProviders().keySet(), getViewModelComponentBuilder());
    }

    @Override
    public Encoders getStore() {
        // Reads the same supplier as the Encoders getter above.
        return tapResearchUtil.get();
    }

    @Override
    public DeviceRepository getSessionTracker() {
        // Reads the same supplier as getDeviceRepository.
        return deviceRepository.get();
    }

    @Override
    public FoursquareApi getFoursquareApi() {
        // Reads the same supplier as getApi.
        return api.get();
    }

    // The injector and callback methods of the screens take no instance: every screen gets its
    // view models from getViewModelComponentBuilder, so there is nothing to inject into it.
    @Override
    public void onComplete() {
    }

    @Override
    public void injectCreateAccountActivity() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void injectLoginActivity() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void injectOnboarding() {
    }

    @Override
    public void injectReferral() {
    }

    @Override
    public void onInjected() {
    }

    @Override
    public void inject() {
    }

    @Override
    public void injectPrizeCheckoutActivity() {
    }

    @Override
    public void injectPrizeRedemptionCompleteActivity() {
    }

    @Override
    public void injectPrizeRedemptionHistoryActivity() {
    }

    @Override
    public void injectAbout() {
    }

    @Override
    public void injectChangeEmail() {
    }

    @Override
    public void injectChangePassword() {
    }

    @Override
    public void injectProfile() {
    }

    @Override
    public void injectSettings() {
    }

    @Override
    public void injectUserInformation() {
    }

    @Override
    public void injectPrizeRedemptionActivity() {
    }

    @Override
    public void injectHomeFragment() {
    }

    @Override
    public void injectDobFragment() {
    }

    @Override
    public void injectFinalFragment() {
    }

    @Override
    public void injectCreateAccountFragment() {
    }

    // The settings fragments' injectors take their fragment but, like the methods above, leave it
    // untouched.
    @Override
    public void injectMyAccountFragment(com.almeren.client.fragments.settings.MyAccountFragment myAccountFragment) {
    }

    @Override
    public void injectPrivacyCenterFragment(com.almeren.client.fragments.settings.PrivacyCenterFragment privacyCenterFragment) {
    }

    @Override
    public void injectProfilePointsFragment(com.almeren.client.fragments.settings.ProfilePointsFragment profilePointsFragment) {
    }

    @Override
    public void injectProfilePrizesFragment(com.almeren.client.fragments.settings.ProfilePrizesFragment profilePrizesFragment) {
    }

    @Override
    public void injectProfileReferralsFragment(com.almeren.client.fragments.settings.ProfileReferralsFragment profileReferralsFragment) {
    }

    @Override
    public void injectSupportFragment(com.almeren.client.fragments.settings.SupportFragment supportFragment) {
    }

    // Resolves one binding per instance, chosen by id; every service of the component is a
    // SwitchingProvider differing only in the id given by initialize. get() constructs its object
    // each time it runs, except that case 3 returns AccountStore.getInstance() and case 8 a
    // manager drawn from the shared IntegrityComponentHolder.
    public static final class SwitchingProvider<T> implements Supplier<T> {
        /**
         * Read only inside get(), so a provider created early in initialize still sees fields
         * assigned after it.
         */
        public final app.di.AppComponent component;

        /**
         * Must be one of 0 to 16; any other value is accepted here and fails only when get()
         * reaches the default case.
         */
        public final int id;

        public SwitchingProvider(app.di.AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    // Needs the user repository (case 1) and the tracking repository (case 6);
                    // resolving both reaches cases 1 to 8, so the first Encoders request can build
                    // most of the graph.
                    return (T) new Encoders(component.userRepository.get(), component.trackingRepository.get());

                case 1:
                    // None of its four dependencies reads another supplier, so this case cannot
                    // lead back to itself.
                    return (T) new UserRepository(component.preferencesManager.get(), component.accountStore.get(), component.api.get(), component.authProvider.get());

                case 2:
                    // The preferences manager wraps the application context; DeviceUpdateTask
                    // writes through its sharedPreferences field.
                    return (T) new PreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

                case 3:
                    // Uses whatever AccountStore's static accessor returns instead of building
                    // one.
                    return (T) AccountStore.getInstance();

                case 4:
                    {
                        // Builds the HTTP client and the API client from scratch each time this
                        // case runs; the app key read from the context goes into the first of
                        // three interceptors, added ahead of the header and user-agent ones.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                        HttpClient.Builder clientBuilder = new HttpClient.Builder();
                        clientBuilder.addInterceptor(new AppKeyInterceptor(PlacedAppKey.getAppKey(context)));
                        clientBuilder.addInterceptor(new HeaderInterceptor());
                        clientBuilder.addInterceptor(new UserAgentInterceptor());
                        HttpClient httpClient = new HttpClient(clientBuilder);
                        InstanceIdClient.Builder builder = new InstanceIdClient.Builder();
                        // Conversion uses a plain new Gson with no type adapters registered.
                        GsonConverterFactory converterFactory = new GsonConverterFactory(new Gson());
                        builder.converterFactories.add(converterFactory);
                        // The shipped base URL is a resource; a run or test on this machine sets
                        // the system property api.base_url to its own server.
                        builder.baseUrl(System.getProperty("api.base_url", context.getString(R.string.api_base_url)));
                        // Both call-adapter factories go into the same list, ApiCallAdapterFactory
                        // ahead of ResultCallAdapterFactory.
                        ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory();
                        builder.callAdapterFactories.add(callAdapterFactory);
                        ResultCallAdapterFactory resultCallAdapterFactory = new ResultCallAdapterFactory();
                        builder.callAdapterFactories.add(resultCallAdapterFactory);
                        // The HTTP client built above serves as the call factory, so every API
                        // call goes through its three interceptors.
                        builder.callFactory = httpClient;
                        FoursquareApi api = builder.build().create(FoursquareApi.class);
                        // Throws NullPointerException with this message if create returns null, so
                        // a null never reaches the API supplier's callers.
                        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) api;
                    }

                case 5:
                    return (T) new LocalTokenCache(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

                case 6:
                    // Depends on deviceRepository, so asking for tracking also runs case 7 and,
                    // through it, cases 8 and 4.
                    return (T) new TrackingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.preferencesManager.get(), component.deviceRepository.get());

                case 7:
                    // Reads the integrity manager (case 8) and the API (case 4); neither reads the
                    // device or tracking supplier back, so there is no cycle.
                    return (T) new DeviceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.integrityManager.get(), component.api.get());

                case 8:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                        IntegrityComponent integrityComponent;
                        // The integrity component is created once and shared, preferably with the application context.
                        synchronized (IntegrityComponentHolder.class) {
                            // Checked and set under the class lock, so two threads asking at once
                            // still end with a single instance; later calls, from this or any
                            // other component, skip creation.
                            if (IntegrityComponentHolder.instance == null) {
                                Context applicationContext = context.getApplicationContext();
                                // Falls back to the given context when getApplicationContext()
                                // returns null.
                                Context appContext = applicationContext != null ? applicationContext : context;
                                IntegrityComponentHolder.instance = new IntegrityComponent(appContext);
                            }
                            integrityComponent = IntegrityComponentHolder.instance;
                        }
                        // The manager comes from the shared component's own provider; whether it
                        // is a new object per call is up to that provider.
                        IntegrityManager manager = (IntegrityManager) integrityComponent.managerProvider.get();
                        return (T) manager;
                    }

                case 9:
                    // Needs the Encoders supplier (case 0) and the API, so a first
                    // survey-repository request can build the user and tracking repositories as
                    // well.
                    return (T) new SurveyRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.tapResearchUtil.get(), component.api.get());

                case 10:
                    return (T) new CountriesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

                case 11:
                    // Built over the tracking repository, so it pulls in cases 6, 7, 8 and 4.
                    return (T) new ExperimentsRepository(component.trackingRepository.get());

                case 12:
                    return (T) new PrizeRepository(component.api.get(), component.preferencesManager.get());

                case 13:
                    return (T) new AccountRepository(component.api.get(), component.userRepository.get());

                case 14:
                    return (T) new ReferralRepository(component.api.get(), component.userRepository.get(), component.preferencesManager.get());

                case 15:
                    // Takes nothing, so together with case 3 it is one of the two cases that touch
                    // no other supplier and no Context.
                    return (T) new OnboardingRepository();

                case 16:
                    // Reads the prize repository through its supplier (case 12) rather than
                    // building one.
                    return (T) new PointsRepository(component.prizeRepository.get(), component.api.get());

                default:
                    // Reached only for an id outside 0 to 16; the AssertionError carries that id.
                    throw new AssertionError(id);
            }
        }
    }
}
