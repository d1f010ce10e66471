/*
 * Checks that TypeIdentityCheck holds only when both declared types match, and that
 * IntegerOverflowException is an EvaluationException whose message wraps the expression text.
 */
package app.callbacks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TypeChecksTest {
    @Test
    fun identityHoldsOnlyForTheSameTypeAndOverflowNamesTheExpression() {
        assertTrue(TypeIdentityCheck(DeclaredType.INTEGER, DeclaredType.INTEGER))
        assertFalse(TypeIdentityCheck(DeclaredType.INTEGER, DeclaredType.NUMBER))
        val error: EvaluationException = IntegerOverflowException("1 + 2")
        assertEquals("Failed to evaluate [1 + 2]. Integer overflow.", error.message)
    }
}
