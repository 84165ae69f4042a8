/*
 * Kept at run time, so reflection can find it on an annotated field, method or parameter.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marker for fields, methods, and parameters. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface FieldMethodParamTagE {

  // Empty nested class, implicitly public and static.
  final class ParamTagHolder {}
}
