/*
 * Expression holding a fixed list. getValues returns it for any resolver, observe never calls back
 * and returns Disposable.NULL, and equality and hashing follow the list's contents.
 */
package app.expression.value

import com.yandex.div.core.Disposable

class ListLiteral: Expression {
    @JvmField
    val values: List<Any?>

    constructor(values: List<Any?>) {
        this.values = values
    }

    override fun <T : Any> getValues(resolver: Resolver): List<Any?> = values

    override fun <T : Any> observe(resolver: Resolver, callback: (Any?) -> Unit): Disposable = Disposable.NULL

    override fun equals(other: Any?): Boolean = ((other is ListLiteral) && (values == other.values))

    override fun hashCode(): Int = (values.hashCode() * 16)
}
