/*
 * Provider2 that runs init once on the first get, then returns the cached result.
 */
package app.util2

import inject.Provider2

internal class LazyValue<T>(init: () -> T) : Provider2<T> {

  val value by lazy(init)

  override fun get(): T = value
}
