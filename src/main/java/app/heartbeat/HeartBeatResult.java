/*
 * Immutable value pairing a non-null SDK name with a millisecond count, implementing
 * SdkHeartBeatResult with value equality, a matching hash and a readable string form.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.SdkHeartBeatResult;

public final class HeartBeatResult extends SdkHeartBeatResult {
    public final long millis;
    public final String sdkName;

    public HeartBeatResult(String sdkName, long millis) {
        // Rejecting null here lets equals, hashCode and toString call sdkName methods without
        // checks.
        if (sdkName == null) {
            throw new NullPointerException("Null sdkName");
        }
        this.sdkName = sdkName;
        this.millis = millis;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters of any SdkHeartBeatResult, so another implementation with
        // the same name and millis counts as equal.
        if (!(obj instanceof SdkHeartBeatResult)) {
            return false;
        }
        SdkHeartBeatResult sdkHeartBeatResult = (SdkHeartBeatResult) obj;
        return this.sdkName.equals(sdkHeartBeatResult.getSdkName()) && this.millis == sdkHeartBeatResult.getMillis();
    }

    @Override // com.google.firebase.heartbeatinfo.SdkHeartBeatResult
    public final long getMillis() {
        return this.millis;
    }

    @Override // com.google.firebase.heartbeatinfo.SdkHeartBeatResult
    public final String getSdkName() {
        return this.sdkName;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long millis = this.millis;
        // Folds the 64-bit millis into an int by XORing its high half into its low half, then
        // mixes in the name hash with 1000003. For example, millis 4294967297 (2^32+1) folds to 1
        // ^ 1 = 0.
        return ((this.sdkName.hashCode() ^ 1000003) * 1000003) ^ ((int) (millis ^ (millis >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        return "SdkHeartBeatResult{sdkName=" + this.sdkName + ", millis=" + this.millis + "}";
    }
}
