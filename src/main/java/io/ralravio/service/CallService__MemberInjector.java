package io.ralravio.service;

import android.content.SharedPreferences;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CallService__MemberInjector implements MemberInjector<CallService> {
  @Override
  public void inject(CallService target, Scope scope) {
    // This name must match the RalravioSharedPreferences qualifier binding exactly, or the lookup
    // fails.
    target.prefs = scope.getInstance(SharedPreferences.class, "io.ralravio.di.qualifiers.RalravioSharedPreferences");
  }
}
