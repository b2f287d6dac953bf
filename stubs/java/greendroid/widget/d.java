package greendroid.widget;

/**
 * Stand-in for GreenDroid's action bar item types, written for this project's callers.
 */
public enum d {
	List
}
