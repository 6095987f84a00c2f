/*
 * Groups weekly points with separate counts from surveys, locations and check-ins.
 */
package com.almeren.client.model

data class PointsModel(
    val weeklyPoints: Int,
    val pointsFromSurveys: Int,
    val pointsFromLocations: Int,
    val pointsFromCheckIns: Int
)
