/*
 * Supplies PayloadMapper objects by fetching a UrlRepository and a ChatDelegate from the
 * requesting scope and constructing the mapper with them in that order. Every flag method returns
 * false, so nothing is cached and each createInstance call produces a fresh mapper.
 */
package io.ralravio.data.notification.mapper;

import io.ralravio.data.chats.repository.ChatDelegate;
import io.ralravio.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PayloadMapper__Factory implements Factory<PayloadMapper> {
  @Override
  public PayloadMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UrlRepository urlRepositoryParam = targetScope.getInstance(io.ralravio.data.url.UrlRepository.class);
    ChatDelegate chatsDelegateParam = targetScope.getInstance(io.ralravio.data.chats.repository.ChatDelegate.class);
    return new PayloadMapper(urlRepositoryParam, chatsDelegateParam);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Reporting no singleton annotation keeps Toothpick from reusing an earlier PayloadMapper across
   * requests.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
