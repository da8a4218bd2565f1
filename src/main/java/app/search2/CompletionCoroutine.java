/*
 * Handles a failed search response inside a coroutine. It copies the failure's error code into the
 * view model, and when no request is pending it either schedules another attempt or finishes the
 * search. Attempts go through DelayedRetry, which is posted on the view model's main handler. The
 * cap comes from retryCount, which FailureRetryCoroutine2 also reads and raises. The outcome is
 * logged on every run.
 */
package app.search2;

import com.syralor.nearme.dataprovider.CompletedData;
import com.syralor.nearme.network.NetworkResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CompletionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkResult networkResult;
    public final SearchViewModel viewModel;
    public final String tag;

    public CompletionCoroutine(NetworkResult networkResult, SearchViewModel viewModel, String tag, Continuation completion) {
        super(2, completion);
        this.networkResult = networkResult;
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SearchViewModel searchViewModel = this.viewModel;
        String tag = this.tag;
        return new CompletionCoroutine(this.networkResult, searchViewModel, tag, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance through create and runs its body at once. The body's return value
        // is dropped and Unit is returned.
        CompletionCoroutine completionCoroutine = (CompletionCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        completionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both casts throw ClassCastException unless the stored result is a NetworkResult.Failure,
        // so this coroutine must only be launched for failures.
        String error = ((NetworkResult.Failure) this.networkResult).getErrorMessage();
        Integer errorCode = ((NetworkResult.Failure) this.networkResult).getErrorCode();
        // A missing error code becomes 0, and that value overwrites resultCount.
        int code = errorCode != null ? errorCode.intValue() : 0;
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.resultCount = code;
        if (!searchViewModel.hasPendingRequest) {
            List currentResults = (List) searchViewModel.resultsLiveData.getValue();
            if (currentResults == null) {
                currentResults = new ArrayList();
            }
            String tag = this.tag;
            if (currentResults.isEmpty()) {
                int i = searchViewModel.retryCount;
                // At most five retries. With retryCount 4 it becomes 5 and one more reload is
                // posted; at 5 nothing is scheduled and the refreshing flag is left as it is.
                if (i < 5) {
                    searchViewModel.retryCount = i + 1;
                    searchViewModel.startSearch();
                    // Action 5 makes DelayedRetry call loadSearchResults(tag) once the 4000 ms
                    // delay has passed.
                    searchViewModel.mainHandler.postDelayed(new DelayedRetry(searchViewModel, tag, 5), 4000L);
                }
            } else {
                // Results are already shown: finish the search and announce completion
                searchViewModel.hasPendingRequest = true;
                searchViewModel.refreshingLiveData.setValue(Boolean.FALSE);
                searchViewModel.setPageIndex(8);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CompletedData(true));
                searchViewModel.checkNoResults();
            }
        }
        // Runs whether or not a request was pending, using the error code stored above and the
        // current retry count.
        searchViewModel.logNoResultFound(searchViewModel.resultCount, searchViewModel.retryCount);
        return Unit.INSTANCE;
    }
}
