/*
 * Value object for a chosen date range in which either end may be null, as when only a start has
 * been picked. equals and hashCode look only at the two dates, so the lazy summary never affects
 * equality. The summary is built by a SummaryFactory on first access.
 */
package calendar;

import java.time.LocalDate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import lambdas.SummaryFactory;

public final class DateSelection {
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final Lazy summary;

    public DateSelection(LocalDate startDate, LocalDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // NONE means no locking, so the summary must be read from a single thread.
        this.summary = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SummaryFactory(this, 9));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateSelection)) {
            return false;
        }
        DateSelection other = (DateSelection) obj;
        if (!Intrinsics.areEqual(this.startDate, other.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, other.endDate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int startHash;
        if (this.startDate == null) {
            startHash = 0;
        } else {
            startHash = this.startDate.hashCode();
        }
        // Gives 31 * start + end, with a null date counted as 0, so two null dates hash to 0.
        startHash *= 31;
        int endHash = 0;
        if (this.endDate != null) {
            endHash = this.endDate.hashCode();
        }
        return startHash + endHash;
    }

    @Override
    public String toString() {
        return "DateSelection(startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
