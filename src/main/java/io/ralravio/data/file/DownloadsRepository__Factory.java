/*
 * Wires a DownloadsRepository for Toothpick out of eight dependencies taken from the requesting
 * scope: Context, the local file store, schedulers, a file-link mapper, the persistent cookie jar,
 * the URL repository, the FileRepository and a Fetch download client. All lookups finish before
 * the constructor runs, so a lookup that throws stops construction before any repository exists.
 */
package io.ralravio.data.file;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.tonyodev.fetch2.Fetch;

import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.LocalFileRepository;
import io.ralravio.data.mappers.FileLocalLinkMapper;
import io.ralravio.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadsRepository__Factory implements Factory<DownloadsRepository> {
  @Override
  public DownloadsRepository createInstance(Scope scope) {
    Scope scope$ = getTargetScope(scope);
    Context context = scope$.getInstance(Context.class);
    LocalFileRepository localFileRepository = scope$.getInstance(LocalFileRepository.class);
    SchedulersProvider schedulersProvider = scope$.getInstance(SchedulersProvider.class);
    FileLocalLinkMapper fileLocalLinkMapper = scope$.getInstance(FileLocalLinkMapper.class);
    // This is requested by the concrete PersistentCookieJar class, so the scope must be able to
    // supply that exact class.
    PersistentCookieJar cookieJar = scope$.getInstance(PersistentCookieJar.class);
    UrlRepository urlRepository = scope$.getInstance(UrlRepository.class);
    // FileRepository has its own factory in this package, so unless the scope binds an instance,
    // this lookup can create a separate FileRepository.
    FileRepository fileRepository = scope$.getInstance(FileRepository.class);
    Fetch fetch = scope$.getInstance(Fetch.class);
    // The parameter order mirrors the DownloadsRepository constructor; change the lookups above
    // together with any constructor change.
    return new DownloadsRepository(context, localFileRepository, schedulersProvider, fileLocalLinkMapper, cookieJar, urlRepository, fileRepository, fetch);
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
