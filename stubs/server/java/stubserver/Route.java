// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// One endpoint of the stand-in server.
package stubserver;

/**
 * One endpoint of the stand-in server. Return a Gson-serialisable object (JsonObject, Map,
 * POJO) for a JSON answer, a {@link Reply} for anything else (files, HTML, PNG, other status
 * codes), or null for an empty JSON object. Throw {@link ApiException} for the app's error
 * object (HTTP 200), a 401 or a 404.
 */
public interface Route {
    Object handle(Req req) throws Exception;
}
