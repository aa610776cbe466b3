/*
 * Each test launches SplashActivity through AppTestSupport.launch, drives it with clicks or back
 * presses, then checks what Robolectric's shadows recorded: started activities, scheduled alarms,
 * posted notifications and toasts. Work that Android would run later, such as the alarm's
 * broadcast or the end of the exit window, runs only when a test idles the main looper itself.
 * State outlives one activity: preferences read through Utils.getPref, and ExitStrategy's static
 * exit window, which the back-press test resets before it launches.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alarmservice.AlarmReceiver;
import com.android.utils.ExitStrategy;
import com.android.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The home screen's own jobs: its start from the launcher, the rate / share / feedback buttons, the reminder, double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Reads a home-screen button's label. It asserts the button is shown, then casts the button to
     * a ViewGroup and its first child to a TextView, so a layout whose first child is not text
     * fails with ClassCastException rather than an assertion.
     */
    private static String word(SplashActivity a, int id) {
        View button = a.findViewById(id);
        assertTrue(button.isShown());
        return ((TextView) ((ViewGroup) button).getChildAt(0)).getText().toString();
    }

    @Test
    public void launcherShowsHomeButtons() throws Exception {
        SplashActivity a = AppTestSupport.launch();
        assertEquals("Start", word(a, R.id.lyStart));
        assertEquals("Ideas", word(a, R.id.lyIdeas));
        assertEquals("My Works", word(a, R.id.lymywork));
    }

    @Test
    public void rateShareAndFeedbackOpenTheirIntentsAndComeBackToAUsableScreen() throws Exception {
        AppTestSupport.setOnline(true);
        SplashActivity a = AppTestSupport.launch();

        a.findViewById(R.id.imgshare).performClick();
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the chooser in the
        // started-activity queue; the intent is kept for the spinner check below.
        Intent chooser = shadowOf(a).peekNextStartedActivity();
        Intent send = AppTestSupport.chosenIntent(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pelvavex.photosuit"));
        AppTestSupport.assertSpinnerClosesOnReturn(a, chooser);

        a.findViewById(R.id.imgfeedback).performClick();
        // getNextStartedActivity removes each intent it returns, so every later click's intent
        // comes next in line.
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@localhost"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback for Photo Suit"));
        AppTestSupport.assertSpinnerClosesOnReturn(a, mail);

        a.findViewById(R.id.imgrate).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.pelvavex.photosuit", store.getDataString());
        // The count is read with default 0, so this check tells a stored -1 apart from an absent
        // key.
        assertEquals(-1, Utils.getPref(a, "app_open_count", 0));
        AppTestSupport.assertSpinnerClosesOnReturn(a, store);
    }

    @Test
    public void launchSchedulesTheReminderWhoseNotificationOpensTheHomeScreen() throws Exception {
        SplashActivity a = AppTestSupport.launch();
        ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));
        // Launch schedules exactly one alarm, and its PendingIntent targets AlarmReceiver.
        assertEquals(1, alarms.getScheduledAlarms().size());
        PendingIntent fire = alarms.getNextScheduledAlarm().operation;
        assertEquals(AlarmReceiver.class.getName(), shadowOf(fire).getSavedIntent().getComponent().getClassName());

        fire.send();
        // Sending only queues the broadcast; idling the main looper delivers it to AlarmReceiver
        // before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(a.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        posted.get(0).contentIntent.send();
        // The content intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent open = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // A second SplashActivity is built from that intent. The pref is then read through the
        // first activity's context, which sees the same stored value.
        Robolectric.buildActivity(SplashActivity.class, open).setup();
        assertEquals(1, Utils.getPref(a, "notification_open", 0));
    }

    @Test
    public void secondBackWithinThreeSecondsExits() throws Exception {
        ExitStrategy.startExitDelay(0); // no exit window left over from an earlier test
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity a = AppTestSupport.launch();

        // Timeline: the first press at 0 ms only shows the exit toast. The press at 3100 ms falls
        // past the three-second window, so it counts as a first press again. The press 2900 ms
        // after that lies inside the window and finishes the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
