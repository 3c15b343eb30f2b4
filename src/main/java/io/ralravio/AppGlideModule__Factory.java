/*
 * Builds AppGlideModule instances for Toothpick. createInstance calls the no-argument constructor,
 * then hands the new object and the scope to the member injector, which fills its injected fields.
 * getTargetScope returns its argument unchanged, and every has...Annotation method returns false.
 */
package io.ralravio;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppGlideModule__Factory implements Factory<io.ralravio.AppGlideModule> {
  private MemberInjector<io.ralravio.AppGlideModule> memberInjector = new io.ralravio.AppGlideModule__MemberInjector();

  @Override
  public io.ralravio.AppGlideModule createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    io.ralravio.AppGlideModule appGlideModule = new io.ralravio.AppGlideModule();
    // Fields are set only after construction, so the constructor cannot rely on okHttpClient being
    // present.
    memberInjector.inject(appGlideModule, targetScope);
    return appGlideModule;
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
