/*
 * Remote source whose native peer is built from a GraphQL service, an async executor factory and a
 * single shared query, then handed to the ARClassRemoteSource base.
 */
package com.facebook.cameracore.mediapipeline.arclass.remotesource.graphql;

import app.selfupdate.GraphQLQuery;
import app.selfupdate.NativeLibraryLoader;

import com.facebook.cameracore.mediapipeline.arclass.common.ARClassRemoteSource;
import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.jni.HybridData;

public class GraphQLARClassRemoteSource extends ARClassRemoteSource {
  /**
   * One query object shared by every instance, created once in the static block right after the
   * native library loads.
   */
  private static final GQSQStringShape0S0000000_0 queryString;

  static {
    NativeLibraryLoader.load("arclass-graphql");
    queryString = new GQSQStringShape0S0000000_0(90);
  }

  public GraphQLARClassRemoteSource(
      GraphQLServiceJNI graphQLServiceJni, AndroidAsyncExecutorFactory executorFactory) {
    // initHybrid runs as the argument to super, so the native peer exists before the base stores
    // it; the query object is cast to GraphQLQuery to read its text and queryId.
    super(
        GraphQLARClassRemoteSource.initHybrid(
            graphQLServiceJni,
            executorFactory,
            ((GraphQLQuery) queryString).getQueryString(),
            ((GraphQLQuery) queryString).queryId));
  }

  private static native HybridData initHybrid(
      GraphQLServiceJNI graphQLServiceJni,
      AndroidAsyncExecutorFactory executorFactory,
      String queryString,
      long queryId);
}
