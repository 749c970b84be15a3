package app.selfupdate;

public class EventFactory {
}
