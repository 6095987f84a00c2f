package com.ixtaren.movement

/**
 * Key/value pairs about the app's user that travel with the SDK's requests.
 */
class UserInfo : HashMap<String, String>()
