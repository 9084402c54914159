/*
 * Collects the inputs for startup messaging into one shared MessageCriteria value and, each time
 * that value is republished, shows a version dialog, a confidence screen, or both. Several
 * LiveData sources feed a single mediator; each handler copies its value into criteria and marks
 * it as received in launchFlags. The mediator's observer then runs showVersionMessage, which picks
 * a dialog type and delegates to showConfidenceMessageIfNeeded. That method checks the persisted
 * view count and last-shown time before showMessage opens MessagingActivity or runs the follow-up
 * callback. currentActivityReference must be assigned before any source delivers a value, because
 * the observer reads it.
 */
package com.brivovex.mobile.android.ballpark.data.messagemanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.activity.toMainActivity
import app.livedata.LiveDataState
import app.repository.ConfidenceRepository
import app.repository.EditProfileForm
import app.repository.EditProfileState
import app.util.millisToMinutes
import versiondialog.VersionDialogType
import app.viewmodel.EmailVerificationViewModel
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.config.FirebaseVersionMessageConfig
import com.brivovex.mobile.android.ballpark.persistence.EmailVerificationStatusType
import com.brivovex.mobile.android.ballpark.ui.messaging.MessagingActivity
import com.brivovex.mobile.android.ballpark.ui.versionrules.VersionDialogFragment
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates
import kotlin.reflect.full.declaredMemberProperties

/**
 * The object keeps no activity strongly; the current activity is reached only through a
 * WeakReference.
 */
@SuppressLint("StaticFieldLeak")
object MessageManager {
  private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
  private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(BallparkApplication.appContext)

  private val criteriaMediator = LiveDataState<MessageCriteria>()
  val versionMessageRepository = EditProfileState()
  val confidenceRepository = ConfidenceRepository()
  val emailVerificationRepository = EditProfileForm()

  /**
   * Only the first non-null view model adds its confidence verification state as a source, because
   * canShowMessage is then cleared; assigning null leaves registration open.
   */
  var emailVerificationViewModel: EmailVerificationViewModel? by Delegates.observable(null) { _, _, it ->
    if (canShowMessage && it != null) {
      criteriaMediator.addSource(it.getConfidenceVerificationState()) { verification ->
        val flagCheck = launchFlags["confidenceVerificationState"] != true
        val criteriaCheck = criteria.confidenceVerificationState == null

        criteria = criteria.copy(confidenceVerificationState = verification)

        launchFlags["confidenceVerificationState"] = true
        if (flagCheck || criteriaCheck) criteriaMediator.setValue(criteria)
      }

      canShowMessage = false
    }
  }

  // Tracks, per criteria property, whether a value has been received since the last reset.
  private val launchFlags: MutableMap<String, Boolean> by lazy {
    mutableMapOf<String, Boolean>().apply {
      // emailVerification is left out, so it never blocks the all-received check in
      // showConfidenceMessageIfNeeded; emailVerified tracks it instead.
      MessageCriteria::class.declaredMemberProperties.filter { it.name != MessageCriteria::emailVerification.name }.forEach {
        put(it.name, false)
      }
    }
  }
  private var emailVerified = false

  private var criteria: MessageCriteria = MessageCriteria()
  private var canShowMessage = true
  lateinit var currentActivityReference: WeakReference<Activity>

  init {
    // observeForever keeps the mediator active without a lifecycle owner; emissions are skipped
    // while MessagingActivity is in front, so the screen is not reopened over itself.
    criteriaMediator.observeForever {
      if (currentActivityReference.get() !is MessagingActivity) {
        showVersionMessage()
      }
    }

    confidenceRepository.launchedViaDeepLink().also {
      criteriaMediator.addSource(it) { launchedViaDeepLink ->
        val flagCheck = launchFlags["launchedViaDeepLink"] != true
        val criteriaCheck = criteria.launchedViaDeepLink == null

        criteria = criteria.copy(launchedViaDeepLink = launchedViaDeepLink)

        launchFlags["launchedViaDeepLink"] = true
        if (flagCheck || criteriaCheck) criteriaMediator.setValue(criteria)
      }
    }

    versionMessageRepository.firebaseVersionMessageConfig().also {
      criteriaMediator.addSource(it) { firebaseVersionConfig ->
        val flagCheck = launchFlags["firebaseVersionMessageConfig"] != true
        val criteriaCheck = criteria.firebaseVersionMessageConfig == null

        criteria = criteria.copy(firebaseVersionMessageConfig = firebaseVersionConfig)

        launchFlags["firebaseVersionMessageConfig"] = true
        if (flagCheck || criteriaCheck) criteriaMediator.setValue(criteria)
      }
    }

    versionMessageRepository.templateMessageConfig().also {
      criteriaMediator.addSource(it) { templateConfig ->
        val flagCheck = launchFlags["templateMessageConfig"] != true
        val criteriaCheck = criteria.templateMessageConfig == null

        criteria = criteria.copy(templateMessageConfig = templateConfig)

        launchFlags["templateMessageConfig"] = true
        if (flagCheck || criteriaCheck) criteriaMediator.setValue(criteria)
      }
    }

    emailVerificationRepository.emailVerification().also {
      // Unlike the other sources, this one always republishes, so the reply to
      // requestEmailVerification reruns the whole decision flow.
      criteriaMediator.addSource(it) { response ->
        criteria = criteria.copy(emailVerification = response)
        // Set even when the response is null, letting showMessage proceed instead of requesting
        // verification again.
        emailVerified = true
        criteriaMediator.setValue(criteria)
      }
    }
  }

  /**
   * Persisted in default preferences so the view limit spans launches; apply() writes
   * asynchronously.
   */
  private var timesShown: Int
    get() = sharedPreferences.getInt("TIMES_SHOWN_KEY", 0)
    set(value) {
      sharedPreferences.edit().apply {
        putInt("TIMES_SHOWN_KEY", value)
        apply()
      }
    }

  /**
   * Stored at minute precision; a missing key falls back to a fixed early default, so the first
   * check sees a very long gap.
   */
  private var lastShownDate: Date
    get() = dateFormat.parse(sharedPreferences.getString("LAST_SHOWN_KEY", "2019-01-01 00:00"))
    set(value) {
      sharedPreferences.edit().apply {
        putString("LAST_SHOWN_KEY", dateFormat.format(value))
        apply()
      }
    }

  fun resetCriteria() {
    // The deep-link value and its flag survive the reset. Everything else, including
    // emailVerification, is cleared, but emailVerified stays set.
    criteria = MessageCriteria(launchedViaDeepLink = criteria.launchedViaDeepLink)
    launchFlags.keys.forEach {
      if (it != MessageCriteria::launchedViaDeepLink.name) launchFlags[it] = false
    }
  }

  /**
   * showDirectly true runs the callback without any confidence screen.
   */
  fun showMessage(showDirectly: Boolean, model: ConfidenceUIViewModel, function: MessageUIViewModel.() -> Unit) {
    when {
      showDirectly -> function(model)
      criteria.emailVerification != null -> when (criteria.emailVerification?.status) {
        // A PENDING status opens the confidence screen and counts one view; any other status skips
        // straight to the callback.
        EmailVerificationStatusType.PENDING -> {
          currentActivityReference.get()?.apply { startActivity(MessagingActivity.createIntent(this, model)) }
          timesShown++
          lastShownDate = Date()
        }
        else -> function(model)
      }
      // A verification response arrived, but it was null.
      emailVerified -> function(model)
      else -> {
        // Nothing is shown now; the reply comes back through the emailVerification source, which
        // republishes criteria and repeats this decision.
        emailVerificationRepository.requestEmailVerification()
      }
    }
  }

  fun showConfidenceMessageIfNeeded(function: MessageUIViewModel.() -> Unit = {}) {
    val launchedViaDeepLink = criteria.launchedViaDeepLink
    val confidenceVerificationState = criteria.confidenceVerificationState
    val templateMessageConfig = criteria.templateMessageConfig
    val intervalBetweenViews = templateMessageConfig?.timeBetweenViewsInMinutes
    val numberOfViews = templateMessageConfig?.numberOfTimesToShow
    val model = currentActivityReference.get()?.applicationContext?.resources?.let {
      ConfidenceUIViewModel.create(
          config = templateMessageConfig,
          email = criteria.emailVerification?.email.orEmpty(),
          resources = it,
          onFinish = function)
    }

    // When criteria are incomplete, the callback runs only once every tracked flag is true, the
    // launch was not via deep link, and a model could be built.
    if (launchedViaDeepLink == null ||
        confidenceVerificationState == null ||
        templateMessageConfig == null ||
        intervalBetweenViews == null ||
        numberOfViews == null) {

      if (!launchFlags.containsValue(false) &&
          launchedViaDeepLink != true &&
          model != null) {
        function(model)
      }

    } else if (!launchedViaDeepLink) {
      // For example, if the interval is 60 minutes and the last view was 30 minutes ago, then 30 <
      // 60 and the screen is suppressed.
      val msSinceLastMessageShown = Date().time - lastShownDate.time
      val minutesSinceLastMessageShown = millisToMinutes(msSinceLastMessageShown)
      val hasntBeenLongEnough = minutesSinceLastMessageShown < intervalBetweenViews
      val onAuthScreen = currentActivityReference.get()?.toMainActivity()?.isOnAuthScreen() == true
      // For example, if numberOfTimesToShow is 3 and timesShown is 3, the limit is reached.
      val outOfViews = timesShown >= numberOfViews

      // shouldHide is passed as showDirectly, so hiding means the callback runs at once. A
      // deep-link launch with complete criteria runs nothing at all.
      val shouldHide = !templateMessageConfig.confidenceScreenEnabled ||
          hasntBeenLongEnough ||
          outOfViews ||
          onAuthScreen ||
          !(confidenceVerificationState.hasTickets && confidenceVerificationState.primaryEmailIsUnverified)

      model?.let { showMessage(shouldHide, model, function) }
    }
  }

  private fun showVersionMessage() {
    criteria.firebaseVersionMessageConfig?.let { config ->
      val dialogType = this.currentActivityReference.get()?.let { VersionDialogType.fromConfig(config, it) }
      // A null type (no current activity, or no dialog needed) leads to the confidence check only.
      // FORCED bypasses the confidence screen, and other types are shown from its completion
      // callback.
      when (dialogType) {
        null -> showConfidenceMessageIfNeeded()
        VersionDialogType.FORCED -> showVersionDialog(config, VersionDialogType.FORCED)
        else -> {
          showConfidenceMessageIfNeeded {
            showVersionDialog(config, dialogType)
          }
        }
      }
    }
  }

  private fun showVersionDialog(config: FirebaseVersionMessageConfig, type: VersionDialogType) {
    (this.currentActivityReference.get() as? FragmentActivity)?.let {
      val dialogFragment = VersionDialogFragment()
      val arguments = Bundle()
      arguments.putSerializable("version_rules", config)
      arguments.putSerializable("version_dialog_type", type)
      dialogFragment.arguments = arguments
      // The fragment is added without a container view. commit() schedules the transaction, so
      // finishShowingDialog runs before the dialog actually appears.
      it.supportFragmentManager.beginTransaction().add(dialogFragment, "version_dialog_fragment").commit()
      type.finishShowingDialog(config)
    }
  }
}
