/*
 * Gson-mapped session that holds an auth token and a numeric id, with value equality over both.
 */
package app.twitter;

import com.google.gson.annotations.SerializedName;

public class Session<T extends AuthBase> {
    @SerializedName("auth_token")
    public final T authToken;
    @SerializedName("id")
    public final long id;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check keeps a Session from equaling any subclass instance, such as a
        // UserSession with the same token and id.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Session session = (Session) obj;
        if (this.id != session.id) {
            return false;
        }
        T token = this.authToken;
        AuthBase otherToken = session.authToken;
        return token != null ? token.equals(otherToken) : otherToken == null;
    }

    @Override
    public int hashCode() {
        T token = this.authToken;
        int hashCode = (token != null ? token.hashCode() : 0) * 31;
        long value = this.id;
        // The result is 31 times the token hash plus the folded id, so a null token with id 5
        // gives 5.
        return hashCode + ((int) (value ^ (value >>> 32)));
    }

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }
}
