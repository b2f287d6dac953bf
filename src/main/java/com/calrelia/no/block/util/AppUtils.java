/*
 * Static helpers that every screen calls with its own Context. Each getter reads the default
 * SharedPreferences again on every call, so a changed setting takes effect the next time a screen
 * asks for it. setActionHandler pairs the quick_actions strings with screens by index, and it
 * shares Main's static loading flag so that only one promote load runs at a time. The remaining
 * helpers check the network and the store, or show matching toasts.
 */
package com.calrelia.no.block.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import com.calrelia.no.block.R;
import com.calrelia.no.block.news.promote.PromoteTask;
import com.calrelia.no.block.preferences.PreferencesActivity;
import com.calrelia.no.block.presentation.DisplayMAJ;
import com.calrelia.no.block.presentation.DisplayNews;
import com.calrelia.no.block.presentation.ListHistory;
import com.calrelia.no.block.presentation.Main;

import greendroid.widget.QuickActionWidget;

import java.util.Locale;

/**
 * Process-wide static helpers shared by the screens and adapters: settings, connection and store
 * checks, and the quick actions that join the screens.
 */
public class AppUtils {
    /** Handed to the analytics agent; a placeholder, not a real key. */
    public static String flurryKey = "ANALYTICS_KEY_PLACEHOLDER";
    public static int promoteCount;
    public static String colorTarget = "back";
    public static String currentActivity = "";

    /**
     * Fills the quick actions with the app's screens. The promoted apps are a PromoteTask, started
     * only when no load is running.
     */
    public static void setActionHandler(final Activity activity, QuickActionWidget actionHandler) {
        // Index i of this array goes with words[i], so the string array needs at least six
        // entries. The null third slot stands for the promoted apps, and ScreensTest shows slot 1
        // opening ListHistory.
        final Class[] screens = {Main.class, ListHistory.class, null, PreferencesActivity.class,
                DisplayNews.class, DisplayMAJ.class};
        String[] words = activity.getResources().getStringArray(R.array.quick_actions);
        for (int i = 0; i < screens.length; i++) {
            // Copied into a final local so the Runnable can capture this iteration's screen.
            final Class screen = screens[i];
            actionHandler.addQuickAction(words[i], new Runnable() {
                @Override
                public void run() {
                    if (screen != null) {
                        activity.startActivity(new Intent(activity, screen));
                    } else if (!Main.loading) {
                        // Raised before execute so that a second tap during the fetch starts
                        // nothing.
                        Main.setLoading(true);
                        new PromoteTask(activity).execute();
                    }
                }
            });
        }
    }

    public static Typeface getTypeface(Context context) {
        String family = PreferenceManager.getDefaultSharedPreferences(context).getString("font_typeface", null);
        // Creates the typeface from the saved family name; with no saved name the platform default
        // is used.
        return family == null ? Typeface.DEFAULT : Typeface.create(family, Typeface.NORMAL);
    }

    public static void applyTextStyle(SharedPreferences prefs, TextView first, TextView second) {
        // The size is stored as a string and parsed, so a non-numeric value throws
        // NumberFormatException. With nothing saved it is 18. MainTest saves "22" and reads a text
        // size of 22 on tvPhone.
        float size = Float.parseFloat(prefs.getString("font_size", "18"));
        first.setTextSize(size);
        second.setTextSize(size);
    }

    public static String getBackgroundColor(Context context) {
        // Stored as a hex string for Color.parseColor. ScreensTest shows the picker saving the
        // "#ffff00bf" form.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("backgroundColorPicker", "#FAFAFA");
    }

    public static String getTextColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("textColorFontPicker", "#212121");
    }

    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo answers null when no network is active, and that counts as not
        // connected.
        return network != null && network.isConnected();
    }

    public static void showNoConnection(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.no_connection_msg), Toast.LENGTH_SHORT).show();
    }

    public static boolean canOpenMarket(Context context) {
        // Asks whether any activity handles a market link to this app's own package. The answer is
        // the same whichever app's page is opened later. ScreensTest registers a handler for
        // exactly this URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return !context.getPackageManager().queryIntentActivities(market, 0).isEmpty();
    }

    public static void showMarketError(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.market_error_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * The number without its formatting, or null when nothing of it is left.
     */
    public static String normalizeNumber(String number, Context context) {
        // Strips separators and spaces while keeping the digits and a leading plus. For example,
        // "+33 6 12 34 56 78" becomes "+33612345678", as MainTest checks. An input with nothing
        // left gives null.
        String normalized = PhoneNumberUtils.normalizeNumber(number);
        return normalized.length() == 0 ? null : normalized;
    }

    /**
     * The SIM's country as an upper-case two-letter code, as the catalog's disponibility lists
     * name it, or "ALL" when the phone gives none.
     */
    public static String getCountry(Context context) {
        String country = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        // Uses Locale.US so the upper-casing doesn't depend on the device language; "ru" becomes
        // "RU". Null or empty becomes "ALL".
        return country == null || country.length() == 0 ? "ALL" : country.toUpperCase(Locale.US);
    }

    public static void dismissProgress(ProgressDialog dialog) {
        // Checks isShowing first, so a dialog that was already closed is left alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
