package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StandInServerTest {
    private static final String TOKEN = "seed-token-13800000000";
    private StandInServer server;
    private String api;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        api = "http://127.0.0.1:" + server.start(0) + "/api";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private static int code(JsonObject r) {
        return r.get("errcode").getAsInt();
    }

    private static JsonArray rows(JsonObject r) {
        return r.getAsJsonObject("data").getAsJsonArray("rows");
    }

    private static String field(JsonArray rows, String idValue, String key) {
        for (JsonElement e : rows)
            if (idValue.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get(key).getAsString();
        return null;
    }

    @Test
    public void unknownTokenAndWrongPasswordAreRefused() throws Exception {
        assertEquals(1001, code(post("opt", "Doctor/Info", "token", "nope")));
        assertEquals(1001, code(post("opt", "Doctor/MyProfit")));
        assertEquals(1, code(post("opt", "Doctor/Login", "login_type", "default", "username", "13800000000", "password", "bad")));
        JsonObject ok = post("opt", "Doctor/Login", "login_type", "default", "username", "13800000000", "password", "123456");
        assertEquals(0, code(ok));
        String token = ok.getAsJsonObject("data").get("token").getAsString();
        assertEquals(0, code(post("opt", "Doctor/Info", "token", token)));
        assertEquals(0, code(post("opt", "Doctor/Info", "token", TOKEN)));
    }

    @Test
    public void registerNeedsTheCaptchaSent() throws Exception {
        String phone = "13911112222";
        assertEquals(0, code(post("opt", "Doctor/Register", "reg_type", "get_captcha", "phone", phone)));
        String captcha = server.captcha(phone);
        assertEquals(1, code(post("opt", "Doctor/Register", "reg_type", "default", "phone", phone, "captcha", "0", "password", "pw1234")));
        JsonObject ok = post("opt", "Doctor/Register", "reg_type", "default", "phone", phone, "captcha", captcha, "password", "pw1234");
        assertEquals(0, code(ok));
        assertEquals(0, code(post("opt", "Doctor/Info", "token", ok.getAsJsonObject("data").get("token").getAsString())));
        assertEquals(0, code(post("opt", "Doctor/Login", "login_type", "default", "username", phone, "password", "pw1234")));
    }

    @Test
    public void merchantListPagesAndFilters() throws Exception {
        JsonObject first = post("opt", "Doctor/MerchantList", "page", "1", "page_size", "10");
        assertEquals("12", first.getAsJsonObject("data").get("total").getAsString());
        assertEquals(10, rows(first).size());
        assertEquals(2, rows(post("opt", "Doctor/MerchantList", "page", "2", "page_size", "10")).size());
        assertEquals(8, rows(post("opt", "Doctor/MerchantList", "area", "235", "page", "1", "page_size", "100")).size());
        assertEquals(3, rows(post("opt", "Doctor/MerchantList", "area", "2256", "page", "1", "page_size", "100")).size());
        JsonArray named = rows(post("opt", "Doctor/MerchantList", "merchant_name", "中医", "area", "17", "page", "1", "page_size", "10"));
        assertEquals(1, named.size());
        assertEquals("上城区中医院", named.get(0).getAsJsonObject().get("name").getAsString());
        JsonArray near = rows(post("opt", "Doctor/MerchantList", "lat", "30.2741", "lng", "120.1551", "page", "1", "page_size", "100"));
        for (int i = 1; i < near.size(); i++)
            assertTrue(near.get(i - 1).getAsJsonObject().get("distance").getAsLong() <= near.get(i).getAsJsonObject().get("distance").getAsLong());
    }

    @Test
    public void signMerchantIsListedAsApplication() throws Exception {
        String[] list = {"opt", "Doctor/MerchantList", "token", TOKEN, "page", "1", "page_size", "100"};
        assertEquals("0", field(rows(post(list)), "1", "sign_status"));
        assertEquals(0, code(post("opt", "Doctor/SignMerchant", "token", TOKEN, "mer_id", "1", "date1_morning", "08:30~12:00")));
        assertEquals("1", field(rows(post(list)), "1", "sign_status"));
        JsonArray applied = rows(post("opt", "Doctor/SignRecord", "token", TOKEN, "type", "2", "page", "1", "page_size", "10"));
        assertEquals("杭州仁爱医院", applied.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, rows(post("opt", "Doctor/SignRecord", "token", TOKEN, "type", "1", "page", "1", "page_size", "10")).size());
    }

    @Test
    public void cashAmountChecksPasswordAndBalance() throws Exception {
        String[] cash = {"opt", "Doctor/CashAmount", "token", TOKEN, "bank_user", "张明", "bank_no", "6222000011112222", "amount", "100", "password", "123456"};
        cash[11] = "000000";
        assertEquals(1, code(post(cash)));
        cash[11] = "123456";
        cash[9] = "99999";
        assertEquals(1, code(post(cash)));
        cash[9] = "100";
        assertEquals(0, code(post(cash)));
        assertEquals("1180.50", post("opt", "Doctor/MyProfit", "token", TOKEN).getAsJsonObject("data").get("account_amount").getAsString());
        JsonArray records = rows(post("opt", "Doctor/MyCashList", "token", TOKEN, "page", "1", "page_size", "16"));
        assertEquals(2, records.size());
        assertEquals("100.00", records.get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void createOrderMakesAndReplacesTheOrder() throws Exception {
        assertEquals(0, code(post("opt", "Doctor/CreateOrder", "token", TOKEN, "appointment_id", "105", "dosage", "每日三次",
                "doctor_told", "多喝水", "drug", "[{\"id\":\"7\",\"qty\":2}]")));
        JsonObject detail = post("opt", "Doctor/OrderDetail", "token", TOKEN, "order_id", "105").getAsJsonObject("data");
        assertEquals("10", detail.get("status").getAsString());
        assertEquals("蒙脱石散", detail.getAsJsonArray("extend_order_drug").get(0).getAsJsonObject().get("drug_name").getAsString());
        assertEquals(0, code(post("opt", "Doctor/CreateOrder", "token", TOKEN, "appointment_id", "105", "order_id", "105",
                "dosage", "每日两次", "doctor_told", "", "drug", "[{\"id\":\"6\",\"qty\":1},{\"id\":\"1\",\"qty\":3}]")));
        detail = post("opt", "Doctor/OrderDetail", "token", TOKEN, "order_id", "105").getAsJsonObject("data");
        assertEquals(2, detail.getAsJsonArray("extend_order_drug").size());
        assertEquals("每日两次", detail.getAsJsonObject("extend_order_common").get("dosage").getAsString());
    }
}
