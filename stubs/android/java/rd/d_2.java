// Stand-in for Play Integrity's token request: the nonce that the token is bound to.
package rd;

public final class d_2 {
    public final String nonce;

    public d_2(String nonce) {
        this.nonce = nonce;
    }
}
