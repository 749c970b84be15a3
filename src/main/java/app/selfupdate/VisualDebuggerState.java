/*
 * State holder for the visual debugger component: its event subscriber and current DebuggerState.
 */
package app.selfupdate;

public final class VisualDebuggerState extends StateContainer {

    @com.facebook.litho.annotations.Comparable(type = 13)
    public VisualDebuggerEventSubscriber eventSubscriber;

    @com.facebook.litho.annotations.Comparable(type = 13)
    public DebuggerState showreelNativeVisualDebuggerData;

    @Override
    public void applyStateUpdate(StateUpdate stateUpdate) {
        Object[] objArr = stateUpdate.params;
        // Type 0 replaces the data with params[0]; any other type leaves the state unchanged.
        if (stateUpdate.type == 0) {
            MutableRef stateUpdate2 = new MutableRefImpl();
            stateUpdate2.set(this.showreelNativeVisualDebuggerData);
            stateUpdate2.set((DebuggerState) objArr[0]);
            this.showreelNativeVisualDebuggerData = (DebuggerState) stateUpdate2.value;
        }
    }
}
