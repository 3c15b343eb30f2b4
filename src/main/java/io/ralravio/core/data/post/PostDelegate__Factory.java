/*
 * Creates a PostDelegate by resolving four collaborators from the requesting Toothpick scope: a
 * DownloadsRepository, a CurrentUserHolder, a UrlRepository and a UsersRepository. It passes them
 * to the constructor in that order. getTargetScope hands back the incoming scope, so all lookups
 * happen there. Every annotation flag returns false, so each createInstance call yields a new
 * delegate.
 */
package io.ralravio.core.data.post;

import io.ralravio.core.data.file.DownloadsRepository;
import io.ralravio.core.data.url.UrlRepository;
import io.ralravio.core.data.user.repository.UsersRepository;
import io.ralravio.core.storage.CurrentUserHolder;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PostDelegate__Factory implements Factory<PostDelegate> {
    @Override
    public PostDelegate createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        DownloadsRepository param0 = (DownloadsRepository) targetScope.getInstance(DownloadsRepository.class);
        CurrentUserHolder param1From = (CurrentUserHolder) targetScope.getInstance(CurrentUserHolder.class);
        UrlRepository param2From = (UrlRepository) targetScope.getInstance(UrlRepository.class);
        UsersRepository param3From = (UsersRepository) targetScope.getInstance(UsersRepository.class);
        // Each call builds a new delegate, but whether the four collaborators are shared depends
        // on their own bindings in the scope.
        return new PostDelegate(param0, param1From, param2From, param3From);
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
