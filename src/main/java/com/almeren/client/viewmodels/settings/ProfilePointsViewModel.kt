package com.almeren.client.viewmodels.settings

import base.BaseViewModel
import base.SingleLiveEvent
import com.almeren.client.model.PointsModel
import com.almeren.client.repositories.UserRepository
import app.panel.PointsRepository

class ProfilePointsViewModel(
    private val pointsRepository: PointsRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {
    val pointsState = SingleLiveEvent<PointsModel>()
    val pointsCount = SingleLiveEvent<Int>()

    /**
     * Starts at zero and is public, so callers read and advance it themselves.
     */
    var currentPage = 0
}
