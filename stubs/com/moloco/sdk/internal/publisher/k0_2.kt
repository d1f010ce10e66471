/*
 * Stand-in for a library's open base class (library internal) that TypeMismatch extends.
 */
package com.moloco.sdk.internal.publisher

open class k0_2
