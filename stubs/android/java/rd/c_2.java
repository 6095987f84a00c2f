// Stand-in for Play Integrity's token response: a() is the token.
package rd;

public final class c_2 {
    public final String token;

    public c_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
