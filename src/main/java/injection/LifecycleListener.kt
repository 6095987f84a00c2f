/*
 * Base listener with one method per activity lifecycle step, each receiving the activity. Every
 * method has an empty default, so subclasses override only the steps they care about.
 */
package injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

@Suppress("UNUSED_PARAMETER")
abstract class LifecycleListener {
	open fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {}

	open fun onDestroy(activity: AppCompatActivity) {}

	open fun onPause(activity: AppCompatActivity) {}

	open fun onPostCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {}

	open fun onResume(activity: AppCompatActivity) {}

	open fun onSaveInstanceState(activity: AppCompatActivity, outState: Bundle?) {}

	open fun onStart(activity: AppCompatActivity) {}

	open fun onStop(activity: AppCompatActivity) {}
}
