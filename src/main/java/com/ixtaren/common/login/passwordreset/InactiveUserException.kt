/*
 * Runtime exception carrying a User, plus the error-code string ERROR_INACTIVE_USER.
 */
package com.ixtaren.common.login.passwordreset

import com.ixtaren.lib.types.User

class InactiveUserException(val user: User) : RuntimeException() {
    companion object {
        const val ERROR_INACTIVE_USER = "inactive_user"
    }
}
