package com.almeren.client.model

/**
 * The start of a multi-factor flow; the code sent by e-mail is completed against [flowId].
 */
data class InitialMFA(val flowId: String)
