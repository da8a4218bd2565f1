package startup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The main screen's pages, one fragment each.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Filled by the owner; an empty list gives the pager no pages.
     */
    var fragments: ArrayList<Fragment> = ArrayList()

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance held in the list rather than creating a new fragment on each call.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
