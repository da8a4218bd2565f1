package auth.parcel;

/**
 * Common base type for authenticator requests. It adds nothing to RequestBase.
 */
public abstract class AuthenticatorRequest extends RequestBase
{
}
