package lambdas;

import java.time.temporal.ChronoUnit;

import calendar.DateSelection;
import kotlin.jvm.functions.Function0;

/** The days between a selection's start and end; null until both are set. */
public final class SummaryFactory implements Function0<Long> {
    public final DateSelection selection;
    public final int kind;

    public SummaryFactory(DateSelection selection, int kind) {
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public Long invoke() {
        if (selection.startDate == null || selection.endDate == null) {
            return null;
        }
        return ChronoUnit.DAYS.between(selection.startDate, selection.endDate);
    }
}
