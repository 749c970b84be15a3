package app.selfupdate;

/**
 * Where a live stream's audio recorder logs what it sees (service 41057): the Facecast logger.
 */
public class AudioRecordLogHolder {
    public final FacecastLogger facecastLogger;

    public AudioRecordLogHolder(Injector injector) {
        this.facecastLogger = FacecastLogger.create(injector);
    }
}
