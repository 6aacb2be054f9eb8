package app.common;

/** The component an AppUtils of kind 22 is built for; nothing is read from it. */
public interface AppComponent {
}
