/*
 * Toothpick factory that assembles a BranchesViewModel from twelve dependencies taken from the
 * scope it is given. They are side effects and state holders, the main flow router, five use
 * cases, two chat delegates, the branches bundle and the connection status. createInstance
 * resolves them one by one in constructor order and then builds a new view model. getTargetScope
 * returns the caller's scope, so every lookup is made against it. No flag asks for scoping or a
 * singleton.
 */
package io.ralravio.feature.branches;

import toothpick.Factory;
import toothpick.Scope;

public final class BranchesViewModel__Factory implements Factory<io.ralravio.feature.branches.BranchesViewModel> {
  @Override
  public io.ralravio.feature.branches.BranchesViewModel createInstance(Scope scope) {
    io.ralravio.feature.branches.BranchesViewModel targetInstance = null;
    Scope targetScope = getTargetScope(scope);
    io.ralravio.core.presentation.mvvm.SideEffects sideEffects = targetScope.getInstance(io.ralravio.core.presentation.mvvm.SideEffects.class);
    io.ralravio.core.presentation.stateful.Stateful stateful = targetScope.getInstance(io.ralravio.core.presentation.stateful.Stateful.class);
    // FlowRouter is requested under the name "io.ralravio.core.di.MainFlowRouter". An unnamed
    // FlowRouter binding does not satisfy this lookup.
    io.ralravio.core.presentation.flow.FlowRouter flowRouter = targetScope.getInstance(io.ralravio.core.presentation.flow.FlowRouter.class, "io.ralravio.core.di.MainFlowRouter");
    io.ralravio.core.domain.GetBranchesUseCase getBranchesUseCase = targetScope.getInstance(io.ralravio.core.domain.GetBranchesUseCase.class);
    io.ralravio.core.domain.chats.MarkReadAllUseCase markReadAllUseCase = targetScope.getInstance(io.ralravio.core.domain.chats.MarkReadAllUseCase.class);
    io.ralravio.core.domain.chats.GetBranchInfoUseCase getBranchInfoUseCase = targetScope.getInstance(io.ralravio.core.domain.chats.GetBranchInfoUseCase.class);
    io.ralravio.core.domain.mentions.GetMentionsFlowUseCase getMentionsFlowUseCase = targetScope.getInstance(io.ralravio.core.domain.mentions.GetMentionsFlowUseCase.class);
    io.ralravio.core.domain.chats.SetChatShowUseCase setChatShowUseCase = targetScope.getInstance(io.ralravio.core.domain.chats.SetChatShowUseCase.class);
    io.ralravio.core.data.chats.repository.ChatDelegate chatDelegate = targetScope.getInstance(io.ralravio.core.data.chats.repository.ChatDelegate.class);
    io.ralravio.core.domain.chats.ChatUIDelegate chatUIDelegate = targetScope.getInstance(io.ralravio.core.domain.chats.ChatUIDelegate.class);
    // BranchesBundle is resolved like the others, so the scope must be able to supply one before
    // the view model is requested. It is the only dependency taken from this feature package.
    io.ralravio.feature.branches.BranchesBundle branchesBundle = targetScope.getInstance(io.ralravio.feature.branches.BranchesBundle.class);
    io.ralravio.core.data.connection.ConnectionStatus connectionStatus = targetScope.getInstance(io.ralravio.core.data.connection.ConnectionStatus.class);
    // createInstance keeps no reference to what it builds, so each call returns a new view model.
    targetInstance = new io.ralravio.feature.branches.BranchesViewModel(sideEffects, stateful, flowRouter, getBranchesUseCase, markReadAllUseCase, getBranchInfoUseCase, getMentionsFlowUseCase, setChatShowUseCase, chatDelegate, chatUIDelegate, branchesBundle, connectionStatus);
    return targetInstance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
  public boolean hasSingletonAnnotation() {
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
}
