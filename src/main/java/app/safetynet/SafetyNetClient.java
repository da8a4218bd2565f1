package app.safetynet;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.api.m_2;

/**
 * Passes every argument to the superclass unchanged and in the same order, and adds no state.
 */
public final class SafetyNetClient extends m_2 {
    public SafetyNetClient(Context context, Activity activity, com.google.android.gms.common.api.i_2 api, com.google.android.gms.common.api.e_2 options, l_2 settings) {
        super(context, activity, api, options, settings);
    }
}
