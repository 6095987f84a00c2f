package com.ixtaren.network.request;

/** A request sent with POST. */
public abstract class FoursquarePostRequest extends FoursquareRequest {

    @Override
    public RequestMethod getMethod() {
        return RequestMethod.POST;
    }
}
