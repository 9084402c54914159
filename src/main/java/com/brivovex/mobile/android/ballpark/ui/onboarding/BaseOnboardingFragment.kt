package com.brivovex.mobile.android.ballpark.ui.onboarding

import app.config.remote.AccountSession
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.onetap.OneTapSignIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import session.UserSession
import auth.AuthenticatedUserProvider
import usecase.ObserveUserState

/**
 * 온보딩 플로우의 각 단계(Fragment)가 상속받아야 하는 베이스 클래스입니다.
 *
 * ### 주요 기능:
 * 1. **상태의 반응형 처리**: [ObserveUserState]가 내보내는 인증 상태 변화를 구독하고, [UserSession] 상태가 되면 [createStateHandler]의 콜백을 호출합니다.
 * 2. **Koin 의존성 주입**: 온보딩 프로세스에 필요한 의존성들을 지연 초기화하여 제공합니다.
 * 3. **생명주기 인식 구독**: Fragment의 생명주기에 맞춰 안전하게 상태 수집을 시작하고 중단합니다.
 */
abstract class BaseOnboardingFragment : Fragment() {
    // Koin을 통해 주입받는 필수 의존성들입니다.
    private val observeUserState by inject<ObserveUserState>()

    private val authenticatedUserProvider by inject<AuthenticatedUserProvider>()

    val accountSession by inject<AccountSession>()

    val oneTapSignIn by inject<OneTapSignIn>()

    /**
     * @return A callback invoked with the current user session whenever the observed
     * auth state becomes a [UserSession].
     */
    abstract fun createStateHandler(): (UserSession?) -> Unit

    /**
     * Hands the credentials to [OneTapSignIn] when signed in and a password is present;
     * otherwise calls [onComplete] directly. Does nothing when [email] is null.
     */
    fun checkConsent(
        email: String?,
        password: String?,
        onComplete: () -> Unit,
    ) {
        email?.let {
            if (!accountSession.isSignedIn()) {
                onComplete()
            } else if (password.isNullOrBlank()) {
                onComplete()
            } else {
                // Here password is non-blank and the user is signed in; onComplete runs only
                // through the OneTapSignIn callback.
                oneTapSignIn.saveCredentials(
                    username = email,
                    password = password,
                    onFailed = { onComplete() },
                )
            }
        }
    }

    /**
     * Starts collecting auth state for onboarding navigation.
     *
     * 1. Skips consecutive states of the same class.
     * 2. Collects only while the Fragment is RESUMED.
     */
    fun observeOnboardingState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the Fragment pauses and restarts from scratch on each resume,
            // so the class-based dedup resets too.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Dedup is by class only, so a later UserSession with different contents never
                // reaches the handler until another state class comes in between.
                observeUserState()
                    .distinctUntilChangedBy { it::class }
                    .collectLatest { state ->
                        if (state is UserSession) {
                            // A fresh handler is created for every qualifying emission, and it
                            // receives the AuthenticatedUserProvider result rather than the
                            // emitted state.
                            createStateHandler()(
                                authenticatedUserProvider(),
                            )
                        }
                    }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeOnboardingState()
    }
}
