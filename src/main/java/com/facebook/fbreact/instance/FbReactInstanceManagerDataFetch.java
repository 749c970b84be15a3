/*
 * Builds a data fetch for a ReactInstanceManager, starting from either a component scope or an
 * Android context. Each create factory wraps its input in a fresh ComponentScope. It then builds
 * the instance with a context, and the constructor turns that context into a ScopeState injector.
 * buildFetchResult uses that injector to look up a FetchConfig and an Executor, wraps them in a
 * FetchTask and FetchTaskWrapper, and pairs the wrapper with the stored scope. Instances come only
 * from the factories because the constructor is private, and the factories are the only place
 * dataSource is set.
 */
package com.facebook.fbreact.instance;

import app.selfupdate.AndroidComponentContext;
import app.selfupdate.ComponentScope;
import app.selfupdate.DataFetch;
import common.DataFetchOptions;
import common.FetchConfig;
import common.FetchResult;
import common.FetchResults;
import common.FetchTask;
import common.FetchTaskWrapper;
import app.selfupdate.ScopeState;
import common.ServiceLocator;

import android.content.Context;

import java.util.concurrent.Executor;

/** Fetch data for ReactInstanceManager */
public class FbReactInstanceManagerDataFetch extends DataFetch {

  private ComponentScope dataSource;
  public ScopeState injector;

  private FbReactInstanceManagerDataFetch(Context context) {
    ServiceLocator serviceLocator = ServiceLocator.get(context);
    ScopeState injector = new ScopeState(2, serviceLocator);
    this.injector = injector;
  }

  @Override
  public final FetchResult buildFetchResult() {
    ComponentScope dataSource = this.dataSource;
    ScopeState injector = this.injector;
    // Both services are looked up through the same injector and cast without checks, so a service
    // of another type fails here with a ClassCastException.
    Object service = ServiceLocator.getService(0, 41426, injector);
    FetchConfig fetchConfig = (FetchConfig) service;
    Object executorService = ServiceLocator.getService(1, 34297, injector);
    Executor fetchExecutor = (Executor) executorService;
    FetchTask fetchTask = new FetchTask(fetchExecutor, fetchConfig);
    FetchTaskWrapper taskWrapper = new FetchTaskWrapper(fetchTask);
    return FetchResults.create(dataSource, taskWrapper);
  }

  public static FbReactInstanceManagerDataFetch create(ComponentScope componentScope, DataFetchOptions fetchOptions) {
    ComponentScope dataSource = new ComponentScope(componentScope);
    // The passed scope must be an AndroidComponentContext; any other scope throws a
    // ClassCastException before a fetch is built.
    Context androidContext = ((AndroidComponentContext) componentScope).getAndroidContext();
    FbReactInstanceManagerDataFetch fetch = new FbReactInstanceManagerDataFetch(androidContext);
    fetch.dataSource = dataSource;
    return fetch;
  }

  public static FbReactInstanceManagerDataFetch create(Context context, DataFetchOptions fetchOptions) {
    ComponentScope dataSource = new ComponentScope(context, fetchOptions);
    // The service locator is built from the application context, while the new scope keeps the
    // context that was passed in.
    FbReactInstanceManagerDataFetch fetch = new FbReactInstanceManagerDataFetch(context.getApplicationContext());
    fetch.dataSource = dataSource;
    return fetch;
  }
}
