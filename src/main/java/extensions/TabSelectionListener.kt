package extensions

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that only hears which position was selected.
 */
interface TabSelectionListener : TabLayout.OnTabSelectedListener {
    fun onTabSelected(position: Int)

    override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
