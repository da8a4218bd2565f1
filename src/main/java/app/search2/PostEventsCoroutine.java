/*
 * Coroutine body that wraps the captured event list in an Event and sets it on the view model's
 * eventLiveData. create copies the view model and the list into a fresh instance, and invoke runs
 * that copy at once with Unit.
 */
package app.search2;

import com.syralor.nearme.util.Event;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PostEventsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel searchViewModel;
    public final ArrayList $eventsList;

    public PostEventsCoroutine(SearchViewModel searchViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.searchViewModel = searchViewModel;
        $eventsList = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostEventsCoroutine(searchViewModel, $eventsList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown before anything is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        // setValue requires the main thread, so this coroutine has to be dispatched there.
        searchViewModel.eventLiveData.setValue(new Event<>($eventsList));
        return Unit.INSTANCE;
    }
}
