package surfaces;

import app.selfupdate.ServiceOperation;

/**
 * A background service operation made but not yet started; {@link #start} runs it and returns the
 * running operation.
 */
public abstract class OperationBuilder {

    public abstract ServiceOperation start();

    public ServiceOperation Clt() {
        return start();
    }
}
