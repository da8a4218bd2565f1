/*
 * Wraps a ComponentActivity as a no-argument function whose caseIndex decides whether invoking it
 * returns the activity's default ViewModel factory or its ViewModelStore.
 */
package calendar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        // even indexes up to 20 ask for the factory, all others for the store
        return if (caseIndex in 0..20 && caseIndex % 2 == 0) {
            getViewModelFactory()
        } else {
            getViewModelStore()
        }
    }

    private fun getViewModelFactory(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

    private fun getViewModelStore(): ViewModelStore {
        return activity.viewModelStore
    }
}
