/*
 * Forwards this activity's lifecycle callbacks to a composite built from the listeners that
 * getListeners returns. Create, post-create, start, resume and save-state are forwarded after
 * super runs. Pause, stop and destroy are forwarded before super runs.
 */
package injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import callback.Callback
import callback.CallbackProvider

abstract class InjectableActivity : AppCompatActivity(), CallbackProvider, Injectable {
	var compositeListener: LifecycleListener = LifecycleListeners.NO_OP

	init {
		// Runs during construction, so a subclass override of getListeners executes before that
		// subclass's own properties are initialized and must not depend on them.
		compositeListener = CompositeLifecycleListener(*getListeners().toTypedArray())
	}

	/**
	 * The default wraps only the no-op listener, so nothing observes the lifecycle unless this is
	 * overridden.
	 */
	open fun getListeners(): List<LifecycleListener> = listOf(LifecycleListeners.NO_OP)

	final override fun createCallback(): Callback<Any> {
		throw UninitializedPropertyAccessException("lateinit property dispatchingAndroidInjector has not been initialized")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		compositeListener.onCreate(this, savedInstanceState)
	}

	override fun onResume() {
		super.onResume()
		compositeListener.onResume(this)
	}

	final override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		compositeListener.onPostCreate(this, savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		compositeListener.onSaveInstanceState(this, outState)
	}

	final override fun onStart() {
		super.onStart()
		compositeListener.onStart(this)
	}

	final override fun onPause() {
		compositeListener.onPause(this)
		super.onPause()
	}

	final override fun onStop() {
		compositeListener.onStop(this)
		super.onStop()
	}

	final override fun onDestroy() {
		compositeListener.onDestroy(this)
		super.onDestroy()
	}
}
