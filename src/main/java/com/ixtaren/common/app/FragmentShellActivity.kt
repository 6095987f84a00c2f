/*
 * Hosts one fragment chosen by class name from the launching intent and lets other intent extras
 * set the theme, title bar, soft-input mode and back or menu handling. createFragment builds the
 * fragment reflectively and logs its name as the current analytics screen, so the analytics
 * instance must be set in onCreate before that runs. Back-key and Up presses are sent to the
 * hosted fragment's own back handler only when the back extra is present. Permission results are
 * forwarded to the hosted fragment.
 */
package com.ixtaren.common.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Window
import androidx.fragment.app.Fragment
import app.ui.BaseFragment
import app.ui.BaseMapFragment
import app.ui.SinglePaneFragmentActivity
import com.ixtaren.common.app.support.BaseListFragment
import com.google.firebase.analytics.FirebaseAnalytics
import navigation.FinishableFragment

/** Activity that hosts a single fragment whose class name is passed in its intent. */
class FragmentShellActivity : SinglePaneFragmentActivity() {
  private lateinit var firebaseAnalytics: FirebaseAnalytics

  /**
   * Returns null when no class name was passed. The class must have a public no-argument
   * constructor and be a Fragment, or the reflective call or the cast throws.
   */
  override fun createFragment(): Fragment? {
    val fragmentName = intent.getStringExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.fragmentExtra)
    if (fragmentName == null) {
      return null
    }

    firebaseAnalytics.setCurrentScreen(this, fragmentName, null)

    val fragmentClass = Class.forName(fragmentName)
    return fragmentClass.getConstructor().newInstance() as Fragment
  }

  @SuppressLint("NewApi")
  override fun onCreate(savedInstanceState: Bundle?) {
    // Theme and window feature are applied before super.onCreate, since Android expects both
    // before the content view is created.
    if (intent.hasExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.themeIdExtra)) {
      val res = intent.getIntExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.themeIdExtra, 0)
      setTheme(res)
    }
    if (intent.getBooleanExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.noTitleExtra, false)) {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
    if (intent.hasExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.windowSoftInputExtra)) {
      // When the extra is present its value is passed straight to setSoftInputMode.
      val res = intent.getIntExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.windowSoftInputExtra, 6)
      window.setSoftInputMode(res)
    }

    firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    super.onCreate(savedInstanceState)
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    return super.dispatchTouchEvent(ev)
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // The back key is only taken over when the launcher asked for it by adding the back extra.
    // Otherwise default back handling applies.
    if (keyCode == KeyEvent.KEYCODE_BACK && intent.hasExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.keycodeBackExtra)) {
      val f = contentFragment
      when (f) {
        is BaseFragment ->
          f.onBackPressedOfActivity()
        is com.ixtaren.common.app.support.BaseListFragment ->
          f.onBackPressedOfActivity()
        is BaseMapFragment ->
          f.onBackPressedOfActivity()
        is FinishableFragment ->
          f.finishWithResult()
      }
      // The extra's value decides whether the key event counts as consumed. It defaults to true.
      return intent.getBooleanExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.keycodeBackExtra, true)
    } else {
      return super.onKeyDown(keyCode, event)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (intent.hasExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.menuItemSelectedExtra)) {
      val fragment = contentFragment
      // With the menu extra, a BaseFragment or BaseListFragment handles every menu item itself, Up
      // included, so the Up branch below is never reached for them.
      if (fragment is BaseFragment || fragment is com.ixtaren.common.app.support.BaseListFragment) {
        return fragment!!.onOptionsItemSelected(item)
      }
    }
    // Up is routed the same way as the back key, and the event is always reported as handled.
    if (item.itemId == android.R.id.home && intent.hasExtra(com.ixtaren.common.app.FragmentShellActivity.Companion.keycodeBackExtra)) {
      val f = contentFragment
      when (f) {
        is BaseFragment ->
          f.onBackPressedOfActivity()
        is com.ixtaren.common.app.support.BaseListFragment ->
          f.onBackPressedOfActivity()
        is BaseMapFragment ->
          f.onBackPressedOfActivity()
        is FinishableFragment ->
          f.finishWithResult()
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Forwards the result so the hosted fragment receives it as well.
    contentFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  companion object {
    /**
     * Each key is prefixed with this class's name so it cannot collide with extras from other
     * components.
     */
    @JvmField
    val keycodeBackExtra = FragmentShellActivity::class.java.name + ".EXTRA_KEYCODE_BACK"
    @JvmField
    val menuItemSelectedExtra = FragmentShellActivity::class.java.name + ".EXTRA_MENU_ITEM_SELECTED"
    @JvmField
    val fragmentExtra = FragmentShellActivity::class.java.name + ".EXTRA_FRAGMENT"
    @JvmField
    val themeIdExtra = FragmentShellActivity::class.java.name + ".EXTRA_THEME_ID"
    @JvmField
    val noTitleExtra = FragmentShellActivity::class.java.name + ".EXTRA_NO_TITLE"
    @JvmField
    val windowSoftInputExtra = FragmentShellActivity::class.java.name + ".EXTRA_WINDOW_SOFT_IM"
  }
}
