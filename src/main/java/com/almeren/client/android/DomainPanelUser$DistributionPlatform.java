/*
 * Declares the one distribution platform a panel user can carry: ANDROID.
 */
package com.almeren.client.android;

public enum DomainPanelUser$DistributionPlatform {
    ANDROID
}
