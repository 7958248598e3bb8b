/*
 * Replacement for the SmartAndroid library's base activity, which no registry serves. The game
 * calls nothing of it beyond Activity itself.
 */
package com.tandong.sa.activity;

import android.app.Activity;

public class SmartActivity extends Activity {
}
