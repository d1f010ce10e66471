/*
 * Checks the constant and list-literal expressions against an empty resolver: each returns its
 * fixed values, observing returns Disposable.NULL, and only observeAndGet calls back, once.
 */
package app.expression.value

import com.yandex.div.core.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ExpressionsTest {
    private val resolver = object : Resolver {}

    @Test
    fun constantAndListLiteralGiveTheirValuesAndNeverCallBackOnObserve() {
        val calls = mutableListOf<Any?>()
        val constant = ConstantValue(7)
        assertEquals(7, constant.resolve(resolver))
        assertEquals(7, constant.getValue())
        assertSame(Disposable.NULL, constant.observe(resolver) { calls.add(it) })
        assertSame(Disposable.NULL, constant.observeAndGet(resolver) { calls.add(it) })
        // Only observeAndGet called back, with 7; observe added nothing.
        assertEquals(listOf<Any?>(7), calls)

        val list = ListLiteral(listOf("a", 1))
        assertEquals(listOf("a", 1), list.getValues<Any>(resolver))
        assertSame(Disposable.NULL, list.observe<Any>(resolver) { calls.add(it) })
        // The list's observe added nothing, so calls still holds just the 7.
        assertEquals(listOf<Any?>(7), calls)
        // List literals compare and hash by their contents.
        assertEquals(list, ListLiteral(listOf("a", 1)))
        assertEquals(list.hashCode(), ListLiteral(listOf("a", 1)).hashCode())
        assertNotEquals(list, ListLiteral(listOf("a")))
    }
}
