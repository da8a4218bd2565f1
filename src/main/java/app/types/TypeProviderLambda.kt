/*
 * Computes the projection for one type parameter when invoked, using the computer in the holder
 * and a copy of the attributes.
 */
package app.types

import app.declarations.TypeParameterDescriptor
import app.javamodel.TypeOptions
import app.typesystem.ProjectionComputer
import app.typesystem.TypeConstructor
import app.util.Holder

class TypeProviderLambda(
    val holder: Holder<ProjectionComputer>,
    val typeParameter: TypeParameterDescriptor,
    val attributes: TypeAttributes,
    val typeConstructor: TypeConstructor,
    val options: TypeOptions
) : () -> Any? {
    override fun invoke(): Any? {
        val computer = holder.value
        // Null when the constructor has no declaration descriptor; the copied attributes then
        // carry a null default type with the options' enabled flag.
        val defaultType = typeConstructor.declarationDescriptor?.defaultType
        return computer.compute(
            typeParameter,
            attributes.copy(defaultType = defaultType).copy(isEnabled = options.isEnabled)
        )
    }
}
