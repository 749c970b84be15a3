/*
 * Declares a GraphQL mutation by passing its name, the private_gallery_media_create field, the
 * "input" string and the GSTModelShape1S0000000 result class to GraphQLMutationBase.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

public final class PrivateGalleryMediaCreateMutation extends GraphQLMutationBase {
  public PrivateGalleryMediaCreateMutation() {
    super(GSTModelShape1S0000000.class, 921409211, 921409211L, false, true, 96, "PrivateGalleryMediaCreateMutation", "private_gallery_media_create", "input", 921409211L);
  }
}
