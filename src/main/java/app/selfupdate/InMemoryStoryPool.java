package app.selfupdate;

/**
 * The pool that answers service 41670: its stories kept in memory. The pool set and the story
 * removal look it up under this name.
 */
public class InMemoryStoryPool extends PoolContainer2 {
}
