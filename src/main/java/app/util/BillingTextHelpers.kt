/*
 * Combines several callback interfaces with a set of static string, map and span helpers. The kind
 * given at construction picks the branch in createExtractors and fromBundle, and the other
 * overrides ignore it. Each companion function keeps no state: it appends its arguments in order
 * to a builder or map, or forwards them to one library call.
 */
package app.util

import android.net.Uri
import android.os.Bundle
import android.os.OutcomeReceiver
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import com.android.billingclient.api.BillingResult
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.aq
import com.applovin.exoplayer2.az
import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.l.q_2
import com.applovin.exoplayer2.o_2

import java.util.HashMap
import java.util.Locale

class BillingTextHelpers(val kind: Int) : com.applovin.exoplayer2.g_2.a_2, androidx.core.view.g_2.b_2, p_2.b_2,
    com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2 {
    override fun a(uri: Uri, map: MutableMap<String, MutableList<String>>) =
        B_2.a(this, uri, map)

    /**
     * The value must be of the nested g_2.a_2 type; any other value throws ClassCastException
     * before b() runs.
     */
    override fun accept(value: Any?) {
        (value as com.applovin.exoplayer2.d.g_2.a_2).b()
    }

    /**
     * Kinds 21, 22 and 23 each have their own extractor source, and every other kind, such as 1 or
     * 14, falls to the last branch.
     */
    override fun createExtractors() = when (kind) {
        21 -> com.applovin.exoplayer2.e.e.d_2.i()
        22 -> com.applovin.exoplayer2.e.g.e_2.e()
        23 -> com.applovin.exoplayer2.e.h.c_2.b()
        else -> com.applovin.exoplayer2.e.i.e_2.b()
    }

    /**
     * Kinds 1, 14 to 17 and 27 each restore through their own call, and any other kind, for
     * example 21, uses o_2.b. Kind 15 is the only branch that calls a constructor rather than a
     * static method.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (kind) {
        1 -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
        14 -> ac.b(bundle)
        15 -> ak(bundle)
        16 -> aq.b(bundle)
        17 -> az.c(bundle)
        27 -> com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
        else -> o_2.b(bundle)
    }

    /**
     * The listener is cast before the call, so a listener of another type throws
     * ClassCastException.
     */
    override fun invoke(listener: Any?, value: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a_2.s(
            listener as com.applovin.exoplayer2.a.b_2,
            value
        )
    }

    companion object {
        /**
         * Multiplication comes before division, so truncation happens only once. For scale(3, 5,
         * 2, 1): 5*3=15, 15/2=7, then 7+1=8. A zero valueT throws ArithmeticException.
         */
        fun scale(valueZ: Int, valueX: Int, valueT: Int, valueF: Int) = valueX * valueZ / valueT + valueF

        /**
         * The builder is configured inside apply and then built once. The code and message are
         * copied as given.
         */
        fun buildBillingResult(responseCode: Int, debugMessage: String?): BillingResult =
            BillingResult.newBuilder().apply {
                setResponseCode(responseCode)
                setDebugMessage(debugMessage)
            }.build()

        /**
         * The number goes between the two strings, so (7, "a", "b") gives "a7b".
         */
        fun formatThreeParts(extra: Int, prefix: String?, suffix: String?): String =
            StringBuilder(prefix).append(extra).append(suffix).toString()

        fun concatLong(
            prefix: String?,
            value: Long
        ): String = StringBuilder(prefix).append(value).toString()

        /**
         * Appends to the caller's builder, so that builder stays changed after the call. The value
         * goes before the suffix.
         */
        fun appendObject(
            builder: StringBuilder,
            suffix: String?,
            value: Any?
        ): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * StringBuilder appends a null argument as the text "null".
         */
        fun appendThreeStrings(
            builder: StringBuilder,
            first: String?,
            second: String?,
            third: String?
        ): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        fun toLowerLocalized(
            locale: Locale,
            template: String?,
            text: String,
            localeUp: Locale,
            action: String?
        ): String = text.lowercase(localeUp)

        /**
         * The parts go in order, so ("[", 2, "-", 5, "]") yields "[2-5]". The builder itself is
         * returned, so callers can keep appending.
         */
        fun buildMixedString(
            prefix: String,
            start: Int,
            separator: String,
            between: Int,
            end: String
        ): StringBuilder = StringBuilder(prefix)
            .append(start)
            .append(separator)
            .append(between)
            .append(end)

        fun fail(first: Int, second: Int, third: Int, value: Any?) {
            val exp = NullPointerException()
            throw exp
        }

        /**
         * A null builder throws NullPointerException at the !! before any span is set. start and
         * end must lie within the builder's length, or setSpan throws.
         */
        fun setStyleSpan(
            style: Int,
            builder: SpannableStringBuilder?,
            start: Int,
            end: Int,
            flags: Int
        ) {
            builder!!.setSpan(StyleSpan(style), start, end, flags)
        }

        fun failAdIdRequest(
            request: androidx.privacysandbox.ads.adservices.adid.e_2?,
            callback: OutcomeReceiver<*, *>?
        ) {
            val exp = NullPointerException()
            throw exp
        }

        /**
         * The message is prefix followed by text, and tag goes first to q_2.c.
         */
        fun logConcatenated(
            prefix: String,
            text: String,
            tag: String
        ) {
            q_2.c(tag, StringBuilder(prefix).append(text).toString())
        }

        /**
         * Unlike appendObject, this function and appendFourParts return nothing, so the caller
         * reads the result from its own builder.
         */
        fun appendLongParts(
            builder: StringBuilder,
            first: String?,
            second: Long,
            third: String?
        ) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }

        fun appendFourParts(
            builder: StringBuilder,
            first: String?,
            second: String?,
            third: String?,
            fourth: String?
        ) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        /**
         * firstKey is written first, so when both keys are equal the map keeps secondValue.
         */
        fun putEntries(
            map: HashMap<String?, Any?>,
            firstKey: String?,
            firstValue: Int?,
            secondValue: Int,
            secondKey: String?
        ) {
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        fun failAdIdCallback(
            request: androidx.privacysandbox.ads.adservices.adid.e_2?,
            receiver: OutcomeReceiver<*, *>?
        ) {
            val exp = NullPointerException()
            throw exp
        }
    }
}
