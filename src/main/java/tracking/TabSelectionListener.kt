package tracking

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that is told the selected tab's position; b and c are told of a tab left and of
 * a tab selected again.
 */
interface TabSelectionListener : TabLayout.OnTabSelectedListener {
    fun onPositionSelected(position: Int)

    fun b()

    fun c()

    override fun onTabSelected(tab: TabLayout.Tab) = onPositionSelected(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) = b()

    override fun onTabReselected(tab: TabLayout.Tab) = c()
}
