/*
 * Builds an EditServerAddressInteractorImpl for Toothpick by fetching its single dependency, a
 * DynamicHostUrlRepository, from the scope it is asked to create in. The remaining methods all
 * report false, so Toothpick treats the class as unscoped, not a singleton and not releasable.
 */
package io.ralravio.ui.advancedoptions.editserveraddress;

import toothpick.Factory;
import toothpick.Scope;

public final class EditServerAddressInteractorImpl__Factory implements Factory<io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractorImpl> {
  @Override
  public io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractorImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the lookup below runs in the caller's
    // scope and, through Toothpick's usual lookup, its parents.
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.network.host.DynamicHostUrlRepository dynamicHostUrlRepository = targetScope.getInstance(io.ralravio.core.network.host.DynamicHostUrlRepository.class);
    // A new interactor is constructed on every call; nothing here keeps or reuses an earlier
    // instance.
    return new io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractorImpl(dynamicHostUrlRepository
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
