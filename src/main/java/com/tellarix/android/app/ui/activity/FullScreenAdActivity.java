/*
 * Shows the activity_fulladscreen layout and does nothing else.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tellarix.android.app.R;

public class FullScreenAdActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fulladscreen);
  }
}
