package app.selfupdate;

/**
 * The story pool service 41670 answers with: its stories are held in memory only, and a new
 * process starts with it empty.
 */
public class InMemoryStoryPool extends StoryPool {
}
