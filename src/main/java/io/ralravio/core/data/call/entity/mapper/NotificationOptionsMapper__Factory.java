/*
 * Gives Toothpick a way to build NotificationOptionsMapper, which takes no constructor arguments,
 * so creation cannot fail for lack of a binding.
 */
package io.ralravio.core.data.call.entity.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationOptionsMapper__Factory implements Factory<NotificationOptionsMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public NotificationOptionsMapper createInstance(Scope scope) {
    // A new mapper is made per request; the unchanged target scope and the false flags mean none
    // is stored for reuse.
    return new NotificationOptionsMapper();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
