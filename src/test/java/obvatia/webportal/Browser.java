package obvatia.webportal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A plain HTTP client that keeps the session cookie and posts JSF forms with the view state of the last page. */
class Browser {
	private static final Pattern VIEW_STATE = Pattern.compile("name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]+)\"");
	private final String base;
	private final CookieManager cookies;
	String page = "";
	String url;

	Browser(String base) {
		this.base = base;
		cookies = new CookieManager();
	}

	/** A second window of the same session, on the same page. */
	Browser(Browser other) {
		base = other.base;
		cookies = other.cookies;
		page = other.page;
		url = other.url;
	}

	Browser get(String path) throws Exception {
		return open(base + path, null);
	}

	/** Posts the form with the given id of the current page, with the given fields (names without the form prefix). */
	Browser post(String form, String... fields) throws Exception {
		Map<String, String> data = new LinkedHashMap<>();
		data.put(form, form);
		for (int i = 0; i < fields.length; i += 2)
			data.put(fields[i].startsWith(":") ? fields[i].substring(1) : form + ":" + fields[i], fields[i + 1]);
		Matcher m = VIEW_STATE.matcher(page);
		if (m.find())
			data.put("javax.faces.ViewState", m.group(1));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : data.entrySet())
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
		Matcher action = Pattern.compile("<form id=\"" + form + "\"[^>]*action=\"([^\"]+)\"").matcher(page);
		if (!action.find())
			throw new AssertionError("No form " + form + " on " + url);
		return open(new URL(new URL(url), action.group(1).replace("&amp;", "&")).toString(), body.toString());
	}

	/** Sends the change of a field as the page's Ajax behaviour does and returns the partial response; the page stays as it was. */
	String ajax(String form, String field, String value) throws Exception {
		String before = page, beforeUrl = url;
		post(form, field, value, ":javax.faces.partial.ajax", "true", ":javax.faces.source", form + ":" + field, ":javax.faces.partial.execute",
				form + ":" + field, ":javax.faces.behavior.event", "valueChange", ":javax.faces.partial.render", form);
		String response = page;
		page = before;
		url = beforeUrl;
		return response;
	}

	/** The value of the input with this name on the current page. */
	String value(String name) {
		Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^>]*value=\"([^\"]*)\"").matcher(page);
		return m.find() ? m.group(1) : null;
	}

	/** The value of the first option of the select with this id. */
	String firstOption(String id) {
		Matcher m = Pattern.compile("<select id=\"" + Pattern.quote(id) + "\"[^>]*>\\s*<option value=\"([^\"]*)\"").matcher(page);
		if (!m.find())
			throw new AssertionError("No select " + id);
		return m.group(1);
	}

	/** Opens the report that the page asked the browser to open in a new window. */
	Browser openedReport() throws Exception {
		Matcher m = Pattern.compile("window.open\\('([^']+)'\\)").matcher(page);
		if (!m.find())
			throw new AssertionError("No report opened on " + url);
		return new Browser(base).open(m.group(1), null);
	}

	/** Chooses the menu entry with the given code. */
	Browser menu(String code) throws Exception {
		Matcher m = Pattern.compile("'webMenuDialogId':'(\\d+)','webMenuDialogCode':'" + code + "','menuform:menu_menuid':'([\\d_]+)'").matcher(page);
		if (!m.find())
			throw new AssertionError("No menu entry " + code);
		return post("menuform", "menu", "menuform:menu", ":webMenuDialogId", m.group(1), ":webMenuDialogCode", code, "menu_menuid", m.group(2));
	}

	private Browser open(String target, String body) throws Exception {
		for (int redirects = 0; redirects < 5; redirects++) {
			HttpURLConnection con = (HttpURLConnection) new URL(target).openConnection();
			con.setInstanceFollowRedirects(false);
			String cookie = cookies.getCookieStore().getCookies().stream().map(Object::toString).reduce((a, b) -> a + "; " + b).orElse(null);
			if (cookie != null)
				con.setRequestProperty("Cookie", cookie);
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = con.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			cookies.put(con.getURL().toURI(), con.getHeaderFields());
			if (con.getResponseCode() / 100 == 3) {
				target = new URL(new URL(target), con.getHeaderField("Location")).toString();
				body = null;
				continue;
			}
			try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[8192];
				for (int n; in != null && (n = in.read(b)) > 0;)
					buf.write(b, 0, n);
				page = buf.toString("UTF-8");
			}
			url = target;
			return this;
		}
		throw new AssertionError("Too many redirects");
	}
}
