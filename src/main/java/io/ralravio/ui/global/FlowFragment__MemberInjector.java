/*
 * Fills a FlowFragment's navigatorHolder and router fields from the given Toothpick scope; direct
 * assignment requires those fields to be visible within this package.
 */
package io.ralravio.ui.global;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FlowFragment__MemberInjector implements MemberInjector<FlowFragment> {
  @Override
  public void inject(FlowFragment target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
    target.router = scope.getInstance(Router.class);
  }
}
