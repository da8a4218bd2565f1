/*
 * Reacts to a failed search response. It records the failure's error code in resultCount, stops
 * loading and, if no request is pending, either posts a delayed reload through DelayedRetry or
 * ends the refresh and checks for an empty result. Whether results are already shown decides both
 * the retry cap and the kind of reload. retryCount is shared with CompletionCoroutine, so attempts
 * made by either coroutine count toward the same caps.
 */
package app.search2;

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

public final class FailureRetryCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkResult networkResult;
    public final SearchViewModel viewModel;
    public final String tag;

    public FailureRetryCoroutine2(NetworkResult networkResult, SearchViewModel viewModel, String tag, Continuation completion) {
        super(2, completion);
        this.networkResult = networkResult;
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SearchViewModel searchViewModel = this.viewModel;
        String tag = this.tag;
        return new FailureRetryCoroutine2(this.networkResult, searchViewModel, tag, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FailureRetryCoroutine2 coroutine = (FailureRetryCoroutine2) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both casts throw ClassCastException unless the stored result is a NetworkResult.Failure.
        String error = ((NetworkResult.Failure) this.networkResult).getErrorMessage();
        Integer errorCode = ((NetworkResult.Failure) this.networkResult).getErrorCode();
        int code = errorCode != null ? errorCode.intValue() : 0;
        SearchViewModel searchViewModel = this.viewModel;
        searchViewModel.resultCount = code;
        // Loading is stopped before the pending check, so it happens even when hasPendingRequest
        // is true and nothing else runs.
        searchViewModel.stopLoading();
        if (!searchViewModel.hasPendingRequest) {
            List currentResults = (List) searchViewModel.resultsLiveData.getValue();
            if (currentResults == null) {
                currentResults = new ArrayList();
            }
            String tag = this.tag;
            // Retry after a delay: up to 3 times with no results shown, up to 5 times otherwise
            if (currentResults.isEmpty()) {
                int i = searchViewModel.retryCount;
                // With nothing shown, retryCount 2 becomes 3 and a full reload (action 0) is
                // posted after startSearch. At 3 the refresh indicator is cleared instead.
                if (i < 3) {
                    searchViewModel.retryCount = i + 1;
                    searchViewModel.startSearch();
                    searchViewModel.mainHandler.postDelayed(new DelayedRetry(searchViewModel, tag, 0), 4000L);
                } else {
                    searchViewModel.refreshingLiveData.setValue(Boolean.FALSE);
                    searchViewModel.checkNoResults();
                }
            } else {
                int i2 = searchViewModel.retryCount;
                // With results shown, a paged reload (action 1) is posted without calling
                // startSearch. Because the count is shared, a retryCount of 3 still retries here,
                // though it would stop in the empty branch.
                if (i2 < 5) {
                    searchViewModel.retryCount = i2 + 1;
                    searchViewModel.mainHandler.postDelayed(new DelayedRetry(searchViewModel, tag, 1), 4000L);
                } else {
                    searchViewModel.refreshingLiveData.setValue(Boolean.FALSE);
                    searchViewModel.checkNoResults();
                }
            }
        }
        // Logging runs on every path, including when a request was pending.
        searchViewModel.logNoResultFound(searchViewModel.resultCount, searchViewModel.retryCount);
        return Unit.INSTANCE;
    }
}
