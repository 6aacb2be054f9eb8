package support

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.work.b_2
import app.databinding.CloudBackupBinding
import entries.Entries
import entries.Entry
import flowcontrol.CollectAbortedException
import flowcontrol.FlowMarkers
import graph.Edge
import graph.Graph
import graph.Node
import handler.ExceptionHandlerImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.promotionsdk.R as PromoR
import nodes.NodeQueue
import results.ValidItems
import spans.ClickSpan
import tree.AppOpenShowCallback
import tree.Vertex
import uncaught.UncaughtExceptions
import java.util.Arrays
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class AppUtils {

    abstract fun matchNodes(graph: Graph, first: Node, second: Node): Boolean
    abstract fun matchValues(graph: Graph, first: Any, second: Any): Boolean
    abstract fun matchEdges(graph: Graph, first: Edge, second: Edge): Boolean
    abstract fun onSwap(first: Edge, second: Edge)
    abstract fun onThreadBound(e: Edge, n: Thread)
    abstract fun emit(v: Any, i: CloudBackupBinding)

    companion object {

        /**
         * Creates a new [ExecutorService] with a fixed number of threads: one less than the
         * available processors, but at least 2 and at most 4.
         *
         * @param cpuBound passed on to the thread factory.
         */
        @JvmStatic
        fun newThreadPool(cpuBound: Boolean): ExecutorService {
            val threadFactory = b_2(cpuBound)
            // 8 processors give 7, capped to 4; 2 processors give 1, raised to 2. The upper bound
            // is applied first, so the result is always 2 to 4.
            return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().minus(1).coerceAtMost(4).coerceAtLeast(2), threadFactory)
        }

        /**
         * Merges and returns the two given collections. [second] is merged into [first];
         * this may mutate [first] and the returned collection.
         */
        @JvmStatic
        fun mergeCollections(first: Collection<*>?, second: Collection<*>): Collection<*>? {
            return when {
                // An empty second returns first unchanged, which can be null.
                second.isEmpty() -> first
                first == null -> second
                // An existing LinkedHashSet is extended in place; any other collection is copied
                // into a new one, dropping duplicates while keeping first-seen order.
                first is LinkedHashSet<*> -> first.also { it.addAll(second as Collection<Nothing>) }
                else -> LinkedHashSet(first).also { it.addAll(second as Collection<Nothing>) }
            }
        }

        /**
         * Adds the vertex of [c] to [x] if it has one; otherwise recurses into each of its children.
         *
         * @param c the node to start from
         * @param x the [ArrayList] in which to collect the vertices
         */
        @JvmStatic
        fun collectTree(c: AppOpenShowCallback, x: ArrayList<Vertex>) {
            // Descent stops at any node that has a vertex, so vertices nested below it are not
            // collected; children are visited in queue order.
            val vertex = c.state.owner.vertex()
            if (vertex != null) {
                x.add(vertex)
            } else {
                val children = c.children()
                for (i in 0 until children.queue.size) {
                    collectTree(children.get(i) as AppOpenShowCallback, x)
                }
            }
        }

        /**
         * Returns the first element emitted by [flow], or throws [NoSuchElementException] if
         * the flow completes without emitting one.
         */
        @JvmStatic
        suspend fun <T> firstElement(flow: Flow<T>): T? {
            // A sentinel rather than null tells an emitted null apart from no emission at all.
            var result: Any? = FlowMarkers.NO_VALUE

            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    // Throwing ends collection right after the first value.
                    throw CollectAbortedException(this)
                }
            }

            try {
                flow.collect(collector)
            } catch (e: CollectAbortedException) {
                // Only this collector's own abort is swallowed; an abort from any other collector
                // keeps propagating.
                if (e.owner !== collector) {
                    throw e
                }
            }

            if (result === FlowMarkers.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element")
            }

            @Suppress("UNCHECKED_CAST")
            return result as T?
        }

        /**
         * Returns the first element emitted by [flow] that matches the given [predicate].
         */
        @JvmStatic
        suspend fun firstMatching(flow: MutableStateFlow<out Any?>, predicate: (Any?) -> Boolean): Any? {
            var result: Any? = FlowMarkers.NO_VALUE

            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    if (predicate(value)) {
                        result = value
                        throw CollectAbortedException(this)
                    }
                }
            }

            try {
                // A state flow hands over its current value first and does not complete on its
                // own, so this waits until some value matches.
                flow.collect(collector)
            } catch (e: CollectAbortedException) {
                if (e.owner !== collector) {
                    throw e
                }
            }

            if (result === FlowMarkers.NO_VALUE) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }

            return result
        }

        /**
         * Returns the icon of this application.
         * @param context any [Context] of the application
         * @return an instance of [Drawable]
         */
        @JvmStatic
        fun getAppIcon(context: Context): Drawable {
            val manager = context.applicationContext.packageManager
            val info = try {
                manager.getApplicationInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return manager.getApplicationIcon(info!!)
        }

        /**
         * Passes [exception] to the context's exception handler, if one is available. Otherwise, or
         * if the handler itself throws, delegates to [UncaughtExceptions.handleUncaught].
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var cause: Throwable = exception

            try {
                context[CoroutineExceptionHandler]?.let {

                    // Any failure here lands in the catch below; a successful
                    // handler ends the call.
                    return it.handleException(context, exception)
                }
            } catch (e: Throwable) {

                // A handler that rethrows the same exception is reported unchanged; a different
                // failure is wrapped with the original attached as suppressed, so both reach the
                // report.
                if (cause !== e) {
                    cause = RuntimeException("Exception while trying to handle coroutine exception", e).apply {
                        addSuppressed(cause)
                    }
                }

                UncaughtExceptions.handleUncaught(context, cause)
                return
            }

            // Reached only when the context has no exception handler.
            UncaughtExceptions.handleUncaught(context, cause)
        }

        /** Returns whether or not this is an instance of [AbstractApplication]. */
        @JvmStatic
        fun Application.isAbstractApplication() = this is AbstractApplication

        /** Returns whether the current locale is right-to-left. */
        @JvmStatic
        fun isRtl(context: Context) = TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locales[0]) == View.LAYOUT_DIRECTION_RTL

        /** Returns the elements of [list] that are neither null nor [Entries.EMPTY] as a new [ValidItems]. */
        @JvmStatic
        fun filterValid(list: ArrayList<Entry?>): ValidItems {
            val poses = ValidItems()

            for (it in list) {

                // Identity comparison: only the Entries.EMPTY instance itself is dropped, not
                // other entries equal to it. Order is kept.
                if (it !== null && it !== Entries.EMPTY) {
                    poses.add(it)
                }
            }

            return poses
        }

        /**
         * Breadth-first search for the first vertex below [f]. The children of [f] are checked
         * first; those without a vertex are queued in [q] and searched in turn.
         * @param q a [NodeQueue] holding the nodes still to be searched
         */
        @JvmStatic
        fun findFirstTarget(f: AppOpenShowCallback, q: NodeQueue): Vertex? {
            val s = f.childQueue()

            // A vertex among the direct children is returned before anything queued is searched.
            for (i in 0 until s.size) {

                (s.items[i] as AppOpenShowCallback).let {
                    it.state.owner.vertex()?.let {
                        return it
                    }

                    q.add(it)
                }
            }

            // q is shared with the nested calls, so they also drain entries queued by their
            // callers; whenever null is returned, q is empty.
            while (q.size != 0) {
                findFirstTarget(q.removeAt(0) as AppOpenShowCallback, q)?.let {
                    return it
                }
            }

            return null
        }

        /**
         * Shows the terms text with a clickable privacy policy link, followed by the
         * permission explanations (numbered if there are several), if any.
         */
        @JvmStatic
        fun setPrivacyLinks(clickListener: View.OnClickListener, textView: TextView) {
            val c = textView.context
            val ssb = SpannableStringBuilder()
            val a = c.getString(PromoR.string.fenvaro_setting_privacypolicy_title)
            val b = String.format(c.getString(PromoR.string.promotion_term_of_service_privacy_policy), a)
            // All three spans cover the first occurrence of the title inside the formatted
            // sentence.
            val firstIndex = b.indexOf(a)
            val lastIndex = firstIndex + a.length
            ssb.append(b)
            ssb.setSpan(ClickSpan(clickListener, textView), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(c, PromoR.color.splashPrivacyTextColor)), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(UnderlineSpan(), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val permissionArray = ArrayList(Arrays.asList(*c.resources.getTextArray(PromoR.array.promotion_terms_of_service_permissions)))

            if (!permissionArray.isEmpty()) {
                val permission = "\n\n"

                ssb.append(permission)

                // The bold range is taken from the builder length before and after the heading is
                // appended.
                val tsfStartIndex = ssb.length

                val tsf = c.getString(PromoR.string.promotion_term_of_service_permission)
                ssb.append(tsf)

                val tsfEndIndex = ssb.length
                ssb.setSpan(StyleSpan(Typeface.BOLD), tsfStartIndex, tsfEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                ssb.append(permission)

                for (j in permissionArray.indices) {
                    // Numbering appears only with several entries, for example "1. ", "2. "; a
                    // single entry is shown bare.
                    if (permissionArray.size > 1) {
                        ssb.append("${j + 1}").append(". ")
                    }

                    ssb.append(permissionArray[j] as CharSequence)
                    // Blank lines separate entries, with none after the last.
                    if (j != permissionArray.size - 1) {
                        ssb.append(permission)
                    }
                }
            }

            textView.text = ssb
            // The movement method lets the text view pass taps on to clickable spans.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
