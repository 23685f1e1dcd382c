package com.quabera.app.extensive_notes_donate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * Extends SQLiteOpenHelper, so the framework runs onCreate when the database file does not exist
 * yet and onUpgrade when the stored version is lower than DATABASE_VERSION. The same class also
 * serves as the data-access object, and all of its data methods go through the notes_db handle
 * that open() assigns.
 */
public class databaseHelper extends SQLiteOpenHelper{
    //Notes database Key RowID
    public static final String KEY_ROWID = "_id";
    //Notes
    public static final String DB_COLUMN_DATE = "Date";
    public static final String DB_COLUMN_SUBJECT = "Subject";
    public static final String DB_COLUMN_MESSAGE = "MessageBody";
    public static final String DB_COLUMN_DOW = "WeekDay";
    public static final String DB_COLUMN_MD = "MonthDay";
    public static final String DB_COLUMN_IMAGE = "Image";
    /**
     * The Password column holds a small integer category code that nearly every note query filters
     * on. The count methods in this class treat 1 as private, 2 as audio, 3 as video, 8 as
     * account, and 0 or 20 as regular notes.
     */
    public static final String DB_COLUMN_PASSWORD = "Password";
    public static final String DB_COLUMN_TIME = "Time";
    public static final String DB_COLUMN_ALARM = "Alarm";
    /**
     * Latitude and Longitude are declared double, which gives them REAL affinity in SQLite.
     * Numeric text written into them, as the WithGeo methods do for longitude, is converted to a
     * real number when stored; text that does not look numeric stays text.
     */
    public static final String DB_COLUMN_LATITUDE = "Latitude";
    public static final String DB_COLUMN_LONGITUDE = "Longitude";
    public static final String DB_COLUMN_PRIORITY = "Priority";
    public static final String DB_COLUMN_FOLDER = "Folder";
    public static final String DB_COLUMN_OPTIONAL = "Optional";
    public static final String DB_COLUMN_OPTIONAL2 = "Optional2";
    public static final String DB_COLUMN_OPTIONAL3 = "Optional3";
    public static final String DB_COLUMN_OPTIONAL4 = "Optional4";
    public static final String DB_COLUMN_OPTIONAL5 = "Optional5";
    /**
     * The declared type Long contains none of the keywords SQLite maps to INTEGER, TEXT, BLOB or
     * REAL, so the column gets NUMERIC affinity. Integral values still store as integers and sort
     * numerically under sort flags 6 and 7 of the note searches.
     */
    public static final String DB_COLUMN_MODIFIED = "Modified";
    //Todo table
    public static final String DB_COLUMN_TODO = "Todo";
    public static final String DB_COLUMN_TODO_STATE = "State";
    public static final String DB_COLUMN_TODO_STATUS = "Status";
    public static final String DB_COLUMN_TODO_SUBJECT = "Subject";
    //Todo_keys table
    public static final String DB_COLUMN_TODO_ENTRIES = "Entries";
    public static final String DB_COLUMN_TODO_COMPLETED = "Completed";
    /**
     * Percent is stored as text, so any SQL ordering or comparison on it would go character by
     * character rather than by numeric value.
     */
    public static final String DB_COLUMN_TODO_PERCENT_COMPLETE = "Percent";
    /**
     * DB_COLUMN_TODO_COMPLETE_STATUS and DB_COLUMN_TODO_STATUS both name the Status column, so the
     * two constants are interchangeable in SQL and in ContentValues.
     */
    public static final String DB_COLUMN_TODO_COMPLETE_STATUS = "Status";
    public static final String DB_COLUMN_TODO_KEYS = "Subject";
    public static final String DB_COLUMN_TODO_PRIORITY = "Priority";

    /**
     * SQLite table names are case-insensitive, so these capitalised names refer to the tables that
     * the create statements declare in lower case.
     */
    private static final String NOTES_TABLE = "Notes";
    private static final String TODO_TABLE = "Todo";
    private static final String TODO_KEYS_TABLE = "Todo_keys";
    private static final String TODO_CREATE =
            "create table todo (_id integer primary key autoincrement, "
                    + "Subject text, " + "Todo text, "
                    + "State integer DEFAULT 0, " + "Status text, "
                    + "Priority text DEFAULT 'Default');";
    /**
     * Seconds since the epoch, captured once when this instance is constructed. For example, a
     * clock reading of 1,700,000,000,500 ms gives 1,700,000,000. The reminder queries compare
     * Alarm against milliseconds instead, so the two scales must not be mixed.
     */
    private long unixTime = System.currentTimeMillis()/1000L;
    private static final String TODO_KEYS_CREATE =
            "create table todo_keys (_id integer primary key autoincrement, "
                    + "Subject text, " + "Date text not null, "
                    + "Time text, " + "WeekDay text not null, "
                    + "MonthDay text not null, " + "Entries integer, "
                    + "Completed integer, " + "Percent text, " + "Alarm integer, "
                    + "Status text, " + "Priority text DEFAULT 'Default');";
    /**
     * Date, Subject, MessageBody, WeekDay and MonthDay are not null. Password defaults to 0, and
     * Priority, Folder and the five Optional columns default to 'Default'. A row inserted without
     * a folder therefore matches searchFolders and getFolderCount for the folder named Default.
     */
    private static final String DATABASE_CREATE =
            "create table notes (_id integer primary key autoincrement, "
                    + "Date text not null, " + "Subject text not null, "
                    + "MessageBody text not null, " + "WeekDay text not null, "
                    + "MonthDay text not null, " + "Image text, "
                    + "Password boolean DEFAULT 0, " + "Time text, "
                    + "Alarm integer, " + "Latitude double, " + "Longitude double, "
                    + "Priority text DEFAULT 'Default', "
                    + "Folder text DEFAULT 'Default', "
                    + "Optional text DEFAULT 'Default', "
                    + "Optional2 text DEFAULT 'Default', "
                    + "Optional3 text DEFAULT 'Default', "
                    + "Optional4 text DEFAULT 'Default', "
                    + "Optional5 text DEFAULT 'Default', "
                    + "Modified Long" + ");";
    /**
     * Names the database file passed to the superclass. It is the same text as the Notes table
     * name but serves a different purpose.
     */
    private static final String NOTES_DB = "Notes";

    /**
     * Raising this number makes the framework call onUpgrade, passing the file's stored version as
     * oldVersion. Each migration block in onUpgrade is keyed to a version below this value.
     */
    private static final int DATABASE_VERSION = 34;
    /**
     * Kept only so that open() can build a further helper against the same context.
     */
    private final Context myContext;
    /**
     * Shared handle for every data method. It stays null until open() runs and becomes unusable
     * after closeDB().
     */
    private SQLiteDatabase notes_db;
    /**
     * Second helper instance that open() creates; the writable handle in notes_db comes from it
     * rather than from this object.
     */
    private databaseHelper myDBHelper;


    /**
     * The superclass constructor does not open the file. Creation or upgrade happens on the first
     * getWritableDatabase call, which open() makes.
     */
    public databaseHelper(Context context) {
        super(context, NOTES_DB, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Runs only when the database file does not exist yet. It builds all three tables directly in
     * the current schema, so a fresh install never passes through the ALTER blocks in onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase notes_db) {
        // The parameter shadows the notes_db field, so these statements run on the database the
        // framework passes in and leave the field untouched.
        notes_db.execSQL(DATABASE_CREATE);
        notes_db.execSQL(TODO_CREATE);
        notes_db.execSQL(TODO_KEYS_CREATE);
    }

    /**
     * The migration checks are separate if statements rather than an else-if chain, so an older
     * file runs every later block in order. For example, a file at version 31 skips the first two
     * blocks, then adds Optional and Optional2, then Optional3 to Optional5, then Modified, ending
     * with the same columns onCreate builds.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 30) {
            // Priority is added to all three tables with the same 'Default' default that onCreate
            // declares, so every pre-existing row reads Priority as 'Default' after the upgrade.
            db.execSQL("ALTER TABLE Notes ADD COLUMN Priority TEXT DEFAULT 'Default'");
            db.execSQL("ALTER TABLE Todo ADD COLUMN Priority TEXT DEFAULT 'Default'");
            db.execSQL("ALTER TABLE Todo_keys ADD COLUMN Priority TEXT  DEFAULT 'Default'");
        }
        if (oldVersion < 31) {
            db.execSQL("ALTER TABLE Notes ADD COLUMN Folder TEXT DEFAULT 'Default'");
        }
        if (oldVersion < 32) {
            db.execSQL("ALTER TABLE Notes ADD COLUMN Optional TEXT DEFAULT 'Default'");
            db.execSQL("ALTER TABLE Notes ADD COLUMN Optional2 TEXT DEFAULT 'Default'");
        }
        if (oldVersion < 33) {
            db.execSQL("ALTER TABLE Notes ADD COLUMN Optional3 TEXT DEFAULT 'Default'");
            db.execSQL("ALTER TABLE Notes ADD COLUMN Optional4 TEXT DEFAULT 'Default'");
            db.execSQL("ALTER TABLE Notes ADD COLUMN Optional5 TEXT DEFAULT 'Default'");
        }
        if (oldVersion < 34) {
            // The default is the unixTime number concatenated into the SQL, so every row that
            // existed before this upgrade gets the same Modified value in seconds. Those rows tie
            // with one another when the Modified sort flags are used.
            db.execSQL("ALTER TABLE Notes ADD COLUMN Modified Long DEFAULT "+unixTime);
        }

        else {
            db.execSQL("DROP TABLE IF EXISTS Notes");
            db.execSQL("DROP TABLE IF EXISTS Todo");
            db.execSQL("DROP TABLE IF EXISTS Todo_keys");
            onCreate(db);
        }
    }

    /**
     * Maps each argument to its Notes column and inserts one row. Null Long, Double or String
     * arguments are stored as SQL NULL. pass goes into the NUMERIC-affinity Password column, where
     * a numeric string such as "1" is stored as the integer 1, which the =1 and ='1' filters
     * elsewhere match.
     */
    public long insertNote(String date, String sub, String msg, String dow,
                           String md, String img, String pass, String time, Long alarm, Double latitude,
                           Double longitude, String priority, String folder, String optional, String optional2,
                           String optional3, String optional4, String optional5, long modified) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_DATE, date);
        contentValues.put(DB_COLUMN_SUBJECT, sub);
        contentValues.put(DB_COLUMN_MESSAGE, msg);
        contentValues.put(DB_COLUMN_DOW, dow);
        contentValues.put(DB_COLUMN_MD, md);
        contentValues.put(DB_COLUMN_IMAGE, img);
        contentValues.put(DB_COLUMN_PASSWORD, pass);
        contentValues.put(DB_COLUMN_TIME, time);
        contentValues.put(DB_COLUMN_ALARM, alarm);
        contentValues.put(DB_COLUMN_LATITUDE, latitude);
        contentValues.put(DB_COLUMN_LONGITUDE, longitude);
        contentValues.put(DB_COLUMN_PRIORITY, priority);
        contentValues.put(DB_COLUMN_FOLDER, folder);
        contentValues.put(DB_COLUMN_OPTIONAL, optional);
        contentValues.put(DB_COLUMN_OPTIONAL2, optional2);
        contentValues.put(DB_COLUMN_OPTIONAL3, optional3);
        contentValues.put(DB_COLUMN_OPTIONAL4, optional4);
        contentValues.put(DB_COLUMN_OPTIONAL5, optional5);
        contentValues.put(DB_COLUMN_MODIFIED, modified);
        // Returns the new row's _id, or -1 when SQLite rejects the row, for example when null
        // reaches a not-null column such as Date, Subject or MessageBody. That id is what
        // fetchNote, updateNote, moveToFolder and deleteNote take.
        return notes_db.insert(NOTES_TABLE, null, contentValues);
    }

    /**
     * Same column mapping and return value as insertNote, except that longitude arrives as a
     * String.
     */
    public long insertNoteWithGeo(String date, String sub, String msg,
                                  String dow, String md, String img, String pass, String time,
                                  Long alarm, Double latitude, String longitude, String priority, String folder,
                                  String optional, String optional2, String optional3, String optional4, String optional5,
                                  long modified) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_DATE, date);
        contentValues.put(DB_COLUMN_SUBJECT, sub);
        contentValues.put(DB_COLUMN_MESSAGE, msg);
        contentValues.put(DB_COLUMN_DOW, dow);
        contentValues.put(DB_COLUMN_MD, md);
        contentValues.put(DB_COLUMN_IMAGE, img);
        contentValues.put(DB_COLUMN_PASSWORD, pass);
        contentValues.put(DB_COLUMN_TIME, time);
        contentValues.put(DB_COLUMN_ALARM, alarm);
        contentValues.put(DB_COLUMN_LATITUDE, latitude);
        // The String overload of put is used here. The REAL affinity of Longitude converts numeric
        // text such as "-0.1278" into a real number, and any other text is stored unchanged.
        contentValues.put(DB_COLUMN_LONGITUDE, longitude);
        contentValues.put(DB_COLUMN_PRIORITY, priority);
        contentValues.put(DB_COLUMN_FOLDER, folder);
        contentValues.put(DB_COLUMN_OPTIONAL, optional);
        contentValues.put(DB_COLUMN_OPTIONAL2, optional2);
        contentValues.put(DB_COLUMN_OPTIONAL3, optional3);
        contentValues.put(DB_COLUMN_OPTIONAL4, optional4);
        contentValues.put(DB_COLUMN_OPTIONAL5, optional5);
        contentValues.put(DB_COLUMN_MODIFIED, modified);
        return notes_db.insert(NOTES_TABLE, null, contentValues);
    }

    public long insertTodo(String sub, String todo, int state, String status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_TODO_KEYS, sub);
        contentValues.put(DB_COLUMN_TODO, todo);
        contentValues.put(DB_COLUMN_TODO_STATE, state);
        contentValues.put(DB_COLUMN_TODO_COMPLETE_STATUS, status);
        // Returns the new _id or -1 on failure. getLastRow reports the same id afterwards as long
        // as no other insert runs on this connection in between.
        return notes_db.insert(TODO_TABLE, null, contentValues);
    }

    /**
     * Unlike insertTodo, the owner is a numeric id rather than a name. Because Subject has TEXT
     * affinity, 42 is stored as the text '42'. getList, searchList, sortList and
     * deleteListMatching later compare Subject = 42 unquoted, and SQLite applies the column's text
     * affinity to the literal, so those comparisons match.
     */
    public long insertShoppingItem(long sub, String todo, int state, String status, String priority) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_TODO_KEYS, sub);
        contentValues.put(DB_COLUMN_TODO, todo);
        contentValues.put(DB_COLUMN_TODO_STATE, state);
        contentValues.put(DB_COLUMN_TODO_COMPLETE_STATUS, status);
        contentValues.put(DB_COLUMN_TODO_PRIORITY, priority);
        return notes_db.insert(TODO_TABLE, null, contentValues);
    }
    public long insertTodoKey(String sub, String date, String time, String dow, String md, int entries, int completed, String percent, Long alarm, String status, String priority) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DB_COLUMN_TODO_KEYS, sub);
        contentValues.put(DB_COLUMN_DATE, date);
        contentValues.put(DB_COLUMN_TIME, time);
        contentValues.put(DB_COLUMN_DOW, dow);
        contentValues.put(DB_COLUMN_MD, md);
        contentValues.put(DB_COLUMN_TODO_ENTRIES, entries);
        contentValues.put(DB_COLUMN_TODO_COMPLETED, completed);
        contentValues.put(DB_COLUMN_TODO_PERCENT_COMPLETE, percent);
        contentValues.put(DB_COLUMN_ALARM, alarm);
        contentValues.put(DB_COLUMN_TODO_STATUS, status);
        contentValues.put(DB_COLUMN_TODO_PRIORITY, priority);
        return notes_db.insert(TODO_KEYS_TABLE, null, contentValues);
    }

    //Opens the database
    public databaseHelper open() throws SQLException {
        // The first getWritableDatabase call creates or upgrades the file, which can throw if the
        // file cannot be opened. Returning this allows chaining, for example new
        // databaseHelper(context).open().searchtodoDB(0).
        myDBHelper = new databaseHelper(myContext);
        notes_db = myDBHelper.getWritableDatabase();
        return this;
    }

    //Delete a note
    public boolean deleteNote(long rowId) {
        // rowId is a long, so the concatenated WHERE can only be _id=N. The method returns true
        // when a row was removed and false when no row had that id.
        return notes_db.delete(NOTES_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    //Delete a To Do item
    public boolean deleteTodo(long rowId) {
        return notes_db.delete(TODO_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    //Delete password protected notes
    public boolean deletePWNotes() {
        // Removes every note whose Password code is 1 in a single statement, and returns true if
        // at least one row went.
        return notes_db.delete(NOTES_TABLE, DB_COLUMN_PASSWORD + "=1", null) > 0;
    }

    //Delete account notes.
    public boolean deletePWAccounts() {
        // Same as deletePWNotes but for Password code 8, the code that retrieveMain, searchMainDB
        // and the other non-account queries exclude.
        return notes_db.delete(NOTES_TABLE, DB_COLUMN_PASSWORD + "=8", null) > 0;
    }

    //Delete a To Do list
    public boolean deleteTodoKey(long rowId) {
        return notes_db.delete(TODO_KEYS_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    //Delete To Do items that match the given subject
    public boolean deleteMatching(String keyword) {
        // sqlEscapeString wraps the text in single quotes and doubles any embedded quote, so Bob's
        // becomes 'Bob''s' and the concatenated WHERE stays one literal.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        // Excluding states 2, 3, 4 and 5 leaves the item states 0 and 1. For example, a list with
        // three items and two comments loses the three items here, and the comments stay for
        // deleteCommentMatching.
        return notes_db.delete(TODO_TABLE, DB_COLUMN_TODO_SUBJECT + "=" + keyword +
                " AND " + DB_COLUMN_TODO_STATE + " !=4 AND " +
                DB_COLUMN_TODO_STATE + " !=5 AND " + DB_COLUMN_TODO_STATE + " !=2 AND " +
            DB_COLUMN_TODO_STATE + " !=3", null) > 0;
    }
    //Delete list items that match the given subject
    public boolean deleteListMatching(long keyword) {
        // The owner is a numeric list id, compared unquoted. Excluding states 0 to 3 leaves only
        // list entries in states 4 and 5.
        return notes_db.delete(TODO_TABLE, DB_COLUMN_TODO_SUBJECT + "=" + keyword +
                " AND " + DB_COLUMN_TODO_STATE + " !=0 AND " +
                DB_COLUMN_TODO_STATE + " !=1 AND " + DB_COLUMN_TODO_STATE + " !=2 AND " +
                DB_COLUMN_TODO_STATE + " !=3", null) > 0;
    }
    //Delete the comments of a To Do subject
    public boolean deleteCommentMatching(String keyword) {
        // Deletes only State 2 rows, the comments, of the given subject, leaving its items alone.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        return notes_db.delete(TODO_TABLE, DB_COLUMN_TODO_SUBJECT + "=" + keyword +
                " AND " + DB_COLUMN_TODO_STATE + " =2", null) > 0;
    }

    //Delete the notes in a folder
    public boolean deleteFolderMatching(String keyword) {
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        return notes_db.delete(NOTES_TABLE, DB_COLUMN_FOLDER + "=" + keyword, null) > 0;
    }
    //Close database
    public void closeDB() {
        // The guard makes repeated calls harmless. After closing, every data method throws
        // IllegalStateException until open() runs again.
        if (notes_db != null && notes_db.isOpen()) {
            notes_db.close();
        }
    }


    //Search notes matching the password condition whose subject or body contains the keyword, sorted by sortFlag.
    public Cursor searchDB(String keyword, int sortFlag, String flag) {
        // The percent signs are added before escaping, so it's becomes '%it''s%'. Any % or _ the
        // user types still acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII case.
        String blah = "%" + keyword + "%";
        blah = DatabaseUtils.sqlEscapeString(blah);
        // flag is appended directly after Password with no space, so it must be a complete
        // comparison. For example, "=1" with keyword cat gives (Password=1 AND (MessageBody LIKE
        // '%cat%' OR Subject LIKE '%cat%')). The inner parentheses keep the OR from escaping the
        // Password test.
        String sFilter = "(" + DB_COLUMN_PASSWORD + flag + " AND ("
                + DB_COLUMN_MESSAGE + " LIKE " + blah
                + " OR " + DB_COLUMN_SUBJECT + " LIKE " + blah
                + "))";

        Cursor mCursor;
        // sortFlag 2 and 5 order by Subject ascending and descending, 3 and 4 by _id ascending and
        // descending, and 6 and 7 by Modified ascending and descending. Flag 1 and any other value
        // add no ORDER BY, so row order is whatever SQLite produces. The projection leaves out
        // Folder and Modified.
        switch (sortFlag) {
            case 1:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;

            case 2:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_SUBJECT
                        + " ASC", null);
                break;
            case 3:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, KEY_ROWID
                        + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, KEY_ROWID
                        + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_SUBJECT
                        + " DESC", null);
                break;
            case 6:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_MODIFIED
                        + " ASC", null);
                break;
            case 7:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_MODIFIED
                        + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_DATE, DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME, DB_COLUMN_PASSWORD,
                        DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;
        }

        return mCursor;
    }

    //Retrieve all To Do lists, sorted by sortFlag.
    public Cursor searchtodoDB(int sortFlag) {
        Cursor mCursor;
        // With no WHERE clause every list header is returned. sortFlag 1 and 4 order by Subject
        // ascending and descending, 2 and 3 by _id ascending and descending, and any other value
        // leaves the order to SQLite.
        switch (sortFlag) {
            case 1:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, DB_COLUMN_TODO_KEYS + " ASC", null);
                break;

            case 2:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 3:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, KEY_ROWID + " DESC", null);
                break;
            case 4:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, DB_COLUMN_TODO_KEYS + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE, DB_COLUMN_TIME,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, null, null);
                break;
        }

        return mCursor;
    }
    //Retrieve To Do lists by completed or pending status.
    public Cursor searchtodoStatus(int flag){
        // These words are embedded as constants, not user input, so they are concatenated without
        // escaping.
        String Complete = "Completed";
        String Pending = "Pending";
        // The wildcard on both sides matches Completed anywhere in Status, so any text containing
        // the word matches, not only the bare word.
        String sFilter = DB_COLUMN_TODO_STATUS + " LIKE '%" + Complete + "%'";
        String sFilter2 = DB_COLUMN_TODO_STATUS + " LIKE '%" + Pending + "%'";       Cursor mCursor;
        // flag 1 returns lists whose Status contains Completed and flag 2 those containing
        // Pending. Any other value returns every list header unfiltered and unordered.
        switch (flag) {
            case 1:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, sFilter, null, null, null, null, null);
                break;
            case 2:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, sFilter2, null, null, null, null, null);
                break;
            default:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE, DB_COLUMN_TIME,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, null, null);
                break;
        }

        return mCursor;
    }

    //Search Main DB without account notes.
    public Cursor searchMainDB(String keyword, int sortFlag, String flag) {
        // Builds the same escaped substring pattern as searchDB.
        String blah = "%" + keyword + "%";
        blah = DatabaseUtils.sqlEscapeString(blah);
        // Identical to the searchDB filter plus Password !=8, so account notes never appear
        // whatever flag says. The sortFlag cases map to the same orderings as in searchDB.
        String sFilter = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8 AND ("
                + DB_COLUMN_MESSAGE + " LIKE " + blah
                + " OR " + DB_COLUMN_SUBJECT + " LIKE " + blah
                + "))";

        Cursor mCursor;
        switch (sortFlag) {
            case 1:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;

            case 2:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_SUBJECT
                        + " ASC", null);
                break;
            case 3:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, KEY_ROWID
                        + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, KEY_ROWID
                        + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_SUBJECT
                        + " DESC", null);
                break;
            case 6:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_MODIFIED
                        + " ASC", null);
                break;
            case 7:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_MODIFIED
                        + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_DATE, DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME, DB_COLUMN_PASSWORD,
                        DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;
        }

        return mCursor;
    }
        //Search notes by priority.
    public Cursor searchPriority(String keyword, int sortFlag, String flag) {

        // Priority is matched as a substring with wildcards on both sides, so the keyword High
        // matches any Priority text containing High, in any ASCII case. Whichever branch runs, no
        // ORDER BY is applied.
        String sFilter = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8 AND ("
                + DB_COLUMN_PRIORITY + " LIKE " + DatabaseUtils.sqlEscapeString("%" + keyword + "%")
                + "))";

        Cursor mCursor;
        switch (sortFlag) {
            case 1:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;

            default:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_DATE, DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME, DB_COLUMN_PASSWORD,
                        DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;
        }

        return mCursor;
    }
    //Search the notes of a folder, filtered by priority or pending alarm depending on sortFlag.
    public Cursor searchFolders(String keyword, int sortFlag, String flag) {
        String low = "Low";
        String medium = "Medium";
        String high = "High";
        Calendar cal = Calendar.getInstance();
        // Current time in milliseconds, which the alarm filter compares Alarm against.
        Long dt = cal.getTimeInMillis();
        long d = dt;
        // The folder name is escaped once here and reused in all five filters below as an exact,
        // case-sensitive equality.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        String sFilter = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8" + " AND "+  "(" +  DB_COLUMN_FOLDER + " = " + keyword + "))";
        // The low, medium and high filters add a substring LIKE on Priority, so they match any
        // Priority text that contains the word, unlike the exact equality used by sortTodo and
        // sortList.
        String sFilterlow = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8" + " AND "+  "(" +  DB_COLUMN_FOLDER + " = " + keyword + " AND " + DB_COLUMN_PRIORITY + " LIKE '%" + low + "%'" + "))";
        String sFiltermid = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8" + " AND "+  "(" +  DB_COLUMN_FOLDER + " = " + keyword + " AND " + DB_COLUMN_PRIORITY + " LIKE '%" + medium + "%'" + "))";
        String sFilterhigh = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8" + " AND " + "(" + DB_COLUMN_FOLDER + " = " + keyword + " AND " + DB_COLUMN_PRIORITY + " LIKE '%" + high + "%'" + "))";
        // Keeps only notes whose Alarm is non-zero and later than now. A NULL Alarm makes both
        // comparisons NULL, so such notes are excluded. Example: with now at 1,000,000 ms, alarms
        // of 0, 900,000 and 1,200,000 leave only the last one.
        String sFilterAlarm = "(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8" + " AND " + "(" + DB_COLUMN_FOLDER + " = " + keyword + " AND " + DB_COLUMN_ALARM + " != 0" + " AND " + DB_COLUMN_ALARM + " > " + d +"))";
        Cursor mCursor;
        // sortFlag 1 to 5 map as in searchDB. 6, 7 and 8 return the low, medium and high priority
        // notes of the folder, 9 returns its pending alarms, 10 and 11 order by Modified ascending
        // and descending, and any other value is unordered. This projection adds Folder, which the
        // other note searches omit.
        switch (sortFlag) {
            case 1:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY,DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;

            case 2:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY,DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_SUBJECT
                        + " ASC", null);
                break;
            case 3:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, KEY_ROWID
                        + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, KEY_ROWID
                        + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_SUBJECT
                        + " DESC", null);
                break;
            case 6:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilterlow, null, null, null, null, null);
                break;
            case 7:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFiltermid, null, null, null, null, null);
                break;
            case 8:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilterhigh, null, null, null, null, null);
                break;
            case 9:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilterAlarm, null, null, null, null, null);
                break;
            case 10:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_MODIFIED + " ASC", null);
                break;
            case 11:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                        DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, DB_COLUMN_MODIFIED + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_DATE, DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME, DB_COLUMN_PASSWORD,
                        DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                        DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        sFilter, null, null, null, null, null);
                break;
        }

        return mCursor;
    }
    //Search To Do lists by priority.
    public Cursor searchtodoPriority(String keyword, int sortFlag) {
        // String.valueOf turns a null keyword into the text null, which then matches only a
        // Priority stored as that word. sortFlag 1 applies this exact-equality filter, and any
        // other value returns every list header.
        String sFilter = DB_COLUMN_TODO_PRIORITY + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(keyword));

        Cursor mCursor;
        switch (sortFlag) {
            case 1:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, sFilter, null, null, null, null, null);
                break;

            default:
                mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE,
                        DB_COLUMN_TIME, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, null, null, null, null, null, null);
                break;
        }

        return mCursor;
    }

    //Search all pending reminders, excluding account notes
    public Cursor searchReminders(String flag) {
        // Alarm is compared against Date.getTime() in milliseconds, so callers must store Alarm as
        // epoch milliseconds. An alarm ten minutes ahead is returned; one already past, or 0, or
        // NULL is not.
        Date date = new Date();
        Long check_time = date.getTime();
        // Account notes with Password 8 are dropped on top of the caller's flag comparison, which
        // is concatenated right after Password exactly as in searchDB.
        String sFilter = ("(" + DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8 AND " + "(" + DB_COLUMN_ALARM + " != 0" + " AND " + DB_COLUMN_ALARM + " > " + check_time + "))");
        Cursor mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_DATE, DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                        DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE,
                        DB_COLUMN_IMAGE, DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                sFilter, null, null, null, null, null);
        return mCursor;
    }
    public Cursor searchtodoReminders() {
        Date date = new Date();
        Long check_time = date.getTime();
        String sFilter = (DB_COLUMN_ALARM + " != 0" + " AND " + DB_COLUMN_ALARM + " > " + check_time);
        Cursor mCursor = notes_db.query(TODO_KEYS_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE, DB_COLUMN_TIME,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                sFilter, null, null, null, null, null);
        return mCursor;
    }

    //Search all notes matching specified password condition, sorted by sortflag.
    public Cursor retrieveAll(int sortflag, String flag) {
        Cursor mCursor;
        // The WHERE clause is only Password followed by flag, with no keyword. sortflag 2 and 5
        // order by Subject ascending and descending, 3 and 4 by _id ascending and descending, and
        // 1 or any other value is unordered. No Modified ordering exists here.
        switch (sortflag) {
            case 1:
                // This branch uses the seven-argument query overload, whose last argument is
                // orderBy, passed as null, so it matches the default branch.
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag, null, null, null, null);
                break;
            case 2:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag, null, null, null, DB_COLUMN_SUBJECT
                                + " ASC", null);
                break;
            case 3:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag, null, null, null, KEY_ROWID
                                + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag, null, null, null, KEY_ROWID
                                + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag, null, null, null, DB_COLUMN_SUBJECT
                                + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW,
                                DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE,
                                DB_COLUMN_IMAGE, DB_COLUMN_ALARM, DB_COLUMN_PRIORITY,
                                DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag, null, null, null, null, null);
                break;
        }

        return mCursor;
    }

    //Retrieves notes matching the password condition, without account notes
    public Cursor retrieveMain(int sortflag, String flag) {
        // Same sortflag mapping as retrieveAll, with Password !=8 appended so account notes are
        // left out.
        Cursor mCursor;
        switch (sortflag) {
            case 1:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8", null, null, null, null);
                break;
            case 2:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8", null, null, null, DB_COLUMN_SUBJECT
                                + " ASC", null);
                break;
            case 3:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8", null, null, null, KEY_ROWID
                                + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8", null, null, null, KEY_ROWID
                                + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE, DB_COLUMN_IMAGE,
                                DB_COLUMN_ALARM, DB_COLUMN_PRIORITY, DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8", null, null, null, DB_COLUMN_SUBJECT
                                + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(NOTES_TABLE, new String[]{KEY_ROWID, DB_COLUMN_DATE,
                                DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE, DB_COLUMN_DOW,
                                DB_COLUMN_MD, DB_COLUMN_TIME,
                                DB_COLUMN_PASSWORD, DB_COLUMN_LATITUDE, DB_COLUMN_LONGITUDE,
                                DB_COLUMN_IMAGE, DB_COLUMN_ALARM, DB_COLUMN_PRIORITY,
                                DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5},
                        DB_COLUMN_PASSWORD + flag + " AND " + DB_COLUMN_PASSWORD + " !=8", null, null, null, null, null);
                break;
        }

        return mCursor;
    }


    //Retrieve the To Do items of a subject
    public Cursor getTodo(String keyword) {
        // Returns the to-do items of the named list: the subject must match exactly, and excluding
        // states 2 to 5 drops comments, folder rows and list entries.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5";
        Cursor mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, sFilter2, null, null,
                null, null, null);
        return mCursor;
    }
    /**
     * Entries of a numeric list id. Excluding states 0 to 3 leaves only list entries in states 4
     * and 5.
     */
    public Cursor getList(long keyword) {
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1";
        Cursor mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, sFilter2, null, null,
                null, null, null);
        return mCursor;
    }
    /**
     * Combines the getList filter with a substring match on the entry text.
     */
    public Cursor searchList(long subject, String text) {
        // As in searchDB, the wildcards are added before escaping, so quotes in text are safe
        // inside the literal while % and _ still act as wildcards.
        String blah = "%" + text + "%";
        blah = DatabaseUtils.sqlEscapeString(blah);
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + subject + " AND "
                + DB_COLUMN_TODO + " LIKE " + blah + " AND " + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1";
        Cursor mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY}, sFilter2, null, null,
                null, null, null);
        return mCursor;
    }
    //Retrieve the comments of a To Do subject
    public Cursor getComment(String keyword) {
        // Only State 2 rows, the comments, of the named list, in SQLite's natural order.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " =2";
        Cursor mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS,
                        DB_COLUMN_TODO_PRIORITY},
                sFilter2, null, null, null, null, null);
        return mCursor;
    }

    //Get all folder names.
    public Cursor getFolders() {
        String keyword = "EN_Custom_Folders";
        // The fixed constant contains no quotes, so it is wrapped in hand-written quotes instead
        // of going through sqlEscapeString.
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = '" + keyword +
                "' AND " + DB_COLUMN_TODO_STATE + " =3";
        Cursor mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                sFilter2, null, null, null, null, null);
        return mCursor;
    }


    //Search the To Do items of a subject whose text contains the given text.
    public Cursor searchTodo(String keyword, String text, int flag) {
        // Finds items of the named list whose text contains the given substring. flag 1 orders the
        // results by item text ascending, and any other value leaves them unordered.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        String blah = "%" + text + "%";
        blah = DatabaseUtils.sqlEscapeString(blah);
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                                + DB_COLUMN_TODO + " LIKE " + blah + " AND " + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5";
        Cursor mCursor;
        switch (flag) {

            case 1:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;

            default:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, null, null);
                break;
        }

        return mCursor;
    }

    //Sort the To Do items.
    public Cursor sortTodo(String keyword, int flag) {
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        // sFilter2 selects the list's items, states 0 and 1; sFilter3 selects its comments, state
        // 2.
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5";
        // flag 1 and 2 order items by text ascending and descending, and 3 and 4 by _id ascending
        // and descending. 5, 6 and 7 keep only Low, Medium and High priority items, while 8 and 9
        // keep items whose Status contains Completed or Pending. 10 to 13 apply the same four
        // orderings to comments. Any other value returns items unordered.
        String sFilter3 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " =2";
        String low = "Low";
        String medium = "Medium";
        String high = "High";
        String comp = "Completed";
        String pend = "Pending";
        // Priority is matched by exact, case-sensitive equality here, so Low matches only the text
        // Low, not low or Low priority.
        String sFilterlow = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5" + " AND "
                + DB_COLUMN_TODO_PRIORITY + " " + "=" + " '" + low + "'";
        String sFilterMid = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5" + " AND "
                + DB_COLUMN_TODO_PRIORITY+ " " + "=" + " '" + medium + "'";
        String sFilterhi = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5" + " AND "
                + DB_COLUMN_TODO_PRIORITY + " " + "=" + " '" + high + "'";
        // Completion here is read from the Status text. sortList reads it from State 5 and State 4
        // instead.
        String sFilterCom = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5" + " AND "
                + DB_COLUMN_TODO_STATUS+ " LIKE '%" + comp + "%'";
        String sFilterpen = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=4 AND "
                + DB_COLUMN_TODO_STATE + " !=5" + " AND "
                +DB_COLUMN_TODO_STATUS + " LIKE '%" + pend + "%'";
        Cursor mCursor;
        switch (flag) {
            case 1:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;
            case 2:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " DESC", null);
                break;
            case 3:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, KEY_ROWID + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterlow, null, null, null, null, null);
                break;
            case 6:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterMid, null, null, null, null, null);
                break;
            case 7:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterhi, null, null, null, null, null);
                break;
            case 8:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterCom, null, null, null, null, null);
                break;
            case 9:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterpen, null, null, null, null, null);
                break;
            case 10:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;
            case 11:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, DB_COLUMN_TODO + " DESC", null);
                break;
            case 12:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 13:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, KEY_ROWID + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, null, null);
                break;
        }

        return mCursor;
    }

    //Sort the list items.
    public Cursor sortList(long keyword, int flag) {
        // sFilter2 keeps list entries in states 4 and 5 for a numeric list id. The flag numbering
        // matches sortTodo, except that 8 selects State 5, 9 selects State 4, and 10 to 13 order
        // only the State 4 entries.
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1";
        // This filter, used by flags 10 to 13, holds State 4 entries only, so those orderings show
        // only entries not yet completed.
        String sFilter3 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " =4";
        String low = "Low";
        String medium = "Medium";
        String high = "High";
        String sFilterlow = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1 AND "
                + DB_COLUMN_TODO_PRIORITY + " " + "=" + " '" + low + "'";
        String sFilterMid = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1 AND "
                + DB_COLUMN_TODO_PRIORITY+ " " + "=" + " '" + medium + "'";
        String sFilterhi = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1 AND "
                + DB_COLUMN_TODO_PRIORITY + " " + "=" + " '" + high + "'";
        // State 5 is the completed list entry state, the same value getCompletedListTasks counts.
        String sFilterCom = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1 AND "
                +DB_COLUMN_TODO_STATE + "=5";
        String sFilterpen = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_STATE + " !=0 AND "
                + DB_COLUMN_TODO_STATE + " !=1 AND "
                +DB_COLUMN_TODO_STATE + "=4";
        Cursor mCursor;
        switch (flag) {
            case 1:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;
            case 2:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " DESC", null);
                break;
            case 3:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, KEY_ROWID + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterlow, null, null, null, null, null);
                break;
            case 6:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterMid, null, null, null, null, null);
                break;
            case 7:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterhi, null, null, null, null, null);
                break;
            case 8:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterCom, null, null, null, null, null);
                break;
            case 9:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterpen, null, null, null, null, null);
                break;
            case 10:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;
            case 11:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, DB_COLUMN_TODO + " DESC", null);
                break;
            case 12:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 13:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, KEY_ROWID + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, null, null);
                break;
        }

        return mCursor;
    }
    //Sort the To Do items of a subject.
    public Cursor sortFolders(String keyword, int flag) {
        // sortFlag mapping matches sortTodo, but sFilter2 excludes only State 3. Cases 1 to 4 and
        // the default therefore also return the subject's comments and any list entries, and
        // sFilter3 makes cases 10 to 13 order the folder name rows stored under that subject.
        keyword = DatabaseUtils.sqlEscapeString(keyword);
        String sFilter2 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=3";
        String sFilter3 = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " =3";
        String low = "Low";
        String medium = "Medium";
        String high = "High";
        String comp = "Completed";
        String pend = "Pending";
        String sFilterlow = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_PRIORITY + " " + "=" + " '" + low + "'";
        String sFilterMid = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_PRIORITY+ " " + "=" + " '" + medium + "'";
        String sFilterhi = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                + DB_COLUMN_TODO_PRIORITY + " " + "=" + " '" + high + "'";
        String sFilterCom = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                +DB_COLUMN_TODO_STATUS + " LIKE '%" + comp + "%'";
        String sFilterpen = DB_COLUMN_TODO_SUBJECT + " = " + keyword + " AND "
                + DB_COLUMN_TODO_STATE + " !=2 AND "
                + DB_COLUMN_TODO_STATE + " !=3 AND "
                +DB_COLUMN_TODO_STATUS + " LIKE '%" + pend + "%'";
        Cursor mCursor;
        switch (flag) {
            case 1:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;
            case 2:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, DB_COLUMN_TODO + " DESC", null);
                break;
            case 3:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 4:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, KEY_ROWID + " DESC", null);
                break;
            case 5:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterlow, null, null, null, null, null);
                break;
            case 6:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterMid, null, null, null, null, null);
                break;
            case 7:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterhi, null, null, null, null, null);
                break;
            case 8:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterCom, null, null, null, null, null);
                break;
            case 9:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilterpen, null, null, null, null, null);
                break;
            case 10:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, DB_COLUMN_TODO + " ASC", null);
                break;
            case 11:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, DB_COLUMN_TODO + " DESC", null);
                break;
            case 12:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, KEY_ROWID + " ASC", null);
                break;
            case 13:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID, DB_COLUMN_TODO_KEYS,
                        DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter3, null, null, null, KEY_ROWID + " DESC", null);
                break;
            default:
                mCursor = notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                                DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE,
                                DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                        sFilter2, null, null, null, null, null);
                break;
        }

        return mCursor;
    }



    //Retrieves all To Do lists
    public Cursor getTodoKey() {

        // Every list header, with no filter and no ORDER BY.
        return notes_db.query(TODO_KEYS_TABLE, new String[]{KEY_ROWID,
                DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE, DB_COLUMN_TIME,
                DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                null, null, null, null, null, null);
    }

    public Cursor retrieveTodo() {

        return notes_db.query(TODO_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_TODO_SUBJECT, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS},
                null, null, null, null, null, null);
    }

    //Fetch details of a specific note
    public Cursor fetchNote(long rowId) throws SQLException {

        // The distinct flag changes nothing because _id is unique. Unlike the searches, this
        // projection includes Folder and Modified, so the full row can be edited and written back
        // through updateNote.
        Cursor mCursor = notes_db.query(true, NOTES_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_DATE, DB_COLUMN_SUBJECT, DB_COLUMN_MESSAGE,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_IMAGE,
                        DB_COLUMN_PASSWORD, DB_COLUMN_TIME, DB_COLUMN_ALARM, DB_COLUMN_LATITUDE,
                        DB_COLUMN_LONGITUDE, DB_COLUMN_PRIORITY, DB_COLUMN_FOLDER,
                        DB_COLUMN_OPTIONAL, DB_COLUMN_OPTIONAL2, DB_COLUMN_OPTIONAL3, DB_COLUMN_OPTIONAL4, DB_COLUMN_OPTIONAL5, DB_COLUMN_MODIFIED},
                KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            // Positions the cursor on the single row. When no note has this id the cursor is empty
            // and moveToFirst returns false, so callers must check getCount before reading
            // columns.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    //fetch details of a To Do item
    public Cursor fetchTodo(long rowId) throws SQLException {

        Cursor mCursor = notes_db.query(true, TODO_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    //fetch details of a list item
    public Cursor fetchList(long rowId) throws SQLException {

        // Identical query to fetchTodo. The State column in the result tells whether the row is a
        // list entry.
        Cursor mCursor = notes_db.query(true, TODO_TABLE, new String[]{
                        KEY_ROWID, DB_COLUMN_TODO_KEYS, DB_COLUMN_TODO, DB_COLUMN_TODO_STATE, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    //Fetch details of a To Do list
    public Cursor fetchTodoKey(long rowId) throws SQLException {

        // Loads one list header by _id. The cursor is empty, though still positioned by
        // moveToFirst, when the id does not exist.
        Cursor mCursor = notes_db.query(true, TODO_KEYS_TABLE, new String[]{KEY_ROWID,
                        DB_COLUMN_TODO_KEYS, DB_COLUMN_DATE, DB_COLUMN_TIME,
                        DB_COLUMN_DOW, DB_COLUMN_MD, DB_COLUMN_TODO_ENTRIES,
                        DB_COLUMN_TODO_COMPLETED, DB_COLUMN_TODO_PERCENT_COMPLETE,
                        DB_COLUMN_ALARM, DB_COLUMN_TODO_STATUS, DB_COLUMN_TODO_PRIORITY},
                KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }


    //update note.
    public boolean updateNote(long rowId, String date, String title,
                              String message, String day, String dom, String loc, String pass,
                              String time, Long alarm, Double latitude, Double longitude, String priority,
                              String folder, String optional, String optional2, String optional3, String optional4,
                              String optional5, long modified) {
        // Every column is overwritten, so all fields must be supplied, including those the caller
        // does not mean to change. A null for a not-null column such as date makes update throw a
        // constraint exception rather than return false.
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_DATE, date);
        args.put(DB_COLUMN_SUBJECT, title);
        args.put(DB_COLUMN_MESSAGE, message);
        args.put(DB_COLUMN_DOW, day);
        args.put(DB_COLUMN_MD, dom);
        args.put(DB_COLUMN_IMAGE, loc);
        args.put(DB_COLUMN_PASSWORD, pass);
        args.put(DB_COLUMN_TIME, time);
        args.put(DB_COLUMN_ALARM, alarm);
        args.put(DB_COLUMN_LATITUDE, latitude);
        args.put(DB_COLUMN_LONGITUDE, longitude);
        args.put(DB_COLUMN_PRIORITY, priority);
        args.put(DB_COLUMN_FOLDER, folder);
        args.put(DB_COLUMN_OPTIONAL, optional);
        args.put(DB_COLUMN_OPTIONAL2, optional2);
        args.put(DB_COLUMN_OPTIONAL3, optional3);
        args.put(DB_COLUMN_OPTIONAL4, optional4);
        args.put(DB_COLUMN_OPTIONAL5, optional5);
        args.put(DB_COLUMN_MODIFIED, modified);

        // Returns true only when a note with this _id exists. An update that writes the same
        // values still counts as one affected row.
        return notes_db.update(NOTES_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }
    //update note.
    public boolean updateList(long rowId, String date, String title,
                              String message, String day, String dom, String loc, String pass,
                              String time, Long alarm, Double latitude, Double longitude, String priority,
                              String folder, String optional, String optional2, String optional3, String optional4,
                              String optional5, long modified) {
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_DATE, date);
        args.put(DB_COLUMN_SUBJECT, title);
        args.put(DB_COLUMN_MESSAGE, message);
        args.put(DB_COLUMN_DOW, day);
        args.put(DB_COLUMN_MD, dom);
        args.put(DB_COLUMN_IMAGE, loc);
        args.put(DB_COLUMN_PASSWORD, pass);
        args.put(DB_COLUMN_TIME, time);
        args.put(DB_COLUMN_ALARM, alarm);
        args.put(DB_COLUMN_LATITUDE, latitude);
        args.put(DB_COLUMN_LONGITUDE, longitude);
        args.put(DB_COLUMN_PRIORITY, priority);
        args.put(DB_COLUMN_FOLDER, folder);
        args.put(DB_COLUMN_OPTIONAL, optional);
        args.put(DB_COLUMN_OPTIONAL2, optional2);
        args.put(DB_COLUMN_OPTIONAL3, optional3);
        args.put(DB_COLUMN_OPTIONAL4, optional4);
        args.put(DB_COLUMN_OPTIONAL5, optional5);
        args.put(DB_COLUMN_MODIFIED, modified);

        return notes_db.update(NOTES_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }
    //update note with location
    public boolean updateNoteWithGeo(long rowId, String date, String title, String message, String day, String dom, String loc, String pass, String time, Long alarm, Double latitude, String longitude, String priority, String folder, String optional, String optional2, String optional3, String optional4,
                                     String optional5, long modified) {
        // Same as updateNote except longitude arrives as text, which the REAL affinity of
        // Longitude converts when the text is numeric.
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_DATE, date);
        args.put(DB_COLUMN_SUBJECT, title);
        args.put(DB_COLUMN_MESSAGE, message);
        args.put(DB_COLUMN_DOW, day);
        args.put(DB_COLUMN_MD, dom);
        args.put(DB_COLUMN_IMAGE, loc);
        args.put(DB_COLUMN_PASSWORD, pass);
        args.put(DB_COLUMN_TIME, time);
        args.put(DB_COLUMN_ALARM, alarm);
        args.put(DB_COLUMN_LATITUDE, latitude);
        args.put(DB_COLUMN_LONGITUDE, longitude);
        args.put(DB_COLUMN_PRIORITY, priority);
        args.put(DB_COLUMN_FOLDER, folder);
        args.put(DB_COLUMN_OPTIONAL, optional);
        args.put(DB_COLUMN_OPTIONAL2, optional2);
        args.put(DB_COLUMN_OPTIONAL3, optional3);
        args.put(DB_COLUMN_OPTIONAL4, optional4);
        args.put(DB_COLUMN_OPTIONAL5, optional5);
        args.put(DB_COLUMN_MODIFIED, modified);

        return notes_db.update(NOTES_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    //update To Do list
    public boolean updateTodoPercent(long rowId, String date, String time, String day,
                                     String dom, int entries, int completed, String percent,
                                     Long alarm, String status, String priority) {
        // Rewrites the schedule, counters, Status and Priority of one list header. Subject is left
        // unchanged, and updateTodoKeysSubject is the separate call that renames it.
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_TODO_ENTRIES, entries);
        args.put(DB_COLUMN_DATE, date);
        args.put(DB_COLUMN_TIME, time);
        args.put(DB_COLUMN_DOW, day);
        args.put(DB_COLUMN_MD, dom);
        args.put(DB_COLUMN_TODO_COMPLETED, completed);
        args.put(DB_COLUMN_TODO_PERCENT_COMPLETE, percent);
        args.put(DB_COLUMN_TODO_COMPLETE_STATUS, status);
        args.put(DB_COLUMN_ALARM, alarm);
        args.put(DB_COLUMN_TODO_PRIORITY, priority);

        return notes_db.update(TODO_KEYS_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }

    //update To Do state.
    public boolean updateTodoState(long rowId, int state) {
        ContentValues args = new ContentValues();
        // Changing State changes what kind of row this is: 0 to 1 marks an item done, and 4 to 5
        // marks a list entry done. A wrong value moves the row out of the queries that expect it.
        args.put(DB_COLUMN_TODO_STATE, state);

        return notes_db.update(TODO_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }
    //Update the entries subject
    public void updateTodoSubject(String sub, String newsub) {
        ContentValues cv = new ContentValues();
        cv.put(DB_COLUMN_TODO_SUBJECT, newsub);
        // The ? placeholder binds sub, so no escaping is needed. Only items move to newsub; rows
        // in states 2 to 5, including the list's comments, keep the old subject. The affected-row
        // count is discarded.
        notes_db.update(TODO_TABLE, cv, "Subject=? AND " + DB_COLUMN_TODO_STATE + " !=2 AND " + DB_COLUMN_TODO_STATE + " !=3 AND " + DB_COLUMN_TODO_STATE + " !=4 AND " + DB_COLUMN_TODO_STATE + " !=5", new String[]{sub});

    }
    //update To Do list Subject
    public boolean updateTodoKeysSubject(long rowId, String subject) {
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_TODO_SUBJECT, subject);

        // Renames only the header row. Its items are renamed separately with updateTodoSubject,
        // and the two must change together for getTodo to keep finding them.
        return notes_db.update(TODO_KEYS_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }
    //mark all items. State
    public void markItems(String sub, String state, String status) {
        ContentValues cv = new ContentValues();
        // state arrives as a String; the INTEGER affinity of State stores numeric text such as "1"
        // as the integer 1.
        cv.put(DB_COLUMN_TODO_STATE, state);
        cv.put(DB_COLUMN_TODO_STATUS, status);

        // Applies the same State and Status to every item of the list in one statement, skipping
        // comments, folder rows and list entries.
        notes_db.update(TODO_TABLE, cv, "Subject=? AND " + DB_COLUMN_TODO_STATE + " !=2 AND " + DB_COLUMN_TODO_STATE + " !=3 AND " + DB_COLUMN_TODO_STATE + " !=4 AND " + DB_COLUMN_TODO_STATE + " !=5",
                new String[]{sub});

    }
    //mark all list items. State
    public void markListItems(String sub, String state) {
        ContentValues cv = new ContentValues();
        cv.put(DB_COLUMN_TODO_STATE, state);

        // Applies State to every list entry, states 4 and 5, under the subject; the same affinity
        // rule applies to the String state.
        notes_db.update(TODO_TABLE, cv, "Subject=? AND " + DB_COLUMN_TODO_STATE + " !=0 AND " + DB_COLUMN_TODO_STATE + " !=1 AND " + DB_COLUMN_TODO_STATE + " !=2 AND " + DB_COLUMN_TODO_STATE + " !=3",
                new String[]{sub});

    }
    public boolean updateFolderName(long rowId, String title) {
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_TODO, title);
        // The extra State=3 condition means a rowId that belongs to an item or comment is not
        // renamed, and the call returns false.
        return notes_db.update(TODO_TABLE, args, KEY_ROWID + "=" + rowId + " AND " + DB_COLUMN_TODO_STATE + "=3", null) > 0;
    }

    //Move notes to folders
    //Update folder based on rowid
    public boolean moveToFolder(long rowId, String title) {
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_FOLDER, title);
        return notes_db.update(NOTES_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    //Rename the folder of all notes in a folder
    public void updateFolders(String sub, String newsub) {
        ContentValues cv = new ContentValues();
        cv.put(DB_COLUMN_FOLDER, newsub);
        notes_db.update(NOTES_TABLE, cv, "Folder=?", new String[]{sub});

    }

    //update To Do item
    public boolean updateTodo(long rowId, String todo, String status, String privacy) {
        ContentValues args = new ContentValues();
        // The privacy argument is written into Priority along with the item text and Status.
        args.put(DB_COLUMN_TODO, todo);
        args.put(DB_COLUMN_TODO_STATUS, status);
        args.put(DB_COLUMN_TODO_PRIORITY, privacy);
        return notes_db.update(TODO_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }
    //Updating Todo priority
    public boolean updateTodoPrivacy(long rowId, String privacy) {
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_TODO_PRIORITY, privacy);
        return notes_db.update(TODO_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }

    //Updating Todo Status
    public boolean updateTaskStatus(long rowId, String status) {
        ContentValues args = new ContentValues();
        args.put(DB_COLUMN_TODO_STATUS, status);
        return notes_db.update(TODO_TABLE, args, KEY_ROWID + "="
                + rowId, null) > 0;
    }
    //Get how many To Do lists are in the table
    public int getTodoCount() {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and the first return
        // gives the number of list headers, 0 for an empty table.
        String count = "SELECT COUNT(*) FROM " + TODO_KEYS_TABLE;
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Count pending To Do items of a subject
    public int getPendingTasks(String sub) {
        // The quoted '0' is compared with the INTEGER-affinity State column, so SQLite converts it
        // to 0 before comparing; sub is bound through the placeholder. This counts a list's
        // pending items.
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_SUBJECT + "=? AND " + DB_COLUMN_TODO_STATE + "='" + 0 + "'";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Count completed To Do items of a subject
    public int getCompletedTasks(String sub) {
        // Counts the list's State 1 items, the completed ones, under the same conversion rule.
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_SUBJECT + "=? AND " + DB_COLUMN_TODO_STATE + "='" + 1 + "'";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Count pending list items of a subject
    public int getPendingListTasks(String sub) {
        // State 4 entries, the pending list entries, of the given subject. The subject is bound as
        // text, and TEXT affinity makes it match the stored numeric id.
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_SUBJECT + "=? AND " + DB_COLUMN_TODO_STATE + "='" + 4 + "'";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Count completed list items of a subject
    public int getCompletedListTasks(String sub) {
        // State 5 entries, the completed list entries, of the given subject.
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_SUBJECT + "=? AND " + DB_COLUMN_TODO_STATE + "='" + 5 + "'";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

    //Get how many To do comments
    public int getCommentCount(String sub){
        // Counts the State 2 comment rows of one subject.
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_SUBJECT + "=? AND " + DB_COLUMN_TODO_STATE + "='" + 2 + "'";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Get how many folders to check for duplicates
    public int duplicateFolderCheck(String sub){
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO + "=? AND " + DB_COLUMN_TODO_STATE + "='" + 3 + "'";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }


    //Get how many regular notes are in the table
    public int getNotesCount() {
        // Regular notes are those with Password 0 or 20, so private, audio, video and account
        // notes are left out of this total.
        String count = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_PASSWORD + "='0' OR " + DB_COLUMN_PASSWORD + "='20'";
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Get folder count
    public int getFolderCount(String folder){
        // Counts notes filed under this exact folder name.
        String p_query = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_FOLDER + "=?";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{folder});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Count notes outside a folder
    public int getFolderItemCount(String folder){
        // Counts notes in every other folder; rows whose Folder is NULL are not counted, since
        // NULL != ? is not true.
        String p_query = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_FOLDER + "!=?";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{folder});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Total folder count. Counts number of note folders
    public int getTotalFolderCount(){
        // Counts every State 3 row regardless of Subject, while getFolders also requires the fixed
        // folder Subject, so the two can differ if State 3 is used elsewhere.
        String p_query =  "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_STATE + "=3";
        Cursor mcursor = notes_db.rawQuery(p_query,null);
        if (mcursor.moveToFirst()){
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    public int getFolderExists(String folder){
        // Same test as duplicateFolderCheck with the conditions in the other order, returning how
        // many folder rows carry this exact name.
        String p_query = "SELECT COUNT(*) FROM " + TODO_TABLE + " WHERE " + DB_COLUMN_TODO_STATE + "=3 AND "+ DB_COLUMN_TODO + "=?";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{folder});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

    //Get how many audio notes are in the table
    public int getAudioCount() {
        // Counts notes whose Password code is 2.
        String count = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_PASSWORD + "='2'";
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

    //Get count of video notes.
    public int getVideoCount() {
        // Counts notes whose Password code is 3.
        String count = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_PASSWORD + "='3'";
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

    //Return how many private notes are in the table.
    public int getPrivateCount() {
        // Counts notes whose Password code is 1, the set that deletePWNotes removes.
        String count = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_PASSWORD + "='1'";
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }
    //Return how many accounts are in the table.
    public int getAccountCount() {
        // Counts notes whose Password code is 8, the set that deletePWAccounts removes.
        String count = "SELECT COUNT(*) FROM " + NOTES_TABLE + " WHERE " + DB_COLUMN_PASSWORD + "='8'";
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

    //Get the id of the last row inserted
    public long getLastRow() {
        // LAST_INSERT_ROWID is kept per connection and covers inserts into any of the three
        // tables. It is 0 if this connection has inserted nothing, and a failed insert leaves the
        // previous value in place.
        String count = "SELECT LAST_INSERT_ROWID()";
        Cursor mcursor = notes_db.rawQuery(count, null);
        // A SELECT of this function always returns one row, so the result comes from this branch.
        if (mcursor.moveToNext()) {
            return mcursor.getLong(0);
        }
        return -1;
    }

    //Check for duplicates
    public int duplicateCheck(String sub) {
        // Counts list headers whose Subject equals sub exactly. SQLite's default comparison is
        // case-sensitive, so Groceries and groceries count as different lists.
        String p_query = "SELECT COUNT(*) FROM " + TODO_KEYS_TABLE + " WHERE " + DB_COLUMN_TODO_KEYS + "=?";
        Cursor mcursor = notes_db.rawQuery(p_query, new String[]{sub});
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

    //Return how many pending To Do list are in the table.
    public int pendingCount() {
        // A prefix match: Status must start with Pending, ignoring ASCII case, whereas
        // searchtodoStatus accepts the word anywhere in the text.
        String count = "SELECT COUNT(*) FROM " + TODO_KEYS_TABLE + " WHERE " + DB_COLUMN_TODO_STATUS + " LIKE 'Pending%'";
        Cursor mcursor = notes_db.rawQuery(count, null);
        if (mcursor.moveToFirst()) {
            return mcursor.getInt(0);
        }
        return mcursor.getInt(0);
    }

}
