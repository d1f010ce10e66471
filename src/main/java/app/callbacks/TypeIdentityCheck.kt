/*
 * Compares two DeclaredType values by reference, so equal but distinct instances give false.
 */
package app.callbacks

object TypeIdentityCheck : Function2<DeclaredType, DeclaredType, Boolean> {
    override fun invoke(type: DeclaredType, declaredType: DeclaredType): Boolean {
        return type === declaredType
    }

}
