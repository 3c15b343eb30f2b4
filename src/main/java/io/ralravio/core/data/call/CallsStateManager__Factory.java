/*
 * Creates the single CallsStateManager that lives in the root scope, built from CurrentUserHolder,
 * CallMapper, CallPlatformIntractions and MediaRepository.
 */
package io.ralravio.core.data.call;

import io.ralravio.core.data.mappers.CallMapper;
import io.ralravio.core.data.media.MediaRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsStateManager__Factory implements Factory<CallsStateManager> {
  @Override
  @SuppressWarnings("unchecked")
  public CallsStateManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CurrentUserHolder currentUserHolder = (CurrentUserHolder) targetScope.getInstance(CurrentUserHolder.class);
    CallMapper callMapper = (CallMapper) targetScope.getInstance(CallMapper.class);
    CallPlatformIntractions callPlatformIntractions = (CallPlatformIntractions) targetScope.getInstance(CallPlatformIntractions.class);
    MediaRepository mediaRepository = (MediaRepository) targetScope.getInstance(MediaRepository.class);
    CallsStateManager callsStateManager = new CallsStateManager(
        currentUserHolder,
        callMapper,
        callPlatformIntractions,
        mediaRepository
    );
    return callsStateManager;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Redirecting to the root scope means dependencies are looked up there rather than in the
    // caller's scope. Anything bound only in a child scope is invisible to this manager, and its
    // lifetime follows the root scope.
    Scope scopeAnnotationScope = scope.getRootScope();
    return scopeAnnotationScope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * The true scope and singleton flags tell Toothpick to bind the first instance in the target
   * scope and return that same instance for later requests.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
