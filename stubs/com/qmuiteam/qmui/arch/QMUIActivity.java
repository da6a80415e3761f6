package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module (not served by any registry): the base Activity the app's
 * screens extend. It adds nothing the app calls to AppCompatActivity.
 */
public abstract class QMUIActivity extends AppCompatActivity {
}
