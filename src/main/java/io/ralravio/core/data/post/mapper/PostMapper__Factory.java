/*
 * Assembles a PostMapper for Toothpick from a Gson instance, three mappers and a UrlRepository,
 * all looked up in the requesting scope. MetaMapper brings its own tree of eight sub-mappers, so
 * this factory sits at the top of the mapper chain in this package.
 */
package io.ralravio.core.data.post.mapper;

import com.google.gson.Gson;

import io.ralravio.core.data.url.UrlRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PostMapper__Factory implements Factory<PostMapper> {
  @Override
  public PostMapper createInstance(Scope scope) {
    // The scope is fetched once so that all five lookups share it.
    Scope localScope = getTargetScope(scope);
    Gson gson = localScope.getInstance(Gson.class);
    TextParsedMapper textParsedMapper = localScope.getInstance(TextParsedMapper.class);
    // This single lookup fans out into the whole MetaMapper chain, including the PollMapper and
    // its PollOptionMapper.
    MetaMapper metaMapper = localScope.getInstance(MetaMapper.class);
    PostEventMapper postEventMapper = localScope.getInstance(PostEventMapper.class);
    UrlRepository urlRepository = localScope.getInstance(UrlRepository.class);
    return new PostMapper(gson, textParsedMapper, metaMapper, postEventMapper, urlRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // All five flags are false, so the PostMapper is not cached as a singleton or bound to a
    // scope.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
