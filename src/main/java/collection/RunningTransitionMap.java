package collection;

import android.view.ViewGroup;

import app.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each scene root with the transitions that are running on it.
 */
public final class RunningTransitionMap extends HashMap<ViewGroup, ArrayList<Transition>> {
}
