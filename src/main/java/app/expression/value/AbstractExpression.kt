/*
 * An expression of a single value.
 */
package app.expression.value

import com.yandex.div.core.Disposable

abstract class AbstractExpression {
    /**
     * Returns the value for the given resolver, which may be null, unlike getValue.
     */
    abstract fun resolve(resolver: Resolver): Any?

    abstract fun getValue(): Any

    /**
     * Both observe methods return a Disposable handle for the registration.
     */
    abstract fun observe(resolver: Resolver, callback: (Any?) -> Unit): Disposable

    abstract fun observeAndGet(resolver: Resolver, callback: (Any?) -> Unit): Disposable
}
