// Stand-in for the app's server, which can't be had here: it answers only the user-info request,
// GET /user/info with the login token in the "token" header, for the tokens it is started with,
// and refuses any other token, or none, with 401 and a message. Run: java stubs/UserServer.java PORT TOKEN...
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class UserServer {

    public static void main(String[] args) throws Exception {
        List<String> tokens = Arrays.asList(args).subList(1, args.length);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/user/info", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("token");
            boolean known = tokens.contains(token);
            byte[] body = (known ? "{\"msg\":\"ok\"}" : "{\"msg\":\"登录已失效，请重新登录\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(known ? 200 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("listening on port " + args[0]);
    }
}
