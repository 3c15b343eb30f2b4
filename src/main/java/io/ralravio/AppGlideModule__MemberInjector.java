/*
 * Fills the okHttpClient field of an AppGlideModule from the scope, using the OkHttpClient bound
 * under the name io.ralravio.core.di.GlideOkHttp.
 */
package io.ralravio;

import okhttp3.OkHttpClient;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppGlideModule__MemberInjector implements MemberInjector<io.ralravio.AppGlideModule> {
  @Override
  public void inject(final io.ralravio.AppGlideModule target, Scope scope) {
    target.okHttpClient = scope.getInstance(OkHttpClient.class, "io.ralravio.core.di.GlideOkHttp");
  }
}
