/*
 * Creates a CallMapper that depends on two repositories, UrlRepository and UsersRepository. Both
 * are pulled from the requesting scope before the constructor runs.
 */
package io.ralravio.core.data.mappers;

import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CallMapper__Factory implements Factory<CallMapper> {
  @Override
  public CallMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UrlRepository component = (io.ralravio.core.data.url.UrlRepository) targetScope.getInstance(io.ralravio.core.data.url.UrlRepository.class);
    UsersRepository component1 = (io.ralravio.core.data.user.repository.UsersRepository) targetScope.getInstance(io.ralravio.core.data.user.repository.UsersRepository.class);
    // The URL repository is the first argument and the users repository the second, matching the
    // resolution order above.
    return new CallMapper(component
        , component1
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With this false, Toothpick treats CallMapper as unscoped and ties no instance to a particular
   * scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
