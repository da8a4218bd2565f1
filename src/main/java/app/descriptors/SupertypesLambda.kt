/*
 * When invoked, kind 0 yields all descriptors of the scope for every name; any other kind yields
 * the owning class's supertypes.
 */
package app.descriptors

import app.scopes.KindFilter
import app.scopes.MemberScope

class SupertypesLambda(private val scope: ClassMemberScope, private val kind: Int) : () -> Any
{
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                scope.computeDescriptors(KindFilter.ALL, MemberScope.ALL_NAMES)
            }
            else -> {
                scope.classDescriptor.typeConstructor.supertypes
            }
        }
    }
}
