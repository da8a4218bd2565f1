/*
 * Wraps a FIDO2 COSE algorithm as a Parcelable. fromCoseValue resolves an integer identifier
 * against the RSA and then the EC2 enum tables, and writeToParcel writes only that integer with no
 * object framing. Two instances are equal when their algorithms share a COSE value.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.Algorithm;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException;
import com.google.android.gms.fido.fido2.api.common.EC2Algorithm;
import com.google.android.gms.fido.fido2.api.common.RSAAlgorithm;

import java.util.Arrays;

public final class CoseAlgorithmParam implements Parcelable
{
    public static final Parcelable.Creator<CoseAlgorithmParam> CREATOR = new IndexedCreator(22);
    public final Algorithm algorithm;

    public CoseAlgorithmParam(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Looks up RSAAlgorithm first, then EC2Algorithm, and the first match wins. Any
     * other value throws, e.g. n = 7 gives "Algorithm with COSE value 7 not supported".
     */
    public static CoseAlgorithmParam fromCoseValue(int n) throws UnsupportedAlgorithmIdentifierException {
        // -262 maps straight to RS1 without searching the tables
        if (n == -262) {
            return new CoseAlgorithmParam(RSAAlgorithm.RS1);
        }
        // Each constant's COSE value is compared against n, and the first match is returned.
        for (RSAAlgorithm p : RSAAlgorithm.values()) {
            if (p.getAlgoValue() != n) continue;
            return new CoseAlgorithmParam(p);
        }
        // The EC2 table is searched only when no RSA constant matched, so a value present in both
        // tables resolves to RSA.
        for (EC2Algorithm p : EC2Algorithm.values()) {
            if (p.getAlgoValue() != n) continue;
            return new CoseAlgorithmParam(p);
        }
        throw new UnsupportedAlgorithmIdentifierException(n);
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
        // Equality goes by the COSE integer alone, so different Algorithm objects reporting the
        // same value compare equal.
        return this.algorithm.getAlgoValue() == other.algorithm.getAlgoValue();
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.algorithm});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This is a plain int with no header, unlike the other classes here that wrap their field
        // in beginObject and finishObject.
        parcel.writeInt(algorithm.getAlgoValue());
    }
}
