/*
 * Passes each lifecycle callback on to every delegate, in the order they were given to the
 * constructor, with the same activity and bundle. With no delegates, every callback does nothing.
 * An exception from one delegate propagates out of forEach, so the delegates after it are not
 * called.
 */
package injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

@Suppress("UNUSED_PARAMETER")
class CompositeLifecycleListener(vararg val delegates: LifecycleListener) : LifecycleListener() {
	override fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
		delegates.forEach {
			it.onCreate(activity, savedInstanceState)
		}
	}

	override fun onDestroy(activity: AppCompatActivity) {
		delegates.forEach {
			it.onDestroy(activity)
		}
	}

	override fun onPause(activity: AppCompatActivity) {
		delegates.forEach {
			it.onPause(activity)
		}
	}

	override fun onPostCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {
		delegates.forEach {
			it.onPostCreate(activity, savedInstanceState)
		}
	}

	override fun onResume(activity: AppCompatActivity) {
		delegates.forEach {
			it.onResume(activity)
		}
	}

	override fun onSaveInstanceState(activity: AppCompatActivity, outState: Bundle?) {
		delegates.forEach {
			it.onSaveInstanceState(activity, outState)
		}
	}

	override fun onStart(activity: AppCompatActivity) {
		delegates.forEach {
			it.onStart(activity)
		}
	}

	override fun onStop(activity: AppCompatActivity) {
		delegates.forEach {
			it.onStop(activity)
		}
	}
}
