package com.ixtaren.network.request;

/** The HTTP method that a request is sent with. */
public enum RequestMethod {
    GET,
    POST
}
