package com.ixtaren.network.request;

/** A request sent with GET. */
public abstract class FoursquareGetRequest extends FoursquareRequest {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.GET;
    }
}
