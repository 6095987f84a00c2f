/*
 * Activity that builds a CommonComposeFragment from a class name carried in its intent and hosts
 * it in a single container. onCreate adds the fragment on first launch and reattaches the restored
 * one after recreation. onNewIntent replaces it with a fresh instance built from the new intent.
 * onSaveInstanceState stores a reference under EXTRA_RESTORE_FRAGMENT that onCreate reads back,
 * and the fragment field is set on every path before it is saved.
 */
package com.ixtaren.common.app.support

import app.ui.BaseActivity
import android.content.Intent
import android.os.Bundle
import com.velrevel.client.panel.R

/**
 * Activity that hosts a Jetpack Compose fragment
 */
class ComposeShellActivity : BaseActivity() {
    private lateinit var fragment: CommonComposeFragment

    /**
     * The named class needs a public no-argument constructor and must extend
     * CommonComposeFragment. Otherwise Class.forName, getConstructor or the cast throws.
     */
    private fun createFragment(): CommonComposeFragment {
        val clazzName = intent.getStringExtra("extra_fragment_class_name")
            ?: throw IllegalStateException("ComposeShellActivity must have a valid CommonComposeFragment class name")
        return Class.forName(clazzName).getConstructor().newInstance() as CommonComposeFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_compose_fragment_shell)

        // On recreation the fragment manager has already restored the fragment, so building a new
        // one here would add a duplicate.
        if (savedInstanceState == null) {
            fragment = createFragment()
                .also { it.arguments = Bundle(intent.extras) }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fcvComposeShell, fragment, "ComposeShellActivity")
                // Commits synchronously, so the fragment is attached before onCreate returns.
                commitNow()
            }
        } else {
            fragment = supportFragmentManager.getFragment(
                savedInstanceState,
                EXTRA_RESTORE_FRAGMENT
            ) as CommonComposeFragment
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // createFragment reads the activity's intent, so the new one replaces it first.
        setIntent(intent)
        fragment = createFragment().also { it.arguments = Bundle(intent?.extras) }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fcvComposeShell, fragment, "ComposeShellActivity")
            // A new intent can arrive after state has been saved, where a plain commit would
            // throw.
            commitNowAllowingStateLoss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only a reference to the fragment; onCreate turns it back into the instance with
        // getFragment.
        supportFragmentManager.putFragment(outState, EXTRA_RESTORE_FRAGMENT, fragment)
    }

    companion object {
        private const val EXTRA_RESTORE_FRAGMENT = "extra_restore_fragment"
    }
}
