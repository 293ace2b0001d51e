// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Tokens issued at sign-in (kept in memory; reset() forgets them).
package stubserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Tokens issued at sign-in. {@link SchoolServer#reset()} clears them. */
public final class Sessions {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Session> BY_TOKEN = new ConcurrentHashMap<>();

    private Sessions() {
    }

    /** Issues a new random token for the parent. */
    public static Session issue(String parentId, String school, boolean admin) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        Session s = new Session(sb.toString(), parentId, school, admin);
        BY_TOKEN.put(s.token, s);
        return s;
    }

    /** The session for a token, or null. */
    public static Session find(String token) {
        if (token == null || token.isEmpty()) return null;
        return BY_TOKEN.get(token);
    }

    /** Forgets one token (e.g. a sign-out route). */
    public static void revoke(String token) {
        if (token != null) BY_TOKEN.remove(token);
    }

    static void clear() {
        BY_TOKEN.clear();
    }
}
