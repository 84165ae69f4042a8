/*
 * Abstract base whose single values field changes type with the constructor: kind 0 holds a List
 * of ListItem, kind 1 an ArrayDeque for reuse, and kind 2 a coroutine scope. getItems, isConstant
 * and the kind-0 branch of toString treat values as a list, while recycle treats it as the deque.
 * Each method therefore fits only instances built by the matching constructor.
 */
package app.io

import com.bumptech.glide.load.engine.bitmap_recycle.k_2
import com.telriro.ads.for_refactoring.banner.c_2
import com.telriro.ads.for_refactoring.banner.e_2
import item.ListItem
import java.util.ArrayDeque
import java.util.Arrays
import kotlinx.coroutines.z_2
import util.CharConstants

// Holds a list of items, a bounded reuse queue or a coroutine scope, depending on the constructor.
abstract class AbstractBitmapPool : ResultSource {
    val kind: Int
    val values: Any?

    constructor(scope: z_2) {
        kind = 2
        values = scope
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<ListItem> = values as List<ListItem>

    override fun isConstant(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val collection = values as List<ListItem>
        // An empty list counts as constant, and so does a single constant item; two items of any
        // kind give false.
        return collection.isEmpty() || (collection.size == 1 && collection[0].isConstant())
    }

    // Queues the item for reuse unless 20 are already held.
    fun recycle(item: k_2) {
        @Suppress("UNCHECKED_CAST")
        val collection = values as ArrayDeque<k_2>
        // ArrayDeque grows without bound, since the 20 given at construction is only its initial
        // capacity, so this size check alone caps the queue; a 21st item is dropped silently.
        if (collection.size < 20) collection.offer(item)
    }

    override fun toString(): String = when (kind) {
        0 -> {
            val builder = StringBuilder()
            val collection = values as List<*>
            // An empty list yields an empty string rather than "values=[]".
            if (collection.isNotEmpty()) {
                builder.append("values=")
                builder.append(Arrays.toString(collection.toTypedArray()))
            }
            builder.toString()
        }

        else -> super.toString()
    }

    constructor() {
        kind = 1
        val chars = CharConstants.chars
        values = ArrayDeque<k_2>(20)
    }

    constructor(values: List<*>) {
        kind = 0
        this.values = values
    }

    abstract fun measure(banner: e_2): Int

    abstract suspend fun loadBanner(adUnitId: String, banner: e_2, config: c_2): Any?
}
