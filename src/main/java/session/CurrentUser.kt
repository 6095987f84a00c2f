package session

import com.ixtaren.lib.types.User

/** The signed-in user of the REST client's screens, when one is known. */
object CurrentUser {

    @Volatile
    private var user: User? = null

    @JvmStatic
    fun get(): User? = user

    @JvmStatic
    fun set(user: User?) {
        this.user = user
    }
}
