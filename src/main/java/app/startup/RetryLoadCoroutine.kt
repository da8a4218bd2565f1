package app.startup

import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Retries adding the user until three attempts were made, then refreshes on the main thread
suspend fun RetryLoadCoroutine(errorMessage: String,
                         viewModel: AppStartViewModel) {
    AppLog.tag("ADD_USER").d()

    // The count is checked before it is raised, so counts 0, 1 and 2 retry. From 3 on, only the
    // refresh runs.
    if (viewModel.pendingCount >= 3) {
        withContext(Dispatchers.Main) {
            MainViewModelRefreshCoroutine(viewModel)
        }
        return
    }

    // Each retry waits 500 ms first.
    delay(500)

    viewModel.pendingCount++
    viewModel.scope.launch { AddUserCoroutine(viewModel).addUser() }
}
