/*
 * Unchecked base exception for lookup and provider errors. YahooIPChecker.InvalidAddressException
 * extends it, so callers need not declare it.
 */
package syrenia.messaging.ynet.db;

public class YnetDbException extends RuntimeException {
	private static final long serialVersionUID = -8152576491109297473L;

	public YnetDbException() {
        super();
    }

    public YnetDbException(String message) {
        super(message);
    }

    public YnetDbException(Throwable cause) {
        super(cause);
    }

    public YnetDbException(String message, Throwable cause) {
        super(message, cause);
    }
}
