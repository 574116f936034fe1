/* Stand-in for the application server's checked exception. */
package obvatia.exceptions;

public class ServerArchipelException extends Exception {
    public ServerArchipelException(String message) { super(message); }
}
