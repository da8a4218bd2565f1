/*
 * Handles uncaught exceptions by walking the throwable's cause chain. At the first stack frame
 * that f_2.d accepts, it passes the original throwable to c_2.c, and to d_2.c with CrashReport,
 * whose result runs via b(). Whether or not a report was made, the crash then goes to the wrapped
 * handler.
 */
package crash;

import g5.m_2;

import mg.c_2;
import mg.d_2;
import mg.f_2;

public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    public static final m_2 logger = new m_2(25, 0);
    public static final String tag = CrashReportingHandler.class.getCanonicalName();
    public static CrashReportingHandler instance;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportingHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        vc.a.s(t, "t");
        vc.a.s(e, "e");
        Throwable previous = null;
        Throwable current = e;
        // Walk the cause chain and report once, at the first frame accepted by the stack filter.
        outer:
        while (current != null && current != previous) {
            for (StackTraceElement element : current.getStackTrace()) {
                vc.a.r(element, "element");
                if (f_2.d(element)) {
                    c_2.c(e);
                    d_2.c(e, n5.a.CrashReport).b();
                    break outer;
                }
            }
            // Keeping previous ends the walk when getCause returns the same throwable, which would
            // otherwise loop forever.
            previous = current;
            current = current.getCause();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
