package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import text.StringConcat;

import java.util.Arrays;

public final class CoseAlgorithmParam implements Parcelable
{
    public static final Parcelable.Creator<CoseAlgorithmParam> CREATOR = new IndexedCreator(22);
    public final CoseAlgorithm algorithm;

    public CoseAlgorithmParam(CoseAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Looks up CoseAlgorithmType first, then CoseAlgorithmVariant, and the first match wins. Any
     * other value throws, e.g. n = 7 gives "Algorithm with COSE value 7 not supported".
     */
    public static CoseAlgorithmParam fromCoseValue(int n) throws CoseAlgorithmException {
        // -262 maps straight to RS1 without searching the tables
        if (n == -262) {
            return new CoseAlgorithmParam(CoseAlgorithmType.RS1);
        }
        for (CoseAlgorithmType p : CoseAlgorithmType.values()) {
            if (p.coseValue != n) continue;
            return new CoseAlgorithmParam(p);
        }
        for (CoseAlgorithmVariant p : CoseAlgorithmVariant.values()) {
            if (p.coseValue != n) continue;
            return new CoseAlgorithmParam(p);
        }
        throw new CoseAlgorithmException(StringConcat.join("Algorithm with COSE value ", n, " not supported"));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CoseAlgorithmParam)) {
            return false;
        }
        CoseAlgorithmParam other = (CoseAlgorithmParam)object;
        return this.algorithm.getCoseValue() == other.algorithm.getCoseValue();
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.algorithm});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the bare COSE int is written, with no object header. It is a plain Parcelable, not
        // a SafeParcelableBase.
        parcel.writeInt(algorithm.getCoseValue());
    }
}
