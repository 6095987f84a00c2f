/*
 * Declares one abstract type that gathers many provider and accessor interfaces, so a single
 * component object can be passed to any code that expects one of them.
 */
package com.almeren.client;

import com.almeren.client.services.SurveyCheckComponent;
import com.almeren.client.util.LocationPermissionsUtil;
import com.almeren.client.util.PanelUserManager;

import app.di.ComponentMarker;

import contextfix.ContextUtils;

import app.tracking.AdvertisingIdSource;
import app.tracking.ApiProviderHost;
import app.tracking.PanelUserSessionSource;

import dagger.hilt.android.internal.managers.g_2;

import entrypoints.ComponentEntryPoints;

import app.di.ApplicationInjector;

/**
 * Adds no members of its own; every method comes from the implemented interfaces and must be
 * supplied by a concrete subclass.
 */
public abstract class AppComponent implements
        MainApplication.AppComponent,
        ApplicationInjector,
        ComponentEntryPoints.Accessor,
        SurveyCheckComponent,
        AdvertisingIdSource,
        ApiProviderHost,
        LocationPermissionsUtil.TrackingRepositoryProvider,
        PanelUserSessionSource,
        PanelUserManager.FoursquareApiProvider,
        ContextUtils.ContextProvider,
        g_2.a_2,
        ComponentMarker {
}
