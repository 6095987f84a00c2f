package com.almeren.client.model

/**
 * Pairs a name with an optional code and derives two opt-in flags from that code.
 */
data class CountryCode(val name: String, val code: String?) {
    /**
     * A null code matches neither list, so both flags are false.
     */
    val isOptInEnabled: Boolean = defaultOptInCountryCodes.contains(code)
    val isOptInDisabled: Boolean = emailOptInDisabledCountryCodes.contains(code)

    companion object {
        private val defaultOptInCountryCodes = listOf("US")
        private val emailOptInDisabledCountryCodes = listOf("DE", "AT")
    }

    override fun toString(): String {
        return name
    }
}
