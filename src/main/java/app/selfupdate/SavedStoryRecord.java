/*
 * Stores a story as serialized bytes next to its key, owner name and title, converting through the
 * GraphQL service in setStory and getStory.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.jni.HybridData;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class SavedStoryRecord {
  public String key;
  public String ownerName;
  public byte[] serializedData;
  public String title;

  public final GraphQLStory getStory() {
    try {
      return GraphQLServiceProvider.getInstance()
          .deserializeTreeFromByteBuffer(ByteBuffer.wrap(this.serializedData),
              GraphQLStory.class, -541423194);
    } catch (IOException | RuntimeException e) {
      // Failures are logged and give null. A record whose serialization failed still has null
      // serializedData, so ByteBuffer.wrap throws and this path also returns null.
      Logger3.logError("VideoStoryRecord", "Error deserializing GraphQLStory.", e);
      return null;
    }
  }

  public final void setStory(GraphQLStory story) {
    // A story whose native data is not valid is rebuilt through the model builder before
    // serializing.
    if (!((HybridData) story).isValid()) {
      story = GQLTypeModelMBuilderShape0S0100000.A04(story).A0p();
    }
    try {
      ByteBuffer serializeTreeToByteBuffer =
          GraphQLServiceProvider.getInstance().serializeTreeToByteBuffer(story);
      byte[] bArr = new byte[serializeTreeToByteBuffer.limit()];
      this.serializedData = bArr;
      serializeTreeToByteBuffer.get(bArr);
    } catch (IOException | RuntimeException e) {
      Logger3.logError("VideoStoryRecord", "Error serializing GraphQLStory.", e);
    }
  }

  public SavedStoryRecord() {
  }

  public SavedStoryRecord(String key, String ownerName, GraphQLStory story, String title) {
    this.key = key;
    this.ownerName = ownerName;
    this.title = title;
    this.setStory(story);
  }
}
