package viewmodelprovider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Lazy Koin view models for Java fragments: the view model of [clazz] in the store of the fragment's activity,
 * resolved on the first read, so screens of one activity share it (the forward history's pager sets the sent and
 * received lists that its tabs show, and the team picker writes the team that the history reads).
 */
object ViewModelLazyProvider {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> viewModelLazy(fragment: Fragment, clazz: Class<T>): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(clazz.kotlin, fragment.requireActivity().viewModelStore, null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), null)
    }
}
