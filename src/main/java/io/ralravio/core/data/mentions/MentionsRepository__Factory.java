/*
 * Creates a MentionsRepository by resolving five collaborators from the given Toothpick scope: the
 * RalravioApi client, a SchedulersProvider, the local mentions store, the PostsRepository and a
 * summary mapper. It hands them to the constructor in that fixed order. Each lookup goes to the
 * scope returned by getTargetScope, which is the incoming scope itself. All annotation flags
 * return false, and createInstance calls new every time, so each call yields a separate
 * repository.
 */
package io.ralravio.core.data.mentions;

import io.ralravio.core.data.mappers.MentionsSummaryMapper;
import io.ralravio.core.data.post.repository.PostsRepository;
import io.ralravio.core.network.RalravioApi;
import io.ralravio.core.schedulers.SchedulersProvider;
import io.ralravio.core.storage.database.MentionsLocalRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MentionsRepository__Factory implements Factory<MentionsRepository> {
    @Override
    public MentionsRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        RalravioApi param0 = (RalravioApi) targetScope.getInstance(RalravioApi.class);
        SchedulersProvider param1From = (SchedulersProvider) targetScope.getInstance(SchedulersProvider.class);
        MentionsLocalRepository param2From = (MentionsLocalRepository) targetScope.getInstance(MentionsLocalRepository.class);
        PostsRepository param3From = (PostsRepository) targetScope.getInstance(PostsRepository.class);
        MentionsSummaryMapper param4From = (MentionsSummaryMapper) targetScope.getInstance(MentionsSummaryMapper.class);
        // The argument order must follow the constructor's parameter list, because the values are
        // passed by position.
        return new MentionsRepository(param0, param1From, param2From, param3From, param4From);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
