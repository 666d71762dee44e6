package task;

/**
 * An action a dialog button runs.
 */
public interface Task {
    void run();
}
