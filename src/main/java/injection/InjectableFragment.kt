package injection

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Fragment base holding a replaceable FontCallback, which defaults to the no-op callback. It marks
 * onCreate, onStart, onPause, onStop, onDestroy and onActivityCreated final, leaving onResume and
 * clearViewCache open to subclasses.
 */
abstract class InjectableFragment(var callback: FontCallback = DefaultCallbacks.DEFAULT_CALLBACK) : Fragment(), Injectable {
	final override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The result is discarded. requireActivity throws IllegalStateException when the fragment
		// is not attached to an activity.
		requireActivity()
	}

	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onResume() {
		super.onResume()
	}

	final override fun onPause() {
		super.onPause()
	}

	final override fun onStart() {
		super.onStart()
	}

	final override fun onStop() {
		super.onStop()
	}

	final override fun onDestroy() {
		super.onDestroy()
	}

	// Hook for subclasses; does nothing by default.
	open fun clearViewCache() {}
}
