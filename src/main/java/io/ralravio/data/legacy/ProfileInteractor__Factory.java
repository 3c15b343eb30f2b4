/*
 * Produces a ProfileInteractor by resolving a ProfileRepository and a FileRepository from the
 * requesting scope and passing them, in that order, to its constructor.
 */
package io.ralravio.data.legacy;

import io.ralravio.data.file.FileRepository;
import io.ralravio.data.profile.ProfileRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileInteractor__Factory implements Factory<ProfileInteractor> {
  @Override
  public ProfileInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProfileRepository profileRepository = targetScope.getInstance(ProfileRepository.class);
    FileRepository fileRepository = targetScope.getInstance(FileRepository.class);
    return new ProfileInteractor(
        profileRepository,
        fileRepository
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The incoming scope is returned unchanged, so resolution stays in the caller's scope instead
    // of moving to another one.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope annotation is reported, so Toothpick does not tie the instance to a particular
    // scope.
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
