/*
 * Stand-in for the unserved com.gw.aoplibrary library: marks a method whose body AsyncAspect
 * runs on a worker thread.
 */
package com.gw.aoplibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AsyncMethod {
}
