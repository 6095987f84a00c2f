package com.google.firebase.crashlytics.internal.common;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.almeren.client.activities.LoadingActivity;
import com.almeren.client.activities.MainActivity;
import com.almeren.client.activities.OnboardingActivity;
import com.almeren.client.viewmodels.LoadingViewModel;

/**
 * The loading screen's navigation: terms not yet accepted go to onboarding, otherwise to the home
 * screen. The loading screen is left behind either way.
 */
public final class LoadingNavigationObserver implements Observer<LoadingViewModel.LoadingEvent> {
    public final LoadingActivity activity;

    public LoadingNavigationObserver(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoadingViewModel.LoadingEvent event) {
        if (event instanceof LoadingViewModel.LoadingEvent.EulaRequired) {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
        } else if (event instanceof LoadingViewModel.LoadingEvent.LoadingReady) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            return;
        }
        activity.finish();
    }
}
