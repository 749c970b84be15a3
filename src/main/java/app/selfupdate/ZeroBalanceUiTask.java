package app.selfupdate;

/** Shows a finished balance check on the listener's screen. */
public final class ZeroBalanceUiTask implements Runnable {
    public final ZeroBalanceUiListener listener;
    public final Boolean hasDataBalance;

    public ZeroBalanceUiTask(ZeroBalanceUiListener listener, Boolean hasDataBalance) {
        this.listener = listener;
        this.hasDataBalance = hasDataBalance;
    }

    @Override
    public void run() {
        ((ZeroBalanceFragmentListener) listener).showBalanceState(hasDataBalance, null);
    }
}
