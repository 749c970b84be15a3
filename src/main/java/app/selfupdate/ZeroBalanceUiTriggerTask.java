package app.selfupdate;

/**
 * Shows a finished balance check where the carrier has its own portal (web view or generic
 * portal features): the screen points at the portal the upsell flow was in.
 */
public final class ZeroBalanceUiTriggerTask implements Runnable {
    public final ZeroBalanceUiListener listener;
    public final Boolean hasDataBalance;
    public final ZeroTriggerType trigger;

    public ZeroBalanceUiTriggerTask(ZeroBalanceUiListener listener, Boolean hasDataBalance, ZeroTriggerType trigger) {
        this.listener = listener;
        this.hasDataBalance = hasDataBalance;
        this.trigger = trigger;
    }

    @Override
    public void run() {
        ((ZeroBalanceFragmentListener) listener).showBalanceState(hasDataBalance, trigger);
    }
}
