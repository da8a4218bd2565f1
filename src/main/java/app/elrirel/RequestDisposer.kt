package app.elrirel

import android.view.View
import androidx.lifecycle.v_2
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Job
import m3.o_2

class RequestDisposer(view: View) : View.OnAttachStateChangeListener {

    var target: RequestHandle? = null
    var job: Job? = null

    var delegate: ViewTargetRequestDelegate? = null

    var attached = false

    override fun onViewAttachedToWindow(view: View) {
        // With no delegate set, attaching leaves attached false.
        val delegate = this.delegate ?: return
        attached = true
        (delegate.e as o_2).b(delegate.j)
    }

    /**
     * This matches ElriRelJob's teardown but keeps the delegate and leaves attached unchanged,
     * so a later attach still finds it.
     */
    override fun onViewDetachedFromWindow(view: View) {
        val delegate = this.delegate
        if (delegate != null) {
            delegate.m.cancel()
            val target = delegate.k
            val lifecycle = delegate.l
            if (target is v_2) lifecycle.c(target)
            lifecycle.c(delegate)
        }
    }
}
