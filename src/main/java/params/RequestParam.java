package params;

/** A name and value that a request sends; a null value is not sent. */
public class RequestParam {

    public final String name;
    public final String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
