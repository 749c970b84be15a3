package app.selfupdate;

/** Posted on a player's bus once its video has started to play. */
public final class AfterVideoPlayedEvent extends BaseEvent {
}
