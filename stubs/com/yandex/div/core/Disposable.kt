/*
 * Stand-in for the expression library's observation handle (library internal), with the shared handle
 * that observes nothing.
 */
package com.yandex.div.core

interface Disposable {
    companion object {
        @JvmField
        val NULL: Disposable = object : Disposable {}
    }
}
