// Stand-in: a piece of the Firebase Crashlytics report model (not in this build) under the minified name the original
// build gave it (m9.m1_2): CrashlyticsReport.Session.Event.Device, the device part of an event.
package m9;

public abstract class m1_2 {
}
