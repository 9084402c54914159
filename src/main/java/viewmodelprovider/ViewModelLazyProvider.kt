package viewmodelprovider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Lazy Koin view models for Java fragments: the view model of [clazz] in the fragment's own store, resolved on the
 * first read.
 */
object ViewModelLazyProvider {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> viewModelLazy(fragment: Fragment, clazz: Class<T>): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(clazz.kotlin, fragment.viewModelStore, null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(), null)
    }
}
