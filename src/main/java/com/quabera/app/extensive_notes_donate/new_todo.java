package com.quabera.app.extensive_notes_donate;

// PLACEHOLDER, replaced by the real screen before landing
public class new_todo extends android.app.Activity {
}
