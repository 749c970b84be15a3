package app.selfupdate;

/**
 * The steps involved in publishing a post.
 **/
public enum PublishStep {

  /**
   * Upload step first, then the mutation step that publishes the post.
   */
  UPLOAD_PUBLISH_STEP, MUTATION_PUBLISH_STEP,

}
