/*
 * An expression of a list of values.
 */
package app.expression.value

import com.yandex.div.core.Disposable

interface Expression {
    fun <T : Any> getValues(resolver: Resolver): List<Any?>

    fun <T : Any> observe(resolver: Resolver, callback: (Any?) -> Unit): Disposable
}
