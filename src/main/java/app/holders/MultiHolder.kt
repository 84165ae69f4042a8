/*
 * Keeps two untyped slots, first and second, whose contents are fixed by whichever constructor
 * runs and tagged by kind. The gradient constructors fill parallel color and stop arrays. The
 * delegate constructor pairs an initializer with a per-reference cache that is also registered in
 * allCaches. updateTagData keeps a current tag/data pair plus a list of listeners. No method
 * checks kind before casting, so each one works only on a holder built with matching slot types.
 */
package app.holders

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import com.android.billingclient.api.BillingResult
import app.ui.binding.ViewHolderWrapper
import com.yandex.div2.DivData
import tags.DataTag
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow

/**
 * Holds two values whose meaning depends on [kind].
 */
class MultiHolder {

    /**
     * Set once by every constructor. Kind 1 switches equals, hashCode and toString to value
     * semantics, and every other kind keeps identity behaviour.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Kind 5 stores items in first and result in second, the reverse of the parameter order.
     */
    constructor(result: BillingResult?, items: ArrayList<*>?) {
        kind = 5
        this.first = items
        this.second = result
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 6, 7 and 10 get initial contents; any other kind leaves both slots null.
        when (kind) {
            6 -> {
                this.first = HashMap<Any?, Any?>()
                this.second = HashMap<Any?, Any?>()
            }
            7 -> {
                // Starting from DataTag.EMPTY with no data gives updateTagData a current pair to
                // compare against; second becomes the listener list it notifies.
                this.first = Pair<DataTag, DivData?>(DataTag.EMPTY, null)
                this.second = ArrayList<Any?>()
            }
            10 -> {
                this.first = AtomicReference<Any?>()
                this.second = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(database: RoomDatabase) {
        kind = 4
        this.first = database
        // The set compares by identity rather than equals, so two distinct objects that compare
        // equal are both kept.
        val newSetFromMap: Set<*> = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        this.second = newSetFromMap
    }

    constructor(layout: ConstraintLayout?, binding: ViewHolderWrapper?, webView: WebView?) {
        kind = 2
        this.first = binding
        this.second = webView
    }

    constructor(kind: Int, initializer: ((Any?) -> Any?)?) {
        this.kind = kind
        // Kind 8 stores a counter starting at 0 next to a possibly null initializer. Every other
        // kind requires a non-null initializer, because !! throws NullPointerException, and gets a
        // fresh cache added to allCaches, which is the shape getValue casts to.
        when (kind) {
            8 -> {
                this.first = 0
                this.second = initializer
            }
            else -> {
                this.first = initializer!!
                val map = HashMap<Any?, Any?>()
                this.second = map
                allCaches.add(map)
            }
        }
    }

    constructor(flow: Flow<*>?, context: CoroutineContext?) {
        kind = 9
        this.first = flow
        this.second = context
    }

    /**
     * The length comes from colors, so stops needs at least that many entries or stops[i] throws
     * IndexOutOfBoundsException, and extra stops are ignored. For example, two colors with stops
     * [0.0, 1.0] give first = both colors and second = [0.0, 1.0].
     */
    constructor(colors: ArrayList<Int>, stops: ArrayList<Float>) {
        kind = 0
        val numStops = colors.size

        val colorArray = IntArray(numStops)
        val stopArray = FloatArray(numStops)

        this.first = colorArray
        this.second = stopArray

        for (i in 0 until numStops) {
            colorArray[i] = colors[i]
            stopArray[i] = stops[i]
        }
    }

    /**
     * Two colors spread evenly, at stops 0 and 1.
     */
    constructor(first: Int, second: Int) {
        kind = 0
        this.first = intArrayOf(first, second)
        this.second = floatArrayOf(0f, 1f)
    }

    /**
     * Three colors with the middle one placed at 0.5.
     */
    constructor(first: Int, second: Int, third: Int) {
        kind = 0
        this.first = intArrayOf(first, second, third)
        this.second = floatArrayOf(0f, 0.5f, 1f)
    }

    // Returns the cached value for thisRef, computing and caching it on first access.
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val cache = second as HashMap<Any?, Any?>
        val cached = cache[thisRef]
        // A stored null looks the same as a missing entry, so an initializer that returns null
        // runs again on every access.
        if (cached != null) {
            return cached
        }

        val value = (first as (Any?) -> Any?).invoke(thisRef)
        cache[thisRef] = value
        return value
    }

    fun putCachedList(item: Class<*>?, typeHolder: Class<*>?, value: Class<*>?, variableResolver: List<*>?) {
        // The map itself is the lock, and the key is a Triple, so a later lookup needs all three
        // classes to match by equals.
        synchronized(second as HashMap<*, *>) {
            val key = Triple(item, typeHolder, value)
            (second as HashMap<Any?, Any?>).put(key, variableResolver)
        }
    }

    fun updateTagData(tag: DataTag, data: DivData?) {
        val currTagData = first as Pair<DataTag, DivData?>
        // The tag is compared with equals but data by reference, so an equal but distinct DivData
        // still counts as a change and notifies every listener.
        if (tag == currTagData.first && currTagData.second === data) {
            return
        }
        first = Pair<DataTag, DivData?>(tag, data)
        // Listeners run synchronously, in list order, with the new pair.
        for (listener in second as ArrayList<(Pair<DataTag, DivData?>) -> Unit>) {
            listener.invoke(first as Pair<DataTag, DivData?>)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (kind != 1) {
            return super.equals(other)
        }

        // Kind 1 compares against a Pair by its first and second; other kinds use reference equality.
        if (other !is androidx.core.util.Pair<*, *>) {
            return false
        }
        val pair = other
        // Each side matches when both are the same reference, or when the pair's element is
        // non-null and equals ours; a null on one side against a non-null on the other never
        // matches.
        return ((pair.first === first || pair.first != null && pair.first == first)
                && (pair.second === second || pair.second != null && pair.second == second))
    }

    override fun hashCode(): Int {
        if (kind != 1) {
            return super.hashCode()
        }

        // Nulls count as 0. For example, hashes 6 and 3 give 6 xor 3 = 5, and swapping first and
        // second gives the same hash.
        return (first?.hashCode() ?: 0) xor
                (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        if (kind != 1) {
            return super.toString()
        }

        // For first a and second b this yields Pair{a b}.
        val sb = StringBuilder()
        return sb.append("Pair{").append(first).append(" ")
            .append(second).append("}").toString()
    }

    companion object {
        // Every per-reference cache made by the delegate constructor, so that all can be found.
        @JvmField
        val allCaches = ArrayList<HashMap<Any?, Any?>>()
    }
}
