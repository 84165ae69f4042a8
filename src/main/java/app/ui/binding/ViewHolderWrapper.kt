package app.ui.binding

import android.content.res.Resources
import android.graphics.Rect
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ViewUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import collection.CompactMap

import com.bumptech.glide.load.engine.r_2
import com.yandex.div2.DivData

import compat.ContextHelper

import `j$`.util.concurrent.ConcurrentHashMap

import java.io.FileInputStream
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.NoSuchElementException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSocket

import kotlin.reflect.o_2

import kotlinx.serialization.json.internal.l_2

import okhttp3.Route

import options.LoadOptions

import org.json.JSONObject

import parsing.ErrorLogger
import parsing.Template

import tags.DataTag

import tasks.TaskScheduler

import templates.TemplateSource
import templates.TemplateSources

import transcode.BitmapTranscoder

import v4.LazySocketAdapter
import v4.PlatformSocketAdapter
import v4.SslSocketAdapter

import viewpool.ViewFactory
import viewpool.ViewRegistry

class ViewHolderWrapper(@JvmField val target: Any) : OnApplyWindowInsetsListener, ErrorLogger, ViewRegistry, BitmapTranscoder, TemplateSource, LazySocketAdapter.Factory {

    constructor(logger: ErrorLogger, templateId: String) : this(logger as Any)
    constructor(kind: Int) : this(createTarget(kind))
    constructor(stream: FileInputStream) : this(l_2(stream, kotlin.text.c_2.b))

    override fun matchesSocket(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith((target as String) + ".", false)
    }

    override fun getView(tag: String): View {
        val factory = (target as ConcurrentHashMap<String, ViewFactory>)[tag] ?: throw NoSuchElementException()
        return factory.createView()
    }

    override fun register(name: String, value: ViewFactory, index: Int) {
        (target as ConcurrentHashMap<String, ViewFactory>)[name] = value
    }

    override fun parseTemplate(templateId: String, json: JSONObject): Template? {
        return TemplateSources.resolve(this, templateId, json)
    }

    override fun reportException(e: Exception) {
        logError(e)
    }

    override fun transformBitmap(resource: r_2?, options: LoadOptions): r_2? {
        return if (resource == null) null else com.bumptech.glide.load.resource.bitmap.r_2(target as Resources, resource)
    }

    override fun findOpenSslSocket(socket: SSLSocket): SslSocketAdapter? {
        var current: Class<*> = socket.javaClass
        val original = current
        while (current.simpleName != "OpenSSLSocketImpl") {
            current = current.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $original")
        }
        return PlatformSocketAdapter(current)
    }

    override fun get(key: String): Template? {
        return (target as Map<String, Template?>).get(key)
    }

    override fun logError(e: Exception) {
        (target as ErrorLogger).reportException(e)
    }

    override fun logMessage(level: Int, message: String) {
    }

    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Route>).remove(route)
    }

    fun getOrCreateErrors(tag: DataTag, data: DivData?): com.yandex.div.core.view2.errors.b_2 {
        return synchronized(target) {
            val mapping = target as LinkedHashMap<String, com.yandex.div.core.view2.errors.b_2>
            val key = tag.id
            var errors = mapping[key]
            if (errors == null) {
                errors = com.yandex.div.core.view2.errors.b_2()
                mapping[key] = errors
            }
            val itemList = data?.g ?: emptyList()
            errors!!.c = itemList
            errors!!.b()
            errors!!
        }
    }

    fun updateErrors(tag: DataTag, data: DivData?): com.yandex.div.core.view2.errors.b_2? {
        return synchronized(target) {
            val result = (target as LinkedHashMap<String, com.yandex.div.core.view2.errors.b_2?>)[tag.id]
            if (result != null) {
                val itemList = data?.g ?: emptyList()
                result.c = itemList
                result.b()
            }
            result
        }
    }

    fun verifyTag(tag: DataTag, name: String) {
        val existing = (target as CompactMap<DataTag, com.yandex.div.core.downloader.c_2?>).getOrDefault(tag, null)
        if (existing != null) {
            throw NullPointerException()
        }
    }

    fun readChars(buffer: CharArray, offset: Int, length: Int): Int {
        return (target as l_2).a(buffer, offset, length)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemTopInset = insets.d()
        val delegate = target as AppCompatDelegateImpl
        var currentTopInset = insets.d()
        var showStatusGuard = false

        if (delegate.x != null) {
            if (delegate.x.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams = delegate.x.layoutParams as ViewGroup.MarginLayoutParams
                var updateParamsLater = false
                if (delegate.x.isShown == true) {
                    if (delegate.f0 == null) {
                        delegate.f0 = Rect()
                        delegate.g0 = Rect()
                    }
                    val mContentInsets = delegate.f0
                    val mTempRect = delegate.g0
                    mContentInsets.set(insets.b(), insets.d(), insets.c(), insets.a())
                    val mSubDecor = delegate.D
                    val method = ViewUtils.a
                    if (method != null) {
                        try {
                            method.invoke(mSubDecor, mContentInsets, mTempRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                    val top = mContentInsets.top
                    val left = mContentInsets.left
                    val right = mContentInsets.right
                    val mSubDecor1 = delegate.D
                    val rootInsets = ViewCompat.e_2.a(mSubDecor1)
                    val leftMargin = if (rootInsets == null) 0 else rootInsets.b()
                    val rightMargin = if (rootInsets == null) 0 else rootInsets.c()
                    if (layoutParams.topMargin != top || layoutParams.leftMargin != left || layoutParams.rightMargin != right) {
                        updateParamsLater = true
                        layoutParams.topMargin = top
                        layoutParams.leftMargin = left
                        layoutParams.rightMargin = right
                    }
                    val context = delegate.m
                    if (top > 0 && delegate.F == null) {
                        delegate.F = View(context)
                        delegate.F.visibility = 8
                        val lp = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                        lp.leftMargin = leftMargin
                        lp.rightMargin = rightMargin
                        delegate.D.addView(delegate.F, -1, lp)
                    } else if (delegate.F != null) {
                        val lp = delegate.F.layoutParams as ViewGroup.MarginLayoutParams
                        if (lp.height != layoutParams.topMargin || lp.leftMargin != leftMargin || lp.rightMargin != rightMargin) {
                            lp.height = layoutParams.topMargin
                            lp.leftMargin = leftMargin
                            lp.rightMargin = rightMargin
                            delegate.F.layoutParams = lp
                        }
                    }
                    val mStatusGuard = delegate.F
                    showStatusGuard = mStatusGuard != null
                    if (mStatusGuard != null) {
                        val show = mStatusGuard.visibility != 0
                        if (show) {
                            // 0x2000 is the light status bar flag
                            val color = if (delegate.F.windowSystemUiVisibility and 8192 != 0) {
                                ContextHelper.getColor(context, 2131099689)
                            } else {
                                ContextHelper.getColor(context, 2131099688)
                            }
                            delegate.F.setBackgroundColor(color)
                        }
                    }
                    // the top inset is consumed when the status guard is shown and not overlaid
                    if (!delegate.K && showStatusGuard) {
                        currentTopInset = 0
                    }
                } else if (layoutParams.topMargin != 0) {
                    updateParamsLater = true
                    layoutParams.topMargin = 0
                }
                if (updateParamsLater) {
                    delegate.x.layoutParams = layoutParams
                }
            }
        }

        if (delegate.F != null) {
            delegate.F.visibility = if (showStatusGuard) 0 else 8
        }

        return if (systemTopInset != currentTopInset) {
            ViewCompat.k(view, insets.f(insets.b(), currentTopInset, insets.c(), insets.a()))
        } else {
            ViewCompat.k(view, insets)
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ViewHolderWrapper {
            var id: Int = 2131362079

            val linearLayout = o_2.w(2131362079, view) as LinearLayout?
            if (linearLayout != null) {
                id = 2131362342
                val imageView = o_2.w(2131362342, view) as ImageView?
                if (imageView != null) {
                    id = 2131362358
                    val img2 = o_2.w(2131362358, view) as ImageView?
                    if (img2 != null) {
                        id = 2131362444
                        val tv = o_2.w(2131362444, view) as TextView?
                        if (tv != null) {
                            id = 2131362512
                            val ll2 = o_2.w(2131362512, view) as LinearLayout?
                            if (ll2 != null) {
                                id = 2131363006
                                // Toolbar
                                val toolBar = o_2.w(2131363006, view) as Toolbar?
                                if (toolBar != null) {
                                    // the root view itself has to be a LinearLayout
                                    view as LinearLayout
                                    return ViewHolderWrapper(tv)
                                }
                            }
                        }
                    }
                }
            }

            val s = view.resources.getResourceName(id)
            throw NullPointerException(
                "Missing required view with ID: $s"
            )
        }

        // the backing object depends on which role the instance plays
        private fun createTarget(kind: Int): Any {
            return when (kind) {
                3 -> CompactMap<Any, Any>()
                4 -> ConcurrentLinkedQueue<Any?>()
                5 -> LinkedHashMap<Any, Any>()
                8 -> ConcurrentHashMap<Any?, Any?>()
                10 -> {
                    val unit = TimeUnit.MINUTES
                    okhttp3.internal.connection.h_2(TaskScheduler.shared, unit)
                }
                11 -> LinkedHashSet<Any>()
                14 -> "com.google.android.gms.org.conscrypt"
                else -> androidx.core.os.h_2.a(Looper.getMainLooper())
            }
        }
    }
}
