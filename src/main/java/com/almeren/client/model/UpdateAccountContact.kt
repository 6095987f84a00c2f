/*
 * Carries one flag telling whether the contact update was applied.
 */
package com.almeren.client.model

data class UpdateAccountContact(val accountUpdated: Boolean)
