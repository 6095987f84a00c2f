package fragments

import androidx.fragment.app.Fragment
import navigation.FinishableFragment

/** A fragment that is the whole content of its screen, and closes the screen when it is done. */
abstract class BaseScreenFragment : Fragment(), FinishableFragment {

    /** Ends the screen; subclasses first set the result that they hand back. */
    override fun finishWithResult() {
        activity?.finish()
    }
}
