package com.fennolor.bestwhatsappstatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a url over HTTP for the exit screen's feed.
 */
public class ServiceHandler {

	/** The only method the app uses. */
	public final static int GET = 1;

	/**
	 * Returns the response body of a GET on url, or null when the request fails.
	 */
	public String makeServiceCall(String url, int method) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line ends, so each line gets one '\n': CRLF becomes LF, and a
				// body always ends in a newline.
				sb.append(line).append('\n');
			}
			reader.close();
			return sb.toString();
		} catch (IOException e) {
			// HTTP error statuses also end here, because getInputStream throws for them.
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
