/*
 * Background task that downloads text from the first URL it is given, splits it on '#' and copies
 * up to three fields into GameConfig.moreGamePackages. It always returns null, so onResult
 * receives null, and failures are only logged, leaving the array as it was.
 */
package com.daltezo.games.targetarrow;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class RemoteConfigTask extends AsyncTask {

	protected String fetchRemoteConfig(String... urls) {

		try {
			URL url = new URL(urls[0]);
			URLConnection connection = url.openConnection();
			connection.connect();
			InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
			String str = "";
			byte data[] = new byte[1024];
			int count;
			while ((count = input.read(data)) != -1) {
				for (int i = 0; i < count; i++)
					str = str + ((char) data[i]);
			}

			// Fields are separated by '#'; the part before the first '#' is ignored
			String[] values = str.split("#");

			if (values.length > 1) {
				// Missing fields fall back to the first: a#b#c gives [b, c, b].
				GameConfig.moreGamePackages[0] = values[1];
				GameConfig.moreGamePackages[1] = GameConfig.moreGamePackages[0];
				GameConfig.moreGamePackages[2] = GameConfig.moreGamePackages[0];
			}

			if (values.length > 2)
				GameConfig.moreGamePackages[1] = values[2];
			if (values.length > 3)
				GameConfig.moreGamePackages[2] = values[3];
			System.out.println(GameConfig.moreGamePackages[0] + " ~ " + GameConfig.moreGamePackages[1] + " ~ " + GameConfig.moreGamePackages[2]
					+ " ~~~~~~~~  " + values.length);
			input.close();
		} catch (Exception e) {
			Log.e("Error: ", String.valueOf(e.getMessage()));
		}

		return null;
	}

	protected void onUpdate(String... prg) {

	}

	protected void onResult(String page) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because Start passes a String[] as the whole varargs array.
		return fetchRemoteConfig((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onUpdate((String[]) values);
	}

}
