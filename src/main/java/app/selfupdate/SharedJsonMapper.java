package app.selfupdate;

/**
 * The application's one JSON mapper, as the streaming config parser holds it.
 */
public interface SharedJsonMapper {
    static SharedJsonMapper getDefault() {
        return JsonMapperHolder.getInstance();
    }
}
