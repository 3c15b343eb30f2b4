/*
 * Fills CallFragment's eglBase field with the EglBase instance that the given scope resolves, and
 * leaves every other field of the fragment as it was.
 */
package io.ralravio.ui.call;

import org.webrtc.EglBase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CallFragment__MemberInjector implements MemberInjector<CallFragment> {
  @Override
   public void inject(CallFragment target, Scope scope) {
    target.eglBase = scope.getInstance(EglBase.class);
  }
}
