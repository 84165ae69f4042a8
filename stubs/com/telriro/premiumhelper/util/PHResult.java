/*
 * Stand-in for the premium SDK's result type; the splash ends with a Success.
 */
package com.telriro.premiumhelper.util;

public abstract class PHResult<T> {
    public static final class Success<T> extends PHResult<T> {
        public Success(T value) {
        }
    }
}
