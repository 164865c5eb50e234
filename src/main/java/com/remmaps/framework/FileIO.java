/*
 * Opens named files in the app's private storage for reading or writing, and passes the Context's
 * IOException on to the caller.
 */
package com.remmaps.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Files in the app's private storage
public class FileIO {
	final Context context;

	public FileIO(Context context) {
		this.context = context;
	}

	public InputStream readFile(String name) throws IOException {
		return context.openFileInput(name);
	}

	public OutputStream writeFile(String name) throws IOException {
		// MODE_PRIVATE replaces any earlier contents of the file instead of appending to them.
		return context.openFileOutput(name, Context.MODE_PRIVATE);
	}
}
