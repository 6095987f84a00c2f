/*
 * Six button states: unsent, sent and error, each with a phone variant.
 */
package com.ixtaren.common.login.passwordreset

enum class SendButtonState {
    UNSENT,
    SENT,
    ERROR,
    UNSENT_PHONE,
    SENT_PHONE,
    ERROR_PHONE,
}
