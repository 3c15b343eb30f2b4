/*
 * Assembles a GroupInfoPresenter from nine dependencies resolved in the requesting Toothpick
 * scope: its interactor, a flow router, the GroupInfoBundle, a current user holder, the error
 * handler, a clipboard repository, a system message notifier, a resource manager and a schedulers
 * provider. Every lookup runs before the constructor, in the constructor's argument order, so one
 * type that cannot be resolved stops creation. The scope passes through unchanged and every
 * annotation flag is false.
 */
package io.ralravio.ui.groupinfo;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for io.ralravio.ui.groupinfo.GroupInfoPresenter. */
@SuppressWarnings({"rawtypes", "unchecked", "CanBeFinal"})
public final class GroupInfoPresenter__Factory implements Factory<io.ralravio.ui.groupinfo.GroupInfoPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public io.ralravio.ui.groupinfo.GroupInfoPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor is requested by the GroupInfoInteractor interface, so the scope's binding
    // decides which implementation is injected.
    io.ralravio.ui.groupinfo.GroupInfoInteractor param1 = (io.ralravio.ui.groupinfo.GroupInfoInteractor)targetScope.getInstance(io.ralravio.ui.groupinfo.GroupInfoInteractor.class);
    io.ralravio.core.presentation.flow.FlowRouter param2 = (io.ralravio.core.presentation.flow.FlowRouter)targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class);
    io.ralravio.ui.groupinfo.GroupInfoBundle param3 = (io.ralravio.ui.groupinfo.GroupInfoBundle)targetScope.getInstance(io.ralravio.ui.groupinfo.GroupInfoBundle.class);
    io.ralravio.core.storage.CurrentUserHolder param4 = (io.ralravio.core.storage.CurrentUserHolder)targetScope.getInstance(io.ralravio.core.storage.CurrentUserHolder.class);
    io.ralravio.ui.global.ErrorHandler param5 = (io.ralravio.ui.global.ErrorHandler)targetScope.getInstance(io.ralravio.ui.global.ErrorHandler.class);
    io.ralravio.core.data.clipboard.ClipboardRepository param6 = (io.ralravio.core.data.clipboard.ClipboardRepository)targetScope.getInstance(io.ralravio.core.data.clipboard.ClipboardRepository.class);
    io.ralravio.core.system.message.SystemMessageNotifier param7 = (io.ralravio.core.system.message.SystemMessageNotifier)targetScope.getInstance(io.ralravio.core.system.message.SystemMessageNotifier.class);
    io.ralravio.core.system.resources.ResourceManager param8 = (io.ralravio.core.system.resources.ResourceManager)targetScope.getInstance(io.ralravio.core.system.resources.ResourceManager.class);
    io.ralravio.core.schedulers.SchedulersProvider param9 = (io.ralravio.core.schedulers.SchedulersProvider)targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    // These are nine positional arguments of nine distinct types. A misordered argument therefore
    // fails to compile rather than silently swapping values.
    return new io.ralravio.ui.groupinfo.GroupInfoPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The given scope is returned, so every lookup above sees that scope and, through Toothpick's
    // scope tree, its ancestors.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
