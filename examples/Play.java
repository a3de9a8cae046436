import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ansca.corona.CoronaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part for one game. Android creates the -Dapp Application named by the
 * game's manifest and calls its onCreate (without -Dapp only Robolectric's plain Application runs),
 * the CoronaActivity stand-in runs the -Dmain script, queued tasks reach Lua, then the activity
 * finishes so onExiting runs.
 * mvn -q test -Dtest=Play -Dapp=com.velneria.games.DinoRun.CoronaApplication -Dmain=examples/main.lua
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		// Shows android.util.Log output, including the ad log lines, in the test output.
		ShadowLog.stream = System.out;
		String app = System.getProperty("app", "");
		Application application = app.isEmpty() ? RuntimeEnvironment.getApplication()
				: Class.forName(app).asSubclass(Application.class).getDeclaredConstructor().newInstance();
		System.out.println("Game: " + application.getClass().getName());
		if (!app.isEmpty()) {
			// This instance is made by reflection and gets no lifecycle calls, so onCreate is
			// called here.
			application.onCreate();
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoronaActivity.class)
				.putExtra(CoronaActivity.EXTRA_MAIN, System.getProperty("main", "examples/main.lua"));
		ActivityController<CoronaActivity> game = Robolectric.buildActivity(CoronaActivity.class, intent).setup();
		// Runs the tasks posted to the main looper during setup.
		shadowOf(getMainLooper()).idle();
		game.pause().stop().destroy();
		// Runs the tasks queued while the activity pauses, stops and is destroyed.
		shadowOf(getMainLooper()).idle();
	}
}
