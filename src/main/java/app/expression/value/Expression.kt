/*
 * An expression of a list of values.
 */
package app.expression.value

interface Expression {
    fun <T : Any> getValues(resolver: Resolver): List<Any?>

    fun <T : Any> observe(resolver: Resolver, callback: (Any?) -> Unit): l7.d_2
}
