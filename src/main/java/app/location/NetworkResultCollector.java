/*
 * Turns each NetworkResult from a flow into LiveData updates on a LocationViewModel. Loading
 * raises the loading flag, Failure lowers it and raises the error flag, and Success publishes the
 * response body as an Event and then lowers the loading flag. Any other result changes nothing.
 */
package app.location;

import com.syralor.nearme.network.NetworkResult;
import com.syralor.nearme.util.Event;

import java.util.List;

import retrofit2.Response;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkResultCollector implements FlowCollector {

    public final LocationViewModel viewModel;

    public NetworkResultCollector(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object it, Continuation continuation) {
        NetworkResult result = (NetworkResult) it;
        if (result instanceof NetworkResult.Failure) {
            viewModel.loadingLive.setValue(false);
            viewModel.errorLive.setValue(true);
        } else if (Intrinsics.areEqual(result, NetworkResult.Loading.INSTANCE)) {
            viewModel.loadingLive.setValue(true);
        } else if (result instanceof NetworkResult.Success) {
            // The Success value is read as a Retrofit Response whose body is a List; a null body
            // skips the event but still sets the error flag.
            List list = (List) ((Response) ((NetworkResult.Success) result).getValue()).body();
            if (list != null) {
                viewModel.eventsLive.setValue(new Event<>(list));
            }
            // An empty list also counts as an error: a body of [] publishes an Event holding the
            // empty list and sets errorLive to true.
            viewModel.errorLive.setValue(list == null || list.isEmpty());
            viewModel.loadingLive.setValue(false);
        }
        return Unit.INSTANCE;
    }
}
