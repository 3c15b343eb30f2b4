/*
 * Lets Toothpick construct a PushDumpModel by reading two String values, an Integer and a List
 * from the requesting scope and passing them to the constructor positionally.
 */
package io.ralravio.data.infoDump;

import java.util.List;

import toothpick.Factory;
import toothpick.Scope;

public final class PushDumpModel__Factory implements Factory<PushDumpModel> {
  @Override
  public PushDumpModel createInstance(Scope scope) {
    Scope scope$ = getTargetScope(scope);
    String argument1 = scope$.getInstance(String.class);
    // This uses the same String.class key as the previous lookup, so both arguments receive
    // whatever the scope binds for String.
    String argument2 = scope$.getInstance(String.class);
    Integer argument3 = scope$.getInstance(Integer.class);
    // The List is fetched by the raw List class, so its element type is not checked here.
    List argument4 = scope$.getInstance(List.class);
    // Each call builds a new model, because no annotation flag asks Toothpick to reuse it.
    return new PushDumpModel(argument1, argument2, argument3, argument4);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
