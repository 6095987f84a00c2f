/*
 * Pairs a referral validation result with a token string into a Kotlin Pair, the shape
 * ReferralIntegrityHandler unpacks, through one shared instance.
 */
package app.onboarding;

import com.almeren.client.model.ReferralValidate;

import java.util.Arrays;

import kotlin.Pair;

import reactive.ValuePairer;

import kotlin.jvm.internal.Intrinsics;

public final class UserPairer implements ValuePairer {
    public static final UserPairer INSTANCE = new UserPairer();

    @Override
    public Object apply(Object v1, Object v2) {
        ReferralValidate validate = (ReferralValidate) v1;
        String token = (String) v2;
        return new Pair<>(validate, token);
    }

    public static String format(Object[] args, int length, String pattern, String description) {
        // Arrays.copyOf trims args to length, or pads them with nulls when length is larger,
        // before formatting.
        String result = String.format(pattern, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(result, description);
        return result;
    }
}
