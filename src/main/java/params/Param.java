package params;

/** The same request parameter under the name that the users API gives it. */
public class Param extends RequestParam {

    public Param(String name, String value) {
        super(name, value);
    }
}
