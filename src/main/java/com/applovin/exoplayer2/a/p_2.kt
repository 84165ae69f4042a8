/*
 * Adapts one object to many callback interfaces. It stores three untyped references, d, e and f,
 * and a selector c. Each override casts d, e and f to the types its target needs, then forwards
 * them with the callback's own argument to a static method elsewhere. So an instance only works as
 * the callback its references were built for. Only invoke reads c.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.core.view.c0_2
import androidx.core.view.v_2

import com.applovin.exoplayer2.h.j_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import com.yandex.mobile.ads.impl.a51
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.f60
import com.yandex.mobile.ads.impl.gs0
import com.yandex.mobile.ads.impl.pu
import com.yandex.mobile.ads.impl.r90
import com.yandex.mobile.ads.impl.u90
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.w1_2
import com.yandex.mobile.ads.impl.y1_2
import com.yandex.mobile.ads.impl.zu
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

import org.json.JSONObject

class p_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val e: Any?, @JvmField val f: Any?) :
	com.applovin.exoplayer2.l.p_2.a_2,
	com.applovin.impl.sdk.utils.b_2.a_2,
	d_2.a_2,
	gs0.a_2,
	u90,
	bl0.a_2,
	v_2 {

	/**
	 * Nullable casts such as as r90? let null through, but a non-null value of another type throws
	 * ClassCastException.
	 */
	override fun a(b: Boolean?) {
		r90.b(d as r90?, e as y1_2?, f as w1_2?, b)
	}

	override fun onClick(item: com.applovin.impl.mediation.debugger.ui.d.a_2?, cell: com.applovin.impl.mediation.debugger.ui.d.c_2?) {
		com.applovin.impl.mediation.debugger.ui.a.d_2.d(
			d as com.applovin.impl.mediation.debugger.ui.a.d_2?,
			e as List<com.applovin.impl.mediation.debugger.ui.d.a_2?>?,
			f as com.applovin.impl.sdk.o_2?,
			item,
			cell
		)
	}

	override fun a(json: JSONObject?) {
		a51.b(d as a51?, e as CountDownLatch?, f as ArrayList<*>?, json)
	}

	override fun onActivityCreated(activity: Activity?) {
		com.applovin.impl.mediation.debugger.ui.a.c_2.c(
			d as com.applovin.impl.mediation.debugger.b.a.a_2?,
			e as com.applovin.impl.mediation.debugger.ui.d.a_2?,
			f as com.applovin.impl.sdk.o_2?,
			activity as MaxDebuggerWaterfallKeywordsActivity?
		)
	}

	/**
	 * Here d, e and f are cast to non-null types, so a null or wrong-typed reference throws before
	 * any layout changes.
	 */
	override fun onApplyWindowInsets(view: View, windowInsets: c0_2): c0_2 {
		val btnClose = d as View
		val root = e as View
		val activity = f as RelaunchPremiumActivity
		// insets of the system bars and the display cutout
		val insets = windowInsets.a.f(135)
		val params = btnClose.layoutParams as ViewGroup.MarginLayoutParams
		// The margin is a fixed dimension plus insets.b, recomputed from resources on every inset
		// dispatch, so repeated dispatches do not add up.
		params.topMargin = activity.resources.getDimensionPixelSize(2131166961) + insets.b
		btnClose.layoutParams = params
		// Only the bottom padding changes; the other three sides keep their current values.
		root.setPadding(
			root.paddingLeft,
			root.paddingTop,
			root.paddingRight,
			activity.resources.getDimensionPixelSize(2131166964) + insets.d
		)
		return c0_2.b
	}

	override fun invoke(o: Any?) {
		// c selects which of the wrapped listener calls runs
		when (c) {
			// A c of 0 or 1 picks an a_2 method; any other value, such as 2 or -1, falls to zu.z.
			0 -> com.applovin.exoplayer2.a.a_2.C(d as b_2.a_2?, e as com.applovin.exoplayer2.v_2?, f as com.applovin.exoplayer2.c.h_2?, o as b_2?)
			1 -> com.applovin.exoplayer2.a.a_2.U(d as b_2.a_2?, e as j_2?, f as m_2?, o as b_2?)
			else -> zu.z(d as ua.a_2?, e as f60?, f as pu?, o as ua?)
		}
	}
}
