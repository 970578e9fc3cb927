/*
 * Looks up the launcher activity through the package manager, requires exactly one, starts it with
 * the launch intent and checks its version text. It then advances the main looper 2.5 s and
 * expects the splash to have started MainActivity and finished. A second test walks every nested
 * class of R and checks each field's id against the type and entry name that the resource table
 * gives it.
 */
package com.velnonor.blindmazefree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher does, from the activity that the manifest declares, and
 * prints what the screen shows; the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsVersionThenOpensMainMenu() throws Exception {
		Phone.setUp();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		assertEquals(1, launchers.size());
		// The class comes from the manifest rather than a fixed name, so the test follows any
		// change of launcher.
		Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		String shown = ((TextView) splash.findViewById(R.id.version_text)).getText().toString();
		System.out.println(launcher.getSimpleName() + " shows: " + shown);
		assertEquals("Ver: 1.0", shown);

		// The handoff runs on the main looper, so idling its clock stands in for a real wait.
		Phone.idle(2500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("After 2.5 s it opens " + next.getComponent().getShortClassName()
				+ (splash.isFinishing() ? " and leaves the back stack" : ""));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** Every resource that the app ships has the id that R.java gives it; the rest have no user. */
	@Test
	public void shippedResourcesKeepTheIdsOfRJava() throws Exception {
		// These R fields are skipped, and the count below covers only the others.
		List<String> unshipped = Arrays.asList("application_background", "splash_bg", "MainLinearLayout",
				"about_feedback_email", "about_feedback_subject", "about_feedback_text", "about_feedback_popup_title",
				"about_feedback_error_no_email_clients", "about_review_app", "about_send_feedback", "about_share_with");
		Application app = RuntimeEnvironment.getApplication();
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				if (!unshipped.contains(field.getName())) {
					// The fields are static, so no instance is passed.
					int id = field.getInt(null);
					// getResourceTypeName throws for an id the resources don't hold, so a missing
					// resource also fails the test.
					assertEquals(type.getSimpleName() + "/" + field.getName(),
							app.getResources().getResourceTypeName(id) + "/" + app.getResources().getResourceEntryName(id));
					checked++;
				}
			}
		}
		// Adding or removing a resource outside the skipped list changes this count.
		assertEquals(109, checked);
	}
}
