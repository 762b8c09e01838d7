// Stand-in for the car-service server (it can't be had here): a small JDK HttpServer on 127.0.0.1 serving the app's
// five commands from the accounts and cars in cars.txt beside this file, keeping what the app sets in memory.
// Start: java -cp target/classes carservice.CarServiceServer PORT
package carservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarServiceServer {
	public static final String DATA = "stubs/carservice/cars.txt";

	private final List<String[]> cars = new ArrayList<>();
	private final HttpServer server;

	/** Each car: the file's fields, then security, set_time, start_time and end_time as the app last set them. */
	public CarServiceServer(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isBlank()) {
				String[] f = line.trim().split("\\s+");
				cars.add(new String[] { f[0], f[1], f[2], f[3], f[4], f[5], String.join(" ", List.of(f).subList(6, f.length)),
						"1", "0", "00:00", "07:00" });
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		byte[] body = answer(form).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private synchronized String answer(Map<String, String> form) {
		String cmd = String.valueOf(form.get("cmd"));
		String[] car = null;
		for (String[] c : cars) {
			if (cmd.equals("17") ? c[0].equals(form.get("user_name")) : c[2].equals(form.get("user_guid"))) {
				car = c;
			}
		}
		if (cmd.equals("17") && (car == null || !car[1].equals(form.get("password")))) {
			return reply("fail", "用户名或密码错误", new String[0]);
		}
		if (car == null) {
			return reply("fail", "用户不存在", new String[0]);
		}
		switch (cmd) {
		case "17":
		case "38":
			return reply("success", "登录成功", new String[] { car[2], car[3], car[4], car[5], car[7] });
		case "59":
			car[7] = form.get("security");
			car[8] = form.get("set_time");
			car[9] = form.get("start_time");
			car[10] = form.get("end_time");
			return reply("success", "设置成功", new String[0]);
		case "64":
			return reply("success", "查询成功", new String[] { car[7], car[8], car[9], car[10] });
		case "71":
			car[4] = "0";
			car[5] = "0";
			String[] systems = car[6].split(" ");
			String[][][] result = new String[systems.length][][];
			for (int i = 0; i < systems.length; i++) {
				String[] parts = systems[i].split("[:,]");
				result[i] = new String[parts.length][];
				for (int j = 0; j < parts.length; j++) {
					result[i][j] = new String[] { parts[j] };
				}
			}
			return reply("success", "体检完成", result);
		default:
			return reply("fail", "未知命令", new String[0]);
		}
	}

	private static String reply(String code, String message, Object data) {
		return "{\"code\":" + json(code) + ",\"message\":" + json(message) + ",\"data\":" + json(data) + "}";
	}

	private static String json(Object value) {
		if (value instanceof Object[]) {
			StringBuilder sb = new StringBuilder("[");
			for (Object item : (Object[]) value) {
				sb.append(sb.length() > 1 ? "," : "").append(json(item));
			}
			return sb.append(']').toString();
		}
		return '"' + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException {
		new CarServiceServer(Integer.parseInt(args[0]));
		System.out.println("car-service server on http://127.0.0.1:" + args[0] + "/");
	}
}
