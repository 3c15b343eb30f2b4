/*
 * Gives Toothpick a way to construct NotificationOptionsMapper, which takes no constructor
 * arguments, so createInstance ignores the scope it receives. getTargetScope returns the given
 * scope as is, and each annotation flag is false.
 */
package io.ralravio.data.call.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationOptionsMapper__Factory implements Factory<NotificationOptionsMapper> {
  @Override
  public NotificationOptionsMapper createInstance(Scope scope) {
    // A fresh mapper on every call, and nothing is stored here.
    return new NotificationOptionsMapper();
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
