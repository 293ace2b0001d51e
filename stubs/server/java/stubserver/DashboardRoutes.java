// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// The dashboard (children, menu, web links, help) built from the data for the signed-in parent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * api/menu/getmobiledashboard → Response_GetDashboardInfo, from the sections
 * students/parents, menu_groups, menu_items, student_tabs, vle_links, help_items,
 * newsletter_items, resource_items, online_store_items.
 */
public final class DashboardRoutes {

    private DashboardRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/menu/getmobiledashboard", DashboardRoutes::dashboard);
    }

    static Object dashboard(Req req) {
        Session s = req.requireToken();
        JsonObject out = new JsonObject();
        out.add("siblings", siblings(s));
        out.add("menu_info", menuInfo(s.school));
        JsonArray links = new JsonArray();
        links.add(vleLinks(s.school));
        out.add("vle_links", links);
        out.add("help", menuList("help_items", s.school));
        out.add("newsletters", menuList("newsletter_items", s.school));
        out.add("resources", menuList("resource_items", s.school));
        out.add("online_store", menuList("online_store_items", s.school));
        return out;
    }

    /** The parent's children as Response_GetDashboardInfo_Siblings. */
    public static JsonArray siblings(Session s) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonObject st : s.students()) {
            JsonObject o = Data.copy(st);
            String id = Data.str(st, "STDID");
            o.remove("school");
            o.addProperty("NAME", Data.strOr(st, "NAME", Data.str(st, "StdName")));
            o.addProperty("StdName", Data.strOr(st, "StdName", Data.str(st, "NAME")));
            o.addProperty("isMainChild", Data.strOr(st, "isMainChild", i == 0 ? "1" : "0"));
            o.addProperty("sorting", Data.strOr(st, "sorting", String.valueOf(i + 1)));
            o.addProperty("photo", Data.strOr(st, "photo", Data.imageUrl("student_" + id)));
            JsonArray tabs = new JsonArray();
            for (JsonObject t : Data.list("student_tabs")) {
                if (!Data.visibleFor(t, s.school)) continue;
                JsonObject tab = Data.copy(t);
                tab.remove("schools");
                String prefix = Data.str(t, "prefix");
                tab.addProperty("mImgURL", Data.strOr(t, "mImgURL",
                        Data.imageUrl("tab_" + prefix.toLowerCase())));
                tabs.add(tab);
            }
            JsonElement own = st.get("tabs_info");
            if (own != null && own.isJsonArray()) tabs.addAll(own.getAsJsonArray());
            o.add("tabs_info", tabs);
            out.add(o);
            i++;
        }
        return out;
    }

    /** menu_items grouped by "group" into menu_groups (Label, Order, IsOpen, SubMenu). */
    public static JsonArray menuInfo(String school) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> defined = Data.list("menu_groups");
        defined.sort(Comparator.comparingInt(g -> num(Data.str(g, "Order"), 999)));
        for (JsonObject g : defined) {
            JsonObject grp = new JsonObject();
            grp.addProperty("Label", Data.str(g, "Label"));
            grp.addProperty("Order", Data.str(g, "Order"));
            grp.addProperty("IsOpen", Data.strOr(g, "IsOpen", "1"));
            grp.add("SubMenu", new JsonArray());
            groups.put(Data.str(g, "Label"), grp);
        }
        List<JsonObject> items = visibleItems("menu_items", school);
        int extraOrder = 100;
        for (JsonObject item : items) {
            String label = Data.strOr(item, "group", "Menu");
            JsonObject grp = groups.get(label);
            if (grp == null) {
                grp = new JsonObject();
                grp.addProperty("Label", label);
                grp.addProperty("Order", String.valueOf(extraOrder++));
                grp.addProperty("IsOpen", "1");
                grp.add("SubMenu", new JsonArray());
                groups.put(label, grp);
            }
            grp.getAsJsonArray("SubMenu").add(item);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) {
            if (g.getAsJsonArray("SubMenu").size() > 0) out.add(g);
        }
        return out;
    }

    /** An array section of menu items as Menus, filtered by school, sorted by mSorting. */
    public static JsonArray menuList(String section, String school) {
        JsonArray out = new JsonArray();
        for (JsonObject item : visibleItems(section, school)) out.add(item);
        return out;
    }

    private static List<JsonObject> visibleItems(String section, String school) {
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonObject item : Data.list(section)) {
            i++;
            if (Data.visibleFor(item, school)) out.add(menuItem(item, section, i));
        }
        out.sort(Comparator.comparingInt(m -> num(Data.str(m, "mSorting"), 999)));
        return out;
    }

    /**
     * A menu item from the data as Response_GetDashboardInfo_MenuInfo_Menus. Only Prefix and
     * MenuName are needed in the data; the rest get defaults (mImgURL: a generated PNG named
     * after the Prefix; MLINK "" for native screens). "group" stays in the answer (the app ignores
     * unknown fields). Other areas may use this for their own menu lists.
     */
    public static JsonObject menuItem(JsonObject item, String section, int index) {
        JsonObject o = Data.copy(item);
        o.remove("schools");
        String prefix = Data.str(item, "Prefix");
        String id = Data.strOr(item, "MenuID", section + "-" + index);
        o.addProperty("MenuID", id);
        o.addProperty("ID", Data.strOr(item, "ID", id));
        o.addProperty("MenuID1", Data.strOr(item, "MenuID1", id));
        o.addProperty("MLINK", Data.str(item, "MLINK"));
        o.addProperty("REFID", Data.strOr(item, "REFID", "0"));
        o.addProperty("ParentMenuID", Data.strOr(item, "ParentMenuID", "0"));
        o.addProperty("Prefix", prefix);
        o.addProperty("MenuName", Data.str(item, "MenuName"));
        o.addProperty("mViewType", Data.strOr(item, "mViewType", Data.str(item, "MLINK").isEmpty() ? "1" : "2"));
        o.addProperty("view_desc", Data.strOr(item, "view_desc", Data.str(item, "MLINK").isEmpty() ? "Native" : "Web"));
        o.addProperty("mSorting", Data.strOr(item, "mSorting", String.valueOf(index)));
        o.addProperty("IsFullAccess", Data.strOr(item, "IsFullAccess", "1"));
        o.addProperty("mImgURL", Data.strOr(item, "mImgURL",
                Data.imageUrl("menu_" + (prefix.isEmpty() ? id : prefix).toLowerCase())));
        o.addProperty("mVersion", Data.strOr(item, "mVersion", "1"));
        o.addProperty("Version", Data.strOr(item, "Version", "1"));
        o.addProperty("isDeleted", Data.strOr(item, "isDeleted", "0"));
        o.addProperty("Date", Data.strOr(item, "Date", "2024-09-01"));
        return o;
    }

    /** The school's vle_links object (all URL_* fields), from vle_links.&lt;school&gt;. */
    public static JsonObject vleLinks(String school) {
        JsonObject all = Data.object("vle_links");
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            if (e.getKey().equalsIgnoreCase(school) && e.getValue().isJsonObject()) {
                return e.getValue().getAsJsonObject();
            }
        }
        JsonElement d = all.get("default");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
