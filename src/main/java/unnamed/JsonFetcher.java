package unnamed;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class JsonFetcher {

	/**
	 * GETs the url and parses the body as a JSON object; null when the request or the parse fails.
	 */
	public JSONObject fetch(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8")) {
				return new JSONObject(body.useDelimiter("\\A").next());
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
