/*
 * Bridges a ResultCallback to coroutines on viewModel.scope. Success hands the result to
 * MainViewModelResultCoroutine on the main dispatcher, and an error starts RetryLoadCoroutine.
 */
package app.startup

import com.syralor.nearme.network.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelResultCallback(
            private val viewModel: AppStartViewModel) : ResultCallback<Any?> {

    override fun onSuccess(result: Any?) {
        viewModel.scope.launch(Dispatchers.Main) {
            MainViewModelResultCoroutine(result, viewModel)
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        // Not forced onto Main here, because RetryLoadCoroutine switches to Main itself when it
        // gives up.
        viewModel.scope.launch { RetryLoadCoroutine(errorMessage, viewModel) }
    }
}
