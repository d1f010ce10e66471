/*
 * An expression of a single value.
 */
package app.expression.value

abstract class AbstractExpression {
    abstract fun resolve(resolver: Resolver): Any?

    abstract fun getValue(): Any

    abstract fun observe(resolver: Resolver, callback: (Any?) -> Unit): l7.d_2

    abstract fun observeAndGet(resolver: Resolver, callback: (Any?) -> Unit): l7.d_2
}
