/*
 * Exposes a nullable WorkManagerAudienceSdk whose value comes from AudienceSdkDelegate.
 */
package app.audience

import app.delegate.AudienceSdkDelegate
import com.mailchimp.sdk.audience.WorkManagerAudienceSdk

abstract class AudienceSdkProperties {

    companion object {
        val audienceSdkContract: WorkManagerAudienceSdk? by AudienceSdkDelegate(21, 0)
    }

}
