/*
 * Wraps a ComponentActivity as a no-argument function that returns the activity's default
 * ViewModel creation extras each time it is invoked.
 */
package calendar

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
    private val activity: ComponentActivity,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        return getCreationExtras()
    }

    private fun getCreationExtras(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
