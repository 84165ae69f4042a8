/*
 * Kept at run time, so reflection can find it on an annotated element.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marker for fields and methods. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldMethodTagF {

  // Empty nested class, implicitly public and static.
  final class FieldTagHolder {}
}
