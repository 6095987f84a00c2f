package pg

import androidx.fragment.app.Fragment

/**
 * Base of the after-check-in points card; the card shares the check-in view model with its activity.
 */
abstract class BasePointsFragment : Fragment()
