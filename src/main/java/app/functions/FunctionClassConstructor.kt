/*
 * Computes the declared functions of a scope over a function class, choosing them by the ordinal
 * of the containing descriptor's functionKind.
 */
package app.functions

import androidx.preference.q_2

import ce.FunctionsMemberScope

import ie.StorageManager

import p7.FileUtils

import uc.ClassDescriptor

import vb.EmptyListHolder

class FunctionClassConstructor(
    containingDeclaration: StorageManager,
    functionTypeConstructor: ClassDescriptor,
) : FunctionsMemberScope(containingDeclaration, functionTypeConstructor) {
    override fun computeDeclaredFunctions(): List<Any> {
        // The containing class must be a FunctionClassDescriptor, or this cast throws.
        val descriptor = containingClass as FunctionClassDescriptor
        // Ordinals 0 and 1 each yield one element from q_2.m, with the flag false or true; any
        // other ordinal yields EmptyListHolder.list.
        return when (descriptor.functionKind.ordinal) {
            0 -> FileUtils.listOfSingle(q_2.m(descriptor, false))
            1 -> FileUtils.listOfSingle(q_2.m(descriptor, true))
            else -> EmptyListHolder.list
        }
    }
}
