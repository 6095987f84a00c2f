/*
 * Holds a User together with an access token string as one ParcelableModel value.
 */
package com.ixtaren.lib.types

data class ChangePasswordResponse(val user: User, val access_token: String) : ParcelableModel
