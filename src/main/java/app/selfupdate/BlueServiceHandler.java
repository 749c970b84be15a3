package app.selfupdate;

import android.os.Bundle;

import com.facebook.fbservice.service.OperationResult;

/** Does the work of one type of background service operation, from the operation's parameters. */
public interface BlueServiceHandler {
    OperationResult handle(Bundle params) throws Exception;
}
