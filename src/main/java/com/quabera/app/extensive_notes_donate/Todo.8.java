package com.quabera.app.extensive_notes_donate;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;

public class Todo extends ListActivity
{
    private Long alarm;
    private String calendar_pref;
    private databaseHelper dbNotes;
    private Integer i;
    private URL importURL;
    private String importedSub;
    private Double latitude;
    private TableLayout list_item;
    private Double longitude;
    private TableLayout main_table;
    private String placeholder;
    private String priority;
    private EditText searchText;
    private TableRow settings;
    private TableRow settings2;
    private TableRow settings3;
    private int settings_item;
    private long unixTime = System.currentTimeMillis() / 1000L;
    private String optional3 = "Default";
    private String optional4 = "Default";
    private String optional5 = "Default";
    private String folder = "Default";
    private String image2 = "Default";
    private String image3 = "Default";
    private String PREF_FILE_NAME = "PrefFile";

    /**
     * Each character first picks one of three classes with equal odds, then a member of it, so
     * digits make up about a third of the result although they are only 10 of the 62 symbols. n of
     * 0 gives an empty string.
     */
    public static String getPassword(int n)
    {
        SecureRandom random = new SecureRandom();
        char[] pw = new char[n];
        // The switch covers every value nextInt(3) can return, so this starting value is always
        // overwritten before use.
        int c = 'A';
        for (int i = 0; i < n; i++) {
            switch (random.nextInt(3)) {
                case 0:
                    c = '0' + random.nextInt(10);
                    break;
                case 1:
                    c = 'a' + random.nextInt(26);
                    break;
                case 2:
                    c = 'A' + random.nextInt(26);
                    break;
            }
            pw[i] = (char) c;
        }
        return new String(pw);
    }

    /**
     * Asks for the length of a password, suggesting 8, and only accepts values greater than one.
     */
    private void passwordLength()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText setLength = new EditText(this);
        setLength.setInputType(InputType.TYPE_CLASS_NUMBER);
        alert.setTitle("Max Password Length");
        setLength.setText("8");
        alert.setView(setLength);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String length = setLength.getText().toString();
                // An empty field is rejected here, before parseInt sees it. The number input type
                // keeps signs and letters out of the field.
                if (!length.equals("")) {
                    int myLength = Integer.parseInt(length);
                    if (myLength > 1)
                        randomPass(myLength);
                    else
                        Toast.makeText(Todo.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(Todo.this, "Please enter an integer greater than one.", Toast.LENGTH_SHORT).show();
                // Whatever the outcome, the settings rows are closed and the list is redrawn and
                // re-sorted, the same as on Cancel, so the screen always returns to its normal
                // state.
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                // The keyboard is closed against the search field's window, since that field is
                // the one that may still hold focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }

        });
        alert.show();
    }

    /**
     * The password is generated once, when the dialog is built, so Copy puts exactly the text the
     * user sees on the clipboard.
     */
    private void randomPass(Integer i)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final TextView setRandom = new TextView(this);
        setRandom.setPadding(6, 6, 6, 6);
        setRandom.setText(getPassword(i));
        alert.setTitle("Random Password");
        alert.setView(setRandom);

        alert.setPositiveButton("Copy", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                ClipboardManager clipBoard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                clipBoard.setText(setRandom.getText().toString());
                Toast.makeText(Todo.this, "Password copied to clipboard.", Toast.LENGTH_SHORT).show();
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                settings.setVisibility(View.GONE);
                settings2.setVisibility(View.GONE);
                settings3.setVisibility(View.GONE);
                settings_item = 0;
                hide_all();
                color_reset();
                fillSummary();
                sortBy();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0 );
            }

        });

        alert.show();
    }

    /**
     * Colours each row by priority, shows or hides the colour strip according to the calendar
     * preference, and shows a clock for alarms that are still pending.
     */
    private class TaskSimpleCursorAdapter extends SimpleCursorAdapter
    {
        public TaskSimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to)
        {
            super(context, layout, c, from, to);
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Rows are recycled, so each branch below must set visibility explicitly rather than
            // rely on the layout's defaults.
            View v = super.getView(position, convertView, parent);
            list_item = (TableLayout) v.findViewById(R.id.widget32);
            main_table = (TableLayout) v.findViewById(R.id.widget52);
            final ImageView clock = (ImageView) v.findViewById(R.id.clock);
            // The preference is read again for every row, so a change takes effect on the next
            // redraw without rebuilding the adapter.
            SharedPreferences preferences = getSharedPreferences(PREF_FILE_NAME, 0);
            calendar_pref = preferences.getString("calendar_preferences", "false");

            //grab the info from the cursor
            Cursor c = getCursor();
            String priority1 = c.getString(c.getColumnIndex("Priority"));
            Long alarmValue = c.getLong(c.getColumnIndex("Alarm"));

            //grab the priority table and the text views of the list item
            final TableLayout priority_text= (TableLayout) v.findViewById(R.id.priority_table);
            final TextView view = (TextView) v.findViewById(R.id.text2);
            final TextView view1 = (TextView) v.findViewById(R.id.text3);
            final TextView view2 = (TextView) v.findViewById(R.id.text1);

            //based on priority create a colored background for the list item
            if (priority1 == null)
                priority1 = "Default";
            if (priority1.equals("Default"))
                priority_text.setVisibility(View.INVISIBLE);
            if (priority1.equals("Low")) {
                priority_text.setBackgroundColor(0xFFFFE640);
                priority_text.setVisibility(View.VISIBLE);
            }
            if (priority1.equals("Medium")) {
                priority_text.setBackgroundColor(0xFFFF9640);
                priority_text.setVisibility(View.VISIBLE);
            }
            if (priority1.equals("High")) {
                priority_text.setBackgroundColor(0xFF9B4D4D);
                priority_text.setVisibility(View.VISIBLE);
            }

            //get the shared preferences so we can alter the list item layout.
            calendar_pref = preferences.getString("calendar_preferences", "false");

            // Only the exact strings "false" and "true" change the layout. The strip shows in list
            // mode, and the left padding is dropped because the strip sits beside the text.
            if (calendar_pref.equals("false")) {
                //show the color image on the list item
                list_item.setVisibility(View.VISIBLE);
                //pad the text on the list item
                main_table.setPadding(0, 4, 4, 4);
            }
            if (calendar_pref.equals("true"))
            {
                list_item.setVisibility(View.GONE);
                main_table.setPadding(4, 4, 4, 4);
            }

            //show the clock only for alarms still in the future
            if (alarmValue != 0)
            {
                if (alarmValue >= new Date().getTime() ) {
                    clock.setVisibility(View.VISIBLE);
                } else {
                    clock.setVisibility(View.GONE);
                }
            } else {
                clock.setVisibility(View.GONE);
            }
            return (v);
        }
    }

    /**
     * Downloads the text at importURL off the UI thread, then stores it as a new note on the UI
     * thread.
     */
    class downloadTask extends AsyncTask<String, Void, String> {
        /**
         * The progress dialog is bound to the activity and is dismissed in onPostExecute.
         */
        private final ProgressDialog dialog = new ProgressDialog(Todo.this);

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("Contacting server...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {
            //get the file into a string
            URLConnection ucon = null;
            try
            {
                ucon = importURL.openConnection();
            }
            catch (IOException e2)
            {
                e2.printStackTrace();
            }
            InputStream is = null;
            try
            {
                is = ucon.getInputStream();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }
            BufferedInputStream bis = new BufferedInputStream(is);

            // 50 is only the starting capacity. The buffer grows as bytes are appended one at a
            // time from the buffered stream.
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            try
            {
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // The bytes are decoded with the platform's default charset.
            return new String(baf.toByteArray());
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                // The date parts are stored separately, as the note table expects. For example, on
                // a Monday the 5th at 3:07 pm this gives "05", "MON", "03:07 PM" and a string such
                // as "Jun, 2024 03:07 PM", depending on the locale.
                SimpleDateFormat datefmt = new SimpleDateFormat("dd");
                Date date1 = new Date();
                String noteDOM = datefmt.format(date1);

                //Date and DOW
                SimpleDateFormat dfwd = new SimpleDateFormat("EEE");
                Date dow = new Date();
                String noteDOW = dfwd.format(dow).toUpperCase();
                String r = "0";

                SimpleDateFormat dtime3 = new SimpleDateFormat("hh:mm aaa");
                Date dtime11 = new Date();
                String nTime = dtime3.format(dtime11);

                SimpleDateFormat dtime = new SimpleDateFormat("MMM, yyyy hh:mm aaa");
                Date dtime1 = new Date();
                String noteTime = dtime.format(dtime1);
                // Imported notes always start with Default priority, so they show no colour block.
                priority = "Default";
                // unixTime is in seconds and was taken when the activity was created, not at
                // import time. For example, 1700000000123 ms becomes 1700000000.
                dbNotes.insertNote(noteTime, importedSub, result, noteDOW, noteDOM, placeholder, r, nTime, alarm, latitude, longitude, priority, folder, image2, image3, optional3, optional4, optional5, unixTime);
                Toast.makeText(Todo.this, "File successfully imported.", Toast.LENGTH_SHORT).show();
                // The list is refreshed and re-sorted after the insert so the new note appears in
                // its place.
                fillSummary();
                sortBy();
                color_reset();
                hide_all();
            }
            else
                Toast.makeText(Todo.this, "An error has occured.", Toast.LENGTH_SHORT).show();
        }
    }

}
