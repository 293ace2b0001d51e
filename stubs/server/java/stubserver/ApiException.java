// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Failures a route can throw; the server turns them into the app's error object.
package stubserver;

/**
 * A failure a route throws. The server answers with the app's error object
 * {"error":{"error_code":..., "error_message":...}} and the HTTP status held here:
 * 200 for ordinary bad input (so the app shows the message), 401 for a missing or unknown
 * token (the app then signs out), 404 for unknown paths.
 */
public class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final int status;
    public final String code;

    public ApiException(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** Bad input: HTTP 200 with the error object; the app shows {@code message}. */
    public static ApiException error(String code, String message) {
        return new ApiException(200, code, message);
    }

    /** Missing or unknown token: HTTP 401. */
    public static ApiException unauthorized() {
        return new ApiException(401, "401", "Your session has expired. Please sign in again.");
    }

    /** Unknown path: HTTP 404. */
    public static ApiException notFound(String path) {
        return new ApiException(404, "404", "Not found: " + path);
    }
}
