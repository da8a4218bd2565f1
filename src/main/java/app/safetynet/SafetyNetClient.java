/*
 * GoogleApi subclass that adds nothing of its own; the context, API, options and settings go
 * straight to the GoogleApi constructor.
 */
package app.safetynet;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class SafetyNetClient extends GoogleApi {
    public SafetyNetClient(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }
}
