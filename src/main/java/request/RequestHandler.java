package request;

/**
 * Builds a request from parameters.
 */
public interface RequestHandler {
    RequestBuilder buildRequest(RequestParams requestParams);
}
