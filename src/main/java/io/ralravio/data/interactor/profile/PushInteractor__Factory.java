/*
 * Assembles a PushInteractor for Toothpick from four dependencies taken from one scope: a Context,
 * a SchedulersProvider, the RalravioApi client and an InfoDumpHolder. All lookups go through
 * getTargetScope, which returns the caller's scope, and the values are passed to the constructor
 * in the order it declares.
 */
package io.ralravio.data.interactor.profile;

import android.content.Context;

import io.ralravio.core.data.infoDump.InfoDumpHolder;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PushInteractor__Factory implements Factory<PushInteractor> {

  public PushInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four lookups run in sequence before construction, so if any of them throws, no
    // PushInteractor is created.
    Context context = targetScope.getInstance(Context.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    RalravioApi ralravioApi = targetScope.getInstance(RalravioApi.class);
    InfoDumpHolder infoDumpHolder = targetScope.getInstance(InfoDumpHolder.class);
    return new PushInteractor(context, schedulersProvider, ralravioApi, infoDumpHolder);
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
