package com.almeren.client.util.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the panel server: form parameters are added one by one and sent to a path of the
 * host, by GET in the query or by POST in the body. A failure or an answer outside 2xx throws
 * ClientException; otherwise the answer's text is returned.
 */
public class HttpRequest {

	private final String host;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	public HttpRequest(String host) {
		this.host = host;
	}

	public HttpRequest addParameter(String name, String value) {
		parameters.put(name, value);
		return this;
	}

	public String get(String path) throws ClientException {
		String query = encodeParameters();
		return send("GET", path + (query.length() > 0 ? "?" + query : ""), null);
	}

	public String post(String path) throws ClientException {
		return send("POST", path, encodeParameters());
	}

	private String encodeParameters() throws ClientException {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new ClientException("encoding", e);
		}
		return body.toString();
	}

	private String send(String method, String path, String body) throws ClientException {
		if (host == null) {
			throw new ClientException("No server address");
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(host + path).openConnection();
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String text = read(in);
			if (code < 200 || code >= 300) {
				throw new ClientException("HTTP " + code + ": " + text);
			}
			return text;
		} catch (IOException e) {
			throw new ClientException(method + " " + path + " failed", e);
		} finally {
			if (connection != null) connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, read);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
