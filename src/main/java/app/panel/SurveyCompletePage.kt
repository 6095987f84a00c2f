package app.panel

/**
 * The pages shown after a survey, in order; the location page only while background location is
 * not granted.
 */
enum class SurveyCompletePage {
    Summary,
    Rewards,
    LocationPermission
}
