/*
 * Registers the uploader factory under 40960 and an UploadOperationHandler for each operation
 * constant, each bound to the service locator current when register runs.
 */
package app.selfupdate;

import X.ConstantsHolder;

import com.facebook.fbservice.service.BlueService;

/**
 * The video uploader (service 40960) and the upload operations of the blue service, which the
 * upload manager starts by their operation types.
 */
public final class VideoUploadServices {
    private VideoUploadServices() {
    }

    public static void register() {
        ServiceLocator.register(40960, VideoUploader::new);
        // Each of the four operations gets its own handler instance.
        for (int operation : new int[] {597, 810, 369, 668}) {
            BlueService.registerHandler(ConstantsHolder.get(operation),
                    new UploadOperationHandler(ServiceLocator.current()));
        }
    }
}
