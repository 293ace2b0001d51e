// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// The e-shop: catalogue per year group, orders placed from the app's cart, order history.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * api/GetEShopData {student_id, year_groups "'Y6','Y3'", action ESHOP_DATA} → the products of
 * the student's school for those year groups and the school's transaction_fees rate.
 * api/CreateEShopOrder {action ESHOP_CREATE_ORDER, xml_input &lt;AllOrders&gt;} → a new unpaid
 * batch; every line must be a product of its student's year group.
 * api/GetEShopOrderHistory {sims_id = the sign-in token, action ESHOP_ORDER_HISTORY} → the
 * parent's orders, newest first (401 for an unknown token).
 * api/GetEShopCart {batch_id, action ESHOP_CART} → the batch's lines, status and fee rate.
 * The payment page (vle_links URL_ESHOP_NI) is a billing service: no order ever becomes paid here.
 */
public final class EShopRoutes {

    private static final DateTimeFormatter ORDER_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    private EShopRoutes() {
    }

    public static void register(Map<String, Route> r) {
        r.put("api/GetEShopData", EShopRoutes::data);
        r.put("api/CreateEShopOrder", EShopRoutes::createOrder);
        r.put("api/GetEShopOrderHistory", EShopRoutes::history);
        r.put("api/GetEShopCart", EShopRoutes::cart);
    }

    static Object data(Req req) {
        requireAction(req, "ESHOP_DATA");
        JsonObject student = Data.student(req.str("student_id"));
        if (student == null) throw ApiException.error("INVALID_STUDENT", "Please select a student.");
        String school = Data.str(student, "school");
        List<String> years = new ArrayList<>();
        for (String y : req.str("year_groups").split(",")) years.add(y.trim().replace("'", ""));
        JsonArray products = new JsonArray();
        for (JsonObject p : Data.list("eshop_products")) {
            if (Data.visibleFor(p, school) && years.contains(Data.str(p, "YG"))) {
                JsonObject o = Data.copy(p);
                o.remove("schools");
                products.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", products);
        out.addProperty("transaction_fees", Data.str(Data.object("eshop_fees"), school));
        return out;
    }

    static Object createOrder(Req req) throws Exception {
        requireAction(req, "ESHOP_CREATE_ORDER");
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(req.str("xml_input").getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw ApiException.error("BAD_ORDER", "The order could not be read.");
        }
        NodeList infos = doc.getElementsByTagName("OrderInfo");
        if (infos.getLength() == 0) throw ApiException.error("BAD_ORDER", "The order has no items.");
        String parentId = null;
        String rate = "";
        JsonArray lines = new JsonArray();
        for (int i = 0; i < infos.getLength(); i++) {
            Element info = (Element) infos.item(i);
            String studentId = text(info, "STUDENTID");
            JsonObject student = Data.student(studentId);
            JsonObject parent = parentOf(studentId);
            if (student == null || parent == null) {
                throw ApiException.error("INVALID_STUDENT", "Unknown student " + studentId + ".");
            }
            String pid = Data.str(parent, "id");
            if (parentId != null && !parentId.equals(pid)) {
                throw ApiException.error("BAD_ORDER", "All children of an order must belong to one parent.");
            }
            parentId = pid;
            String school = Data.str(student, "school");
            rate = Data.str(Data.object("eshop_fees"), school);
            NodeList items = info.getElementsByTagName("LineItem");
            if (items.getLength() == 0) {
                throw ApiException.error("BAD_ORDER", "The order for " + Data.str(student, "StdName") + " has no items.");
            }
            for (int j = 0; j < items.getLength(); j++) {
                Element item = (Element) items.item(j);
                String productId = text(item, "PRODUCTID");
                JsonObject product = Data.find("eshop_products", "PID", productId);
                if (product == null || !Data.visibleFor(product, school)
                        || !Data.str(product, "YG").equals(Data.str(student, "current_year"))) {
                    throw ApiException.error("BAD_ORDER", "Product " + productId + " is not offered to "
                            + Data.str(student, "StdName") + "'s year group.");
                }
                int quantity;
                try {
                    quantity = Integer.parseInt(text(item, "QUANTITY"));
                } catch (NumberFormatException e) {
                    quantity = 0;
                }
                if (quantity < 1) throw ApiException.error("BAD_ORDER", "Please enter a quantity for " + productId + ".");
                double price = Double.parseDouble(Data.str(product, "price"));
                JsonObject line = new JsonObject();
                line.addProperty("ProductID", productId);
                line.addProperty("Name", Data.str(product, "PNAME"));
                line.addProperty("Image", Data.str(product, "ImageURL"));
                line.addProperty("Quantity", String.valueOf(quantity));
                line.addProperty("UnitPrice", money(price));
                line.addProperty("LineTotal", money(price * quantity));
                line.addProperty("Subject", Data.str(product, "SUBJECT"));
                line.addProperty("UnitOfIssue", Data.str(product, "UNIT"));
                line.addProperty("StoreID", Data.str(product, "LOCID"));
                line.addProperty("ChilID", studentId);
                line.addProperty("StudentName", Data.str(student, "StdName"));
                line.addProperty("YearGroup", Data.str(student, "current_year"));
                line.addProperty("Studentclass", Data.str(student, "current_reg"));
                line.addProperty("ParentID", text(info, "PARENTID"));
                lines.add(line);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("batchid", Data.nextId("eshop_batch"));
        order.addProperty("parent", parentId);
        order.addProperty("ORDERDATE", LocalDate.now().format(ORDER_DATE));
        order.addProperty("ispaid", "false");
        order.addProperty("PAYDATE", "");
        order.addProperty("transaction_fees", rate);
        order.add("lines", lines);
        Data.array("eshop_orders").add(order);

        JsonObject created = new JsonObject();
        created.addProperty("batchid", Data.str(order, "batchid"));
        created.addProperty("AMOUNT", total(order));
        created.addProperty("STATUS", "false");
        return answer(created);
    }

    static Object history(Req req) {
        requireAction(req, "ESHOP_ORDER_HISTORY");
        Session s = Sessions.find(req.str("sims_id"));
        if (s == null) throw ApiException.unauthorized();
        JsonArray out = new JsonArray();
        List<JsonObject> orders = Data.filter("eshop_orders", "parent", s.parentId);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("ORDERID", Data.str(order, "batchid"));
            row.addProperty("TOTAL", total(order));
            row.addProperty("ORDERDATE", Data.str(order, "ORDERDATE"));
            row.addProperty("STATUS", Data.str(order, "ispaid"));
            out.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", out);
        return answer;
    }

    static Object cart(Req req) {
        requireAction(req, "ESHOP_CART");
        JsonObject order = Data.find("eshop_orders", "batchid", req.str("batch_id"));
        if (order == null) throw ApiException.error("ORDER_NOT_FOUND", "Order " + req.str("batch_id") + " was not found.");
        JsonObject status = new JsonObject();
        for (String f : Arrays.asList("batchid", "ORDERDATE", "ispaid", "PAYDATE")) {
            status.addProperty(f, Data.str(order, f));
        }
        JsonArray statuses = new JsonArray();
        statuses.add(status);
        JsonObject out = new JsonObject();
        out.add("data", order.getAsJsonArray("lines"));
        out.add("status", statuses);
        out.addProperty("transaction_fees", Data.str(order, "transaction_fees"));
        return out;
    }

    private static void requireAction(Req req, String action) {
        if (!action.equals(req.str("action"))) {
            throw ApiException.error("BAD_ACTION", "Unknown action " + req.str("action") + ".");
        }
    }

    private static JsonObject parentOf(String studentId) {
        for (JsonObject p : Data.list("parents")) {
            JsonElement ids = p.get("students");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) if (id.getAsString().equals(studentId)) return p;
            }
        }
        return null;
    }

    /** Sum of the line totals plus the fee at the order's rate, as "0.00". */
    private static String total(JsonObject order) {
        double sum = 0;
        for (JsonObject line : Data.objects(order.getAsJsonArray("lines"))) {
            sum += Double.parseDouble(Data.str(line, "LineTotal"));
        }
        String rate = Data.str(order, "transaction_fees");
        return money(sum + (rate.isEmpty() ? 0 : sum * Double.parseDouble(rate)));
    }

    private static String money(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    private static String text(Element parent, String tag) {
        NodeList n = parent.getElementsByTagName(tag);
        return n.getLength() == 0 ? "" : n.item(0).getTextContent().trim();
    }

    private static Object answer(JsonObject row) {
        JsonArray data = new JsonArray();
        data.add(row);
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }
}
