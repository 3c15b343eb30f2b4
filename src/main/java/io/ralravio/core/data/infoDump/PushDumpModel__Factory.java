/*
 * Builds a PushDumpModel by asking the scope for two String values, an Integer and a raw List,
 * then passing them to the constructor in that order.
 */
package io.ralravio.core.data.infoDump;

import java.util.List;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class PushDumpModel__Factory implements Factory<PushDumpModel> {
  @Override
  public PushDumpModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    String component = (String) targetScope.getInstance(java.lang.String.class);
    // This lookup uses the same key as the previous one, String.class, so both String arguments
    // come from the same binding.
    String component1 = (String) targetScope.getInstance(java.lang.String.class);
    Integer component2 = (Integer) targetScope.getInstance(java.lang.Integer.class);
    // The List is fetched by its raw class, so its element type is not checked here.
    List component3 = (java.util.List) targetScope.getInstance(java.util.List.class);
    return new PushDumpModel(component
        , component1
        , component2
        , component3
    );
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
