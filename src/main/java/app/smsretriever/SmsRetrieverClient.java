/*
 * Client base that builds one shared API descriptor named "SmsRetriever.API" from a client builder
 * and options, then passes it to the m_2 superclass. The Activity constructor passes the activity
 * twice, while the Context constructor passes null in the second position.
 */
package app.smsretriever;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.api.m_2;

import auth.account.CarDetailBinding;

public abstract class SmsRetrieverClient extends m_2 {
    private static final h_2 options = new h_2();
    private static final com.google.android.gms.common.api.a clientBuilder = new CarDetailBinding(1);
    /**
     * Static fields initialize in textual order, so clientBuilder and options already exist when
     * API is built from them.
     */
    private static final i_2 API = new i_2("SmsRetriever.API", clientBuilder, options);

    public SmsRetrieverClient(Activity activity) {
        super(activity, activity, API, e_2.a, l_2.c);
    }

    public SmsRetrieverClient(Context context) {
        super(context, null, API, e_2.a, l_2.c);
    }
}
