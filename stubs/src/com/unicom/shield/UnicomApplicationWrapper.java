// Stand-in for China Unicom's application wrapper (its SDK is not part of these sources): a plain Application.
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
