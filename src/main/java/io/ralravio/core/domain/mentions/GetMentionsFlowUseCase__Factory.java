/*
 * Builds a GetMentionsFlowUseCase for Toothpick with the MentionsRepository resolved from the
 * requesting scope or its parents. Every has-annotation flag returns false, so each injection
 * creates a new use case rather than reusing one.
 */
package io.ralravio.core.domain.mentions;

import io.ralravio.core.data.mentions.MentionsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetMentionsFlowUseCase__Factory implements Factory<GetMentionsFlowUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetMentionsFlowUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MentionsRepository param1 = targetScope.getInstance(MentionsRepository.class);
    return new GetMentionsFlowUseCase(param1);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Neither a provided singleton nor a releasable instance is declared, so there is nothing for
   * Toothpick to keep or release later.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
