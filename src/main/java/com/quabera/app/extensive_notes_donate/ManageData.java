/*
 * Builds the live database path from the caller's package name and the backup path on external
 * storage, and shows the backup path in an editable box. Export copies the database to the backup
 * file. Import copies whatever file the box names over the database. The spinner writes its
 * position straight into the preference each time the selection changes.
 */
package com.quabera.app.extensive_notes_donate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Backs up and restores the Notes database file, and sets the automatic backup that Notes' Back
 * key runs (my_backup_preference: 0 off, 1 silent, 2 with a toast).
 */
public class ManageData extends Activity {
	private static final String PREF_FILE_NAME = "PrefFile";
	private File dbFile;
	/**
	 * Uses the same name as the database file, "Notes", inside Notes/Exported_DB.
	 */
	private File backupFile;
	private EditText importText;
	private Spinner auto_backup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final SharedPreferences mySharedPref = getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE);
		String general_font_size = mySharedPref.getString("general_font_size", "Default");
		if(general_font_size.equals("large")){
			setContentView(R.layout.manage_db_large);
		} else if(general_font_size.equals("dark")){
			setContentView(R.layout.manage_db_ambient);
		} else {
			setContentView(R.layout.manage_db);
		}
		setTitle(R.string.Manage___);

		// The same files as Notes' BackupDatabaseFileTask; EXTRA_SUBJECT is the caller's package.
		String PACKAGE_NAME = getIntent().getStringExtra(android.content.Intent.EXTRA_SUBJECT);
		// Without the extra, the path contains "null", and both copies then fail with a toast.
		dbFile = new File(Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/Notes");
		backupFile = new File(new File(Environment.getExternalStorageDirectory(), "Notes/Exported_DB"), dbFile.getName());

		importText = (EditText) findViewById(R.id.importText);
		// Prefilled so Import restores the last export unless the user types another path.
		importText.setText(backupFile.getPath());

		((Button) findViewById(R.id.export_button)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// FileOutputStream does not create missing folders, so the folder is made first.
				backupFile.getParentFile().mkdirs();
				copy(dbFile, backupFile, "Database exported to " + backupFile.getPath());
			}
		});

		((Button) findViewById(R.id.import_button)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				File importFile = new File(importText.getText().toString());
				// isFile is false for missing paths and for directories.
				if (!importFile.isFile()) {
					Toast.makeText(ManageData.this, "File not found: " + importFile.getPath(), Toast.LENGTH_SHORT).show();
				} else {
					copy(importFile, dbFile, "Database restored.");
				}
			}
		});

		auto_backup = (Spinner) findViewById(R.id.auto_backup);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.backup, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		auto_backup.setAdapter(adapter);
		// The stored value is used as the position; the default 0 is the first entry, off.
		auto_backup.setSelection(mySharedPref.getInt("my_backup_preference", 0));
		// Positions follow R.array.backup and are stored as the preference value.
		auto_backup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Also fires when the setSelection above takes effect, which stores the same value
				// again. commit writes the preference synchronously.
				mySharedPref.edit().putInt("my_backup_preference", position).commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// Copies src over dst and shows done, or the error, as a toast.
	private void copy(File src, File dst, String done) {
		try {
			// The nested finally blocks close each channel even when opening the other one or the
			// transfer throws.
			FileChannel inChannel = new FileInputStream(src).getChannel();
			try {
				FileChannel outChannel = new FileOutputStream(dst).getChannel();
				try {
					// FileOutputStream empties dst when it opens it, so a shorter source leaves no
					// tail of old bytes behind.
					inChannel.transferTo(0, inChannel.size(), outChannel);
				} finally {
					outChannel.close();
				}
			} finally {
				inChannel.close();
			}
			Toast.makeText(this, done, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
