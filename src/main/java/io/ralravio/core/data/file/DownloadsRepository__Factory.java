/*
 * Wires a DownloadsRepository for Toothpick from seven scope dependencies: the Android Context,
 * the local file store, schedulers, a local link mapper, the persistent cookie jar, the URL
 * repository and a FileRepository. FileRepository needs six more dependencies, including a
 * GlobalUploadNotifier, so one request here can pull in a sizeable graph through the factories
 * alongside this one.
 */
package io.ralravio.core.data.file;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import io.ralravio.core.data.mappers.FileLocalLinkMapper;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.LocalFileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadsRepository__Factory implements Factory<DownloadsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public DownloadsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    LocalFileRepository localFileRepository = targetScope.getInstance(io.ralravio.core.storage.database.LocalFileRepository.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    FileLocalLinkMapper fileLocalLinkMapper = targetScope.getInstance(io.ralravio.core.data.mappers.FileLocalLinkMapper.class);
    // The lookup is keyed by the concrete PersistentCookieJar class, so a binding registered only
    // under OkHttp's CookieJar interface would not satisfy it.
    PersistentCookieJar persistentCookieJar = targetScope.getInstance(com.franmontiel.persistentcookiejar.PersistentCookieJar.class);
    UrlRepository urlRepository = targetScope.getInstance(io.ralravio.core.data.url.UrlRepository.class);
    FileRepository fileRepository = targetScope.getInstance(io.ralravio.core.data.file.FileRepository.class);
    return new DownloadsRepository(context, localFileRepository, schedulersProvider, fileLocalLinkMapper, persistentCookieJar, urlRepository, fileRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags stay false, so separate injections get separate DownloadsRepository objects unless a
   * module binds a single instance.
   */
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
