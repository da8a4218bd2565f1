package app.location;

import com.syralor.nearme.network.NetworkResult;
import com.syralor.nearme.util.Event;

import java.util.List;

import retrofit2.Response;
import dd.g_2;
import kotlinx.coroutines.flow.FlowCollector;
import yc.q_2;

public final class NetworkResultCollector implements FlowCollector {

    public final LocationViewModel viewModel;

    public NetworkResultCollector(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object it, g_2 continuation) {
        NetworkResult result = (NetworkResult) it;
        if (result instanceof NetworkResult.Failure) {
            viewModel.loadingLive.setValue(false);
            viewModel.errorLive.setValue(true);
        } else if (vc.a.b(result, NetworkResult.Loading.INSTANCE)) {
            viewModel.loadingLive.setValue(true);
        } else if (result instanceof NetworkResult.Success) {
            List list = (List) ((Response) ((NetworkResult.Success) result).getValue()).data;
            if (list != null) {
                viewModel.eventsLive.setValue(new Event<>(list));
            }
            viewModel.errorLive.setValue(list == null || list.isEmpty());
            viewModel.loadingLive.setValue(false);
        }
        return q_2.a;
    }
}
