/*
 * Acts as a callback that receives a type refiner; when a declaration is present it calls
 * findClassId on it, and each invocation returns null.
 */
package app.types

import app.declarations.ClassDescriptor
import app.refinement.TypeRefiner
import app.resolve.findClassId
import app.typesystem.SimpleType

class RefinerCallbackLambda(
    val declaration: ClassDescriptor?,
    attributes: TypeAttributes,
    converter: RawTypeConverter,
    type: SimpleType
) : (TypeRefiner) -> Any? {
    override fun invoke(kotlinTypeRefiner: TypeRefiner): Any? {
        val classDescriptor = declaration
        if (classDescriptor != null) {
            findClassId(classDescriptor)
        }
        return null
    }
}
