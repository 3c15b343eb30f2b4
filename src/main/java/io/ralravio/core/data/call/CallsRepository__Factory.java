/*
 * Assembles a CallsRepository from fourteen collaborators looked up in the requesting scope: call
 * API, chat, user and media data, Gson, sync, schedulers, call config mapping, call state,
 * signaling message parsing, app info and access key updating. The factory itself is unscoped, so
 * each request builds a new repository. When the CallsStateManager comes from
 * CallsStateManager__Factory, though, the repository receives the root-scoped singleton. The
 * lookups run one after another, and a missing binding for any one type stops creation before the
 * constructor runs.
 */
package io.ralravio.core.data.call;

import com.google.gson.Gson;

import io.ralravio.core.data.call.entity.mapper.CallConfigMapper;
import io.ralravio.core.data.chats.repository.ChatDelegate;
import io.ralravio.core.data.media.MediaRepository;
import io.ralravio.core.data.sync.SyncDataManager;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.device.AppInfoProvider;
import io.ralravio.core.network.RalravioCallApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.CurrentUserHolder;
import io.ralravio.webrtc.webrtc.AccessKeyUpdater;
import io.ralravio.webrtc.webrtc.signaling.CallMessageParser;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsRepository__Factory implements Factory<CallsRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public CallsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RalravioCallApi ralravioCallApi = (RalravioCallApi) targetScope.getInstance(RalravioCallApi.class);
    android.content.Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    ChatDelegate chatDelegate = (ChatDelegate) targetScope.getInstance(ChatDelegate.class);
    UsersRepository usersRepository = (UsersRepository) targetScope.getInstance(UsersRepository.class);
    MediaRepository mediaRepository = (MediaRepository) targetScope.getInstance(MediaRepository.class);
    Gson gson = (Gson) targetScope.getInstance(Gson.class);
    CurrentUserHolder currentUserHolder = (CurrentUserHolder) targetScope.getInstance(CurrentUserHolder.class);
    SyncDataManager syncDataManager = (SyncDataManager) targetScope.getInstance(SyncDataManager.class);
    SchedulersProvider schedulersProvider = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
    CallConfigMapper callConfigMapper = (CallConfigMapper) targetScope.getInstance(CallConfigMapper.class);
    // Through the root scope this is the same manager that CallsEventsImpl instances receive, so
    // the repository and those objects work on one manager.
    CallsStateManager callsStateManager = (CallsStateManager) targetScope.getInstance(CallsStateManager.class);
    CallMessageParser callMessageParser = (CallMessageParser) targetScope.getInstance(CallMessageParser.class);
    AppInfoProvider appInfoProvider = (AppInfoProvider) targetScope.getInstance(AppInfoProvider.class);
    // This is looked up under the AccessKeyUpdater type, so the scope must provide a binding for
    // that type; AccessKeyUpdaterImpl__Factory only serves requests for AccessKeyUpdaterImpl
    // itself.
    AccessKeyUpdater accessKeyUpdater = (AccessKeyUpdater) targetScope.getInstance(AccessKeyUpdater.class);
    // All fourteen arguments are passed by position and must match the constructor's parameter
    // order.
    CallsRepository callsRepository = new CallsRepository(
        ralravioCallApi,
        context,
        chatDelegate,
        usersRepository,
        mediaRepository,
        gson,
        currentUserHolder,
        syncDataManager,
        schedulersProvider,
        callConfigMapper,
        callsStateManager,
        callMessageParser,
        appInfoProvider,
        accessKeyUpdater
    );
    return callsRepository;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope scopeAnnotationScope = scope;
    return scopeAnnotationScope;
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
