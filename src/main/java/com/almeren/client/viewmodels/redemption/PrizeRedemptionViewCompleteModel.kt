/*
 * Reads the current user's email once at construction, or an empty string when no user is cached.
 */
package com.almeren.client.viewmodels.redemption

import base.BaseViewModel
import com.almeren.client.repositories.UserRepository

class PrizeRedemptionViewCompleteModel(userRepository: UserRepository) : BaseViewModel() {
    @JvmField val userName: String = userRepository.user?.email ?: ""
}
