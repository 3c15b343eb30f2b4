/*
 * Supplies MentionMapper objects to Toothpick. On every call createInstance resolves a
 * MentionMetaMapper from the incoming scope and wraps it in a new MentionMapper.
 */
package io.ralravio.core.data.mentions.mapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MentionMapper__Factory implements Factory<MentionMapper> {
    @Override
    public MentionMapper createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The scope must be able to provide MentionMetaMapper. The factory shown for that type
        // also asks the same scope for a PostEventMapper, so this one lookup can pull in a further
        // dependency.
        MentionMetaMapper param0 = (MentionMetaMapper) targetScope.getInstance(MentionMetaMapper.class);
        return new MentionMapper(param0);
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
