// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.l1_2): CrashlyticsReport.Session.Event.Application, the app part of an event.
package m9;

public abstract class l1_2 {
}
