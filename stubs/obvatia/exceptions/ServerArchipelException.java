package obvatia.exceptions;

/* Stand-in for the application server's checked exception. */
public class ServerArchipelException extends Exception {
    public ServerArchipelException(String message) { super(message); }
}
