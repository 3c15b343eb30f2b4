/*
 * Builds a GetBranchesUseCase for Toothpick, handing it the BranchesRepository bound in the
 * requesting scope or its parents. Nothing is cached because every has-annotation flag returns
 * false, so each injection creates a new use case.
 */
package io.ralravio.core.domain;

import io.ralravio.core.data.post.repository.BranchesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetBranchesUseCase__Factory implements Factory<GetBranchesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetBranchesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BranchesRepository param1 = targetScope.getInstance(BranchesRepository.class);
    return new GetBranchesUseCase(param1);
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
   * False tells Toothpick not to reuse one instance across injections.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
