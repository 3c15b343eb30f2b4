/*
 * Lets Toothpick build a CaptchaRequestNotifier through its no-argument constructor;
 * createInstance ignores the scope because there are no dependencies to resolve.
 */
package io.ralravio.core.system.navigation;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CaptchaRequestNotifier__Factory implements Factory<CaptchaRequestNotifier> {

  public CaptchaRequestNotifier createInstance(Scope scope) {
    return new CaptchaRequestNotifier();
  }

  // Every annotation flag is false and getTargetScope passes the scope through, so the notifier is
  // treated as unscoped and a new one is made on each createInstance call.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
