/*
 * Stand-in for the outside SMS gateway the SMS screens send through (settings in
 * config/smsconfig.properties). It keeps the accounts it was started with, records every message
 * it is given (number, text, message id, time) and answers from those records:
 *   GET  /sms?username&password&message&phone          the plain send (SMSController.saveSMS): "00" sent, "01" refused
 *   POST /service.asmx  SOAP SendSMS, GetUserInfo, EditUserPwd, SetCallBackAddr, RegineUser (the SOAP
 *        service of sms/client, namespace http://tempuri.org/); GET /service.asmx/SendSMS?uc&pwd&callee&cont&msgid&otime
 *   POST /swdx/services/APService  SOAP sendMessage(ApName, ApPassword, compcode, userCode, calledNumber, sendTime, content)
 * A send with a wrong account or without a number is refused and not recorded. Run:
 *   java -cp stubs/target/stubs-1.0.jar smsgw.SmsGateway PORT USER PASSWORD
 */
package smsgw;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SmsGateway {
	private static final String NS = "http://tempuri.org/";

	/** one message the gateway took */
	public static class Sent {
		public final String account, phone, text, msgid, time;

		Sent(String account, String phone, String text, String msgid) {
			this.account = account;
			this.phone = phone;
			this.text = text;
			this.msgid = msgid;
			this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
	}

	private final HttpServer server;
	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final List<Sent> sent = new ArrayList<Sent>();

	public SmsGateway(int port, String user, String password) throws IOException {
		accounts.put(user, password);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					serve(ex);
				} catch (Exception e) {
					answer(ex, 500, "text/plain", String.valueOf(e));
				}
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** the messages taken so far */
	public synchronized List<Sent> getSent() {
		return new ArrayList<Sent>(sent);
	}

	private synchronized boolean known(String user, String password) {
		return user != null && password != null && password.equals(accounts.get(user));
	}

	/** records one message per number of the comma-separated list; the count taken, -1 refused */
	private synchronized int send(String user, String password, String phones, String text, String msgid) {
		if (!known(user, password) || phones == null || phones.trim().length() == 0) {
			return -1;
		}
		int n = 0;
		for (String phone : phones.split(",")) {
			if (phone.trim().length() > 0) {
				sent.add(new Sent(user, phone.trim(), text, msgid));
				n++;
			}
		}
		return n;
	}

	private synchronized int count(String user) {
		int n = 0;
		for (Sent s : sent) {
			if (s.account.equals(user)) {
				n++;
			}
		}
		return n;
	}

	private void serve(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		if ("GET".equals(ex.getRequestMethod())) {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.equals("/sms")) {
				int n = send(q.get("username"), q.get("password"), q.get("phone"), q.get("message"), q.get("linkid"));
				answer(ex, 200, "text/plain", n > 0 ? "00" : "01");
			} else if (path.endsWith("/SendSMS")) {
				int n = send(q.get("uc"), q.get("pwd"), q.get("callee"), q.get("cont"), q.get("msgid"));
				answer(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"" + NS + "\">" + n + "</string>");
			} else {
				answer(ex, 404, "text/plain", "not found");
			}
			return;
		}
		byte[] in = readAll(ex);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(in));
		Element body = firstElement(doc.getDocumentElement(), "Body");
		Element op = body == null ? null : firstChild(body);
		if (op == null) {
			answer(ex, 400, "text/plain", "no SOAP body");
			return;
		}
		Map<String, String> p = new HashMap<String, String>();
		for (Node c = op.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				p.put(c.getLocalName(), c.getTextContent());
			}
		}
		String name = op.getLocalName();
		String result;
		if ("sendMessage".equals(name)) {
			int n = send(p.get("ApName"), p.get("ApPassword"), p.get("calledNumber"), p.get("content"), null);
			soap(ex, "<ns1:sendMessageResponse xmlns:ns1=\"" + op.getNamespaceURI() + "\"><sendMessageReturn>"
					+ (n > 0 ? "messageSuccess" : "messageFail") + "</sendMessageReturn></ns1:sendMessageResponse>");
			return;
		} else if ("SendSMS".equals(name)) {
			result = String.valueOf(send(p.get("uc"), p.get("pwd"), p.get("callee"), p.get("cont"), p.get("msgid")));
		} else if ("GetUserInfo".equals(name)) {
			result = known(p.get("uc"), p.get("pwd")) ? "<UserInfo><uc>" + esc(p.get("uc")) + "</uc><sent>" + count(p.get("uc")) + "</sent></UserInfo>"
					: "<UserInfo><error>-1</error></UserInfo>";
		} else if ("EditUserPwd".equals(name) || "SetCallBackAddr".equals(name) || "RegineUser".equals(name)) {
			result = account(name, p);
		} else {
			answer(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>unknown operation "
					+ esc(name) + "</faultstring></soap:Fault>"));
			return;
		}
		if (!"GetUserInfo".equals(name)) {
			result = esc(result);
		}
		soap(ex, "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + result + "</" + name + "Result></" + name + "Response>");
	}

	/** changes a password, notes the address for incoming messages, or opens an account: "1" done, "-1" refused */
	private synchronized String account(String name, Map<String, String> p) {
		String uc = p.get("uc"), pwd = p.get("pwd");
		if ("RegineUser".equals(name)) {
			if (uc == null || pwd == null || accounts.containsKey(uc)) {
				return "-1";
			}
			accounts.put(uc, pwd);
		} else if (!known(uc, pwd)) {
			return "-1";
		} else if ("EditUserPwd".equals(name)) {
			accounts.put(uc, p.get("newpwd"));
		} else {
			callbacks.put(uc, p.get("url"));
		}
		return "1";
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
				q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return q;
	}

	private static Element firstElement(Element e, String localName) {
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element && localName.equals(c.getLocalName())) {
				return (Element) c;
			}
		}
		return null;
	}

	private static Element firstChild(Element e) {
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				return (Element) c;
			}
		}
		return null;
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>";
	}

	private void soap(HttpExchange ex, String body) throws IOException {
		answer(ex, 200, "text/xml; charset=utf-8", envelope(body));
	}

	private static byte[] readAll(HttpExchange ex) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = ex.getRequestBody().read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void answer(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		SmsGateway gw = new SmsGateway(Integer.parseInt(args[0]), args[1], args[2]);
		gw.start();
		System.out.println("SMS gateway stand-in on port " + gw.getPort());
	}
}
