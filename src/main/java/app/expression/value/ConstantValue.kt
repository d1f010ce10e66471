/*
 * Expression wrapping a fixed non-null value. resolve and getValue return it, and observe never
 * notifies. observeAndGet calls the callback exactly once with the value and then returns
 * Disposable.NULL.
 */
package app.expression.value

import com.yandex.div.core.Disposable

open class ConstantValue: AbstractExpression {
    @JvmField
    val value: Any

    constructor(value: Any) : super() {
        this.value = value
    }

    override fun resolve(resolver: Resolver): Any? = value

    final override fun getValue(): Any = value

    final override fun observe(resolver: Resolver, callback: (Any?) -> Unit): Disposable = Disposable.NULL

    // Reports the constant right away; there is nothing to observe
    final override fun observeAndGet(resolver: Resolver, callback: (Any?) -> Unit): Disposable {
        callback.invoke(value)
        return Disposable.NULL
    }
}
