/*
 * Abstract base that adds nothing of its own to Task2.
 */
package app.dispatch;

public abstract class BaseTask extends Task2 {
}
