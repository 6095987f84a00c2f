/*
 * Holds the points tab's streams, the points model and its count, plus a mutable page index that
 * starts at 0; callers fill them through the exposed repositories.
 */
package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.model.PointsModel
import com.almeren.client.repositories.UserRepository
import app.panel.PointsRepository

class ProfilePointsViewModel(
    @JvmField val pointsRepository: PointsRepository,
    @JvmField val userRepository: UserRepository
) : BaseViewModel() {
    @JvmField val pointsState = SingleLiveEvent<PointsModel>()
    @JvmField val pointsCount = SingleLiveEvent<Int>()

    @JvmField var currentPage = 0
}
