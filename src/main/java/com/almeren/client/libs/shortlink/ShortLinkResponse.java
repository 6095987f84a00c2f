/*
 * Holds a shortlink reply whose fields are filled from the JSON keys named in the ApiValue
 * annotations. It has a meta block with status and error details and a response block with the
 * short link. Callers read it only through the two getters, each of which returns null when its
 * block is absent.
 */
package com.almeren.client.libs.shortlink;

import androidx.annotation.Keep;

import java.io.Serializable;

import annotations.ApiValue;

@Keep
class ShortLinkResponse
implements Serializable {
    @ApiValue(value="meta")
    private ShortLinkMeta meta;
    @ApiValue(value="response")
    private ShortLinkInnerResponse response;

    public ShortLinkResponse() {
    }

    public String getErrorMessage() {
        ShortLinkMeta shortLinkMeta = this.meta;
        if (shortLinkMeta == null) {
            return null;
        }
        // Example: code 400, errorType x and errorDetail y give "code: 400; errorType: x;
        // errorDetail: y"; a missing string shows as "null".
        return "code: " + shortLinkMeta.code + "; errorType: " + this.meta.errorType + "; errorDetail: " + this.meta.errorDetail;
    }

    public String getShortLink() {
        ShortLinkInnerResponse shortLinkInnerResponse = this.response;
        if (shortLinkInnerResponse == null) {
            return null;
        }
        // A response block without a shortLink key also yields null here.
        return this.response.shortLink;
    }

    @Keep
    public class ShortLinkInnerResponse {
        @ApiValue(value="shortLink")
        private String shortLink;

        private ShortLinkInnerResponse() {
        }
    }

    @Keep
    public class ShortLinkMeta {
        @ApiValue(value="code")
        private int code;
        @ApiValue(value="errorType")
        private String errorType;
        @ApiValue(value="errorDetail")
        private String errorDetail;
        @ApiValue(value="requestId")
        private String requestId;

        private ShortLinkMeta() {
        }
    }

}
