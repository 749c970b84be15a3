/*
 * Singleton StoryCollectionListener whose every callback has an empty body. Inserts, changes,
 * removals, moves, key changes, attachments, clears and replacements are all accepted and ignored.
 * It can be supplied wherever a listener is required but no reaction is wanted.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class ExtensionListenerNoOp implements StoryCollectionListener {
   /**
    * Static slot for a shared instance; nothing in this class assigns it.
    */
   public static volatile ExtensionListenerNoOp instance;

   @Override
   public final void onStoryInserted(Integer type, StoryRankingData data, int position, boolean flag, int count) {
   }

   @Override
   public final void onStoryChanged(Integer type, StoryRankingData data, String key) {
   }

   @Override
   public final void onStoriesCleared(Integer type, int count) {
   }

   @Override
   public final void onStoryRemoved(Integer type, StoryRankingData data, int position) {
   }

   @Override
   public final void onStoryKeyChanged(Integer type, String oldKey, String newKey) {
   }

   @Override
   public final void onStoryMoved(Integer type, StoryRankingData data, int toIndex, int fromIndex, int position) {
   }

   @Override
   public final void onStoryAttached(Integer type, StoryRankingData data, String key) {
   }

   @Override
   public final void onStoriesReplaced(Integer type, LinkedHashMap stories, List keys) {
   }
}
