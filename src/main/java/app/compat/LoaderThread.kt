package app.compat

/**
 * The "GmsDynamite" thread whose context class loader CompatUtils hands out; it only waits,
 * until it is interrupted.
 */
class LoaderThread(group: ThreadGroup) : Thread(group, "GmsDynamite") {
    override fun run() {
        synchronized(this) {
            try {
                while (true) (this as Object).wait()
            } catch (e: InterruptedException) {
            }
        }
    }
}
