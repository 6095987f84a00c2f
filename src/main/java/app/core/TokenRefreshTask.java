/*
 * Runnable that passes its stored token to setToken on the owning TokenStore when it runs. The
 * constructor takes only the store and sets token to null.
 */
package app.core;

import com.facebook.AccessToken;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRefreshTask implements Runnable {
    public final TokenStore owner;
    public final AccessToken.a_2 token;

    @Override
    public final void run() {
        TokenStore tokenStore = this.owner;
        AccessToken.a_2 token = this.token;
        // A null owner throws here, before setToken is reached.
        Intrinsics.checkNotNullParameter(tokenStore, "this$0");
        tokenStore.setToken(token);
    }

    public TokenRefreshTask(TokenStore tokenStore) {
        this.owner = tokenStore;
        this.token = null;
    }
}
