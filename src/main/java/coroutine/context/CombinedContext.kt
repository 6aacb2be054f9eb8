/*
 * Implements a coroutine context as a chain of nodes, each holding one element and the context to
 * its left, with a plain element at the end. Lookup walks from the outer node leftwards, fold
 * visits the leftmost element first, and removal rebuilds only the part of the chain that changes.
 */
package coroutine.context

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
  private val element: Element,
  private val left: CoroutineContext,
) : CoroutineContext, Serializable {

  /**
   * Java serialization hook: the chain is flattened, in fold order, into an array wrapped by
   * SerializedContext.
   */
  private fun writeReplace(): Any {
    val n = size()
    val elements = arrayOfNulls<CoroutineContext>(n)
    var index = 0
    fold(Unit) { _, element ->
      elements[index++] = element
    }
    // validate serialized context size
    check(index == n)
    return SerializedContext(elements)
  }

  private fun contains(element: Element): Boolean = get(element.key) == element

  /**
   * Returns the current number of elements in this context.
   */
  fun size(): Int {
    var cur = this
    // Counts this node's element plus the trailing element. For C over B over A, cur moves once to
    // the inner node, giving 3.
    var size = 2
    while (true) {
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  /**
   * Equal sizes plus every element of this found in the other is enough; element order is ignored.
   */
  override fun equals(other: Any?): Boolean =
    this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return contains(next as Element)
      }
    }
  }

  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun <E : Element> get(key: Key<E>): E? {
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return next[key]
      }
    }
  }

  override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
    operation(left.fold(initial, operation), element)

  override fun minusKey(key: Key<*>): CoroutineContext {
    // If this node holds the key, dropping it leaves just the left context. Otherwise an unchanged
    // left returns this, and a left that becomes empty collapses to the bare element.
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  override fun toString(): String {
    return "[" +
      fold("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
      } +
      "]"
  }

}
