package com.almeren.client.model

import app.dto.PanelUserDTO

/**
 * The panel users of the signed-in account.
 */
data class PanelUsers(val panelUsers: List<PanelUserDTO>)
