package app.presentation.forms

import androidx.databinding.BaseObservable

/**
 * The sign-up form (SignupFragment, bound two-way by the signup_fragment layout): the entered values, the
 * marketing opt-in, and whether each group passed validation (valid until a check says otherwise). Every change
 * notifies the binding, which then reads all fields again.
 *
 * The layout's binding names its inputs generically; they stand for these fields: name = first name,
 * phone = last name, address / zip / confirm = birth month / day / year; and its error texts are hidden while
 * the matching group is valid: footer = name, error = email, state = password, header = date.
 */
class FormModel(
    firstName: String,
    lastName: String,
    email: String,
    password: String,
    rememberMe: Boolean,
) : BaseObservable() {

    var firstName: String = firstName
        set(value) { field = value; notifyChange() }
    var lastName: String = lastName
        set(value) { field = value; notifyChange() }
    var email: String = email
        set(value) { field = value; notifyChange() }
    var password: String = password
        set(value) { field = value; notifyChange() }
    var birthMonth: String = ""
        set(value) { field = value; notifyChange() }
    var birthDay: String = ""
        set(value) { field = value; notifyChange() }
    var birthYear: String = ""
        set(value) { field = value; notifyChange() }

    /** The marketing e-mail opt-in. */
    var rememberMe: Boolean = rememberMe
        set(value) { field = value; notifyChange() }

    var nameValid: Boolean = true
        set(value) { field = value; notifyChange() }
    var emailValid: Boolean = true
        set(value) { field = value; notifyChange() }
    var passwordValid: Boolean = true
        set(value) { field = value; notifyChange() }
    var dateValid: Boolean = true
        set(value) { field = value; notifyChange() }

    // The layout binding's names for the same fields.
    var name: String
        get() = firstName
        set(value) { firstName = value.orEmptyText() }
    var phone: String
        get() = lastName
        set(value) { lastName = value.orEmptyText() }
    var address: String
        get() = birthMonth
        set(value) { birthMonth = value.orEmptyText() }
    var zip: String
        get() = birthDay
        set(value) { birthDay = value.orEmptyText() }
    var confirm: String
        get() = birthYear
        set(value) { birthYear = value.orEmptyText() }

    val isFooterHidden: Boolean get() = nameValid
    val isErrorHidden: Boolean get() = emailValid
    val isStateHidden: Boolean get() = passwordValid
    val isHeaderHidden: Boolean get() = dateValid

    private fun String?.orEmptyText(): String = this ?: ""
}
