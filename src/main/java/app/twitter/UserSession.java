/*
 * Session subclass that adds the user name, stored under user_name, to Gson mapping, equality and
 * hashing.
 */
package app.twitter;

import com.google.gson.annotations.SerializedName;

import com.twitter.sdk.android.core.TwitterAuthToken;

public final class UserSession extends Session<TwitterAuthToken> {
    @SerializedName("user_name")
    public final String userName;

    @Override // app.twitter.Session
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals supplies the id and token comparison, leaving only the name to check here.
        if (obj == null || UserSession.class != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        UserSession userSession = (UserSession) obj;
        String name = this.userName;
        String otherName = userSession.userName;
        return name != null ? name.equals(otherName) : otherName == null;
    }

    @Override // app.twitter.Session
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        String name = this.userName;
        // Extends the parent hash the same way, so a null token, id 5 and a null name give 5 * 31
        // = 155.
        return hashCode + (name != null ? name.hashCode() : 0);
    }

    public UserSession(TwitterAuthToken twitterAuthToken, long id, String userName) {
        super(twitterAuthToken, id);
        this.userName = userName;
    }
}
