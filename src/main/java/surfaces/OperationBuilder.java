/*
 * A base for one-shot operations whose subclasses supply start. setProgressIndicator returns the
 * builder for chaining, and Clt simply calls start. Storing the indicator here shows nothing by
 * itself; subclasses read the field.
 */
package surfaces;

import app.selfupdate.ServiceOperation;

/**
 * A background service operation made but not yet started; {@link #start} runs it and returns the
 * running operation. A progress indicator set beforehand shows while it runs.
 */
public abstract class OperationBuilder {
    /** Shown from start until the operation completes; null for none. */
    protected ProgressDialog progressIndicator;

    public abstract ServiceOperation start();

    public OperationBuilder setProgressIndicator(ProgressDialog progressIndicator) {
        this.progressIndicator = progressIndicator;
        return this;
    }

    public ServiceOperation Clt() {
        return start();
    }
}
