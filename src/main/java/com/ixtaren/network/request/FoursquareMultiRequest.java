package com.ixtaren.network.request;

import android.net.Uri;

import java.lang.reflect.Type;

import params.RequestParam;

/**
 * Several GET requests sent as one call to "/multi": each one is its end point with its query,
 * and the parts are joined with commas under "requests". Each response is read as the type at
 * the same index of {@link #getTypes()}.
 */
public abstract class FoursquareMultiRequest extends FoursquareRequest {

    public abstract Type[] getTypes();

    public abstract FoursquareRequest[] getRequests();

    /** The parts each have their own type, see {@link #getTypes()}. */
    @Override
    public Type getType() {
        return null;
    }

    @Override
    public String getEndPoint() {
        return "/multi";
    }

    @Override
    public RequestParam[] getParams() {
        StringBuilder requests = new StringBuilder();
        for (FoursquareRequest request : getRequests()) {
            Uri.Builder part = new Uri.Builder().encodedPath(request.getEndPoint());
            RequestParam[] params = request.getParams();
            if (params != null) {
                for (RequestParam param : params) {
                    if (param != null && param.value != null) {
                        part.appendQueryParameter(param.name, param.value);
                    }
                }
            }
            if (requests.length() > 0) {
                requests.append(',');
            }
            requests.append(part.build().toString());
        }
        return new RequestParam[]{new RequestParam("requests", requests.toString())};
    }
}
