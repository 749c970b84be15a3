package app.selfupdate;

/** A pool of the client-ranked feed as the story collection worker looks it up (service 41670). */
public class PoolContainer2 extends StoryPool {
}
