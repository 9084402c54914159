package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Provides generic methods to assist in validating user input.
 */
object InputValidator {

    /**
     * Verifies whether a month, day, and year combination represent a valid date.
     */
    fun isValidDate(month: String, day: String, year: String): Boolean {
        // Non-lenient, so February 30 is rejected instead of rolling into March.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ROOT).apply {
            isLenient = false
        }

        try {
            // Verify that the month, day, and year contain only numbers.
            month.toInt()
            day.toInt()
            year.toInt()

            // Concatenate the values and attempt to parse the result.
            dateFormat.parse("$month/$day/$year")
        } catch (parseException: ParseException) {
            return false
        } catch (numberFormatException: NumberFormatException) {
            return false
        }

        return true
    }

    /**
     * Verifies whether a user-submitted e-mail address contains a period and at sign.
     */
    fun isValidEmail(email: String): Boolean {
        return Regex(pattern = ".+@.+\\..+").matches(input = email)
    }

    /**
     * Verifies that two user-submitted strings are !null and !isBlank()
     */
    fun areBothNonBlank(value1: String?, value2: String?): Boolean {
        return !value1.isNullOrBlank() && !value2.isNullOrBlank()
    }

    /**
     * Verifies that a user-submitted password meets the required length and character criteria.
     */
    fun isValidPassword(password: String): Boolean {
        // 8 to 15 characters, with at least one lowercase letter, one uppercase letter and one
        // digit. \W rejects spaces and symbols, but underscore is allowed.
        return password.length in 8..15 &&
                password.matches(Regex(pattern = ".*[a-z].*")) &&
                password.matches(Regex(pattern = ".*[A-Z].*")) &&
                password.matches(Regex(pattern = ".*\\d.*")) &&
                !password.matches(Regex(pattern = ".*\\W.*"))
    }

    /**
     * Generate two capitalized initials from input strings.
     */
    fun getInitials(first: String?, last: String?): String? {
        // A null or empty part on either side gives null. Inputs "x" and "y" give "XY".
        return if (first.isNullOrEmpty() || last.isNullOrEmpty()) {
            null
        } else {
            "${first.first()}${last.first()}".uppercase(Locale.ROOT)
        }
    }

    fun truncateEmail(emailAddress: String, maxLength: Int): String {

        var returnValue = emailAddress

        // Split into local part and domain
        val split = emailAddress.split("@")

        if (split.size == 2 && emailAddress.length > maxLength) {

            val localPartSize = split[0].split(" ").last().length

            val limitForLocalPart = maxLength - 1 - split[1].length - 5
            val localPartStart = split[0].length - localPartSize + 1
            var domainOffset = 5
            val localPartLength =
                if (limitForLocalPart < localPartStart) {
                    domainOffset = 5 - (localPartStart - limitForLocalPart)
                    localPartStart
                } else {
                    limitForLocalPart
                }

            val localPart = split[0].substring(0, localPartLength)
            val domainPart = split[1]

            // A negative offset means the domain alone is too long, so leading domain characters
            // are dropped instead.
            val headDomain = if (domainOffset >= 0) {
                "${split[0].substring(split[0].length - domainOffset)}@$domainPart"
            } else {
                domainPart.substring(-domainOffset)
            }

            val headLocalPart = if (domainOffset >= 0) {
                localPart.substring(0, localPart.length - 1)
            } else {
                localPart
            }
            val sep = '\u2026'
            returnValue = "$headLocalPart$sep$headDomain"
        }

        return returnValue
    }

}
