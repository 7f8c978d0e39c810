package com.vellemex.formulaDeck.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small working replacement of the app's backend, which can't be had here. It serves the calls
 * WebServiceHelper makes over HTTP on 127.0.0.1 (a free port), keeps accounts, codes, tokens and
 * usage reports in memory, and answers JSON arrays of objects with the keys WebServiceHelper
 * reads. The mails it would send (verification codes, password reset notices) are log lines on
 * stdout, also kept in {@link #log}.
 */
public final class Backend {

	/** How long a verification code stays good. */
	public static long codeLifetimeMillis = 10 * 60 * 1000L;
	/** Error codes: wrong data, unverified account, wrong code, expired code, email taken. */
	static final String WRONG = "161", UNVERIFIED = "162", BAD_CODE = "173", OLD_CODE = "174", TAKEN = "301";

	/** Every line the replacement logged, oldest first. */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	/** The usage reports accepted, as received. */
	public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

	private static final class Account {
		String id, email, password, code, token;
		long codeTime;
		boolean verified;
	}

	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;

	/** Starts serving on 127.0.0.1 at a free port. */
	public Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The base address, to put in WebServiceHelper.API_URL. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			Map<String, Object> p = params(exchange);
			synchronized (this) {
				answer = new JSONArray().put(answer(exchange.getRequestURI().getPath(), p)).toString();
			}
		} catch (JSONException e) {
			answer = "[{\"error_code\":\"" + WRONG + "\"}]";
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String path, Map<String, Object> p) throws JSONException {
		String email = text(p, "email");
		String password = text(p, "password");
		Account byEmail = accounts.get(email);
		boolean known = byEmail != null && byEmail.password.equals(password);
		if (path.endsWith("/students/register")) {
			if (byEmail != null) {
				return error(TAKEN);
			}
			if (email.isEmpty() || password.isEmpty() || !password.equals(text(p, "password_confirmation"))) {
				return error(WRONG);
			}
			Account account = new Account();
			account.id = String.valueOf(accounts.size() + 1);
			account.email = email;
			account.password = password;
			accounts.put(email, account);
			newCode(account);
			return new JSONObject().put("user_id", account.id);
		} else if (path.endsWith("/register_verify_user_code")) {
			Account account = byId(text(p, "id"));
			if (account == null || account.code == null || !account.code.equals(text(p, "code").trim())) {
				return error(BAD_CODE);
			}
			if (System.currentTimeMillis() - account.codeTime > codeLifetimeMillis) {
				return error(OLD_CODE);
			}
			account.verified = true;
			account.code = null;
			return signIn(account);
		} else if (path.endsWith("/regenerate_code")) {
			if (!known) {
				return error(WRONG);
			}
			newCode(byEmail);
			return new JSONObject().put("user_id", byEmail.id);
		} else if (path.endsWith("/login/login_user")) {
			if (!known) {
				return error(WRONG);
			}
			return byEmail.verified ? signIn(byEmail) : error(UNVERIFIED).put("user_id", byEmail.id);
		} else if (path.endsWith("/login/forget_password")) {
			if (byEmail == null) {
				return error(WRONG);
			}
			say("mail to " + email + ": follow the link in this mail to choose a new password");
			return new JSONObject().put("success", true);
		} else if (path.endsWith("/submit_formula_deck_report")) {
			String token = text(p, "access_token");
			for (Account account : accounts.values()) {
				if (token.equals(account.token) && p.get("app_report") != null) {
					reports.add(p.get("app_report").toString());
					say("usage report from " + account.email + ": " + p.get("app_report"));
					return new JSONObject().put("success", true);
				}
			}
			return error(WRONG);
		}
		return error(WRONG);
	}

	private Account byId(String id) {
		for (Account account : accounts.values()) {
			if (account.id.equals(id)) {
				return account;
			}
		}
		return null;
	}

	private void newCode(Account account) {
		account.code = String.valueOf(100000 + random.nextInt(900000));
		account.codeTime = System.currentTimeMillis();
		say("mail to " + account.email + ": your verification code is " + account.code);
	}

	private JSONObject signIn(Account account) throws JSONException {
		account.token = String.format("%016x%016x", random.nextLong(), random.nextLong());
		return new JSONObject().put("user_id", account.id).put("access_token", account.token);
	}

	private void say(String line) {
		log.add(line);
		System.out.println("[backend] " + line);
	}

	private static JSONObject error(String code) throws JSONException {
		return new JSONObject().put("error_code", code);
	}

	private static String text(Map<String, Object> p, String name) {
		Object value = p.get(name);
		return value == null ? "" : value.toString();
	}

	/** The body: a JSON object or form-encoded fields. A query string is not read. */
	private static Map<String, Object> params(HttpExchange exchange) throws IOException, JSONException {
		Map<String, Object> p = new HashMap<String, Object>();
		String body = read(exchange.getRequestBody()).trim();
		if (body.startsWith("{")) {
			JSONObject json = new JSONObject(body);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				p.put(key, json.get(key));
			}
		} else {
			form(body, p);
		}
		return p;
	}

	private static void form(String text, Map<String, Object> p) throws UnsupportedEncodingException {
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}
}
