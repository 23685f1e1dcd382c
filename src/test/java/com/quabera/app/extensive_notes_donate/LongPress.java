package com.quabera.app.extensive_notes_donate;

import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.widget.AdapterView.AdapterContextMenuInfo;
import org.robolectric.fakes.RoboMenuItem;

/** A context-menu item picked on a long-pressed list row, as the list hands it to onContextItemSelected. */
class LongPress {
	static MenuItem item(int id, final long rowId) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return new AdapterContextMenuInfo(null, 0, rowId);
			}
		};
	}
}
