/*
 * Holds the current user's profile and maps it to the PanelUser and UserProfile objects used
 * elsewhere. needsSetup combines login state, name presence and a runtime location-permission
 * check to decide whether the account still needs setup.
 */
package com.almeren.client.model

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Model representing the current user and their profile info
 */
data class UserModel(
        val userID: Int,
        val legacyIdentifier: String,
        val legacyPanelUserId: String,
        val legacyPanelId: String,
        val currentPoints: Double,
        val email: String?,
        val password: String?,
        val emailVerified: Boolean,
        val firstName: String?,
        val lastName: String?,
        val address1: String?,
        val address2: String?,
        val city: String?,
        val state: String?,
        val zipCode: String?,
        val country: String?,
        val activeAccountDate: Long?,
        val loggedIn: Boolean,
        val isIneligibleState: Boolean
) {
    /**
     * Only the legacy panel ids and the point balance carry over.
     */
    fun toPanelUser() = PanelUser()
            .setId(legacyPanelUserId).setPanelId(legacyPanelId).setPoints(currentPoints)

    fun toUserUpdate() =
            UserProfile().also {
                // Email is preferred as the identifier; when email is null, legacyIdentifier is
                // used instead.
                it.setIdentifier(email ?: legacyIdentifier)
                it.setFirstName(firstName)
                it.setLastName(lastName)
                it.setId(userID)
                it.setStreet1(address1)
                it.setStreet2(address2)
                it.setCity(city)
                it.setState(state)
                it.setZipCode(zipCode)
                it.setCountry(country)
                it.setEmail(email)
                it.setPassword(password)
                it.setEmailVerified(emailVerified)
                it.setLoggedIn(loggedIn)
            }


    /**
     * Only null counts as missing; an empty string passes.
     */
    fun isNameMissing() = firstName == null || lastName == null

    /**
     * Detects if information needs to be updated in the current account.
     */
    fun needsSetup(context: Context): Boolean {
        // From API 29 background location is a separate permission, so it is checked there; older
        // versions check fine location.
        val hasLocationPermission = if (Build.VERSION.SDK_INT >= 29) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        }
        // True if any condition fails, e.g. logged in with firstName set but lastName null still
        // returns true.
        return (!loggedIn || isNameMissing() || !hasLocationPermission)
    }
}
