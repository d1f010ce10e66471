/*
 * Carries an expected and an actual DeclaredType under the k0_2 base.
 */
package app.callbacks

import com.moloco.sdk.internal.publisher.k0_2

class TypeMismatch(val expected: DeclaredType, val actual: DeclaredType) : k0_2() {
}
