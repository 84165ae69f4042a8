/*
 * Declares an empty final subclass of kotlinx.coroutines.rx2.b_2 with no members of its own.
 */
package app.coroutines;

public final class RxCoroutinesBridge extends kotlinx.coroutines.rx2.b_2 {}
