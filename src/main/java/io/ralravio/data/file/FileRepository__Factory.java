/*
 * Creates a FileRepository for Toothpick by collecting Context, ResourceManager, the
 * FileRalravioApi client, schedulers, the GlobalUploadNotifier and the UrlConfig from the
 * requesting scope. It then passes them to the constructor in that order. With no singleton flag,
 * each request through this factory yields a new repository.
 */
package io.ralravio.data.file;

import android.content.Context;

import io.ralravio.core.network.FileRalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.resources.ResourceManager;
import io.ralravio.data.url.UrlConfig;
import io.ralravio.files.GlobalUploadNotifier;

import toothpick.Factory;
import toothpick.Scope;

public final class FileRepository__Factory implements Factory<FileRepository> {
  @Override
  public FileRepository createInstance(Scope scope) {
    Scope scope$ = getTargetScope(scope);
    Context context = scope$.getInstance(Context.class);
    ResourceManager resourceManager = scope$.getInstance(ResourceManager.class);
    FileRalravioApi fileRalravioApi = scope$.getInstance(FileRalravioApi.class);
    SchedulersProvider schedulersProvider = scope$.getInstance(SchedulersProvider.class);
    // The upload notifier comes from the scope, so repositories built in one scope share a
    // notifier only if the scope binds a single one.
    GlobalUploadNotifier globalUploadNotifier = scope$.getInstance(GlobalUploadNotifier.class);
    UrlConfig urlConfig = scope$.getInstance(UrlConfig.class);
    // There are six positional arguments, and their order must track the FileRepository
    // constructor.
    return new FileRepository(context, resourceManager, fileRalravioApi, schedulersProvider, globalUploadNotifier, urlConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
