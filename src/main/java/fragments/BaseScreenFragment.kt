package fragments

import androidx.fragment.app.Fragment

/** A fragment that is the whole content of its screen, and closes the screen when it is done. */
abstract class BaseScreenFragment : Fragment() {

    /** Ends the screen; subclasses first set the result that they hand back. */
    open fun finishWithResult() {
        activity?.finish()
    }
}
