package app.presentation.forms

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brivovex.mobile.android.ballpark.BR

/**
 * The observable state of an email (user name) and password form, bound two-way to its inputs:
 * the entered values and whether each passed validation (valid until a check says otherwise).
 * The user name is the email.
 */
class FormPresenter(email: String?, password: String?) : BaseObservable() {

    @get:Bindable
    var email: String? = email
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
        }

    @get:Bindable
    var password: String? = password
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
        }

    var username: String?
        get() = email
        set(value) {
            email = value
        }

    @get:Bindable
    var isEmailValid: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.emailValid)
        }

    @get:Bindable
    var isPasswordValid: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.passwordValid)
        }

    val isUsernameValid: Boolean
        get() = isEmailValid

    /** The email input's text changed. */
    fun onTextChanged(text: String?) {
        email = text
    }
}
