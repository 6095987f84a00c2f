package com.ixtaren.network.request;

import com.ixtaren.api.FoursquareLocation;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import location.util.LocationUtils;
import params.RequestParam;
import server.ServerBase;

/**
 * One call of the REST API: where it goes, how, with which parameters, and the type that its
 * response is read as. Subclasses name the parts; {@link Builder} assembles simple ones.
 */
public abstract class FoursquareRequest {

    private boolean loggedOutSupported;

    public abstract Type getType();

    public abstract String getEndPoint();

    /** None unless a subclass names them. */
    public RequestParam[] getParams() {
        return new RequestParam[0];
    }

    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }

    /** Whether the call may be made without a signed-in user. */
    public boolean supportsLoggedOut() {
        return loggedOutSupported;
    }

    protected void setSupportsLoggedOut(boolean supported) {
        this.loggedOutSupported = supported;
    }

    /** Whether a failed call is kept to be sent again later. */
    public boolean shouldSaveToDiskOnFail() {
        return false;
    }

    public boolean shouldAutoResend() {
        return false;
    }

    /** False for calls that carry secrets, which are then left out of logs. */
    public boolean shouldLogRequest() {
        return true;
    }

    /** The file sent as the multipart body, or null for a plain form. */
    public File getMultiPartFile() {
        return null;
    }

    public String getHttpBase(ServerBase server) {
        return server.httpBase;
    }

    public boolean hasDisplayableErrorMessage() {
        return false;
    }

    public boolean restartsAppOnUnauthorized() {
        return true;
    }

    public boolean overridesErrorHandling() {
        return false;
    }

    /** The time-out in milliseconds, or 0 for the default. */
    public long getCustomTimeoutMillis() {
        return 0;
    }

    /** Assembles a request from a method, an end point, a response type and parameters. */
    public static class Builder {

        private RequestMethod method = RequestMethod.GET;
        private String endPoint;
        private Type type;
        private final List<RequestParam> params = new ArrayList<>();
        private boolean loggedOut;
        private boolean displayableErrorMessage;
        private boolean restartAppOnUnauthorized = true;
        private boolean saveToDiskOnFail;
        private boolean overrideErrorHandling;
        private long customTimeoutMillis;

        public Builder get(String endPoint) {
            this.method = RequestMethod.GET;
            this.endPoint = endPoint;
            return this;
        }

        public Builder post(String endPoint) {
            this.method = RequestMethod.POST;
            this.endPoint = endPoint;
            return this;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder addParam(String name, String value) {
            params.add(new RequestParam(name, value));
            return this;
        }

        public Builder addParamIf(boolean condition, String name, String value) {
            return condition ? addParam(name, value) : this;
        }

        /** Adds the position ("ll"), its accuracy and altitude of a location. */
        public Builder addLocation(FoursquareLocation location) {
            addParam("ll", LocationUtils.coordinates(location));
            addParam("llAcc", LocationUtils.accuracy(location));
            return addParam("alt", LocationUtils.altitude(location));
        }

        public Builder removeParam(String name) {
            for (Iterator<RequestParam> it = params.iterator(); it.hasNext(); ) {
                if (it.next().name.equals(name)) {
                    it.remove();
                }
            }
            return this;
        }

        /** The last value added under the name, or null. */
        public String getParam(String name) {
            String value = null;
            for (RequestParam param : params) {
                if (param.name.equals(name)) {
                    value = param.value;
                }
            }
            return value;
        }

        public Builder allowLoggedOut(boolean allow) {
            this.loggedOut = allow;
            return this;
        }

        public Builder hasDisplayableErrorMessage() {
            this.displayableErrorMessage = true;
            return this;
        }

        public Builder setRestartAppOnUnauthorized(boolean restart) {
            this.restartAppOnUnauthorized = restart;
            return this;
        }

        public Builder shouldSaveToDiskOnFail(boolean save) {
            this.saveToDiskOnFail = save;
            return this;
        }

        public Builder setCustomTimeout(long timeout, TimeUnit unit) {
            this.customTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder overrideErrorHandling() {
            this.overrideErrorHandling = true;
            return this;
        }

        public FoursquareRequest build() {
            final RequestMethod method = this.method;
            final String endPoint = this.endPoint;
            final Type type = this.type;
            final RequestParam[] params = this.params.toArray(new RequestParam[0]);
            final boolean loggedOut = this.loggedOut;
            final boolean displayableErrorMessage = this.displayableErrorMessage;
            final boolean restartAppOnUnauthorized = this.restartAppOnUnauthorized;
            final boolean saveToDiskOnFail = this.saveToDiskOnFail;
            final boolean overrideErrorHandling = this.overrideErrorHandling;
            final long customTimeoutMillis = this.customTimeoutMillis;
            return new FoursquareRequest() {
                @Override
                public Type getType() {
                    return type;
                }

                @Override
                public String getEndPoint() {
                    return endPoint;
                }

                @Override
                public RequestParam[] getParams() {
                    return params;
                }

                @Override
                public RequestMethod getMethod() {
                    return method;
                }

                @Override
                public boolean supportsLoggedOut() {
                    return loggedOut;
                }

                @Override
                public boolean shouldSaveToDiskOnFail() {
                    return saveToDiskOnFail;
                }

                @Override
                public boolean hasDisplayableErrorMessage() {
                    return displayableErrorMessage;
                }

                @Override
                public boolean restartsAppOnUnauthorized() {
                    return restartAppOnUnauthorized;
                }

                @Override
                public boolean overridesErrorHandling() {
                    return overrideErrorHandling;
                }

                @Override
                public long getCustomTimeoutMillis() {
                    return customTimeoutMillis;
                }
            };
        }
    }
}
