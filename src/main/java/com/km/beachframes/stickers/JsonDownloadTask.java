/*
 * Fetches one JSON document on a background thread and hands the text to its StickerLoader.
 * onPreExecute stores a ProgressHelper on the loader, doInBackground downloads, and onPostExecute
 * dismisses the dialog and calls parseAndDeliver. The constructor stores the callback on the
 * loader, where both threads reach it. A failure or a missing network is reported to that callback
 * from the background thread.
 */
package com.km.beachframes.stickers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class JsonDownloadTask extends AsyncTask {
	final StickerLoader loader;
	private Context context;

	public JsonDownloadTask(StickerLoader loader, Context context, StickerCallback callback) {
		this.loader = loader;
		this.context = context;
		loader.callback = callback;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Returns the body decoded as UTF-8, an empty string when it is over 1 MiB, or null when there
	 * is no network or the request throws.
	 */
	protected String download(String... urls)
	{
		if (isNetworkAvailable())
		{
			InputStream input = null;
			try
			{
				URL url = new URL(urls[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				input = new BufferedInputStream(connection.getInputStream(), 8192);
				byte data[] = new byte[1024];
				long total = 0;
				ByteArrayOutputStream builder = new ByteArrayOutputStream();
				int count;
				boolean exceededMaxLimit = false;
				while ((count = input.read(data)) != -1)
				{
					// The check runs before a chunk is added, so a body of exactly 1048576 bytes
					// is read whole, but any further byte sets the flag on the next read.
					if (total >= 1024 * 1024)
					{
						exceededMaxLimit = true;
						break;
					}
					total += count;
					builder.write(data, 0, count);
				}
				if (!exceededMaxLimit)
				{
					// Decoded whole, so that no character is split between two reads.
					return builder.toString("UTF-8");
				}
				else
					return "";
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				loader.callback.onLoadFailed();
				if (loader.progress != null)
					loader.progress.dismiss();
				if (loader.progress != null)
					loader.progress.dismiss();
			}
			finally
			{
				if (input != null)
					try
					{
						input.close();
					}
					catch (IOException ex)
					{
					}
			}
		}
		else
		{
			if (loader.progress != null)
				loader.progress.dismiss();
			loader.callback.onNoNetwork();
		}
		return null;
	}

	protected void deliverResult(String result) {
		if (loader.progress != null)
			loader.progress.dismiss();
		loader.parseAndDeliver(context, loader.callback, result);
		super.onPostExecute(result);
	}

	protected void reportProgress(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// loadFromUrl passes a String[] as the varargs array itself, which is why this cast holds.
		return download((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread; context must be an Activity for this cast and for the dialog.
		loader.progress = new ProgressHelper((Activity) context);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		reportProgress((Integer[]) values);
	}
}
