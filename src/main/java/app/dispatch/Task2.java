package app.dispatch;

/** The base of BaseTask; none of its members is used in the app. */
public class Task2 {
}
