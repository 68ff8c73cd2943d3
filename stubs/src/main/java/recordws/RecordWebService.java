/*
 * Stand-in for the call centre's recording web service (the SOAP operation doService that
 * com.tordazo.util.GetRecordWebServiceUtil calls at the address of the setting cti.record_ws).
 * It answers serviceType doGetRecordMessage by looking up the recordings of the asked sessionId
 * (files named <sessionId>.* or <sessionId>_*) under a recordings folder, giving for each one the
 * address where this server serves it (GET /records/<path>) and its time. Run:
 *   java -cp stubs/target/stubs-1.0.jar recordws.RecordWebService PORT RECORDINGS_FOLDER
 */
package recordws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class RecordWebService {
	private final HttpServer server;
	private final File folder;

	public RecordWebService(int port, File folder) throws IOException {
		this.folder = folder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/dcmsWebservice/webservice/UnificationServer", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				service(ex);
			}
		});
		server.createContext("/records/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				record(ex);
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

	private void service(HttpExchange ex) throws IOException {
		String result;
		try {
			Document envelope = parse(readAll(ex));
			String serviceType = text(envelope, "serviceType");
			if (!"doGetRecordMessage".equals(serviceType)) {
				result = response("-1", "unknown serviceType " + serviceType, "");
			} else {
				String sessionId = text(parse(text(envelope, "requestParam").getBytes(StandardCharsets.UTF_8)), "sessionId");
				result = records(sessionId, "http://" + ex.getRequestHeaders().getFirst("Host") + "/records/");
			}
		} catch (Exception e) {
			result = response("-1", "bad request: " + e.getMessage(), "");
		}
		String soap = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<soapenv:Body><ns1:doServiceResponse xmlns:ns1=\"urn:UnificationServer\""
				+ " soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
				+ "<doServiceReturn xsi:type=\"xsd:string\">" + escape(result) + "</doServiceReturn>"
				+ "</ns1:doServiceResponse></soapenv:Body></soapenv:Envelope>";
		send(ex, 200, "text/xml; charset=utf-8", soap.getBytes(StandardCharsets.UTF_8));
	}

	/** The recordings of one call: files under the folder named sessionId.ext or sessionId_*. */
	String records(String sessionId, String base) {
		if (sessionId == null || sessionId.trim().length() == 0) {
			return response("1", "sessionId is empty", "");
		}
		List<File> found = new ArrayList<File>();
		find(folder, sessionId.trim(), found);
		if (found.isEmpty()) {
			return response("1", "no recording for " + sessionId, "");
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuilder sb = new StringBuilder();
		for (File file : found) {
			String path = file.getAbsolutePath().substring(folder.getPath().length() + 1).replace(File.separatorChar, '/');
			sb.append("<record><url>").append(escape(base + path)).append("</url><time>")
					.append(f.format(new Date(file.lastModified()))).append("</time></record>");
		}
		return response("0", "success", sb.toString());
	}

	private static void find(File dir, String sessionId, List<File> found) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		java.util.Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				find(file, sessionId, found);
			} else if (name.startsWith(sessionId + ".") || name.startsWith(sessionId + "_")) {
				found.add(file);
			}
		}
	}

	private void record(HttpExchange ex) throws IOException {
		String path = java.net.URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/records/".length()), "UTF-8");
		File file = new File(folder, path).getCanonicalFile();
		if (!file.getPath().startsWith(folder.getPath() + File.separator) || !file.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, file.getName().endsWith(".wav") ? "audio/wav" : "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static String response(String code, String message, String records) {
		return "<response><code>" + code + "</code><message>" + escape(message) + "</message><records>" + records
				+ "</records></response>";
	}

	private static byte[] readAll(HttpExchange ex) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = ex.getRequestBody().read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder b = f.newDocumentBuilder();
		return b.parse(new ByteArrayInputStream(xml));
	}

	private static String text(Document doc, String localName) {
		NodeList nodes = doc.getElementsByTagNameNS("*", localName);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		RecordWebService s = new RecordWebService(Integer.parseInt(args[0]), new File(args[1]));
		s.start();
		System.out.println("recording web service on port " + s.getPort() + ", recordings in " + s.folder);
	}
}
