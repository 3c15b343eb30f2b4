/*
 * Fills three fields of an existing IncomingCallActivity by looking up each field's type in the
 * given scope and casting the result; it never creates the activity itself.
 */
package io.ralravio.ui.incomingcall;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class IncomingCallActivity__MemberInjector implements MemberInjector<io.ralravio.ui.incomingcall.IncomingCallActivity> {

  @Override public void inject(io.ralravio.ui.incomingcall.IncomingCallActivity target, Scope scope) {
    // The scope argument is used as given, so each binding comes from whichever scope the caller
    // supplies.
    target.callInteractor = (io.ralravio.ui.call.CallInteractorLegacy) scope.getInstance(io.ralravio.ui.call.CallInteractorLegacy.class);
    target.currentUserHolder = (io.ralravio.core.storage.CurrentUserHolder) scope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    target.schedulersProvider = (io.ralravio.core.schedulers.SchedulersProvider) scope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
  }
}
