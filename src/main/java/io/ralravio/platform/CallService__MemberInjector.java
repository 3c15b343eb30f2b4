/*
 * Fills CallService.prefs with the SharedPreferences bound under the given name, and the name must
 * match that binding exactly.
 */
package io.ralravio.platform;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CallService__MemberInjector implements MemberInjector<CallService> {
  @Override
  public void inject(CallService target, Scope scope) {
    target.prefs = scope.getInstance(android.content.SharedPreferences.class, "io.ralravio.core.di.RalravioSharedPreferences");
  }
}
