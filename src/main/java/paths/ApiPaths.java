package paths;

/** Starts the builder of an API path. */
public final class ApiPaths {

    private ApiPaths() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
