package server;

/** The server that requests go to: the base of its HTTP URLs. */
public class ServerBase {

    public final String httpBase;

    public ServerBase(String httpBase) {
        this.httpBase = httpBase;
    }
}
