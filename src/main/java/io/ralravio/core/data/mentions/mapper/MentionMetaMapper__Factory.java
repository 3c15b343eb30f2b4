/*
 * Builds MentionMetaMapper instances by fetching a PostEventMapper from the requesting Toothpick
 * scope and passing it to the constructor. Every annotation flag is false and createInstance
 * always calls new, so each call produces a separate mapper.
 */
package io.ralravio.core.data.mentions.mapper;

import io.ralravio.core.data.post.mapper.PostEventMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MentionMetaMapper__Factory implements Factory<MentionMetaMapper> {
    @Override
    public MentionMetaMapper createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // MentionMapper__Factory depends on this factory's product. A scope that cannot resolve
        // PostEventMapper therefore cannot supply a MentionMapper either.
        PostEventMapper param0 = (PostEventMapper) targetScope.getInstance(PostEventMapper.class);
        return new MentionMetaMapper(param0);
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
