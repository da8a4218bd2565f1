/*
 * ThreadFactory that hands each runnable to DefaultHeartBeatInfo.a and returns the thread that
 * call produces.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return DefaultHeartBeatInfo.a(runnable);
    }
}
