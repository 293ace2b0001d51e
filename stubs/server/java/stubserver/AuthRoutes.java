// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Sign-in, forgotten password and change of password, checked against the "parents" data.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** api/Auth/Login, api/auth/forgotpassword, api/auth/changepassword. */
public final class AuthRoutes {

    private AuthRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/Auth/Login", AuthRoutes::login);
        r.put("api/auth/forgotpassword", AuthRoutes::forgotPassword);
        r.put("api/auth/changepassword", AuthRoutes::changePassword);
    }

    /**
     * Body {username, password, companyid, isadmin, dtype} (no user_data). Answers
     * Response_LoginVLE {Token, DefaultURL, INTGUID, Expiry}.
     */
    static Object login(Req req) {
        String username = req.field("username").trim();
        String password = req.field("password");
        String school = req.field("companyid").trim();
        boolean admin = "1".equals(req.field("isadmin"));

        if (username.isEmpty() || password.isEmpty()) {
            throw ApiException.error("INVALID_INPUT", "Please enter your username and password.");
        }
        JsonObject sc = Data.school(school);
        if (sc == null) throw ApiException.error("INVALID_SCHOOL", "Please select your school.");
        JsonObject parent = Data.parentByEmail(username, Data.str(sc, "ID"));
        if (parent == null || !Data.str(parent, "password").equals(password)) {
            throw ApiException.error("INVALID_LOGIN", "Invalid username or password.");
        }
        if ("0".equals(Data.str(parent, "active"))) {
            throw ApiException.error("ACCOUNT_DISABLED", "This account has been disabled. Please contact the school.");
        }
        if (admin && !"1".equals(Data.str(parent, "is_admin"))) {
            throw ApiException.error("NOT_ADMIN", "This account cannot sign in as an administrator.");
        }
        Session s = Sessions.issue(Data.str(parent, "id"), Data.str(sc, "ID"), admin);

        JsonObject out = new JsonObject();
        out.addProperty("Token", s.token);
        out.addProperty("DefaultURL", Data.str(sc, "default_url"));
        out.addProperty("INTGUID", Data.str(parent, "guid"));
        out.addProperty("Expiry", LocalDateTime.now().plusDays(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        return out;
    }

    /** user_data {email, school} → Response_Save {is_saved, message}. */
    static Object forgotPassword(Req req) {
        String email = req.str("email").trim();
        String school = req.str("school").trim();
        if (email.isEmpty()) return saved("0", "Please enter your email address.");
        JsonObject parent = Data.parentByEmail(email, school);
        if (parent == null) {
            return saved("0", "No account was found for " + email + " at the selected school.");
        }
        JsonObject request = new JsonObject();
        request.addProperty("email", Data.str(parent, "email"));
        request.addProperty("school", Data.str(parent, "school"));
        request.addProperty("at", LocalDateTime.now().toString());
        Data.array("password_reset_requests").add(request);
        return saved("1", "A link to reset your password has been sent to " + Data.str(parent, "email") + ".");
    }

    /** user_data {token_id, Password, NewPassword} → Response_Save {is_saved, message}. */
    static Object changePassword(Req req) {
        Session s = req.requireToken();
        JsonObject parent = s.parent();
        String currentPassword = req.str("Password");
        String newPassword = req.str("NewPassword");
        if (parent == null) throw ApiException.unauthorized();
        if (!Data.str(parent, "password").equals(currentPassword)) {
            return saved("0", "The current password is incorrect.");
        }
        if (newPassword.isEmpty()) return saved("0", "Please enter a new password.");
        if (newPassword.equals(currentPassword)) return saved("0", "The new password must be different from the current one.");
        parent.addProperty("password", newPassword);
        return saved("1", "Your password has been changed.");
    }

    /** Response_Save {is_saved, message}. */
    public static JsonObject saved(String isSaved, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("is_saved", isSaved);
        o.addProperty("message", message);
        return o;
    }
}
