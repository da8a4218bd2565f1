package passkey;

import c7.c_2;

/**
 * Holds static constants only; being abstract, it is never created directly.
 */
public abstract class PasskeyFeatures {
    public static final c_2 privilegedApiListFeature;
    public static final c_2 userVerifyingAvailableFeature;
    public static final c_2 userVerifyingAvailableForCredentialFeature;

    static {
        userVerifyingAvailableForCredentialFeature = new c_2("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        userVerifyingAvailableFeature = new c_2("is_user_verifying_platform_authenticator_available", 1L);
        privilegedApiListFeature = new c_2("privileged_api_list_credentials", 2L);
    }
}
