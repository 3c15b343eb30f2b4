/*
 * Creates a PostsSearchPresenter by fetching six dependencies from the Toothpick scope it is given
 * and handing them to the constructor in that order. The interactor is requested by its interface
 * type, so the scope must bind PostsSearchInteractor to some implementation. Without that binding
 * the lookup throws and no presenter is built.
 */
package io.ralravio.ui.postssearch;

import io.ralravio.core.presentation.flow.FlowRouter;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.system.message.SystemMessageNotifier;
import io.ralravio.ui.chat.CurrentChatBundle;
import io.ralravio.ui.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class PostsSearchPresenter__Factory implements Factory<PostsSearchPresenter> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public PostsSearchPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PostsSearchInteractor arg0 = targetScope.getInstance(PostsSearchInteractor.class);
    io.ralravio.ui.chat.CurrentChatBundle arg1 = targetScope.getInstance(io.ralravio.ui.chat.CurrentChatBundle.class);
    io.ralravio.ui.global.ErrorHandler arg2 = targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    FlowRouter arg3 = targetScope.getInstance(FlowRouter.class);
    SystemMessageNotifier arg4 = targetScope.getInstance(SystemMessageNotifier.class);
    SchedulersProvider arg5 = targetScope.getInstance(SchedulersProvider.class);
    return new PostsSearchPresenter(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // This flag and the four after it are false, so Toothpick builds a new presenter on every
    // request instead of reusing one and does not tie it to any scope.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
}
