package auth.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Common base type for authenticator requests. It adds nothing to AbstractSafeParcelable.
 */
public abstract class AuthenticatorRequest extends AbstractSafeParcelable
{
}
