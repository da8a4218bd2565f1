/*
 * Declares three Play services Feature descriptors, each a feature name with a version number: the
 * two user-verifying-authenticator checks at version 1 and the privileged credential list at
 * version 2.
 */
package passkey;

import com.google.android.gms.common.Feature;

public abstract class PasskeyFeatures {
    public static final Feature privilegedApiListFeature;
    public static final Feature userVerifyingAvailableFeature;
    public static final Feature userVerifyingAvailableForCredentialFeature;

    static {
        userVerifyingAvailableForCredentialFeature = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        userVerifyingAvailableFeature = new Feature("is_user_verifying_platform_authenticator_available", 1L);
        privilegedApiListFeature = new Feature("privileged_api_list_credentials", 2L);
    }
}
