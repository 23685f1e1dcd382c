package com.quabera.app.extensive_notes_donate;

import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;

/**
 * The new_todo_old screen for Android 2.0 and up: the contact import picks a contact through
 * ContactsContract and adds its name and phone as a task, as todo_edit does.
 */
public class new_todo extends new_todo_old {
	@Override
	void contact16(){
		// Like the text import, this needs a subject first.
		if (todoSubject != null){
			startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), CONTACT_PICKER_RESULT);
			}
		else {
			// Without a subject there is nothing to attach a task to, so the import stops with an
			// error.
			importContactError();
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		if (requestCode == CONTACT_PICKER_RESULT && resultCode == RESULT_OK){
			// The contact goes through the entry box and saveTodo, like a typed task; what was
			// typed in the box is put back afterwards. A contact with no phone adds nothing.
			EditText todoBox = (EditText)findViewById(R.id.searchText);
			String typed = todoBox.getText().toString();
			String task = todo_edit.contactTask(this, data.getData());
			if (task != null){
				todoBox.setText(task);
				saveTodo();
				todoBox.setText(typed);
				}
			// The list is refreshed even when the contact gave no task.
			fillData();
			}
		else {
			// Every other request, and a cancelled pick, goes to new_todo_old.
			super.onActivityResult(requestCode, resultCode, data);
			}
	}
}
