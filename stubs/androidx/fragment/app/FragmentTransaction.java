// Stands in for androidx.fragment.app.FragmentTransaction: a batch of add, replace and remove run on commit.
package androidx.fragment.app;

import java.util.ArrayList;

/** Fragment changes collected and then committed to their {@link FragmentManager} together. */
public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;
    private static final int OP_REMOVE = 3;

    private final FragmentManager mManager;
    private final ArrayList<Object[]> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Removes the fragments in the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        // A container id of 0 is accepted here, unlike AndroidX, which throws
        // IllegalArgumentException.
        return op(OP_REPLACE, containerViewId, fragment, null);
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (cmd != OP_REMOVE) {
            // This overwrites without a check, while AndroidX throws IllegalStateException when a
            // fragment's container id changes.
            fragment.mContainerId = containerViewId;
            if (tag != null) {
                fragment.mTag = tag;
            }
        }
        mOps.add(new Object[] {cmd, fragment});
        return this;
    }

    /** Queues the transaction; it runs on the main looper or at the activity's next step. */
    public int commit() {
        checkNotCommitted();
        return mManager.enqueue(this);
    }

    private void checkNotCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    void run() {
        for (Object[] op : mOps) {
            Fragment fragment = (Fragment) op[1];
            switch ((Integer) op[0]) {
                case OP_ADD:
                    mManager.addFragment(fragment);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                        if (old.mContainerId == fragment.mContainerId && old != fragment) {
                            mManager.removeFragment(old);
                        }
                    }
                    if (!mManager.mAdded.contains(fragment)) {
                        mManager.addFragment(fragment);
                    }
                    break;
                default:
                    mManager.removeFragment(fragment);
                    break;
            }
        }
    }
}
