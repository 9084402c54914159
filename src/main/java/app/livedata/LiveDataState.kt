package app.livedata

import androidx.lifecycle.MediatorLiveData

/** A LiveData whose value is set from other LiveData sources (addSource) or directly (setValue). */
open class LiveDataState<T> : MediatorLiveData<T>()
