/*
 * Expression wrapping a fixed non-null value. resolve and getValue return it, and observe never
 * notifies. observeAndGet calls the callback exactly once with the value and then returns
 * l7.d_2.R7.
 */
package app.expression.value

open class ConstantValue: AbstractExpression {
    @JvmField
    val value: Any

    constructor(value: Any) : super() {
        this.value = value
    }

    override fun resolve(resolver: Resolver): Any? = value

    final override fun getValue(): Any = value

    final override fun observe(resolver: Resolver, callback: (Any?) -> Unit): l7.d_2 = l7.d_2.R7

    // Reports the constant right away; there is nothing to observe
    final override fun observeAndGet(resolver: Resolver, callback: (Any?) -> Unit): l7.d_2 {
        callback.invoke(value)
        return l7.d_2.R7
    }
}
