package navigation;

public final class ServiceStartHelper {
    public final ServiceLauncher owner;

    public ServiceStartHelper(ServiceLauncher owner) {
        this.owner = owner;
    }

    /**
     * Delegates to the owner's stop, so both paths share one shutdown.
     */
    public final void stop() {
        ServiceLauncher owner = this.owner;
        vc.a.s(owner, "this$0");
        owner.stop();
    }
}
