package com.jallazo.aijia_1.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had: one HTTP endpoint on 127.0.0.1 (any path)
 * taking the app's POST form (params = {"data":{...},"biz":"com.ygwl.api.v1...."}, uid, ses_id;
 * multipart/form-data with a file part for uploads), answering {code, message, data} from the Api
 * method of the biz, and serving uploaded files back by GET on /files/ID.
 */
public class Server {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");
    private final HttpServer http;
    private final Store store;
    /** The bizs, one class an area of the app, all over the same store. */
    private final Api[] apis;

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.apis = new Api[] {new Api(store), new HomeApi(store), new SchemeApi(store), new ControlApi(store),
                new DeviceApi(store), new FindApi(store), new MineApi(store), new OldApi(store)};
    }

    /** Starts the server on the port (0: any free one) with the data of the seed file. */
    public static Server start(int port) throws IOException {
        final Server server = new Server(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), Store.load());
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.handle(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app; any path under it is the endpoint. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code sms.getCode last issued for the phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int files = path.indexOf("/files/");
        byte[] out;
        if (files >= 0 && exchange.getRequestMethod().equals("GET")) {
            String id = path.substring(files + 7);
            out = store.files.get(id);
            type = store.fileTypes.get(id);
        } else {
            out = answer(exchange).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            OutputStream body = exchange.getResponseBody();
            body.write(out);
            body.close();
        }
        exchange.close();
    }

    private JsonObject answer(HttpExchange exchange) {
        String biz = "";
        try {
            Api.Req r = new Api.Req();
            Map<String, String> form = form(exchange, r);
            JsonObject params = form.containsKey("params") ? JsonParser.parseString(form.get("params")).getAsJsonObject() : new JsonObject();
            biz = params.has("biz") ? params.get("biz").getAsString() : orEmpty(form.get("methodName"));
            if (params.has("data")) {
                r.data = params.getAsJsonObject("data");
            }
            r.uid = orEmpty(form.get("uid"));
            r.ses = orEmpty(form.get("ses_id"));
            String host = exchange.getRequestHeaders().getFirst("Host");
            r.base = host == null ? url() : "http://" + host;
            try {
                String method = biz.replaceFirst("^com\\.ygwl\\.api\\.(v1\\.)?", "").replace('.', '_');
                for (Api api : apis) {
                    try {
                        return reply("1", "成功", (JsonElement) api.getClass().getMethod(method, Api.Req.class).invoke(api, r));
                    } catch (NoSuchMethodException e) {
                        // another area's
                    }
                }
                throw new NoSuchMethodException(method);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (NoSuchMethodException e) {
            return reply("0", "未知接口: " + biz, null);
        } catch (Api.Fail e) {
            return reply(e.code, e.getMessage(), null);
        } catch (Throwable e) {
            return reply("0", String.valueOf(e), null);
        }
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** The query and body fields; a multipart body's file part goes to r.file. */
    private static Map<String, String> form(HttpExchange exchange, Api.Req r) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String type = orEmpty(exchange.getRequestHeaders().getFirst("Content-Type")), query = exchange.getRequestURI().getRawQuery();
        byte[] bytes = readAll(exchange.getRequestBody());
        int boundary = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && boundary >= 0) {
            String body = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + type.substring(boundary + 9).split(";")[0].replace("\"", "")))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] value = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = NAME.matcher(head), partType = TYPE.matcher(head);
                if (head.contains("filename=")) {
                    r.file = value;
                    r.fileType = partType.find() ? partType.group(1) : "application/octet-stream";
                } else if (name.find()) {
                    form.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            query = query == null ? new String(bytes, StandardCharsets.UTF_8) : query + "&" + new String(bytes, StandardCharsets.UTF_8);
        }
        for (String pair : orEmpty(query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
