/*
 * Assembles a MetaMapper for Toothpick from seven mappers looked up in the requesting scope. Six
 * come from no-argument constructors, while PollMapper pulls a PollOptionMapper of its own. One
 * request here therefore resolves eight mappers in total.
 */
package io.ralravio.core.data.post.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class MetaMapper__Factory implements Factory<MetaMapper> {
  @Override
  public MetaMapper createInstance(Scope scope) {
    // The target scope is fetched once and reused, so all seven lookups resolve against the same
    // scope.
    Scope localScope = getTargetScope(scope);
    MetaThreadMapper metaThreadMapper = localScope.getInstance(MetaThreadMapper.class);
    MetaUserMapper metaUserMapper = localScope.getInstance(MetaUserMapper.class);
    MetaReplyMapper metaReplyMapper = localScope.getInstance(MetaReplyMapper.class);
    RalravioFileMapper ralravioFileMapper = localScope.getInstance(RalravioFileMapper.class);
    // PollMapper is the only one of the seven whose factory resolves a further dependency, a
    // PollOptionMapper.
    PollMapper pollMapper = localScope.getInstance(PollMapper.class);
    MetaShareEditorMapper metaShareEditorMapper = localScope.getInstance(MetaShareEditorMapper.class);
    MetaBranchMapper metaBranchMapper = localScope.getInstance(MetaBranchMapper.class);
    return new MetaMapper(metaThreadMapper, metaUserMapper, metaReplyMapper, ralravioFileMapper, pollMapper, metaShareEditorMapper, metaBranchMapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // Every flag is false, so Toothpick does not cache the MetaMapper it builds as a singleton or
    // bind it to an annotated scope.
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
