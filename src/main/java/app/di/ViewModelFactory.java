/*
 * Maps each view-model class name to a supplier that constructs that view model from the
 * application component's service suppliers. The constructor makes one ViewModelSwitchingProvider
 * per view model with ids 0 to 30, getViewModelProviders puts them into an immutable map keyed by
 * fully qualified class name, and the provider's get() switches on its id to call the matching
 * constructor. ViewModelCImpl and AppComponent.getHiltInternalFactoryFactory both create instances
 * of this class; the latter uses only the map's keys.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.almeren.client.viewmodels.CheckInCompleteViewModel;
import com.almeren.client.viewmodels.ForgotPasswordViewModel;
import com.almeren.client.viewmodels.LoadingViewModel;
import com.almeren.client.viewmodels.LoginViewModel;
import com.almeren.client.viewmodels.MFACodeVerificationViewModel;
import com.almeren.client.viewmodels.MainViewModel;
import com.almeren.client.viewmodels.ReferralProgramViewModel;
import com.almeren.client.viewmodels.ReferralViewModel;
import com.almeren.client.viewmodels.SurveyCompleteViewModel;
import com.almeren.client.viewmodels.SurveyViewModel;
import com.almeren.client.viewmodels.onboarding.CreateAccountViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingDOBViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingHomeViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel;
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel;
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewCompleteModel;
import com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel;
import com.almeren.client.viewmodels.settings.AboutViewModel;
import com.almeren.client.viewmodels.settings.ChangeEmailViewModel;
import com.almeren.client.viewmodels.settings.ChangePasswordViewModel;
import com.almeren.client.viewmodels.settings.MyAccountViewModel;
import com.almeren.client.viewmodels.settings.PrivacyCenterViewModel;
import com.almeren.client.viewmodels.settings.ProfilePointsViewModel;
import com.almeren.client.viewmodels.settings.ProfilePrizesViewModel;
import com.almeren.client.viewmodels.settings.ProfileReferralsViewModel;
import com.almeren.client.viewmodels.settings.ProfileViewModel;
import com.almeren.client.viewmodels.settings.SupportViewModel;
import com.almeren.client.viewmodels.settings.UserInformationViewModel;

import java.util.Map;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.suppliers.Supplier;

/**
 * Holds one provider per view model, 31 in all; the fields, the constructor's ids, the map entries
 * and the switch cases must name the same 31 classes in step.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ViewModelFactory extends HiltViewModelFactory {
    // Fields, constructor ids and map entries all run in order of simple class name, so the nth
    // field gets id n and the nth map entry.
    public ViewModelSwitchingProvider aboutViewModelProvider;

    public ViewModelSwitchingProvider changeEmailViewModelProvider;

    public ViewModelSwitchingProvider changePasswordViewModelProvider;

    public ViewModelSwitchingProvider checkInCompleteViewModelProvider;

    public ViewModelSwitchingProvider createAccountViewModelProvider;

    public ViewModelSwitchingProvider forgotPasswordViewModelProvider;

    public ViewModelSwitchingProvider loadingViewModelProvider;

    public ViewModelSwitchingProvider loginViewModelProvider;

    public ViewModelSwitchingProvider mfaCodeVerificationViewModelProvider;

    // Id 9; its view model needs more services than any other, eight suppliers plus the Context.
    public ViewModelSwitchingProvider mainViewModelProvider;

    public ViewModelSwitchingProvider myAccountViewModelProvider;

    public ViewModelSwitchingProvider onboardingDobViewModelProvider;

    public ViewModelSwitchingProvider onboardingHomeViewModelProvider;

    public ViewModelSwitchingProvider onboardingReferralViewModelProvider;

    public ViewModelSwitchingProvider onboardingViewModelProvider;

    public ViewModelSwitchingProvider privacyCenterViewModelProvider;

    public ViewModelSwitchingProvider prizeCheckoutViewModelProvider;

    public ViewModelSwitchingProvider prizeRedemptionHistoryViewModelProvider;

    public ViewModelSwitchingProvider prizeRedemptionUserUpdateViewModelProvider;

    public ViewModelSwitchingProvider prizeRedemptionViewCompleteViewModelProvider;

    public ViewModelSwitchingProvider prizeRedemptionViewModelProvider;

    public ViewModelSwitchingProvider profilePointsViewModelProvider;

    public ViewModelSwitchingProvider profilePrizesViewModelProvider;

    public ViewModelSwitchingProvider profileReferralsViewModelProvider;

    public ViewModelSwitchingProvider profileViewModelProvider;

    public ViewModelSwitchingProvider referralProgramViewModelProvider;

    public ViewModelSwitchingProvider referralViewModelProvider;

    public ViewModelSwitchingProvider supportViewModelProvider;

    public ViewModelSwitchingProvider surveyCompleteViewModelProvider;

    public ViewModelSwitchingProvider surveyViewModelProvider;

    public ViewModelSwitchingProvider userInformationViewModelProvider;

    // Only assigns the 31 providers; no view model or service is built until a provider's get()
    // runs, so a factory made just to read the map's keys constructs nothing else.
    public ViewModelFactory(
            app.di.AppComponent appComponent,
            ParentComponent parentComponent) {
        // Every provider gets the application component, whose supplier fields its case reads; the
        // id is the case number in ViewModelSwitchingProvider.get.
        this.aboutViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 0);
        this.changeEmailViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 1);
        this.changePasswordViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 2);
        this.checkInCompleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 3);
        this.createAccountViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 4);
        this.forgotPasswordViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 5);
        this.loadingViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 6);
        this.loginViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 7);
        this.mfaCodeVerificationViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 8);
        this.mainViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 9);
        this.myAccountViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 10);
        this.onboardingDobViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 11);
        this.onboardingHomeViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 12);
        this.onboardingReferralViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 13);
        this.onboardingViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 14);
        this.privacyCenterViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 15);
        this.prizeCheckoutViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 16);
        this.prizeRedemptionHistoryViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 17);
        this.prizeRedemptionUserUpdateViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 18);
        this.prizeRedemptionViewCompleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 19);
        this.prizeRedemptionViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 20);
        this.profilePointsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 21);
        this.profilePrizesViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 22);
        this.profileReferralsViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 23);
        this.profileViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 24);
        this.referralProgramViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 25);
        this.referralViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 26);
        this.supportViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 27);
        this.surveyCompleteViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 28);
        this.surveyViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 29);
        this.userInformationViewModelProvider = new ViewModelSwitchingProvider<>(appComponent, 30);
    }

    @Override
    public Map<String, Supplier<ViewModel>> getViewModelProviders() {
        // Builds a new ImmutableMap on each call, sized for its 31 entries; ImmutableMap's builder
        // throws IllegalArgumentException on a duplicate key, so each class name may appear only
        // once. Each key is the full name of the class its supplier builds, e.g. the key naming
        // SurveyViewModel maps to surveyViewModelProvider, id 29, whose get() builds
        // SurveyViewModel from the survey, device, preferences and tracking suppliers. The raw
        // Supplier casts let each ViewModelSwitchingProvider stand as a Supplier<ViewModel>.
        return ImmutableMap.<String, Supplier<ViewModel>>builderWithExpectedSize(31).put("com.almeren.client.viewmodels.settings.AboutViewModel", ((Supplier) (aboutViewModelProvider))).put("com.almeren.client.viewmodels.settings.ChangeEmailViewModel", ((Supplier) (changeEmailViewModelProvider))).put("com.almeren.client.viewmodels.settings.ChangePasswordViewModel", ((Supplier) (changePasswordViewModelProvider))).put("com.almeren.client.viewmodels.CheckInCompleteViewModel", ((Supplier) (checkInCompleteViewModelProvider))).put("com.almeren.client.viewmodels.onboarding.CreateAccountViewModel", ((Supplier) (createAccountViewModelProvider))).put("com.almeren.client.viewmodels.ForgotPasswordViewModel", ((Supplier) (forgotPasswordViewModelProvider))).put("com.almeren.client.viewmodels.LoadingViewModel", ((Supplier) (loadingViewModelProvider))).put("com.almeren.client.viewmodels.LoginViewModel", ((Supplier) (loginViewModelProvider))).put("com.almeren.client.viewmodels.MFACodeVerificationViewModel", ((Supplier) (mfaCodeVerificationViewModelProvider))).put("com.almeren.client.viewmodels.MainViewModel", ((Supplier) (mainViewModelProvider))).put("com.almeren.client.viewmodels.settings.MyAccountViewModel", ((Supplier) (myAccountViewModelProvider))).put("com.almeren.client.viewmodels.onboarding.OnboardingDOBViewModel", ((Supplier) (onboardingDobViewModelProvider))).put("com.almeren.client.viewmodels.onboarding.OnboardingHomeViewModel", ((Supplier) (onboardingHomeViewModelProvider))).put("com.almeren.client.viewmodels.onboarding.OnboardingReferralViewModel", ((Supplier) (onboardingReferralViewModelProvider))).put("com.almeren.client.viewmodels.onboarding.OnboardingViewModel", ((Supplier) (onboardingViewModelProvider))).put("com.almeren.client.viewmodels.settings.PrivacyCenterViewModel", ((Supplier) (privacyCenterViewModelProvider))).put("com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel", ((Supplier) (prizeCheckoutViewModelProvider))).put("com.almeren.client.viewmodels.redemption.PrizeRedemptionHistoryViewModel", ((Supplier) (prizeRedemptionHistoryViewModelProvider))).put("com.almeren.client.viewmodels.redemption.PrizeRedemptionUserUpdateViewModel", ((Supplier) (prizeRedemptionUserUpdateViewModelProvider))).put("com.almeren.client.viewmodels.redemption.PrizeRedemptionViewCompleteModel", ((Supplier) (prizeRedemptionViewCompleteViewModelProvider))).put("com.almeren.client.viewmodels.redemption.PrizeRedemptionViewModel", ((Supplier) (prizeRedemptionViewModelProvider))).put("com.almeren.client.viewmodels.settings.ProfilePointsViewModel", ((Supplier) (profilePointsViewModelProvider))).put("com.almeren.client.viewmodels.settings.ProfilePrizesViewModel", ((Supplier) (profilePrizesViewModelProvider))).put("com.almeren.client.viewmodels.settings.ProfileReferralsViewModel", ((Supplier) (profileReferralsViewModelProvider))).put("com.almeren.client.viewmodels.settings.ProfileViewModel", ((Supplier) (profileViewModelProvider))).put("com.almeren.client.viewmodels.ReferralProgramViewModel", ((Supplier) (referralProgramViewModelProvider))).put("com.almeren.client.viewmodels.ReferralViewModel", ((Supplier) (referralViewModelProvider))).put("com.almeren.client.viewmodels.settings.SupportViewModel", ((Supplier) (supportViewModelProvider))).put("com.almeren.client.viewmodels.SurveyCompleteViewModel", ((Supplier) (surveyCompleteViewModelProvider))).put("com.almeren.client.viewmodels.SurveyViewModel", ((Supplier) (surveyViewModelProvider))).put("com.almeren.client.viewmodels.settings.UserInformationViewModel", ((Supplier) (userInformationViewModelProvider))).build();
    }

    // One class serves all view models, picking the constructor by id; get() builds a new view
    // model on every call, so keeping one per screen is left to whatever asked for it.
    public static final class ViewModelSwitchingProvider<T> implements Supplier<T> {
        /**
         * Services are read from this component's supplier fields at each get(), the same fields
         * AppComponent's getters use.
         */
        public final app.di.AppComponent appComponent;

        /**
         * Case number from 0 to 30, fixed by the factory's constructor; a wrong id builds the
         * wrong class, and the unchecked cast to T does not notice because T is erased, so the
         * failure shows up as a ClassCastException where the caller uses the result.
         */
        public final int id;

        public ViewModelSwitchingProvider(
                app.di.AppComponent appComponent,
                int id) {
            this.appComponent = appComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each case reaches services only through appComponent's suppliers and, for some, the
            // Context from applicationModule.
            switch (id) {
                case 0:
                    // Needs only the device repository, app case 7, which in turn needs the
                    // integrity manager and the API.
                    return (T) new AboutViewModel(appComponent.deviceRepository.get());

                case 1:
                    // Cases 1, 2, 3, 5, 18, 19 and 30 each take the user repository alone; a first
                    // call builds it from preferences, account store, API and token cache.
                    return (T) new ChangeEmailViewModel(appComponent.userRepository.get());

                case 2:
                    return (T) new ChangePasswordViewModel(appComponent.userRepository.get());

                case 3:
                    return (T) new CheckInCompleteViewModel(appComponent.userRepository.get());

                case 4:
                    // Also takes the CountriesRepository held in configRepository.
                    return (T) new CreateAccountViewModel(appComponent.userRepository.get(), appComponent.configRepository.get());

                case 5:
                    return (T) new ForgotPasswordViewModel(appComponent.userRepository.get());

                case 6:
                    // Pulls in the Encoders supplier, whose first get() builds the user and
                    // tracking repositories too, plus experiments, itself built over tracking.
                    return (T) new LoadingViewModel(appComponent.preferencesManager.get(), appComponent.experimentsRepository.get(), appComponent.tapResearchUtil.get());

                case 7:
                    return (T) new LoginViewModel(appComponent.userRepository.get(), appComponent.trackingRepository.get());

                case 8:
                    // Gets the Context from the component's context module, the same Context every
                    // service was built with.
                    return (T) new MFACodeVerificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.userRepository.get(), appComponent.preferencesManager.get());

                case 9:
                    // The widest case: the Context plus eight services, which together reach every
                    // app-side case except 10, 14, 15 and 16, so opening this view model first can
                    // build most of the graph.
                    return (T) new MainViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.preferencesManager.get(), appComponent.userRepository.get(), appComponent.prizeRepository.get(), appComponent.surveyRepository.get(), appComponent.trackingRepository.get(), appComponent.deviceRepository.get(), appComponent.accountRepository.get(), appComponent.experimentsRepository.get());

                case 10:
                    return (T) new MyAccountViewModel(appComponent.userRepository.get(), appComponent.trackingRepository.get(), appComponent.experimentsRepository.get());

                case 11:
                    return (T) new OnboardingDOBViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.trackingRepository.get(), appComponent.preferencesManager.get());

                case 12:
                    // Needs only tracking, but tracking's first get() builds the device
                    // repository, integrity manager and API as well.
                    return (T) new OnboardingHomeViewModel(appComponent.trackingRepository.get());

                case 13:
                    // The referral repository (app case 14) itself needs the API, the user
                    // repository and preferences.
                    return (T) new OnboardingReferralViewModel(appComponent.referralRepository.get(), appComponent.trackingRepository.get(), appComponent.deviceRepository.get());

                case 14:
                    // productRepository holds an OnboardingRepository, built by app case 15 with
                    // no arguments.
                    return (T) new OnboardingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.productRepository.get(), appComponent.preferencesManager.get(), appComponent.trackingRepository.get());

                case 15:
                    return (T) new PrivacyCenterViewModel(appComponent.trackingRepository.get());

                case 16:
                    // The same four services, in the same order, as case 20.
                    return (T) new PrizeCheckoutViewModel(appComponent.userRepository.get(), appComponent.prizeRepository.get(), appComponent.preferencesManager.get(), appComponent.trackingRepository.get());

                case 17:
                    // prizeRedemptionRepository holds a PointsRepository (app case 16), which
                    // reads the prize repository and the API; cases 21 and 22 use it too.
                    return (T) new PrizeRedemptionHistoryViewModel(appComponent.prizeRedemptionRepository.get());

                case 18:
                    return (T) new PrizeRedemptionUserUpdateViewModel(appComponent.userRepository.get());

                case 19:
                    return (T) new PrizeRedemptionViewCompleteModel(appComponent.userRepository.get());

                case 20:
                    return (T) new PrizeRedemptionViewModel(appComponent.userRepository.get(), appComponent.prizeRepository.get(), appComponent.preferencesManager.get(), appComponent.trackingRepository.get());

                case 21:
                    return (T) new ProfilePointsViewModel(appComponent.prizeRedemptionRepository.get(), appComponent.userRepository.get());

                case 22:
                    return (T) new ProfilePrizesViewModel(appComponent.prizeRedemptionRepository.get());

                case 23:
                    // The Context plus four services; the referral repository already needs the
                    // user repository and preferences, which this case also passes directly.
                    return (T) new ProfileReferralsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.userRepository.get(), appComponent.referralRepository.get(), appComponent.preferencesManager.get(), appComponent.trackingRepository.get());

                case 24:
                    return (T) new ProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule), appComponent.userRepository.get(), appComponent.prizeRepository.get(), appComponent.trackingRepository.get());

                case 25:
                    // Only preferences, app case 2, which needs nothing but the Context.
                    return (T) new ReferralProgramViewModel(appComponent.preferencesManager.get());

                case 26:
                    return (T) new ReferralViewModel(appComponent.preferencesManager.get(), appComponent.referralRepository.get());

                case 27:
                    return (T) new SupportViewModel(appComponent.trackingRepository.get());

                case 28:
                    // Takes survey, user, experiments and tracking; the survey repository's
                    // Encoders dependency already needs user and tracking.
                    return (T) new SurveyCompleteViewModel(appComponent.surveyRepository.get(), appComponent.userRepository.get(), appComponent.experimentsRepository.get(), appComponent.trackingRepository.get());

                case 29:
                    return (T) new SurveyViewModel(appComponent.surveyRepository.get(), appComponent.deviceRepository.get(), appComponent.preferencesManager.get(), appComponent.trackingRepository.get());

                case 30:
                    return (T) new UserInformationViewModel(appComponent.userRepository.get());

                default:
                    // Any id outside 0 to 30 ends here, with the id in the AssertionError.
                    throw new AssertionError(id);
            }
        }
    }
}
