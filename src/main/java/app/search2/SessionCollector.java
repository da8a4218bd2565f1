/*
 * Flow collector for a session request. On success it saves the returned session id, together with
 * the current time, into preferences and then asks the view model to load ads. Failures, loading
 * and other states change nothing.
 */
package app.search2;

import com.syralor.nearme.dataprovider.SessionResponse;
import com.syralor.nearme.dataprovider.SidModel;
import com.syralor.nearme.network.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.preferences.DefaultPreferences;

public final class SessionCollector implements FlowCollector {
    public final SearchViewModel viewModel;

    public SessionCollector(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation completion) {
        NetworkResult networkResult = (NetworkResult) value;
        if (networkResult instanceof NetworkResult.Success) {
            // The success value must be a retrofit2 Response whose body is a SessionResponse. A
            // null body skips both the save and the ad load.
            retrofit2.Response response = (retrofit2.Response) ((NetworkResult.Success) networkResult).getValue();
            SessionResponse sessionResponse = (SessionResponse) response.body();
            if (sessionResponse != null) {
                SearchViewModel searchViewModel = this.viewModel;
                // The preferences object must be a DefaultPreferences, or the cast below throws
                // ClassCastException.
                app.preferences.Preferences preferencesStore = searchViewModel.preferences;
                String sid = sessionResponse.getSid();
                long now = System.currentTimeMillis();
                Long timestamp = Long.valueOf(now);
                // Store the new session id together with the time it was received
                ((DefaultPreferences) preferencesStore).setSessionIdAds(new SidModel(sid, timestamp));
                // Ads are requested only after the new id has been written.
                searchViewModel.loadAds();
            }
        } else if (!(networkResult instanceof NetworkResult.Failure)) {
            boolean loading = networkResult instanceof NetworkResult.Loading;
        }
        // emit never suspends and returns Unit for every result type.
        return Unit.INSTANCE;
    }
}
