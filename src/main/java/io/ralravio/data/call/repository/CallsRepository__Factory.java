/*
 * Builds a CallsRepository for the Toothpick injector by pulling fourteen collaborators from the
 * scope it is asked to build in and passing them to the constructor. No caching flag is set, so
 * each request through this factory yields a new repository. The CallsStateManager it receives,
 * however, comes from the root scope and is shared.
 */
package io.ralravio.data.call.repository;

import android.content.Context;

import com.google.gson.Gson;

import io.ralravio.core.network.RalravioCallApi;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsRepository__Factory implements Factory<CallsRepository> {
  @Override
  public CallsRepository createInstance(Scope scope) {
    // All fourteen lookups below go through this scope. Because getTargetScope returns the
    // caller's scope unchanged, each dependency is found in that scope or one of its parents.
    Scope targetScope = getTargetScope(scope);
    RalravioCallApi api = targetScope.getInstance(io.ralravio.core.network.RalravioCallApi.class);
    Context context = targetScope.getInstance(android.content.Context.class);
    io.ralravio.data.chats.repository.ChatDelegate chatDelegate = targetScope.getInstance(io.ralravio.data.chats.repository.ChatDelegate.class);
    io.ralravio.data.user.repository.UsersRepository usersRepository = targetScope.getInstance(io.ralravio.data.user.repository.UsersRepository.class);
    io.ralravio.data.repository.media.MediaRepository mediaRepository = targetScope.getInstance(io.ralravio.data.repository.media.MediaRepository.class);
    Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
    io.ralravio.data.user.model.CurrentUserHolder currentUserHolder = targetScope.getInstance(io.ralravio.data.user.model.CurrentUserHolder.class);
    io.ralravio.data.sync.SyncDataManager syncManager = targetScope.getInstance(io.ralravio.data.sync.SyncDataManager.class);
    io.ralravio.core.schedulers.SchedulersProvider schedulersProvider = targetScope.getInstance(io.ralravio.core.schedulers.SchedulersProvider.class);
    io.ralravio.data.call.entity.mapper.CallConfigMapper callConfigMapper = targetScope.getInstance(io.ralravio.data.call.entity.mapper.CallConfigMapper.class);
    // CallsStateManager__Factory sends this lookup to the root scope and marks it singleton. Every
    // repository built here therefore shares one state manager, whichever child scope it was
    // created in.
    CallsStateManager callsStateManager = targetScope.getInstance(CallsStateManager.class);
    io.ralravio.webrtc.webrtc.signaling.CallMessageParser signalingParser = targetScope.getInstance(io.ralravio.webrtc.webrtc.signaling.CallMessageParser.class);
    io.ralravio.core.device.AppInfoProvider appInfoProvider = targetScope.getInstance(io.ralravio.core.device.AppInfoProvider.class);
    io.ralravio.webrtc.webrtc.AccessKeyUpdater accessKeyUpdater = targetScope.getInstance(io.ralravio.webrtc.webrtc.AccessKeyUpdater.class);
    // The constructor is positional, so this argument list must follow its parameter order. The
    // lookup lines above may be reordered freely because none of them reads another's result.
    return new CallsRepository(api, context, chatDelegate, usersRepository, mediaRepository, gson, currentUserHolder, syncManager, schedulersProvider, callConfigMapper, callsStateManager, signalingParser, appInfoProvider, accessKeyUpdater);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * With every flag false, Toothpick keeps no instance, so createInstance runs again for each
   * injection that needs a CallsRepository.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
