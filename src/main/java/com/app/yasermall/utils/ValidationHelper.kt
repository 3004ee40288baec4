/*
 * Checks an email string by trimming it and fully matching a shared regex, ignoring case; null or
 * blank input is rejected first.
 */
package com.app.yasermall.utils

import java.util.regex.Pattern

object ValidationHelper {
    fun isEmailValid(mail: String?): Boolean {
        return if (isNotEmpty(mail))
            Pattern.compile(
                Constants.REGEX.EMAIL_VALIDATION_PATTERN,
                Pattern.CASE_INSENSITIVE
            )
                .matcher(mail?.trim()).matches()
        else false
    }

    private fun isNotEmpty(input: String?): Boolean {
        // Elvis binds before the comparison, so null or whitespace-only input gives length 0 and
        // the result is false.
        return input?.trim()?.length ?: 0 > 0
    }
}
