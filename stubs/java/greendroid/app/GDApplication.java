package greendroid.app;

import android.app.Application;

/**
 * Stand-in for GreenDroid's application class, written for this project's callers: an
 * Application that names its home screen.
 */
public abstract class GDApplication extends Application {

	/** The home screen, which the action bar's home button starts. */
	public abstract Class getHomeActivityClass();
}
