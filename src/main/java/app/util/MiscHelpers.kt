/*
 * Combines several extractor, bundle-restore, evaluation and view callbacks with static helpers
 * for arithmetic, string building, JSON reads and map writes. The kind picks the branch in
 * createExtractors, evaluate and fromBundle, and the other overrides ignore it. The companion
 * helpers either change a builder or map owned by the caller or forward their arguments to one
 * library call.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Space

import app.callbacks.CallbackAdapter

import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.h.ad
import com.applovin.exoplayer2.m.o_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.google.android.gms.internal.play_billing.zzby
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.yandex.div.core.s_2
import com.yandex.div.core.y_2

import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.collections.p_2

import org.json.JSONArray
import org.json.JSONObject

import tabs.TabProvider

class MiscHelpers(val kind: Int) : com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2, LibraryVersionComponent.VersionExtractor<Any?>,
    com.monetization.ads.exo.drm.m_2.c_2, com.yandex.div.core.m_2, s_2.a_2, y_2,
    com.yandex.div.internal.widget.tabs.f_2, com.yandex.div.internal.parser.l_2 {
    override fun a(uuid: UUID) = com.monetization.ads.exo.drm.n_2.d(uuid)
    override fun b(flag: Boolean) {
    }

    override fun c(value: Any?): Boolean {
        val instance = com.yandex.div.internal.parser.c_2.a
        return true
    }

    /**
     * Only kinds 8 and 10 have their own extractor source; any other kind, such as 9, reaches
     * B_2.b.
     */
    override fun createExtractors() = when (kind) {
        8 -> com.applovin.exoplayer2.e.c.b_2.e()
        10 -> com.applovin.exoplayer2.e.i.c_2.b()
        else -> B_2.b()
    }

    /**
     * A new e_2 is built from the three arguments on every call, and nothing is kept between
     * calls.
     */
    override fun d(group: ViewGroup, provider: TabProvider, adapter: CallbackAdapter) =
        com.yandex.div.internal.widget.tabs.e_2(
            group,
            provider,
            adapter
        )

    /**
     * Kind 9 sends the five integers to d_2.f; every other kind passes the same arguments, in the
     * same order, to g_2.c.
     */
    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) = when (kind) {
        9 -> com.applovin.exoplayer2.e.f.d_2.f(first, second, third, fourth, fifth)
        else -> com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth)
    }

    /**
     * The argument must be a Context, or the cast throws ClassCastException.
     */
    override fun extract(context: Any?) = FirebaseCommonRegistrar.c(context as Context)
    /**
     * Kinds 1, 13, 14 and 15 restore through their own calls, and all other kinds use o_2.b. That
     * o_2 is the one imported from the m package, not the one BillingTextHelpers uses. Kind 1 here
     * calls a_2.b, whereas BillingTextHelpers calls a nested a_3.b.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (kind) {
        1 -> com.applovin.exoplayer2.h.a.a_2.b(bundle)
        13 -> ad.b(bundle)
        14 -> com.applovin.exoplayer2.i.a_2.b(bundle)
        15 -> com.applovin.exoplayer2.j.c_2.c_3.d(bundle)
        else -> o_2.b(bundle)
    }

    override fun a(uri: Uri, map: MutableMap<String, MutableList<String>>) =
        B_2.a(this, uri, map)

    override fun a(view: com.yandex.div.core.view2.g_2) {
        val spaceView = Space(view.context)
    }

    companion object {
        /**
         * zzby.zzw transforms only codeFirst, and the other two codes are added unchanged. Int
         * addition wraps silently on overflow.
         */
        fun sumIntCodes(codeFirst: Int, codeSecond: Int, codeThird: Int) =
            zzby.zzw(codeFirst) + codeSecond + codeThird

        /**
         * Subtracts first, then divides with truncation toward zero, then adds the offset. (10, 3,
         * 2, 1) gives 7/2=3 plus 1, which is 4, and (1, 4, 2, 0) gives -3/2 = -1. A zero
         * valueThird throws ArithmeticException.
         */
        fun scaledOffset(valueFirst: Int, valueSecond: Int, valueThird: Int, valueFourth: Int) =
            (valueFirst - valueSecond) / valueThird + valueFourth

        /**
         * valueFirst is read in the given unit and converted to milliseconds, so 2 with SECONDS
         * becomes 2000. TimeUnit.toMillis clamps to Long.MAX_VALUE or Long.MIN_VALUE rather than
         * overflowing.
         */
        fun createTimedEntry(valueFirst: Long, valueSecond: String, unit: TimeUnit) =
            com.applovin.impl.sdk.c.b_2.a(valueSecond, unit.toMillis(valueFirst))

        /**
         * The result comes only from passing valuesList to p_2.u0.
         */
        fun lastOfList(
            valueFirst: com.yandex.div.evaluable.a_2,
            valueSecond: String?,
            items: List<Any?>,
            valueFourth: String?,
            valuesList: List<Any?>
        ): Any? = p_2.u0(valuesList)

        /**
         * The returned string is a snapshot, so appending to the builder afterwards does not
         * change it.
         */
        fun appendLongAndString(
            builder: StringBuilder,
            value: Long,
            suffix: String?
        ): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        fun appendTwoStrings(
            builder: StringBuilder,
            first: String?,
            second: String?
        ): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        fun appendFourStrings(
            builder: StringBuilder,
            first: String?,
            second: String?,
            third: String?,
            fourth: String?
        ): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        fun buildLongString(
            prefix: String,
            suffix: String,
            value: Long
        ): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

        fun buildConcatenated(
            prefix: String,
            middle: String,
            suffix: String
        ): StringBuilder = StringBuilder(prefix).append(middle).append(suffix)

        /**
         * A new empty JSONArray is built on every call and passed to JsonUtils.getJSONArray as its
         * third argument, so each call supplies its own instance.
         */
        fun getJsonArrayOrEmpty(
            key: String?,
            json: JSONObject?
        ): JSONArray? = JsonUtils.getJSONArray(
            json,
            key,
            JSONArray()
        )

        /**
         * firstKey is written before secondKey, so equal keys leave secondValue in the map. Unlike
         * BillingTextHelpers.putEntries, the first value comes before the map in the parameter
         * list.
         */
        fun putTwoEntries(
            firstValue: Int,
            map: HashMap<String?, Any?>,
            firstKey: String?,
            secondValue: Int,
            secondKey: String?
        ) {
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        fun fail(context: Any?) {
            val exception = NullPointerException()
            throw exception
        }

        /**
         * second is appended to the caller's builder, which stays changed after the call. The
         * whole builder content is logged, not just second.
         */
        fun logToAdapter(first: StringBuilder, second: String, adapter: GoogleAdManagerMediationAdapter) {
            first.append(second)
            adapter.log(first.toString())
        }
    }
}
