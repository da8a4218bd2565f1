/*
 * Parcelable record of a timestamp, an array of RawPayload entries, a scan result and a
 * scan-enabled flag, written as SafeParcel fields 2 to 5; CREATOR comes from ParcelCreatorFactory
 * selected by 21.
 */
package app.safetynet;

import android.os.Parcel;
import android.os.Parcelable;

import auth.fido.ParcelCreatorFactory;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import parcelio.ParcelWriter;

public final class HarmfulAppsData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<HarmfulAppsData> CREATOR = new ParcelCreatorFactory(21);
    public final RawPayload[] apps;
    public final boolean scanEnabled;
    public final int scanResult;
    public final long timestamp;

    public HarmfulAppsData(long timestamp, RawPayload[] apps, int scanResult, boolean scanEnabled) {
        this.timestamp = timestamp;
        this.apps = apps;
        this.scanEnabled = scanEnabled;
        // When scanning is disabled, the given result is discarded and -1 is stored; for example,
        // (t, apps, 3, false) keeps scanResult at -1. writeToParcel sends the stored value
        // unchanged.
        if (scanEnabled) {
            this.scanResult = scanResult;
        } else {
            this.scanResult = -1;
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(20293, parcel);
        // Each primitive field is preceded by a header giving its field id and byte size: 8 for
        // the long, 4 for each int.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeTypedArray(parcel, 3, this.apps, flags);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.scanResult);
        ParcelWriter.writeHeader(parcel, 5, 4);
        // The boolean travels as an int, 1 for true and 0 for false.
        parcel.writeInt(this.scanEnabled ? 1 : 0);
        ParcelWriter.finishObject(start, parcel);
    }
}
