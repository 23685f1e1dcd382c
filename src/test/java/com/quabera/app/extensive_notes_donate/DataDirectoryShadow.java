/*
 * Shadows Environment.getDataDirectory() with a folder placed beside the app's real data
 * directory. Inside it, data/<package> is a symbolic link back to the app's data directory, so
 * paths the app builds from getDataDirectory() reach the same files as Context-based paths.
 */
package com.quabera.app.extensive_notes_donate;

import android.os.Environment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * On a device the app's files are under Environment.getDataDirectory()/data/<package>, the path the
 * app builds for its database file. Robolectric keeps them in a temp folder and leaves
 * getDataDirectory() at /data; this gives a data directory whose data/<package> is that folder.
 */
@Implements(Environment.class)
public class DataDirectoryShadow extends ShadowEnvironment {
	@Implementation
	protected static File getDataDirectory() {
		File appDir = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
		File dataDir = new File(appDir.getParentFile(), "android-data");
		File link = new File(dataDir, "data/" + RuntimeEnvironment.getApplication().getPackageName());
		// The link is made on the first call only, and later calls reuse it. Where symbolic links
		// can't be created, the IOException surfaces as a RuntimeException and the test errors.
		if (!link.exists()) {
			link.getParentFile().mkdirs();
			try {
				Files.createSymbolicLink(link.toPath(), appDir.toPath());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return dataDir;
	}
}
