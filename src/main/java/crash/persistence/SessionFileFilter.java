/*
 * FileFilter that accepts a file when CrashlyticsReportPersistence.d returns true for that file
 * and the session id given at construction.
 */
package crash.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FileFilter;

public final class SessionFileFilter implements FileFilter {
    public final String sessionId;

    public SessionFileFilter(String str) {
        this.sessionId = str;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        return CrashlyticsReportPersistence.d(file, this.sessionId);
    }
}
