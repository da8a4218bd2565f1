package advertising;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts itself from the constructor. It waits up to timeoutMs for doneLatch, then unbinds (zza())
 * the client if the client can still be reached.
 */
public final class AdvertisingIdWatchdog extends Thread {
    public final WeakReference clientRef;
    public final long timeoutMs;
    public final CountDownLatch doneLatch;
    public boolean timedOut;

    public AdvertisingIdWatchdog(AdvertisingIdClient client, long timeoutMs) {
        // Held weakly so the watchdog does not keep a dropped client alive; a collected client is
        // skipped.
        this.clientRef = new WeakReference(client);
        this.timeoutMs = timeoutMs;
        this.doneLatch = new CountDownLatch(1);
        this.timedOut = false;
        this.start();
    }

    @Override
    public final void run() {
        WeakReference clientRef = this.clientRef;
        try {
            // Shut the client down if the latch is not counted down in time.
            if (!this.doneLatch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient client = (AdvertisingIdClient) clientRef.get();
                if (client != null) {
                    client.zza();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException exception) {
            AdvertisingIdClient client = (AdvertisingIdClient) clientRef.get();
            if (client != null) {
                client.zza();
                this.timedOut = true;
            }
        }
    }
}
