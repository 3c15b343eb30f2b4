/*
 * Sets BaseActivity's navigatorHolder field to the NavigatorHolder that the scope resolves, so the
 * field stays unset until inject has run.
 */
package io.ralravio.ui.global;

import com.github.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {
  @Override
   public void inject(BaseActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
