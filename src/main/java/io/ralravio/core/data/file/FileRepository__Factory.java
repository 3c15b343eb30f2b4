/*
 * Constructs a FileRepository for Toothpick from the Android Context, a resource manager, the file
 * network API, schedulers, a GlobalUploadNotifier and the URL config, all read from the requesting
 * scope. DownloadsRepository__Factory requests a FileRepository, so it depends on everything
 * listed here.
 */
package io.ralravio.core.data.file;

import android.content.Context;

import io.ralravio.core.network.file.FileRalravioApi;
import io.ralravio.core.network.host.UrlConfig;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.resources.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class FileRepository__Factory implements Factory<FileRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public FileRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    ResourceManager resourceManager = targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    FileRalravioApi fileRalravioApi = targetScope.getInstance(io.ralravio.core.network.file.FileRalravioApi.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // GlobalUploadObserver__Factory hands this same type to each observer. FileRepository and the
    // observers reach the same notifier only if the scope binds one instance, because
    // GlobalUploadNotifier__Factory on its own builds a new one per request.
    GlobalUploadNotifier globalUploadNotifier = targetScope.getInstance(io.ralravio.core.data.file.GlobalUploadNotifier.class);
    UrlConfig urlConfig = targetScope.getInstance(io.ralravio.core.network.host.UrlConfig.class);
    return new FileRepository(context, resourceManager, fileRalravioApi, schedulersProvider, globalUploadNotifier, urlConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
