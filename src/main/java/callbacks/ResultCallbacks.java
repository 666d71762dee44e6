package callbacks;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ResultListener;

/**
 * The listeners that get every activity result of a screen.
 */
public class ResultCallbacks {
    public final Collection<ResultListener> listeners = new CopyOnWriteArrayList<>();
}
