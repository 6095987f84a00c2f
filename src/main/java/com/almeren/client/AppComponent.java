package com.almeren.client;

import com.almeren.client.services.SurveyCheckComponent;
import com.almeren.client.util.LocationPermissionsUtil;
import com.almeren.client.util.PanelUserManager;

import components.ComponentMarker;

import contextfix.ContextUtils;

import app.tracking.AdvertisingIdSource;
import app.tracking.ApiProviderHost;
import app.tracking.PanelUserSessionSource;

import dagger.hilt.android.internal.managers.g_2;

import entrypoints.ComponentEntryPoints;

import app.di.ApplicationInjector;

/**
 * Aggregates every application-level interface into one abstract type with no members of its own,
 * so a single generated implementation can serve all of them.
 */
public abstract class AppComponent implements
        MainApplication.ApplicationComponentProvider,
        ApplicationInjector,
        ComponentEntryPoints.Accessor,
        SurveyCheckComponent,
        AdvertisingIdSource,
        ApiProviderHost,
        LocationPermissionsUtil.PermissionsCallback,
        PanelUserSessionSource,
        PanelUserManager.UserSessionListener,
        ContextUtils.ContextProvider,
        dagger.hilt.android.internal.managers.c_2.a_2,
        g_2.a_2,
        ComponentMarker {
}
