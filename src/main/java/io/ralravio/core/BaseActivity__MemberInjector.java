/*
 * Fills the navigatorHolder field of an existing BaseActivity with the NavigatorHolder that the
 * given Toothpick scope resolves.
 */
package io.ralravio.core;

import com.github.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the fields of {@link BaseActivity}.
 */
public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {
  @Override
  public void inject(BaseActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
