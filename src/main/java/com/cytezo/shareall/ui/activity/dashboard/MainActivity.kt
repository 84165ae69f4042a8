/*
 * Main dashboard screen: a drawer layout over a pager of five fragments (status, images, videos,
 * audio, browse), with many views wired either to this activity's onClick or to listener classes,
 * and launch extras routed to tabs, file viewers or other activities. Storage access gates the
 * pager: the tabs are built in onCreate only when STORAGE_PERMISSIONS are already held, otherwise
 * later, once openFileViewer's request with code 200 is answered through
 * onRequestPermissionsResult or onActivityResult. Shared preferences link the parts: a change
 * listener refreshes the media counts, "count_how2Use" and "isChecked_how2Use" decide whether the
 * cast guide appears, and the status path and "DOC_BROWSE" decide whether the banner container is
 * hidden. Back presses close the drawer, then the search box, then go through the rate-mode check
 * before the activity may finish.
 */
package com.cytezo.shareall.ui.activity.dashboard

import app.status.TabPagerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytezo.shareall.R
import com.cytezo.shareall.appViewModel.AppViewModel
import com.cytezo.shareall.ui.NotificationsActivity
import com.cytezo.shareall.ui.activity.SplashActivity
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity
import com.cytezo.shareall.ui.activity.tools.SmartToolActivity
import com.tools.appstatics.appusages.TimeUtils
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import app.ui.binding.MainDrawerBinding
import dialogs.DialogCancelListener
import dialogs.PermissionSettingsListener
import engine.app.serviceprovider.Utils
import fragments.AudiosFragment
import app.files.ui.FileListFragment
import fragments.ImagesFragment
import fragments.StatusFragment
import fragments.VideosFragment
import utils.AppUtils
import utils.PrefsHelper
import app.ui.listeners.DialogCloseListener
import app.ui.listeners.DialogDismissAndRefreshListener
import app.ui.listeners.DialogPermissionCheckListener
import app.ui.listeners.MainAudiosClickListener
import app.ui.listeners.MainDailymotionSourceListener
import app.ui.listeners.MainDocumentsClickListener
import app.ui.listeners.MainGoogleSourceListener
import app.ui.listeners.MainPanelClickListener
import app.ui.listeners.MainSearchEditorListener
import app.ui.listeners.MainVideosClickListener
import app.ui.listeners.MainVimeoSourceListener
import app.ui.listeners.MainYoutubeSourceListener
import app.ui.listeners.StopMirroringCheckListener
import app.premium.setup.PremiumSetup

/**
 * Implements View.OnClickListener so one onClick, switching on view id, serves the drawer buttons
 * and the many containers registered in onCreate and init.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned to this in onCreate before init and setupTabs run, because setupTabs, the toasts
     * and the back callback use it as their Context.
     */
    lateinit var selfActivity: MainActivity
    lateinit var binding: MainDrawerBinding
    /**
     * Null until onCreate creates it; the banner checks guard against null, while the cast-count
     * and count code dereference it with !!.
     */
    var appPrefs: PrefsHelper? = null

    lateinit var tabLayout: TabLayout
    lateinit var bannerLayout: RelativeLayout
    lateinit var viewPager: ViewPager
    lateinit var pagerAdapter: TabPagerAdapter
    lateinit var headerText: TextView
    @JvmField
    var bannerHidden = false
    lateinit var footerLayout: RelativeLayout
    /**
     * Per-instance counter of cast clicks made while a network is connected; every clickCast
     * writes it to "count_how2Use", so a new instance starting at 0 overwrites whatever count was
     * stored before.
     */
    var howToUseCount = 0
    @JvmField
    var defaultSource = "google"
    var drawerLayout: DrawerLayout? = null
    lateinit var drawerToggle: ImageView
    lateinit var drawerCloseButton: ImageView
    /**
     * Remembers the type last passed to openFileViewer, so that both storage-result paths can open
     * the same viewer once access is granted.
     */
    var clickType: String? = null
    /**
     * Set by openStopMirroring before the cast settings open; onResume consumes it once and clears
     * it.
     */
    var happyMomentPending = false
    /** Shows the counts again when a scan stores them, also after this screen resumed. */
    private val countsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null && key.startsWith("TOTAL_")) showCounts()
    }

    /**
     * Order matters here: the binding is set as the content view before init calls findViewById,
     * and appPrefs exists before init, because init's banner check reads the status path through
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selfActivity = this

        // The listener registered below calls showCounts whenever a key starting with "TOTAL_"
        // changes, so the labels update while the screen is open.
        appPrefs = PrefsHelper(this)
        appPrefs!!.preferences.registerOnSharedPreferenceChangeListener(countsListener)
        init()

        // Hide the upgrade entries for premium users
        val isPremium = com.telriro.premiumhelper.b_2.b()
        // updatePremiumVisibility, called at the end of onCreate, sets these same two views again
        // together with the four premium icons.
        if (isPremium) {
            binding.linearOne.visibility = View.GONE
            binding.labelOne.visibility = View.GONE
        } else {
            binding.linearOne.visibility = View.VISIBLE
            binding.labelOne.visibility = View.VISIBLE
        }

        // Click listeners
        binding.contentContainer.setOnClickListener(this)
        // Each of these views is dispatched by id in onClick; an id that has no branch there only
        // closes the drawer.
        binding.bottomContainer.setOnClickListener(this)
        binding.avatarContainer.setOnClickListener(this)
        binding.footerContainer.setOnClickListener(this)
        binding.panelContainer.setOnClickListener(this)
        binding.menuContainer.setOnClickListener(this)
        binding.titleContainer.setOnClickListener(this)
        binding.itemContainer.setOnClickListener(this)
        binding.headerContainer.setOnClickListener(this)

        binding.searchRow.setOnClickListener(this)
        binding.linearThree.setOnClickListener(this)
        binding.linearFour.setOnClickListener(this)
        binding.linearOne.setOnClickListener(this)
        binding.linearSeven.setOnClickListener(this)
        binding.linearNine.setOnClickListener(this)
        binding.linearEight.setOnClickListener(this)
        binding.linearSix.setOnClickListener(this)
        binding.imageFive.setOnClickListener(this)
        binding.labelOne.setOnClickListener(this)
        binding.linearFive.setOnClickListener(this)

        // Handle Intents
        // getIntent(): BaseActivity's own "intent" field would hide the launch intent here.
        val intent = getIntent()
        intent.getBooleanExtra("isComeFromCdo", false)
        // Without storage permissions the pager gets no adapter here; the tabs are built later by
        // the code-200 result handlers. The phone-state request uses code 172, which
        // onRequestPermissionsResult answers.
        if (hasPermissions(*STORAGE_PERMISSIONS)) {
            if (!TimeUtils.hasPhoneStatePermission(this)) TimeUtils.requestPhonePermissions(this, 172)
            // setupTabs selects page 1; the extras below may then move it. Page indexes follow the
            // adapter order: 0 status, 1 images, 2 videos, 3 audio, 4 browse.
            setupTabs(tabLayout, viewPager)
            val comeFromMedia = intent.getStringExtra("isFromMedia_CDO")
            val isNotification = intent.getBooleanExtra("isNotification", false)
            if (isNotification) viewPager.currentItem = 0
            // The media extra is checked after the notification flag, so it wins: with
            // isNotification true and "video" the pager goes to page 0 and then to page 2. An
            // unknown value such as "pdf" leaves whichever page was set before.
            if (comeFromMedia != null && comeFromMedia != "") {
                if (comeFromMedia == "video") viewPager.currentItem = 2
                else if (comeFromMedia == "image") viewPager.currentItem = 1
                else if (comeFromMedia == "audio") viewPager.currentItem = 3
                else if (comeFromMedia == "doc") viewPager.currentItem = 4
            }
        }
        // Swaps the row for the search box; the opposite swap is repeated by the search icon, the
        // back callback, the drawer-open listener, openCastSettings, hideBanner and showBanner.
        binding.linearTwo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                binding.rowTwo.visibility = View.GONE
                binding.searchBox.visibility = View.VISIBLE
            }
        })

        // This view and the back button below both open the same overlay permission dialog.
        binding.animationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showOverlayPermissionDialog()
            }
        })

        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showOverlayPermissionDialog()
            }
        })

        binding.searchIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                binding.searchField.setText("")
                binding.rowTwo.visibility = View.VISIBLE
                binding.searchBox.visibility = View.GONE
            }
        })

        // Only logs scroll positions; the log message reads v!!.height, so it assumes a non-null
        // view.
        viewPager.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                Log.d(
                    "DashboardActivityV4",
                    "Hello onPageScrolled  hi state 001 $scrollX $scrollY $oldScrollX $oldScrollY ${v!!.height}"
                )
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page selection only ever hides the banner: on page 0 while the status path is "NA",
            // or on page 4 while "DOC_BROWSE" is false. Making it visible again is left to
            // showBanner.
            override fun onPageSelected(position: Int) {
                if (position == 0 && appPrefs != null && appPrefs!!.getStatusPath() == "NA") {
                    bannerLayout.visibility = View.GONE
                } else {
                    if (position == 4 && appPrefs != null && !appPrefs!!.preferences.getBoolean(
                            "DOC_BROWSE",
                            false
                        )
                    ) {
                        bannerLayout.visibility = View.GONE
                    }
                }
                // Every branch of this when only logs; no page-specific work is done here.
                when (position) {
                    0, 1 -> {
                        Log.d("DashboardActivityV4", "Hello onPageSelected 001")
                    }
                    2 -> {
                        Log.d("DashboardActivityV4", "Hello onPageSelected 002")
                    }
                    3 -> {
                        Log.d("DashboardActivityV4", "Hello onPageSelected 003")
                    }
                    4 -> {
                        Log.d("DashboardActivityV4", "Hello onPageSelected 004")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.d("DashboardActivityV4", "Hello onPageScrolled  hi state 001 $state")
            }
        })

        // Enabled from the start, so the default back behaviour never runs; each press goes
        // through the drawer, search, rate and finish steps in that order and stops at the first
        // that applies.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val drawer = drawerLayout
                if (drawer != null) {
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        closeDrawer()
                        return
                    }
                }
                // An open search box is closed and cleared before anything else can end the
                // screen.
                if (binding.searchBox != null && binding.searchBox.visibility == View.VISIBLE) {
                    binding.searchField.setText("")
                    binding.rowTwo.visibility = View.VISIBLE
                    binding.searchBox.visibility = View.GONE
                    return
                }
                val activity = selfActivity
                val helper = PremiumHelper.a_2.a()
                val rateHelper = helper.o
                val configuration = rateHelper.a
                // Offer the rating dialog first when the configured rate mode allows it
                if (configuration.g(Configuration.C)) {
                    // VALIDATE_INTENT shows the rating only when the value stored under
                    // "rate_intent" (default "") equals "positive"; ALL always shows it; NONE
                    // never does.
                    val showRate = when (configuration.f(Configuration.w)) {
                        RateHelper.RateMode.VALIDATE_INTENT ->
                            com.telriro.premiumhelper.configuration.a_2.a_3.a(
                                rateHelper.b,
                                "rate_intent",
                                ""
                            ) == "positive"
                        RateHelper.RateMode.ALL -> true
                        RateHelper.RateMode.NONE -> false
                    }
                    // When the rating is shown, the method returns without finishing, so the
                    // screen stays open.
                    if (showRate) {
                        RateHelper.d(activity, com.telriro.premiumhelper.e_2(activity, helper))
                        return
                    }
                }
                // The activity finishes only when helper.z.m(activity) returns true; otherwise the
                // press is consumed and nothing more happens.
                if (helper.z.m(activity)) finish()
            }
        }

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        onBackPressedDispatcher.addCallback(this, callback)

        updatePremiumVisibility()
        PremiumSetup.trackFeatureUsed("main_screen")
    }

    /**
     * Builds a new adapter with fresh fragments on each call; onCreate and both code-200 handlers
     * call it. Any exception is printed and the pager is left as it was.
     */
    fun setupTabs(tabLayout: TabLayout, viewPager: ViewPager) {
        try {
            val fragmentManager = supportFragmentManager
            pagerAdapter = TabPagerAdapter(fragmentManager)

            val statusFragment = StatusFragment()
            val imageFragment = ImagesFragment()
            val audioFragment = AudiosFragment()

            // The order of addFragment calls fixes the page indexes that onCreate, onPageSelected
            // and the app bar listener depend on.
            pagerAdapter.addFragment(
                statusFragment,
                AppUtils.getStringRes(selfActivity, R.string.key_status)
            )
            pagerAdapter.addFragment(
                imageFragment,
                AppUtils.getStringRes(selfActivity, R.string.key_image)
            )
            // The videos fragment gets this activity as hostActivity before it is added.
            val videoFragment = VideosFragment(0)
            videoFragment.hostActivity = selfActivity
            pagerAdapter.addFragment(
                videoFragment,
                AppUtils.getStringRes(selfActivity, R.string.key_video)
            )
            pagerAdapter.addFragment(
                audioFragment,
                AppUtils.getStringRes(selfActivity, R.string.key_audio)
            )
            pagerAdapter.addFragment(
                FileListFragment(),
                AppUtils.getStringRes(selfActivity, R.string.key_browse)
            )

            viewPager.adapter = pagerAdapter
            // Opens on the images tab unless the launch extras move the pager afterwards.
            viewPager.currentItem = 1
            tabLayout.setupWithViewPager(viewPager)
            // With five pages, a limit of 5 keeps every fragment attached whichever page is
            // current.
            viewPager.offscreenPageLimit = 5
            // Must follow setupWithViewPager, which creates the tabs; the loop then clears each
            // tab's tooltip text.
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                TooltipCompat.setTooltipText(tab!!.view, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Guide dialog shown before the system cast settings: OK dismisses it and calls
     * openCastSettings, Cancel only dismisses it.
     */
    fun showPreferenceDialog() {
        val howToUseDialog = Dialog(this)
        howToUseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        howToUseDialog.setContentView(R.layout.how2use_dialog)
        howToUseDialog.window!!.setBackgroundDrawable(null)
        val window = howToUseDialog.window
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.CENTER)
        val btnCancel = howToUseDialog.findViewById<LinearLayout>(R.id.clickCancel)
        val btnOK = howToUseDialog.findViewById<LinearLayout>(R.id.clickBtn)
        val btnDontShow = howToUseDialog.findViewById<LinearLayout>(R.id.clickDontShowAgain)
        val checkBox = howToUseDialog.findViewById<CheckBox>(R.id.checkboxDontShowAgain)
        btnCancel.setOnClickListener(
            DialogDismissListener(howToUseDialog)
        )
        btnOK.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (howToUseDialog != null) {
                    howToUseDialog.dismiss()
                    openCastSettings()
                }
            }
        })

        /////Dont show again
        btnDontShow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkBox.setChecked(!checkBox.isChecked())
                if (checkBox.isChecked()) {
                    PrefsHelper.setHowToUseChecked(
                        this@MainActivity,
                        true
                    )
                } else {
                    PrefsHelper.setHowToUseChecked(
                        this@MainActivity,
                        false
                    )
                }
            }
        })
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    PrefsHelper.setHowToUseChecked(
                        this@MainActivity,
                        true
                    )
                } else {
                    PrefsHelper.setHowToUseChecked(
                        this@MainActivity,
                        false
                    )
                }
            }
        })
        // Touches outside do not close the dialog; back still does, since the dialog keeps its
        // default cancelable setting.
        howToUseDialog.setCanceledOnTouchOutside(false)
        howToUseDialog.create()
        howToUseDialog.show()
    }

    /**
     * Runs from onCreate before any adapter is set, so viewPager.currentItem is still 0 when the
     * SDK 30 banner check below reads it.
     */
    fun init() {
        tabLayout = findViewById(R.id.tabLayout)
        drawerLayout = findViewById(R.id.drawer_layout)
        headerText = findViewById(R.id.textView)
        drawerCloseButton = findViewById(R.id.drawer_close_button)
        viewPager = findViewById(R.id.viewPager)
        drawerToggle = findViewById(R.id.drawer_toggle)
        footerLayout = findViewById(R.id.clickAddFrame)
        // Throws if the layout has no drawer_layout; the drawer listener and the drawer button
        // branches rely on it being present.
        val drawer = drawerLayout!!
        val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                Log.d("DashboardActivityV4", "Hello onDrawerOpened  hi close")
            }

            // Opening the drawer also closes and clears an open search box and hides the keyboard.
            override fun onDrawerOpened(drawerView: View) {
                Log.d("DashboardActivityV4", "Hello onDrawerOpened  hi open")
                if (binding.searchBox != null && binding.searchBox.visibility == View.VISIBLE) {
                    AppUtils.hideKeyboard(this@MainActivity)
                    binding.searchField.setText("")
                    binding.rowTwo.visibility = View.VISIBLE
                    binding.searchBox.visibility = View.GONE
                }
            }
        }
        drawer.addDrawerListener(drawerListener)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appBarLayout)
        bannerLayout = findViewById(R.id.adViewContainer)
        // The initial IDLE state means the first callback with offset 0 differs from it, so
        // EXPANDED is reported at once, while a first partial offset reports nothing.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            init {
                currentState = AppBarStateChangeListener.State.IDLE
            }

            override fun onStateChanged(state: AppBarStateChangeListener.State) {
                // Compares the enum by its name; matching State.COLLAPSED directly would behave
                // the same.
                if (state.name == "COLLAPSED") {
                    bannerLayout.visibility = View.GONE
                }
                // Like onPageSelected, an expanded app bar only hides the banner (page 0 with
                // status path "NA", page 4 with "DOC_BROWSE" false) and never shows it.
                if (state.name == "EXPANDED") {
                    if (viewPager.currentItem == 0 && appPrefs != null && appPrefs!!.getStatusPath() == "NA") bannerLayout.visibility =
                        View.GONE
                    else if (viewPager.currentItem == 4 && appPrefs != null && !appPrefs!!.preferences.getBoolean(
                            "DOC_BROWSE",
                            false
                        )
                    ) bannerLayout.visibility =
                        View.GONE
                }
            }
        })

        // On SDK 30 and above with page 0 current, the banner is hidden while no status folder
        // path is stored ("NA").
        if (Build.VERSION.SDK_INT >= 30 && viewPager.currentItem == 0) {
            if (appPrefs != null && appPrefs!!.getStatusPath() == "NA") {
                bannerLayout.visibility = View.GONE
            }
        }
        // Set to true whether or not the banner was hidden just above.
        bannerHidden = true

        binding.clearIcon.setImageDrawable(getDrawable(R.drawable.ic_clear_text))

        // Each listener type is attached to two views, told apart by the index 0 or 1 passed with
        // this activity.
        headerText.setOnClickListener(MainPanelClickListener(this, 0))
        binding.rowOne.setOnClickListener(MainVideosClickListener(this, 0))
        binding.iconFour.setOnClickListener(MainAudiosClickListener(this, 0))
        binding.cardFour.setOnClickListener(MainDocumentsClickListener(this, 0))
        binding.cardThree.setOnClickListener(MainPanelClickListener(this, 1))
        binding.cardFive.setOnClickListener(MainVideosClickListener(this, 1))
        binding.cardOne.setOnClickListener(MainAudiosClickListener(this, 1))
        binding.cardTwo.setOnClickListener(MainDocumentsClickListener(this, 1))
        binding.searchField.setOnEditorActionListener(MainSearchEditorListener(this))
        drawerToggle.setOnClickListener(this)
        drawerCloseButton.setOnClickListener(this)

        // Routes a "click_value" launch extra. Each value is tested separately, but the values are
        // distinct, so at most one branch runs.
        val mappingClickValue = getIntent().getStringExtra("click_value")

        if (mappingClickValue != null) {
            // openFileViewer asks for storage access when it is missing; the grant then opens the
            // chosen viewer and builds the tabs.
            if (mappingClickValue == "DASHBOARD_IMAGES") {
                openFileViewer("Images")
            }
            if (mappingClickValue == "DASHBOARD_VIDEO") {
                openFileViewer("Videos")
            }
            if (mappingClickValue == "DASHBOARD_AUDIO") {
                openFileViewer("Audios")
            }
            if (mappingClickValue == "DASHBOARD_DOCUMENT") {
                openFileViewer("Documents")
            }
            if (mappingClickValue == "DASHBOARD_STATUS") {
                openFileViewer("WA Status")
            }
            if (mappingClickValue == "DASHBOARD_SETTING") {
                // Same target as the drawer's settings button.
                val myActivity = Intent(this@MainActivity, NotificationsActivity::class.java)
                startActivity(myActivity)
            }

            if (mappingClickValue == "DASHBOARD_CDO_SETTING") {
                showOverlayPermissionDialog()
            }

            // Every tool deep link goes to SmartToolActivity, with the original value passed
            // unchanged under "Mapper_value".
            if (mappingClickValue == "DL_APP_USAGE" ||
                mappingClickValue == "DL_KEY_APP_RESTORE" ||
                mappingClickValue == "DL_KEY_BATCH" ||
                mappingClickValue == "DL_KEY_DUPLICATE_IMAGE" ||
                mappingClickValue == "DL_KEY_JUNK" ||
                mappingClickValue == "DL_ANTIVIRUS" ||
                mappingClickValue == "DL_WIFI"
            ) {
                val myActivity = Intent(this@MainActivity, SmartToolActivity::class.java)
                myActivity.putExtra("Mapper_value", mappingClickValue)
                startActivity(myActivity)
            }

            // The relaunch dialog appears only while com.telriro.premiumhelper.b_2.b() returns
            // false.
            if (mappingClickValue == "gcm_removeads") {
                if (!com.telriro.premiumhelper.b_2.b()) {
                    PremiumSetup.showRelaunchDialog(this@MainActivity, "main_screen_mapper")
                }
            }

            // Opens the guide dialog directly, without checking "isChecked_how2Use" or the stored
            // cast count.
            if (mappingClickValue == "AFTERCALL_SCREENCAST_BUTTON") {
                showPreferenceDialog()
            }
        }
    }

    /**
     * Site keys match those of showSocialDialog; an unknown key leaves the builder's default
     * toolbar colour.
     */
    fun openCustomTab(url: String, site: String) {
        val intentBuilder = CustomTabsIntent.Builder()
        when (site) {
            "google" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.google_bar)
            )
            "youtube" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.youtube_red)
            )
            "twitch" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.twitch)
            )
            "insta" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.google_plus_red)
            )
            "vimeo" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.vimeo)
            )
            "dailymotion" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.dailymotion)
            )
            "facebook" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.facebook)
            )
            "fb_watch" -> intentBuilder.setToolbarColor(
                ContextCompat.getColor(this, R.color.fb_watch)
            )
        }

        // The share action launches CustomCromeCastActivity through a PendingIntent with request
        // code 2, made mutable and updated in place on repeat calls.
        val REQUEST_CODE_SHARE = 2
        val shareIntent1 = Intent(this, CustomCromeCastActivity::class.java)
        try {
            val pendingShareIntent = PendingIntent.getActivity(
                this,
                REQUEST_CODE_SHARE,
                shareIntent1,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            val shareIcon =
                Utils.getBitmapFromDrawable(resources.getDrawable(R.drawable.ic_share))
            intentBuilder.setActionButton(shareIcon, getString(R.string.main_share), pendingShareIntent)
        } catch (ex: Exception) {
            println("google custom tab exception..." + ex.message)
        }
        val customTabsIntent = intentBuilder.build()
        AppUtils.openCustomTab(this, customTabsIntent, Uri.parse(url))
    }

    /**
     * Besides opening the system cast settings, this resets the guide counter once it has passed 2
     * and adds one to the stored cast count.
     */
    fun openCastSettings() {
        try {
            PremiumSetup.trackFeatureUsed("cast_started")
            if (binding.searchBox != null && binding.searchBox.visibility == View.VISIBLE) {
                AppUtils.hideKeyboard(this)
                binding.searchField.setText("")
                binding.rowTwo.visibility = View.VISIBLE
                binding.searchBox.visibility = View.GONE
            }
            // Worked example: after three cast clicks the stored count is 3, so it is reset here
            // to 0 together with howToUseCount; the next clickCast writes 1 and the guide dialog
            // may appear again.
            if (getSharedPreferences("SHARED_DATABASE_NAME", 0).getInt("count_how2Use", 0) > 2) {
                howToUseCount = 0
                getSharedPreferences("SHARED_DATABASE_NAME", 0).edit()
                    .putInt("count_how2Use", 0).commit()
            }
            // Incremented before the launch, so it counts the attempt even when startActivity
            // throws; the catch block adds one more.
            appPrefs!!.setCastCount(appPrefs!!.getCastCount() + 1)
            // Uses the raw action string; when no activity handles it, startActivity throws and
            // the toast below asks the user to enable casting manually.
            startActivity(Intent("android.settings.CAST_SETTINGS"))
            com.telriro.premiumhelper.b_2.c()
        } catch (e: Exception) {
            appPrefs!!.setCastCount(appPrefs!!.getCastCount() + 1)
            Toast.makeText(
                selfActivity,
                "" + AppUtils.getStringRes(
                    selfActivity,
                    R.string.please_enable_cast_manually
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Opens the same cast settings screen to stop mirroring; the pending flag makes onResume call
     * PremiumHelper once on return.
     */
    fun openStopMirroring() {
        try {
            PremiumSetup.trackFeatureUsed("cast_stopped")
            // Set before the launch, so it stays true even when the launch fails and the toast is
            // shown.
            happyMomentPending = true
            startActivity(Intent("android.settings.CAST_SETTINGS"))
            com.telriro.premiumhelper.b_2.c()
        } catch (e: Exception) {
            Toast.makeText(
                selfActivity,
                "" + AppUtils.getStringRes(
                    selfActivity,
                    R.string.please_enable_cast_manually
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * hideBanner and showBanner both close an open search first, then set the footer, the banner
     * and bannerHidden together.
     */
    fun hideBanner() {
        if (binding.searchBox != null && binding.searchBox.visibility == View.VISIBLE) {
            AppUtils.hideKeyboard(this)
            binding.searchField.setText("")
            binding.rowTwo.visibility = View.VISIBLE
            binding.searchBox.visibility = View.GONE
        }
        footerLayout.visibility = View.GONE
        bannerLayout.visibility = View.GONE
        bannerHidden = true
    }

    fun showBanner() {
        if (binding.searchBox != null && binding.searchBox.visibility == View.VISIBLE) {
            AppUtils.hideKeyboard(this)
            binding.searchField.setText("")
            binding.rowTwo.visibility = View.VISIBLE
            binding.searchBox.visibility = View.GONE
        }
        footerLayout.visibility = View.VISIBLE
        bannerLayout.visibility = View.VISIBLE
        bannerHidden = false
    }

    /**
     * Handles several request codes in turn: 10 stores a picked folder, 200 resumes file viewing,
     * 2 rebuilds a storage path, 101 restarts after a language choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("WAStatusFragment", "Hello onActivityResult hi test result 002")
        // Only an OK result carries a URI; AppViewModel.persistFolderUri stores it, and a null URI
        // is skipped.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Log.i("TAG1", "data.data" + data!!.data)
            val mUri = data.data
            if (mUri != null) AppViewModel.persistFolderUri(selfActivity, mUri)
        }
        // From Android 11 the storage request (200) is the all-files access screen, whose answer
        // comes back here: once access is held, the pending viewer opens and the tabs are built.
        if (requestCode == 200 && hasPermissions(*STORAGE_PERMISSIONS)) {
            openFileViewer(clickType)
            setupTabs(tabLayout, viewPager)
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            Log.i("TAG2", "data.data1" + data!!.data)
            // Worked example: a tree path "/tree/primary:DCIM/x" loses its first five characters
            // to become "/primary:DCIM/x". Characters before ':' follow "/storage", giving
            // "/storage/primary", then '/' and the rest, giving "/storage/primary/DCIM/x".
            // Characters 9 to 15 of that are "primary"; a shorter path has no room for them.
            val path = data.data!!.path!!.substring(5)
            val sb = StringBuilder("/storage")
            val startIndex: Int
            var i = 0
            // Copies characters until the first ':', which becomes '/', and copying resumes after
            // it. With no ':' startIndex stays 0, so the whole path is copied again: "/abc" gives
            // "/storage/abc" and then "/storage/abc/abc".
            while (true) {
                if (i >= path.length) {
                    startIndex = 0
                    break
                }
                if (path[i] == ':') {
                    startIndex = i + 1
                    sb.append('/')
                    break
                }
                sb.append(path[i])
                i++
            }
            for (j in startIndex until path.length) sb.append(path[j])
            if (sb.length >= 16 && sb.substring(9, 16).equals("primary", ignoreCase = true)) {
                sb.substring(0, 8)
                sb.substring(17)
            }
        }
        // A language chosen in the picker restarts the app at SplashActivity as a launcher entry
        // with "IS_LANGUAGE_CHANGE"; NEW_TASK with CLEAR_TASK removes the current task, this
        // activity included. The chosen position is only logged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                val value = data.getIntExtra("SELECTED_LANGUAGE_POSTION", 0)
                Log.d("MainMenuActivity", "Test onActivityResult lang$value")
                val componentName1 = Intent(this, SplashActivity::class.java).component
                val restartIntent1 = Intent(Intent.ACTION_MAIN)
                restartIntent1.component = componentName1
                restartIntent1.addCategory(Intent.CATEGORY_LAUNCHER)
                restartIntent1.putExtra("IS_LANGUAGE_CHANGE", true)
                restartIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(restartIntent1)
                com.telriro.premiumhelper.b_2.c()
            }
        }
    }

    /**
     * Full-screen confirmation before opening a site in a custom tab; the site key picks the name
     * and fills the click_text_oncasting format, and an unknown key leaves the layout's text.
     */
    @SuppressLint("StringFormatInvalid")
    fun showSocialDialog(url: String, site: String) {
        val listDailog = Dialog(this, R.style.CustomDialogTheme)
        listDailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        listDailog.setContentView(R.layout.social_dialog)
        listDailog.setCancelable(true)
        val window = listDailog.window
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setGravity(Gravity.CENTER)
        val siteName = listDailog.findViewById<TextView>(R.id.siteName)
        val alertInfo = listDailog.findViewById<TextView>(R.id.alertInfo)
        when (site) {
            "google" -> {
                siteName.text = getString(R.string.google)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.google)
                )
            }
            "youtube" -> {
                siteName.text = getString(R.string.youtube)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.youtube)
                )
            }
            "twitch" -> {
                siteName.text = getString(R.string.twitch)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.twitch)
                )
            }
            "insta" -> {
                siteName.text = getString(R.string.instagram)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.instagram)
                )
            }
            "vimeo" -> {
                siteName.text = getString(R.string.vimeo)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.vimeo)
                )
            }
            "dailymotion" -> {
                siteName.text = getString(R.string.dailymotion)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.dailymotion)
                )
            }
            "facebook" -> {
                siteName.text = getString(R.string.facebook)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.facebook)
                )
            }
            "fb_watch" -> {
                siteName.text = getString(R.string.fb_watch)
                alertInfo.text = String.format(
                    getString(R.string.click_text_oncasting),
                    getString(R.string.fb_watch)
                )
            }
        }
        // Cast now opens the custom tab with the same url and site, then dismisses the dialog.
        listDailog.findViewById<LinearLayout>(R.id.btn_cast_now).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    openCustomTab(url, site)
                    listDailog.dismiss()
                }
            })
        try {
            listDailog.create()
            listDailog.show()
        } catch (ex: WindowManager.BadTokenException) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing when there is no drawer or it is already closed, which is why onClick can call
     * it after every click.
     */
    fun closeDrawer() {
        val drawer = drawerLayout
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Runs at the end of onCreate and on every onResume, so a change in the flag shows once the
     * user returns to this screen.
     */
    fun updatePremiumVisibility() {
        val isPremium = com.telriro.premiumhelper.b_2.b()
        if (isPremium) {
            binding.linearOne.visibility = View.GONE
            binding.labelOne.visibility = View.GONE
            binding.premiumIconFour.visibility = View.GONE
            binding.premiumIconTwo.visibility = View.GONE
            binding.premiumIconOne.visibility = View.GONE
            binding.premiumIconThree.visibility = View.GONE
        } else {
            binding.linearOne.visibility = View.VISIBLE
            binding.labelOne.visibility = View.VISIBLE
            binding.premiumIconFour.visibility = View.VISIBLE
            binding.premiumIconTwo.visibility = View.VISIBLE
            binding.premiumIconOne.visibility = View.VISIBLE
            binding.premiumIconThree.visibility = View.VISIBLE
        }
    }

    // Start Click Event

    override fun onClick(clickedView: View) {
        // Branches on the view id; any id without a branch only reaches the closeDrawer call at
        // the end.
        val id = clickedView.id
        when (id) {
            // Google, Facebook and Instagram go through isNotPremium() first and show the relaunch
            // dialog instead of the site; the YouTube branch has no such check.
            R.id.google_btn -> {
                if (isNotPremium()) {
                    PremiumSetup.showRelaunchDialog(this@MainActivity, "main_screen_premium_google")
                } else {
                    showSocialDialog(
                        "https://www.google.com/",
                        "google"
                    )
                    com.telriro.premiumhelper.b_2.c()
                }
            }

            R.id.twitch_btn -> {
                val myActivity = Intent(this@MainActivity, SocialSitesActivity::class.java)
                startActivity(myActivity)
            }
            R.id.go_pro_btn, R.id.go_pro_text -> {
                PremiumSetup.showRelaunchDialog(this@MainActivity, "main_screen_go_pro")
            }
            R.id.rate_btn -> {
                val fragmentManager = supportFragmentManager
                // Passes the fragment manager with -1 and two nulls to PremiumHelper's o.f.
                PremiumHelper.a_2.a().o.f(
                    fragmentManager,
                    -1,
                    null,
                    null
                )
            }
            R.id.privacy_text -> {
                val titleId = getString(R.string.ph_btn_privacy_policy)
                val privacyPolicyUrl = getString(R.string.ph_privacy_policy_url)
                // Only the title, the policy URL and the flag true are set; the bundle from
                // privacyPolicy.a() becomes the extras of the PHSettingsActivity intent.
                val privacyPolicy = com.telriro.premiumhelper.ui.settings.a_2(
                    titleId, privacyPolicyUrl,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    true, null
                )
                com.telriro.premiumhelper.b_2.a()
                val intent = Intent(this@MainActivity, PHSettingsActivity::class.java)
                intent.putExtras(privacyPolicy.a())
                startActivity(intent)
            }

            R.id.settings_btn -> {
                val myActivity = Intent(this@MainActivity, NotificationsActivity::class.java)
                startActivity(myActivity)
            }

            R.id.moreapp_btn -> {
                com.telriro.premiumhelper.b_2.a_2.a(this@MainActivity)
            }

            R.id.cast_btn -> {
                openCastSettings()
            }

            R.id.how_to_use_btn -> {
                val helpIntent = Intent(selfActivity, HelpActivity::class.java)
                startActivity(helpIntent)
            }

            R.id.drawer_close_button -> {
                closeDrawer()
            }

            R.id.drawer_toggle -> {
                val drawer = drawerLayout
                if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                    closeDrawer()
                } else {
                    drawerLayout!!.openDrawer(GravityCompat.START)
                }
            }

            R.id.youtube_btn -> {
                showSocialDialog("https://www.youtube.com/", "youtube")
                com.telriro.premiumhelper.b_2.c()
            }

            R.id.facebook_btn -> {
                if (isNotPremium()) {
                    PremiumSetup.showRelaunchDialog(this@MainActivity, "main_screen_premium_facebook")
                } else {
                    showSocialDialog(
                        "https://www.facebook.com/",
                        "facebook"
                    )
                    com.telriro.premiumhelper.b_2.c()
                }
            }

            R.id.instagram_btn -> {
                if (isNotPremium()) {
                    PremiumSetup.showRelaunchDialog(this@MainActivity, "main_screen_premium_instagram")
                } else {
                    showSocialDialog(
                        "https://www.instagram.com/",
                        "insta"
                    )
                    com.telriro.premiumhelper.b_2.c()
                }
            }

            // Any connected network passes this check, not only Wi-Fi. Worked example for a new
            // instance: clicks 1 and 2 write 1 and 2, so the guide shows unless
            // "isChecked_how2Use" is set; click 3 writes 3, which is above 2, so openCastSettings
            // runs and resets the count to 0.
            R.id.clickCast -> {
                hideBanner()
                val connectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    howToUseCount++
                    getSharedPreferences("SHARED_DATABASE_NAME", 0).edit()
                        .putInt("count_how2Use", howToUseCount).commit()
                    // Reads back the value just written; commit() saves synchronously, so it
                    // equals howToUseCount.
                    if (getSharedPreferences("SHARED_DATABASE_NAME", 0).getInt(
                            "count_how2Use",
                            0
                        ) > 2
                    ) {
                        openCastSettings()
                    } else {
                        val isHowToUseChecked =
                            getSharedPreferences("SHARED_DATABASE_NAME", 0).getBoolean(
                                "isChecked_how2Use",
                                false
                            )
                        if (isHowToUseChecked) {
                            openCastSettings()
                        } else {
                            showPreferenceDialog()
                        }
                    }
                } else {
                    Toast.makeText(selfActivity, "Required wifi network", Toast.LENGTH_SHORT).show()
                    try {
                        val wifiManager =
                            applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                        // Below Android Q the app turns Wi-Fi on itself; from Q on it can only
                        // open the system Wi-Fi panel for the user.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            wifiManager.isWifiEnabled = true
                        } else {
                            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                            startActivityForResult(panelIntent, 1)
                            com.telriro.premiumhelper.b_2.c()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // The "isChecked_stopMirroring" preference skips the confirmation dialog and goes
            // straight to openStopMirroring.
            R.id.stopMirroring -> {
                hideBanner()
                val isChecked =
                    getSharedPreferences("SHARED_DATABASE_NAME", 0).getBoolean(
                        "isChecked_stopMirroring",
                        false
                    )
                if (isChecked) {
                    openStopMirroring()
                } else {
                    val listDailog = Dialog(this)
                    listDailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    listDailog.setContentView(R.layout.stop_mirroring)
                    listDailog.window!!.setBackgroundDrawable(null)
                    val window = listDailog.window
                    window!!.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                    window.setGravity(Gravity.CENTER)
                    val btnCancel = listDailog.findViewById<LinearLayout>(R.id.clickCancel)
                    val btnOK = listDailog.findViewById<LinearLayout>(R.id.stop_mirroring_ok)
                    val checkBox =
                        listDailog.findViewById<CheckBox>(R.id.checkboxDontShowAgain)
                    btnCancel.setOnClickListener(
                        DialogCloseListener(
                            listDailog
                        )
                    )
                    btnOK.setOnClickListener(
                        DialogDismissAndRefreshListener(
                            this@MainActivity,
                            listDailog
                        )
                    )
                    // The checkbox state is handled by StopMirroringCheckListener with this
                    // activity.
                    checkBox.setOnCheckedChangeListener(
                        StopMirroringCheckListener(
                            this
                        )
                    )
                    listDailog.setCanceledOnTouchOutside(false)
                    listDailog.create()
                    listDailog.show()
                }
            }

            // Inflates a popup of four source icons, shown below the clicked view and moved by -10
            // and -90 pixels; each icon's listener receives the popup.
            R.id.clickChromeCast -> {
                val ltInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = ltInflater.inflate(R.layout.chromecast_dialog, null)
                val googleChromeCast = layout.findViewById<ImageView>(R.id.google_chromecast)
                val googleTV = layout.findViewById<ImageView>(R.id.google_tv)
                val dailymotion = layout.findViewById<ImageView>(R.id.dailymotion)
                val vimeo = layout.findViewById<ImageView>(R.id.vimeo)
                var width = LinearLayout.LayoutParams.WRAP_CONTENT
                var height = LinearLayout.LayoutParams.WRAP_CONTENT
                val popupWindow = PopupWindow(layout, width, height, true)
                popupWindow.showAsDropDown(clickedView, -10, -90)
                googleChromeCast.setOnClickListener(
                    MainYoutubeSourceListener(
                        this,
                        popupWindow
                    )
                )
                googleTV.setOnClickListener(MainGoogleSourceListener(this, popupWindow))
                dailymotion.setOnClickListener(MainDailymotionSourceListener(this, popupWindow))
                vimeo.setOnClickListener(MainVimeoSourceListener(this, popupWindow))
            }
        }
        // Runs after every branch, including the ones that start another activity or show a
        // dialog.
        closeDrawer()
    }

    // End Click Listener

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first entry of grantResults is examined; an empty array, as after a cancelled
        // request, does nothing.
        when (requestCode) {
            172 -> {
                Log.v("#grantpermisssionValue", "" + grantResults.size)
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        resources.getString(R.string.permission_required)
                        // Message choice: without a rationale to show, the message_ask_permission
                        // text; otherwise the storage permission warning.
                        showAlertDialog(if (!shouldShowRationale(permissions)) resources.getString(R.string.message_ask_permission) else resources.getString(R.string.storage_permission_warning), getString(R.string.key_ok), getString(R.string.key_cancel), object : BaseActivity.DialogCallback {
                            override fun onNegativeClick(di: DialogInterface?) {
                                di?.dismiss()
                            }

                            @SuppressLint("NewApi")
                            override fun onPositiveClick(di: DialogInterface?) {
                                // With no rationale available, OK opens this app's details page
                                // in Settings. Otherwise it asks for permission again with the
                                // same code 172.
                                if (!shouldShowRationale(permissions)) {
                                    val intent = Intent()
                                    intent.action =
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    val uri =
                                        Uri.fromParts("package", packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                    com.telriro.premiumhelper.b_2.c()
                                } else TimeUtils.requestPhonePermissions(this@MainActivity, 172)
                                di?.dismiss()
                            }
                        })
                    }
                }
            }

            // Answer to openFileViewer's request: a grant opens the remembered viewer and builds
            // the tabs; a denial with no rationale to show offers the settings route through
            // PermissionSettingsListener, and any other denial finishes the activity.
            200 -> {
                Log.v("#grantpermisssionValue", "" + grantResults.size)
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openFileViewer(clickType)
                        setupTabs(tabLayout, viewPager)
                    } else {
                        val shouldShowRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                permissions[0]
                            )
                        if (!shouldShowRationale) {
                            val deniedPermission = permissions[0]
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(resources.getString(R.string.denied_permission_message))
                                .setPositiveButton(
                                    resources.getString(R.string.key_ok),
                                    PermissionSettingsListener(
                                        this,
                                        deniedPermission
                                    )
                                ).setNegativeButton(resources.getString(R.string.key_cancel), DialogCancelListener())
                            val alert = builder.create()
                            alert.show()
                        } else finish()
                    }
                }
            }
        }
        // Called after this class's own handling, so BaseActivity and the fragments see the result
        // afterwards.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Refreshes the premium views and the counts, since either may have changed while another
     * screen was in front.
     */
    override fun onResume() {
        super.onResume()
        updatePremiumVisibility()
        showCounts()

        // Cleared before PremiumHelper is called, so the call happens once per stop-mirroring
        // launch and not on later resumes.
        if (happyMomentPending) {
            happyMomentPending = false
            Log.d("MainActivity", String.format("onHappyMoment: Activity=%s", javaClass.simpleName))
            PremiumHelper.a_2.a().j(this@MainActivity, -1, 500, null)
        }
    }

    /**
     * A label changes only when its count is above 0: TOTAL_IMAGES 12 sets labelFour to "12",
     * while a count of 0 leaves the earlier text in place. Videos go to labelFive, audios to
     * labelTwo and documents to labelThree.
     */
    fun showCounts() {
        if (appPrefs != null) {
            if (appPrefs!!.preferences.getInt("TOTAL_IMAGES", 0) > 0) binding.labelFour.text =
                "" + appPrefs!!.preferences.getInt("TOTAL_IMAGES", 0)
            if (appPrefs!!.preferences.getInt("TOTAL_VIDEOS", 0) > 0) binding.labelFive.text =
                "" + appPrefs!!.preferences.getInt("TOTAL_VIDEOS", 0)
            if (appPrefs!!.preferences.getInt("TOTAL_AUDIOS", 0) > 0) binding.labelTwo.text =
                "" + appPrefs!!.preferences.getInt("TOTAL_AUDIOS", 0)
            if (appPrefs!!.preferences.getInt("TOTAL_DOCS", 0) > 0) binding.labelThree.text =
                "" + appPrefs!!.preferences.getInt("TOTAL_DOCS", 0)
        }
    }

    /**
     * The dialog appears when either the phone-state permission or the "overlayPermission" flag is
     * missing; only with both present is nothing shown.
     */
    fun showOverlayPermissionDialog() {
        if (!TimeUtils.hasPhoneStatePermission(this) || !selfActivity.getSharedPreferences("SHARED_DATABASE_NAME", 0).getBoolean("overlayPermission", false)) {
            val cDialog = Dialog(this)
            cDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cDialog.setContentView(R.layout.dialog_screen_overlay)
            cDialog.window!!.setBackgroundDrawable(null)
            val window = cDialog.window
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            val btnCancel = cDialog.findViewById<TextView>(R.id.clickCancel)
            val btnOK = cDialog.findViewById<LinearLayout>(R.id.clickBtn)
            val btnDontShow = cDialog.findViewById<LinearLayout>(R.id.clickDontShowAgain)
            btnCancel.setOnClickListener(DialogCloseListener(cDialog))
            btnOK.setOnClickListener(DialogPermissionCheckListener(this, cDialog))
            cDialog.setCanceledOnTouchOutside(false)
            cDialog.create()
            cDialog.show()
        }
    }

    /**
     * Stores the type before checking access, so that after requestAllFilesAccess(200) the result
     * handlers can open the same viewer. With access, FileViewActivity gets the type under
     * "CLICK_TYPE".
     */
    fun openFileViewer(clickType: String?) {
        this.clickType = clickType
        if (hasPermissions(*STORAGE_PERMISSIONS)) {
            val intent = Intent(this.applicationContext, FileViewActivity::class.java)
            startActivity(intent.putExtra("CLICK_TYPE", this.clickType))
        } else requestAllFilesAccess(200)
    }

    /**
     * Nested class that holds no reference to the activity; it dismisses the dialog it was given,
     * and a null dialog makes the click do nothing.
     */
    class DialogDismissListener(val dialog: Dialog?) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog?.dismiss()
        }
    }

    /**
     * Turns app bar offsets into three states and calls onStateChanged only on a change. Worked
     * example with totalScrollRange 200: offset 0 gives EXPANDED, -50 gives IDLE, -200 gives
     * COLLAPSED, and a repeated -200 gives no call.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        var currentState: State? = null

        /**
         * Final, so subclasses only implement onStateChanged; the callback runs before
         * currentState is updated, so during it currentState still holds the previous state.
         */
        final override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {
            if (verticalOffset == 0) {
                if (currentState != State.EXPANDED) {
                    onStateChanged(State.EXPANDED)
                }
                currentState = State.EXPANDED
            } else {
                // The absolute value is compared because collapsing produces negative offsets; a
                // value at or beyond the full scroll range counts as collapsed.
                if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    if (currentState != State.COLLAPSED) {
                        onStateChanged(State.COLLAPSED)
                    }
                    currentState = State.COLLAPSED
                } else {
                    if (currentState != State.IDLE) {
                        onStateChanged(State.IDLE)
                    }
                    currentState = State.IDLE
                }
            }
        }

        /**
         * EXPANDED means offset 0, COLLAPSED means fully scrolled away, and IDLE is every position
         * in between.
         */
        enum class State {
            EXPANDED, COLLAPSED, IDLE
        }

        abstract fun onStateChanged(state: State)
    }

    companion object {
        /**
         * Compile-time constant reachable as MainActivity.defaultValue.
         */
        const val defaultValue = 0
    }
}
