package com.syralor.nearme

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Tests of a page of the main screen, reached through its bottom navigation, whose form runs pickers. */
abstract class MainScreenPageTest {
    protected lateinit var main: MainActivity

    /** Starts the main screen, taps the navigation item [item] once the screen has settled and returns its page [type]. */
    protected fun <F : Fragment> page(item: Int, type: Class<F>): F {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the modules' switches apply after 1.5 s
        tap(main.binding.bottomNavigation.findViewById<View>(item)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main.supportFragmentManager.fragments.filterIsInstance(type).single()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun awaitMain(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(20); idle() } }

    protected fun tap(view: View) = view.performClick().also { idle() }

    protected fun RecyclerView.row(i: Int): View = also { scrollToPosition(i); idle() }.findViewHolderForAdapterPosition(i)!!.itemView

    /** Taps [field], runs the picker it opens with [pick] and hands the picker's result back to the form. */
    protected fun <A : Activity> picker(field: View, type: Class<A>, pick: (A) -> Unit): A {
        tap(field)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(type, request.intent).setup().get()
        pick(picker)
        idle()
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        return picker
    }

    protected fun <B : ViewDataBinding> Activity.binding(): B =
        DataBindingUtil.findBinding<B>(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
}
