/*
 * Gathers the injector, callback and entry-point interfaces of the onboarding, survey, prize,
 * settings and password screens, the settings fragments' injectors, Hilt's view-model factory
 * entry point and GeneratedComponent into one type that declares nothing of its own.
 */
package app.di;

import app.callbacks.CheckInListener;
import app.callbacks.CreateAccountInjector;
import app.callbacks.DismissListener;
import app.callbacks.InjectableComponent;
import app.callbacks.LoginInjector;
import app.callbacks.OnboardingCallback;
import app.callbacks.OnboardingComponent;
import app.callbacks.Refreshable;
import app.forgotpassword.FragmentInjector;
import app.callbacks.ReferralComponent;
import app.callbacks.SurveyComponent;

import app.prize.listeners.PrizeCheckoutInjector;
import app.prize.listeners.PrizeRedemptionCompleteInjector;
import app.prize.listeners.PrizeRedemptionHistoryInjector;
import app.prize.listeners.PrizeRedemptionUserUpdateInjector;
import app.prize.listeners.RedemptionCallback;

import app.settings.AboutInjector;
import app.settings.ChangeEmailInjector;
import app.settings.ChangePasswordInjector;
import app.settings.ProfileInjector;
import app.settings.SettingsInjector;
import app.settings.UserInformationInjector;

import com.almeren.client.fragments.settings.MyAccountFragment_GeneratedInjector;
import com.almeren.client.fragments.settings.PrivacyCenterFragment_GeneratedInjector;
import com.almeren.client.fragments.settings.ProfilePointsFragment_GeneratedInjector;
import com.almeren.client.fragments.settings.ProfilePrizesFragment_GeneratedInjector;
import com.almeren.client.fragments.settings.ProfileReferralsFragment_GeneratedInjector;
import com.almeren.client.fragments.settings.SupportFragment_GeneratedInjector;

import components.GeneratedComponent;

import factories.HiltViewModelFactories;

/**
 * A class implementing this must supply every method of all these parents; where several parents
 * declare the same signature, one method body serves them all. Adding a screen's injector to this
 * list obliges every implementer to add its method too.
 */
public interface ComponentMarker extends CheckInListener, CreateAccountInjector, DismissListener, LoginInjector, Refreshable, OnboardingCallback, OnboardingComponent, ReferralComponent, InjectableComponent, SurveyComponent,
        PrizeCheckoutInjector, RedemptionCallback, PrizeRedemptionCompleteInjector,
        PrizeRedemptionHistoryInjector, PrizeRedemptionUserUpdateInjector,
        AboutInjector, ChangeEmailInjector, ChangePasswordInjector,
        ProfileInjector, SettingsInjector, UserInformationInjector,
        MyAccountFragment_GeneratedInjector, PrivacyCenterFragment_GeneratedInjector,
        ProfilePointsFragment_GeneratedInjector, ProfilePrizesFragment_GeneratedInjector,
        ProfileReferralsFragment_GeneratedInjector, SupportFragment_GeneratedInjector,
        HiltViewModelFactories.ViewModelFactoriesEntryPoint, GeneratedComponent, FragmentInjector {}
